/*
 * Receives new gain values, and delay values in microseconds, from a settings dialog.
 */
package com.bravevel.eqchart.dialog;

public interface GainDelayListener {
    void setGain(int gain);
    void setDelay(int delay);
}
