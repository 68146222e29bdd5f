/*
 * Drives the EQ page end to end: band fields edited with the -/+ buttons, points dragged on the
 * chart, the pass and reset buttons, and the filter and limiter controls. Each time it checks both
 * the value the device holds and the text shown. Channel links are set on the settings page first
 * where a test needs them. The helpers turn button holds and chart drags into touch events, then
 * idle the main looper so sends and redraws finish before the asserts.
 */
package com.bravevel.eqchart;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravevel.eqchart.chart.ChartView;
import com.bravevel.eqchart.chart.EqCurveMath;
import com.bravevel.eqchart.params.ParamIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.bravevel.eqchart.device.DspDevice.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EqTest extends AppTestBase {
    /**
     * Channel 1's band 1 ids; adding 4 gives the same field of band 2, and index 1 of each id
     * array is the channel the front link ties to channel 1.
     */
    private static final int GAIN = ParamIds.peqGain[0], FREQ = ParamIds.peqFreq[0], Q = ParamIds.peqQ[0];

    @Test
    public void bandFieldsSendToTheTrackAndItsLinkedTrack() throws Exception {
        connect();
        click(R.id.btn_page_setting);
        // Picks the first entry of the front link list, after which edits on channel 1 also reach
        // index 1 of the id arrays.
        click(R.id.btn_link_front);
        pick(0);
        click(R.id.btn_back);
        click(R.id.btn_page_eq);

        View gain = band(2, R.id.tv_ch_gain);
        gain.performClick();
        assertTrue(gain.isSelected());
        // One step up from 0 dB turns 200 into 201 on both linked channels, shown as 0.1dB.
        hold(R.id.btn_peq_add, 0);
        assertEquals(201, get(GAIN + 4));
        assertEquals(201, get(ParamIds.peqGain[1] + 4));
        assertEquals("0.1dB", text(gain));
        // Up moves the edited field from gain to frequency; frequency is in tenths of a Hz, so 500
        // reads 50.0Hz.
        click(R.id.btn_peq_up);
        hold(R.id.btn_peq_sub, 0);
        assertEquals(500, get(FREQ + 4));
        assertEquals("50.0Hz", text(activity.findViewById(R.id.tv_peq_params)));
        // Two downs go past gain to Q; holding + for a second of real time lets the repeat timer
        // raise Q above 141, and the same value reaches the linked channel.
        click(R.id.btn_peq_down);
        click(R.id.btn_peq_down);
        hold(R.id.btn_peq_add, 1000);
        assertTrue(get(Q + 4) > 141);
        assertEquals(get(Q + 4), get(ParamIds.peqQ[1] + 4));
        assertEquals(String.format("%.2f", get(Q + 4) / 100.0), text(band(2, R.id.tv_ch_q)));

        // Channel 3 is outside the front link, so its one step down to 199 leaves channel 1 at
        // 201.
        click(R.id.rd_ch3);
        assertTrue(((CompoundButton) activity.findViewById(R.id.rd_ch3)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.rd_ch1)).isChecked());
        band(2, R.id.tv_ch_gain).performClick();
        hold(R.id.btn_peq_sub, 0);
        assertEquals(199, get(ParamIds.peqGain[2] + 4));
        assertEquals(201, get(GAIN + 4));
    }

    @Test
    public void chartDragPassAndReset() throws Exception {
        connect();
        click(R.id.btn_page_eq);
        drawChart();
        // Band 1 starts at 31.5 Hz and 0 dB; dragging it to 1 kHz, +6 dB stores gain 200 + 60 =
        // 260 and frequency 10000 tenths of a Hz.
        drag(31.5f, 0, 1000, 6);
        assertEquals(260, get(GAIN));
        assertEquals(10000, get(FREQ));
        assertEquals("1.00kHz", text(band(1, R.id.tv_ch_freq)));
        band(2, R.id.tv_ch_gain).performClick();
        // Band 2 starts at 63 Hz; once it too sits at 1 kHz +6 dB, the two peaks add and the drawn
        // sum curve at 1 kHz comes to about 12 dB.
        drag(63, 0, 1000, 6);
        drawChart();
        float sum = sum()[Math.round(EqCurveMath.frequencyToPosition(1000))];
        assertEquals(12, EqCurveMath.pixelToDb(sum), 0.5);

        // The mode button hides the field arrows; in this mode a drag to 4 kHz, -3 dB changes only
        // band 2's gain, to 170, while its frequency stays at 1 kHz.
        click(R.id.btn_peq_mode);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_peq_up).getVisibility());
        drag(1000, 6, 4000, -3);
        assertEquals(170, get(GAIN + 4));
        assertEquals(10000, get(FREQ + 4));
        assertEquals("-3.0dB", text(band(2, R.id.tv_ch_gain)));

        // While pass is on, both bands hold 200; pressing it again brings back 260 and 170.
        click(R.id.btn_eq_pass);
        assertEquals(200, get(GAIN));
        assertEquals(200, get(GAIN + 4));
        assertEquals("0.0dB", text(band(1, R.id.tv_ch_gain)));
        click(R.id.btn_eq_pass);
        assertEquals(260, get(GAIN));
        assertEquals(170, get(GAIN + 4));
        // Reset returns band 1 to 0 dB at 31.5 Hz.
        click(R.id.btn_eq_reset);
        assertEquals(200, get(GAIN));
        assertEquals(315, get(FREQ));
        assertEquals("31.5Hz", text(band(1, R.id.tv_ch_freq)));
    }

    @Test
    public void filtersAndLimiter() throws Exception {
        connect();
        click(R.id.btn_page_eq);
        View low = activity.findViewById(R.id.layout_track_filter_l);
        low.findViewById(R.id.tv_param_freq).performClick();
        // One step down leaves the low filter at 160000, which is 16.0kHz in tenths of a Hz.
        hold(R.id.btn_peq_sub, 0);
        assertEquals(160000, get(ParamIds.lowFilterFreq[0]));
        assertEquals("16.0kHz", text(low.findViewById(R.id.tv_param_freq)));
        activity.findViewById(R.id.layout_track_filter_h).findViewById(R.id.tv_param_freq).performClick();
        // The high filter's frequency reads OFF in the readout.
        assertEquals("OFF", text(activity.findViewById(R.id.tv_peq_params)));

        low.findViewById(R.id.btn_param_type).performClick();
        idle(100);
        assertEquals(string(R.string.filter_l_type), text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_list_view_title)));
        // Type index 2 and rate index 3 are stored together as the single code 25, shown as
        // Linkwitz-Riley at 24dB/Oct.
        pick(2);
        low.findViewById(R.id.btn_param_rate).performClick();
        idle(100);
        pick(3);
        assertEquals(25, get(ParamIds.lowFilterType[0]));
        assertEquals("Linkwitz-Riley", text(low.findViewById(R.id.btn_param_type)));
        assertEquals("24dB/Oct", text(low.findViewById(R.id.btn_param_rate)));

        activity.findViewById(R.id.tv_param_range).performClick();
        hold(R.id.btn_peq_add, 0);
        assertEquals(201, get(ParamIds.limiterThreshold[0]));
        assertEquals("0.1dB", text(activity.findViewById(R.id.tv_param_range)));
        // Down moves from the threshold to the release, which is stored in tenths of a ms.
        click(R.id.btn_peq_down);
        hold(R.id.btn_peq_add, 0);
        assertEquals(4, get(ParamIds.limiterRelease[0]));
        assertEquals("0.4ms", text(activity.findViewById(R.id.tv_param_reply_time)));
        click(R.id.btn_param_release_time);
        // The sixth entry of the release time list is 500, stored and shown in ms.
        pick(5);
        assertEquals(500, get(ParamIds.limiterReleaseTime[0]));
        assertEquals("500ms", text(activity.findViewById(R.id.btn_param_release_time)));
    }

    private View band(int n, int field) {
        // Any n other than 1 means band 2.
        return activity.findViewById(n == 1 ? R.id.layout_track_peq_1 : R.id.layout_track_peq_2).findViewById(field);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Presses -/+ for ms of real time (the repeat runs on a timer thread); 0 is one step. */
    private void hold(int id, long ms) throws InterruptedException {
        View button = activity.findViewById(id);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        if (ms > 0) {
            Thread.sleep(ms);
            // The short idle runs what the timer posted to the main thread before the release.
            idle(10);
        }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lets the last step's send and the text update finish.
        idle(100);
    }

    /** Drags the selected band's point from one place on the chart (50 px left, 25 px bottom padding) to another. */
    private void drag(float fromHz, float fromDb, float toHz, float toDb) {
        View chart = activity.findViewById(R.id.chartview);
        // Screen y grows downward while dbToPixel counts up from the plot's bottom, so y is bottom
        // minus the pixel height.
        int bottom = chart.getHeight() - 25;
        float x0 = 50 + EqCurveMath.frequencyToPosition(fromHz), y0 = bottom - EqCurveMath.dbToPixel(fromDb);
        float x1 = 50 + EqCurveMath.frequencyToPosition(toHz), y1 = bottom - EqCurveMath.dbToPixel(toDb);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // The move jumps straight to the target, and the up at the same place ends the drag there.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(100);
    }

    /** The sum curve of the last frame, in pixels above the plot's bottom. */
    private float[] sum() throws ReflectiveOperationException {
        // The field is private, so reflection reads the array the chart kept from its last draw.
        Field field = ChartView.class.getDeclaredField("combinedResponse");
        field.setAccessible(true);
        return (float[]) field.get(activity.findViewById(R.id.chartview));
    }
}
