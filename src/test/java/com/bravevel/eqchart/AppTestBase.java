package com.bravevel.eqchart;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravevel.eqchart.activity.MainActivity;
import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.ui.MainFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as the manifest does, with the DSP stand-in in place of the amplifier. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.Surface.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        // Started before the activity so that the scan can find it.
        DspDevice.start();
        // With the adapter on, the connect toggle goes straight to the device list instead of
        // asking to enable Bluetooth.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(100);
    }

    /** Runs the main looper for the given time (the stand-in keeps a task queued, so never to the end). */
    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle(100);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    /** The BTService the activity bound, as its panels hold it. */
    protected BTService service() {
        return ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_main)).service;
    }

    /** Taps the given row of the list dialog on screen. */
    protected void pick(int position) {
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        ((ViewGroup) list).getChildAt(position).performClick();
        idle(100);
    }

    /** Connect toggle, first listed device, then the whole read-back. */
    protected void connect() {
        click(R.id.btn_dev_connect);
        // Time for the scan to list the device.
        idle(1500);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.new_devices);
        // performItemClick takes a row view; one is built from the adapter.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        // Covers connecting and the whole read-back, within the 5 s connect timeout.
        idle(3000);
    }

    /** Lets the chart's own render thread draw one frame (the host gives a SurfaceView no surface). */
    protected void drawChart() throws InterruptedException {
        Surface surface = Shadow.extract(activity.findViewById(R.id.chartview));
        int frames = surface.frames;
        // surfaceCreated starts the chart's render thread, which runs outside the looper, so the
        // wait is in real time, up to 20 s.
        surface.created(true);
        for (long end = System.currentTimeMillis() + 20000; surface.frames == frames && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        // Takes the surface away again before the test goes on.
        surface.created(false);
    }

    /** A SurfaceView whose holder hands out a canvas of the view's size while created. */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {
        @RealObject
        private SurfaceView view;
        /**
         * Written by the render thread and read by the test thread.
         */
        private volatile int frames;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                // createBitmap rejects a width or height of 0, which a view not yet laid out has.
                return new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                frames++;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // Every caller gets the same holder, so the callbacks registered through it are the
            // ones created() calls.
            return holder;
        }

        void created(boolean created) {
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                if (created) {
                    callback.surfaceCreated(holder);
                } else {
                    callback.surfaceDestroyed(holder);
                }
            }
        }
    }
}
