package com.bravevel.eqchart.view;

/**
 * Callback for chart edits. onValuesChanged gives the value array.
 */
public interface ChartListener {
    void onChanged();

    void onValuesChanged(int[] values);
}
