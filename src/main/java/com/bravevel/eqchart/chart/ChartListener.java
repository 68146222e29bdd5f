/*
 * Callbacks that ChartView fires as the selected band or filter tracer is dragged.
 */
package com.bravevel.eqchart.chart;

public interface ChartListener {
    void onBandGainChanged(float gain);

    void onBandFrequencyChanged(float frequency);

    void onFilterChanged(float frequency);
}
