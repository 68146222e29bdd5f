/*
 * Receives band gain, band frequency and filter frequency edits as encoded integers.
 */
package com.bravevel.eqchart.ui;

public interface ParamListener {
    void onGainChanged(int value);

    void onFrequencyChanged(int value);

    void onFilterFrequencyChanged(int value);
}
