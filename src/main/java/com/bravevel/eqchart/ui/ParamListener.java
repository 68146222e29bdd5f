package com.bravevel.eqchart.ui;

/**
 * Receives the integer encodings produced by GainConverter.
 */
public interface ParamListener {
    void onFrequencyChanged(int value);

    void onGainChanged(int value);

    void onQChanged(int value);
}
