/*
 * Checks two things: preset raw parameter values appear on screen converted to their units, and
 * the shared curve math gives a peak band and each legacy filter the expected response. The first
 * test connects, opens the EQ page and nudges one field to see the stored value and its label
 * change together. The second builds bands directly and reads their private response arrays
 * through reflection.
 */
package com.bravevel.eqchart;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravevel.eqchart.chart.EqBand;
import com.bravevel.eqchart.chart.EqCurveMath;
import com.bravevel.eqchart.chart.LegacyEqBand;
import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.util.GainConverter;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CurveRulesTest extends AppTestBase {
    @Test
    public void storedValuesShowInTheirUnits() {
        DspDevice.set(ParamIds.mainVolIds[0], 55);
        // Parameter 125 holds the front-left delay in microseconds, so 1000 appears as 1.000 ms.
        DspDevice.set(125, 1000);
        // PEQ gains are stored in tenths of a dB around 200: 165 gives (165 - 200) / 10 = -3.5 dB,
        // and 185 at the second band's id, four past the first, gives -1.5 dB.
        DspDevice.set(ParamIds.peqGain[0], 165);
        DspDevice.set(ParamIds.peqGain[0] + 4, 185);
        DspDevice.set(ParamIds.peqQ[0], 100);
        // The limiter threshold uses the gain scale, and the release is in tenths of a ms, so 125
        // shows as 12.5ms.
        DspDevice.set(ParamIds.limiterThreshold[0], 165);
        DspDevice.set(ParamIds.limiterRelease[0], 125);
        connect();
        assertEquals("15", text(activity.findViewById(R.id.tv_knob_value)));
        assertEquals("1.000MS", text(activity.findViewById(R.id.layout_track_fl).findViewById(R.id.tv_delay_ms)));

        click(R.id.btn_page_eq);
        View band1 = activity.findViewById(R.id.layout_track_peq_1), band2 = activity.findViewById(R.id.layout_track_peq_2);
        assertEquals("-3.5dB", text(band1.findViewById(R.id.tv_ch_gain)));
        assertEquals("-3.5dB", text(activity.findViewById(R.id.tv_param_range)));
        assertEquals("12.5ms", text(activity.findViewById(R.id.tv_param_reply_time)));
        // Selecting a band field puts its value in the shared parameter readout.
        band2.findViewById(R.id.tv_ch_gain).performClick();
        assertEquals("-1.5dB", text(activity.findViewById(R.id.tv_peq_params)));
        band1.findViewById(R.id.tv_ch_q).performClick();
        View add = activity.findViewById(R.id.btn_peq_add);
        // A down-up pair with no wait gives one step of the selected field, band 1's Q.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(100);
        // Q is kept in hundredths; one step from 1.00 lands on 119, shown as 1.19.
        assertEquals(119, DspDevice.get(ParamIds.peqQ[0]));
        assertEquals("1.19", text(band1.findViewById(R.id.tv_ch_q)));
    }

    @Test
    public void curvesOfPeakBandsAndFilters() throws Exception {
        // Height and bin count are static and feed pixelToDb and frequencyToPosition, so they are
        // set before any band is built; the bands are made with 300, the bin count just set.
        EqCurveMath.setHeight(400);
        EqCurveMath.setBinCount(300);
        EqBand peak = new EqBand(300);
        peak.setQ(1.19f);
        peak.setFrequency(1000);
        peak.setGain(6);
        EqCurveMath.applyBand(peak);
        // A +6 dB peak at 1 kHz reaches its full gain at the centre and stays within 0.1 dB of
        // flat far below and far above it.
        assertEquals(6, db(peak, 1000), 0.05);
        assertEquals(0, db(peak, 20), 0.1);
        assertEquals(0, db(peak, 15000), 0.1);

        // Low-pass codes (oddSlots) cut above the corner, high-pass codes (evenSlots) below it;
        // within a filter type each slope cuts at least as much as the one before.
        float lowCut = 0, highCut = 0;
        for (int slot = 0; slot < GainConverter.oddSlots.length; slot++) {
            LegacyEqBand low = filter(GainConverter.oddSlots[slot]), high = filter(GainConverter.evenSlots[slot]);
            assertTrue(db(low, 100) > -1 && db(low, 10000) < -5);
            assertTrue(db(high, 10000) > -1 && db(high, 100) < -5);
            // Slots 0, 9, 18 and so on are not compared with the slot before, so each run of nine
            // is checked for a growing cut on its own.
            if (slot % 9 != 0) {
                assertTrue(db(low, 2000) <= lowCut + 0.01 && db(high, 500) <= highCut + 0.01);
            }
            lowCut = db(low, 2000);
            highCut = db(high, 500);
        }
    }

    /**
     * Builds a legacy band of the given type code with its corner at 1 kHz and computes its curve.
     */
    private static LegacyEqBand filter(int type) {
        LegacyEqBand band = new LegacyEqBand(300);
        band.type = type;
        band.setFrequency(1000);
        EqCurveMath.applyLegacyBand(band);
        return band;
    }

    /** The band's curve at a frequency, in dB. */
    private static float db(Object band, float hz) throws ReflectiveOperationException {
        // The response array holds a pixel height per bin; the frequency's rounded bin position
        // picks one, and pixelToDb turns that height back into dB.
        Field response = band.getClass().getDeclaredField("response");
        response.setAccessible(true);
        return EqCurveMath.pixelToDb(((float[]) response.get(band))[Math.round(EqCurveMath.frequencyToPosition(hz))]);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
