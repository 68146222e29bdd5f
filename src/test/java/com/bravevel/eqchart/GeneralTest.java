/*
 * Covers the general page's per-channel rows, their gain and delay dialogs, the speaker positioner
 * that turns a dragged point into four corner delays, and the hold-to-repeat ramp behind the -/+
 * buttons. Preset device values check how rows render; dialog edits check what is sent back,
 * including the phase flag kept in bit 128 of each gain and the sub link. The positioner tests
 * recompute the expected delays from the tracer's place and check that the place survives a reset,
 * a re-measure and a new activity. Each helper idles the main looper after acting, so sends land
 * before the asserts.
 */
package com.bravevel.eqchart;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.activity.MainActivity;
import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.ramp.LevelRamp;
import com.bravevel.eqchart.ui.GeneralFragment;
import com.bravevel.eqchart.view.DelayView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone-sized screen: on Robolectric's default 470dp the page leaves the positioner no height. */
@Config(qualifiers = "w411dp-h891dp")
public class GeneralTest extends AppTestBase {
    /**
     * Row ids in track order FL, FR, RL, RR, then the two sub channels, matching the track_title
     * array.
     */
    private static final int[] ROWS = {R.id.layout_track_fl, R.id.layout_track_fr, R.id.layout_track_rl,
            R.id.layout_track_rr, R.id.layout_track_ml, R.id.layout_track_mr};

    private TextView row(int channel, int id) {
        return (TextView) activity.findViewById(ROWS[channel]).findViewById(id);
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A user drag of the dialog's seek bar to progress. */
    private void seek(Dialog dialog, int progress) {
        SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekbar_dialog);
        // setProgress alone reports a change not made by the user, so the listener is called again
        // with fromUser true.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle(100);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void channelRowsAndDialogs() throws Exception {
        DspDevice.set(49, 50);          // Front L gain 10
        DspDevice.set(50, 128 + 45);    // Front R gain 5, phase inverted
        DspDevice.set(127, 1000);       // Rear L delay 1000 us
        DspDevice.set(54, 128);         // Sub R phase inverted
        connect();
        click(R.id.btn_page_general);
        String[] titles = activity.getResources().getStringArray(R.array.track_title);
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], row(i, R.id.tv_general_ch_label).getText().toString());
        }
        assertEquals("5", row(1, R.id.tv_gain).getText().toString());
        assertTrue(((ToggleButton) row(1, R.id.btn_phase)).isChecked());
        assertEquals("1.000MS", row(2, R.id.tv_delay_ms).getText().toString());
        // 1000 us at 346 m/s is 0.346 m, shown as 34.60CM.
        assertEquals("34.60CM", row(2, R.id.tv_delay_mm).getText().toString());

        click(R.id.btn_spk_mute_fl);
        // Muting front left sets parameter 15 to 1.
        assertEquals(1, DspDevice.get(15));
        row(0, R.id.btn_phase).performClick();
        idle(100);
        // Inverting phase adds 128 and keeps the gain of 50.
        assertEquals(128 + 50, DspDevice.get(49));

        // Gain: seek bar 0..60, the channel's phase flag kept; +40 above 0.
        row(1, R.id.tv_gain).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekbar_dialog);
        assertEquals(60, bar.getMax());
        assertEquals(5, bar.getProgress());
        seek(dialog, 30);
        // Progress 30 is stored as 40 + 30 = 70, plus 128 because Front R's phase stays inverted.
        assertEquals(128 + 70, DspDevice.get(50));
        assertEquals("30", row(1, R.id.tv_gain).getText().toString());
        // Held +: one step at once, then repeats until released.
        View add = dialog.findViewById(R.id.btn_add);
        touch(add, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals("31", text(dialog, R.id.tv_gain));
        // Polls for up to 250 x 20 ms = 5 s of real time, draining the looper each round, until
        // the timer's repeats reach 34.
        for (int n = 0; n < 250 && Integer.parseInt(text(dialog, R.id.tv_gain)) < 34; n++) {
            Thread.sleep(20);
            idle(0);
        }
        touch(add, MotionEvent.ACTION_UP, 1, 1);
        idle(100);
        int held = Integer.parseInt(text(dialog, R.id.tv_gain));
        assertTrue(held >= 34);
        // Whatever count the hold stopped at is what was sent, again with the phase bit.
        assertEquals(128 + 40 + held, DspDevice.get(50));
        dialog.dismiss();
        idle(100);

        // Delay: 0..960 samples at 48 kHz, shown in ms and cm, sent in microseconds.
        row(2, R.id.tv_delay_ms).performClick();
        idle(100);
        dialog = ShadowDialog.getLatestDialog();
        bar = (SeekBar) dialog.findViewById(R.id.seekbar_dialog);
        assertEquals(960, bar.getMax());
        // 1000 us at 48 samples per ms is 48 samples.
        assertEquals(48, bar.getProgress());
        seek(dialog, 96);
        // 96 samples are 2000 us, 2.000 ms and 2 x 34.6 = 69.20 cm.
        assertEquals(2000, DspDevice.get(127));
        assertEquals("2.000MS", text(dialog, R.id.tv_delay_ms));
        assertEquals("69.20CM", text(dialog, R.id.tv_delay_mm));
        // The seek bar has to span more than half the dialog's width.
        assertTrue(bar.getWidth() > dialog.getWindow().getDecorView().getWidth() / 2);
        seek(dialog, 389);
        // 389 samples / 48 = 8.1042 ms, sent as 8104 us.
        assertEquals(8104, DspDevice.get(127));
        assertEquals("8.104MS", row(2, R.id.tv_delay_ms).getText().toString());
        dialog.dismiss();
        idle(100);
        row(2, R.id.tv_delay_ms).performClick();
        idle(100);
        // Converted back, 8104 us is 388.992 samples, so the dialog must round to show 389 again.
        assertEquals(389, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar_dialog)).getProgress());
        ShadowDialog.getLatestDialog().dismiss();

        // Centre (sub) link: an edit on Sub L reaches Sub R with Sub R's phase kept.
        click(R.id.btn_back);
        click(R.id.btn_page_setting);
        click(R.id.btn_link_sw);
        // Takes the second entry of the sub link list.
        pick(1);
        click(R.id.btn_back);
        click(R.id.btn_page_general);
        row(4, R.id.tv_gain).performClick();
        idle(100);
        seek(ShadowDialog.getLatestDialog(), 20);
        // Progress 20 is stored as 40 + 20 = 60 on Sub L; Sub R gets the same gain with its preset
        // phase bit 128 kept.
        assertEquals(60, DspDevice.get(53));
        assertEquals(128 + 60, DspDevice.get(54));
    }

    /** Opens the positioner tab and draws it, as the screen would; the view lays itself out then. */
    private DelayView positioner() {
        click(R.id.btn_page_general);
        click(R.id.tv_delay_move);
        DelayView view = (DelayView) activity.findViewById(R.id.delay_view);
        // Draws into a bitmap of the view's own size; the idle lets work posted from that draw
        // run.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(300);
        return view;
    }

    private void drag(DelayView view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        idle(100);
    }

    /**
     * The four corner delays (FL, FR, RL, RR) the device must hold with the tracer at (x, y): the
     * tracer's travel, the grid less its 50 px icon margin, stands for 1.5 m x 1.7 m scaled by the
     * whole grid, and each speaker waits for the farthest: (farthest - own) / 346 m/s, in us.
     */
    private void assertDelays(DelayView view, float x, float y) {
        float w = view.getWidth(), h = view.getHeight();
        double px = (x - 50) * 1.5 / w, py = (y - 50) * 1.7 / h, wm = (w - 100) * 1.5 / w, hm = (h - 100) * 1.7 / h;
        double[] d = {Math.hypot(px, py), Math.hypot(wm - px, py), Math.hypot(px, hm - py), Math.hypot(wm - px, hm - py)};
        // At the grid's centre all four distances are equal, so every delay is 0, which the reset
        // check relies on.
        double far = Math.max(Math.max(d[0], d[1]), Math.max(d[2], d[3]));
        for (int i = 0; i < 4; i++) {
            // Two microseconds of slack covers rounding to whole microseconds.
            assertEquals((far - d[i]) * 1e6 / 346, DspDevice.get(125 + i), 2);
        }
        assertEquals(x, view.getDelayTracerX(), 0.01);
        assertEquals(y, view.getDelayTracerY(), 0.01);
    }

    @Test
    public void positionerSendsDelaysResetsAndKeepsItsPlace() {
        connect();
        DelayView view = positioner();
        float x = view.getWidth() / 3f, y = view.getHeight() / 4f;
        // The drag starts at (50, 50), one icon margin in from the top left, where it has to land
        // on the tracer to move it.
        drag(view, 50, 50, x, y);
        assertDelays(view, x, y);
        click(R.id.btn_delay_reset);
        // Reset puts the tracer back at the view's centre.
        assertDelays(view, view.getWidth() / 2f, view.getHeight() / 2f);
        // An AT_MOST 300 x 200 measure must still give the full 300 width.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(300, view.getMeasuredWidth());
        new GeneralFragment().setUserVisibleHint(false);    // a pager's hint before the page has its view
        // From the centre, this drag puts the tracer back at (x, y) before the activity is
        // rebuilt.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, x, y);

        // Tears the activity down and builds a new one; the reopened positioner must show the
        // tracer where it was left.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(100);
        view = positioner();
        assertEquals(x, view.getDelayTracerX(), 0.01);
        assertEquals(y, view.getDelayTracerY(), 0.01);
    }

    @Test
    public void positionerClampsTracerAndIgnoresDragsOffIt() {
        connect();
        DelayView view = positioner();
        float w = view.getWidth(), h = view.getHeight();
        // Dragged past the bottom right, the tracer stops one 50 px margin inside each edge.
        drag(view, 50, 50, w + 100, h + 100);
        assertDelays(view, w - 50, h - 50);
        // A drag that starts at the centre, away from the tracer now in the corner, changes
        // nothing.
        drag(view, w / 2, h / 2, 200, 200);
        assertDelays(view, w - 50, h - 50);
        // Dragged past the top left, the tracer stops at (50, 50).
        drag(view, w - 50, h - 50, -100, -100);
        assertDelays(view, 50, 50);
    }

    /** Each start() while held adds one tick, as the repeat timer does. */
    @Test
    public void levelRampStepsGrowAndStopAtItsLimits() {
        LevelRamp ramp = new LevelRamp();
        ramp.listener = value -> { };
        ramp.maxValue = 1000;
        // Steps are 1 for the first 19 ticks, 3 for the next 20 and 10 after that, so 45 ticks
        // give 19 + 60 + 60 = 139.
        for (int n = 0; n < 45; n++) {
            ramp.start(0);
        }
        ramp.stop();
        assertEquals(19 * 1 + 20 * 3 + 6 * 10, ramp.value);
        ramp.value = 59;
        ramp.maxValue = 60;
        // From 59, two upward ticks stop at the maximum 60 instead of reaching 61 or 62.
        ramp.start(0);
        ramp.start(0);
        ramp.stop();
        assertEquals(60, ramp.value);
        ramp.value = 1;
        // start(1) ticks downward; from 1, two ticks stop at 0.
        ramp.start(1);
        ramp.start(1);
        ramp.stop();
        assertEquals(0, ramp.value);
    }
}
