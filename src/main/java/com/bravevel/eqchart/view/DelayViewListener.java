package com.bravevel.eqchart.view;

/**
 * Callback for delay positioner edits. onValuesChanged gives the value array.
 */
public interface DelayViewListener {
    void onChanged();

    void onValuesChanged(int[] values);
}
