/*
 * Drives the volume knob and the tab strip with synthetic touch gestures against the simulated DSP
 * device, then checks the values the device received for each tab. A second test checks that
 * DrawableBitmapSource scales both bitmap-backed and plain drawables without recycling the bitmap
 * the drawable still holds.
 */
package com.bravevel.eqchart;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.params.ParamIds;

import org.junit.Test;

import pro.alnono.usuraknob.bitmap.DrawableBitmapSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VolumeTest extends AppTestBase {
    /** Sends one gesture of (action, x, y) triples to the view. */
    private void touch(View view, float... events) {
        // Every event in one gesture shares the same time, which is used as both its down time and
        // its event time, and idle(100) afterwards lets work the gesture posted run.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < events.length; i += 3) {
            MotionEvent e = MotionEvent.obtain(t, t, (int) events[i], events[i + 1], events[i + 2], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(100);
    }

    /** Drags a quarter turn from the top of the knob to its right side or back. */
    private void turn(boolean clockwise) {
        View knob = activity.findViewById(R.id.knob);
        float w = knob.getWidth(), h = knob.getHeight();
        // Top centre and right middle lie a quarter turn apart around the knob's centre.
        float[] top = {w / 2, 0}, right = {w, h / 2};
        float[] from = clockwise ? top : right, to = clockwise ? right : top;
        touch(knob, MotionEvent.ACTION_DOWN, from[0], from[1], MotionEvent.ACTION_MOVE, to[0], to[1],
                MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.tv_knob_value)).getText().toString();
    }

    @Test
    public void knobSendsToTheSelectedTabsIds() {
        // The sub volume is preset before connecting, so the "10" shown after switching tabs must
        // have been read from the device.
        DspDevice.set(ParamIds.swVolIds[0], 50);
        connect();
        turn(true);
        assertEquals("18", shown());
        for (int id : ParamIds.mainVolIds) {
            assertEquals(58, DspDevice.get(id));
        }

        View tabs = activity.findViewById(R.id.tab_view_vol);
        float y = tabs.getHeight() / 2f, x = tabs.getWidth() * 0.75f;
        // A press that ends in ACTION_CANCEL must not switch tabs, even after idling.
        touch(tabs, MotionEvent.ACTION_DOWN, x, y, MotionEvent.ACTION_CANCEL, x, y);
        idle(200);
        assertEquals("18", shown());
        touch(tabs, MotionEvent.ACTION_DOWN, x, y, MotionEvent.ACTION_UP, x, y);
        assertEquals("18", shown());
        // After a completed tap the label changes only once the looper idles, so the tab switch is
        // posted rather than immediate.
        idle(200);
        assertEquals("10", shown());

        // On the sub tab the knob writes only swVolIds, while the main volume keeps the 58 from
        // the first turn.
        turn(false);
        assertEquals("0", shown());
        for (int id : ParamIds.swVolIds) {
            assertEquals(0, DspDevice.get(id));
        }
        assertEquals(58, DspDevice.get(ParamIds.mainVolIds[0]));
    }

    @Test
    public void knobBitmapSourcesScaleAnyDrawable() {
        BitmapDrawable own = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        DrawableBitmapSource source = new DrawableBitmapSource(own);
        source.scale(8, 8);
        // Scaling twice to the drawable's own size must leave its bitmap unrecycled.
        source.scale(8, 8);
        assertFalse(own.getBitmap().isRecycled());
        // A ColorDrawable has no bitmap, yet scale still returns an 8-pixel-wide bitmap.
        assertEquals(8, new DrawableBitmapSource(new ColorDrawable(Color.RED)).scale(8, 8).getWidth());
    }
}
