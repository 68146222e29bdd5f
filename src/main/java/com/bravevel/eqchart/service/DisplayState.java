/*
 * Keeps three display flags, a fixed 14-character text buffer and a tick counter, with every
 * method synchronized on the instance so calls from different threads do not interleave; tick and
 * reset share the counter.
 */
package com.bravevel.eqchart.service;

public final class DisplayState {
    private boolean shown = false;
    private boolean  dirty = false;
    private boolean  ready = false;

    private int  counter = 0;

    /**
     * setText overwrites this same array in place and getText returns it, so a caller holding it
     * sees later texts.
     */
    private char[] text = new char[14];

    public synchronized void setShown(boolean shown) {
        this.shown = shown;
    }

    public synchronized void setText(char[] text) {
        // Blank all 14 slots with spaces first, so a shorter text leaves nothing of the previous
        // one.
        for(int j = 0; j < 14; j++){
            this.text[j] = 0x0020;
        }

        if(text.length < 14){
            System.arraycopy(text,0, this.text, 0, text.length);
        }
        else
            System.arraycopy(text,0,this.text,0,14);
    }

    public synchronized char[] getText() {
        return text;
    }

    public synchronized void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public synchronized boolean isShown() {
        return shown;
    }

    public synchronized void setReady(boolean ready) {
        this.ready = ready;
    }

    public synchronized boolean isDirty() {
        return dirty;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /**
     * Returns true on calls 1 to 19 and false on the 20th, which also sets the counter back to 0.
     */
    public synchronized boolean tick() {
        counter++;
        if (counter >= 20) {
            counter = 0;
            return false;
        }
        return true;
    }

    public synchronized void reset() {
        counter = 0;
    }
}
