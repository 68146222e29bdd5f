/*
 * Hosts an equalizer chart that draws ten peaking bands and two edge filters over a 20 Hz to 20
 * kHz, ±20 dB grid. Drag edits from the ChartView come back through chartViewListener, are
 * converted to integers by GainConverter and go on to the ParamListener. Device values go the
 * other way: the sync and update methods read them from btService by per-channel ParamIds
 * addresses and push them into the band objects. layoutChart must run once the view has its real
 * size before any selection, update or sync method is used, since tracers and filters are built
 * only there.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.chart.AxisLabel;
import com.bravevel.eqchart.chart.ChartListener;
import com.bravevel.eqchart.chart.ChartView;
import com.bravevel.eqchart.chart.EqBand;
import com.bravevel.eqchart.chart.EqCurveMath;
import com.bravevel.eqchart.chart.LegacyEqBand;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.util.GainConverter;

public final class ChartFragment extends android.support.v4.app.Fragment {
    /**
     * Parallel to freqLabels: entry i gets the position at index i and the text at index i, so
     * both arrays must keep the same length (28).
     */
    public static final float[] freqValues = {20.0f, 30.0f, 40.0f, 50.0f, 60.0f, 70.0f, 80.0f, 90.0f, 100.0f, 200.0f, 300.0f, 400.0f, 500.0f, 600.0f, 700.0f, 800.0f, 900.0f, 1000.0f, 2000.0f, 3000.0f, 4000.0f, 5000.0f, 6000.0f, 7000.0f, 8000.0f, 9000.0f, 10000.0f, 20000.0f};
    public static final String[] freqLabels = {"20Hz", "", "", "50Hz", "", "", "", "", "100Hz", "200Hz", "", "", "500Hz", "", "", "", "", "1KHz", "2KHz", "", "", "5KHz", "", "", "", "", "10KHz", "20KHz"};
    /**
     * Parallel to gainLabels in the same way; the range -20..20 spans the 40 given as
     * AxisLabel.scaleY.
     */
    public static final float[] gainValues = {-20.0f, -15.0f, -10.0f, -5.0f, 0.0f, 5.0f, 10.0f, 15.0f, 20.0f};
    public static final String[] gainLabels = {"-20", "", "-10", "", "0", "", "10", "", "20"};
    int channel = 0;
    ParamListener listener;
    ChartView chartView;
    /**
     * Turns each float the user drags to on the chart into the integer encoding expected by the
     * listener.
     */
    ChartListener chartViewListener = new ChartListener() {
        @Override
        public final void onBandGainChanged(float gain) {
            listener.onGainChanged(GainConverter.encodeWithOffset(gain));
        }

        @Override
        public final void onBandFrequencyChanged(float frequency) {
            listener.onFrequencyChanged(GainConverter.encodeDecimal(frequency));
        }

        @Override
        public final void onFilterChanged(float frequency) {
            listener.onFilterFrequencyChanged(GainConverter.encodeDecimal(frequency));
        }
    };
    public BTService btService;
    int bandIndex;
    /**
     * The padding values are pushed to the ChartView and also subtracted here to size the plot
     * area, so both sides see the same margins.
     */
    private int viewWidth, viewHeight;
    private int leftPadding = 50;
    private int rightPadding = 50;
    private int topPadding = 25;
    private int bottomPadding = 25;
    private int plotWidth;
    private int plotHeight;
    /**
     * Index 0 is synced from the low-filter parameters and index 1 from the high-filter ones.
     */
    private LegacyEqBand[] filters;
    private int filterIndex;
    private AxisLabel[] xLabels;
    private AxisLabel[] yLabels;
    EqBand[] tracers;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        this.chartView = (ChartView) rootView.findViewById(R.id.chartview);
        this.chartView.setChartViewListener(this.chartViewListener);
        // Before the first layout the view's width and height are still zero, so sizing waits for
        // a global layout. The listener removes itself so layoutChart runs only once.
        this.chartView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                ChartFragment.this.chartView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChartFragment.this.layoutChart();
            }
        });
        this.chartView.setLeftPadding(this.leftPadding);
        this.chartView.setRightPadding(this.rightPadding);
        this.chartView.setTopPadding(this.topPadding);
        this.chartView.setBottomPadding(this.bottomPadding);
        this.xLabels = new AxisLabel[freqValues.length];
        for (int i = 0; i < this.xLabels.length; i++) {
            this.xLabels[i] = new AxisLabel();
            this.xLabels[i].position = freqValues[i];
            this.xLabels[i].text = freqLabels[i];
        }
        // scaleX and scaleY are static, so they are shared by every AxisLabel, not only this
        // chart's.
        AxisLabel.scaleX = 20000.0f;
        this.chartView.setXAxisLabel(this.xLabels);
        this.yLabels = new AxisLabel[gainValues.length];
        for (int j = 0; j < this.yLabels.length; j++) {
            this.yLabels[j] = new AxisLabel();
            this.yLabels[j].position = gainValues[j];
            this.yLabels[j].text = gainLabels[j];
        }
        AxisLabel.scaleY = 40.0f;
        this.chartView.setYAxisLabel(this.yLabels);
        return rootView;
    }

    public final void layoutChart() {
        this.viewWidth = this.chartView.getWidth();
        this.viewHeight = this.chartView.getHeight();
        // With a 1080 x 600 view this gives a 980 x 550 plot.
        this.plotWidth = (this.viewWidth - this.leftPadding) - this.rightPadding;
        this.plotHeight = (this.viewHeight - this.topPadding) - this.bottomPadding;
        // The curve math gets one bin per plot pixel, and each band is built with that same width.
        EqCurveMath.setBinCount(this.plotWidth);
        EqCurveMath.setHeight(this.plotHeight);
        initTracers();
        // Rebuilding the arrays drops any earlier selection and values until the next sync.
        this.filters = new LegacyEqBand[2];
        this.filters[0] = new LegacyEqBand(this.plotWidth);
        this.filters[0].minFrequency = 20.0f;
        this.filters[0].maxFrequency = 20000.0f;
        this.filters[0].type = GainConverter.oddSlots[0];
        this.filters[1] = new LegacyEqBand(this.plotWidth);
        this.filters[1].minFrequency = 20.0f;
        this.filters[1].maxFrequency = 20000.0f;
        this.filters[1].type = GainConverter.evenSlots[0];
        this.chartView.setBands(this.tracers, this.filters);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initTracers() {
        // Ten bands; a band index beyond 9 in updateTracer would throw.
        this.tracers = new EqBand[10];
        for (int i = 0; i < this.tracers.length; i++) {
            this.tracers[i] = new EqBand(this.plotWidth);
            this.tracers[i].resetFilterType();
            this.tracers[i].minFrequency = 20.0f;
            this.tracers[i].maxFrequency = 20000.0f;
        }
    }

    /**
     * Selection changes only set the dirty flag, while value syncs call refreshBands.
     */
    public final void clearTracerSelection() {
        for (int i = 0; i < this.tracers.length; i++) {
            this.tracers[i].selected = false;
        }
        this.chartView.dirty = true;
    }

    public final void clearFilterSelection() {
        for (int i = 0; i < this.filters.length; i++) {
            this.filters[i].selected = false;
        }
        this.chartView.dirty = true;
    }

    /**
     * filterIndex must be 0 or 1, or the array access throws; syncSelectedFilter later reads this
     * stored index.
     */
    public final void selectFilter(int filterIndex) {
        this.filterIndex = filterIndex;
        for (int i = 0; i < this.filters.length; i++) {
            this.filters[i].selected = false;
        }
        this.filters[this.filterIndex].selected = true;
        this.chartView.dirty = true;
    }

    /**
     * bandIndex must already hold the band to refresh.
     */
    public final void refreshSelectedBand() {
        updateTracer(this.bandIndex);
        this.chartView.refreshBands();
    }

    final void updateTracer(int bandIndex) {
        // Each band's parameters are spaced four addresses apart.
        int param = ParamIds.peqQ[this.channel] + (bandIndex * 4);
        double dat = ((double) this.btService.readParam(param)) * 1.0d;
        // Q is read as hundredths, so a raw 141 would become 1.41.
        this.tracers[bandIndex].setQ((float) GainConverter.hundredthsToDouble((int) dat));
        param = ParamIds.peqGain[this.channel] + (bandIndex * 4);
        int raw = this.btService.readParam(param);
        dat = GainConverter.decodeWithOffset(raw);
        this.tracers[bandIndex].setGain((float) dat);
        param = ParamIds.peqFreq[this.channel] + (bandIndex * 4);
        dat = GainConverter.decodeDecimal(this.btService.readParam(param));
        this.tracers[bandIndex].setFrequency((float) dat);
    }

    final void syncFilter0() {
        int param = ParamIds.lowFilterFreq[this.channel];
        double dat = GainConverter.decodeDecimal(this.btService.readParam(param));
        this.filters[0].setFrequency((float) dat);
        param = ParamIds.lowFilterType[this.channel];
        this.filters[0].type = this.btService.readParam(param);
    }

    final void syncFilter1() {
        int param = ParamIds.highFilterFreq[this.channel];
        double dat = GainConverter.decodeDecimal(this.btService.readParam(param));
        this.filters[1].setFrequency((float) dat);
        param = ParamIds.highFilterType[this.channel];
        this.filters[1].type = this.btService.readParam(param);
    }

    /**
     * Any index other than 0 goes to the high filter.
     */
    public final void syncSelectedFilter() {
        if (this.filterIndex == 0) {
            syncFilter0();
        } else {
            syncFilter1();
        }
        this.chartView.refreshBands();
    }

    @Override
    public final void onDestroy() {
        // Dropping the listener here means chart callbacks after destruction reach no listener.
        this.listener = null;
        super.onDestroy();
    }
}
