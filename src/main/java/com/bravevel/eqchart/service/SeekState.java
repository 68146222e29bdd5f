/*
 * Holds a seek position, enabled and pending flags and a tick counter, all behind methods
 * synchronized on the instance.
 */
package com.bravevel.eqchart.service;

public final class SeekState {
    private int  position = 0;
    private boolean enabled = false;
    private boolean pending = false;

    private int tickCount = 0;

    public synchronized int getPosition() {
        return position;
    }

    public synchronized void setPosition(int position) {
        this.position = position;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setPending(boolean pending) {
        this.pending = pending;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized boolean isPending() {
        return pending;
    }

    /**
     * Returns true for 59 calls in a row and false on the 60th, which also zeroes the count; reset
     * zeroes it sooner.
     */
    public synchronized boolean tick() {
        tickCount++;
        if (tickCount >= 60) {
            tickCount = 0;
            return false;
        }
        return true;
    }

    public synchronized void reset() {
        tickCount = 0;
    }
}
