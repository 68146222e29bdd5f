/*
 * Draws an equalizer chart on a SurfaceView and turns touch drags into band changes. Callers pass
 * in peaking and filter bands with setBands, plus labels and padding; refreshBands recomputes each
 * band through EqCurveMath and sets dirty. A background RenderThread redraws only when dirty is
 * set, in this order: grid and axes, the selected band's own curve, the summed curve, then the
 * tracer dots. onTouchEvent moves the selected tracer, recomputes that band and reports gain,
 * frequency or filter frequency to the ChartListener. The thread starts in surfaceCreated and is
 * joined in surfaceDestroyed.
 */
package com.bravevel.eqchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bravevel.eqchart.R;

public class ChartView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Polls about every 10 ms while rendering is true. renderFrame returns at once unless dirty is
     * set, so a frame is drawn only after something changed.
     */
    private class RenderThread extends Thread {

        private RenderThread() {
        }

        @Override
        public void run() {
            super.run();

            while (rendering) {
                renderFrame();

                try {
                    // An interrupt is only logged; the loop ends only when rendering turns false.
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Volatile because surfaceDestroyed clears it on the UI thread while the render thread reads
     * it on every loop.
     */
    private volatile boolean rendering = false;
    /**
     * Any change that needs a redraw sets this. renderFrame clears it before drawing, so a change
     * made during a frame causes one more frame. It is public, so code outside the view can also
     * request a redraw.
     */
    public boolean dirty = false;
    private RenderThread renderThread;
    private SurfaceHolder holder;
    private ChartListener listener;
    private PathEffect dashEffect;

    /**
     * Every band's response must hold at least as many values as eqBands[0], because drawCurves
     * reads all of them with the same column index.
     */
    private EqBand[] eqBands;
    /**
     * Index 0 is labelled L when drawn and every other index H.
     */
    private LegacyEqBand[] filterBands;
    /**
     * Set on ACTION_DOWN and kept until the next down, so MOVE and UP act on the band that was
     * selected when the touch began.
     */
    private int selectedTracer;
    private int selectedFilter;

    private Paint linePaint;
    private Paint combinedPaint;
    private Paint tracerPaint;
    private Paint textPaint;
    private Paint axisPaint;
    private Paint gridPaint;

    private AxisLabel[] xLabels;
    private AxisLabel[] yLabels;
    /**
     * combinedResponse holds the summed curve height for each pixel column. combinedPoints
     * interleaves screen x and y for it, so it is twice as long. Both are sized in setBands.
     * curveValues only points at whichever band response is being read.
     */
    private float[] combinedResponse;
    private float[] curveValues;
    private float[] combinedPoints;

    /**
     * The plot rectangle in view pixels, recomputed on each frame from the view size and the
     * paddings. Screen y grows downward, so a band height h is drawn at plotBottom - h.
     */
    private float plotLeft;
    private float plotRight;
    private float plotWidth;
    private float plotBottom;
    private float plotHeight;
    private float plotTop;

    /**
     * With 1, horizontal drags move a peaking band and report its frequency. With any other value
     * its x stays fixed and only gain is reported.
     */
    private int mode = 1;

    private int chartWidth;
    private int chartHeight;

    /**
     * The paddings leave room for labels. y labels are drawn centred at leftPadding / 2, and x
     * labels on the baseline plotBottom + bottomPadding, the bottom edge of the view.
     */
    private int leftPadding = 0;
    private int rightPadding = 0;
    private int topPadding = 0;
    private int bottomPadding = 0;

    /**
     * The last finger position used for fine-step drags; each MOVE measures from it and then
     * resets it.
     */
    private PointF touchOrigin;

    public void setChartViewListener(ChartListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the left and right plot borders and each y label. Every label except the one at index
     * 0 also gets a dashed horizontal grid line.
     */
    private void drawAxes(Canvas canvas) {
        canvas.drawLine(plotLeft, plotBottom, plotLeft, plotTop, axisPaint);
        canvas.drawLine(plotRight, plotBottom, plotRight, plotTop, axisPaint);

        if (yLabels!=null) {

            for (int i = 0; i< yLabels.length; i++) {
                if (yLabels[i].text!=null) {
                    // The result is used as a height above plotBottom, the same way band positions
                    // are used.
                    float yCrd = EqCurveMath.dbToPixel(yLabels[i].position);
                    canvas.drawText(yLabels[i].text, leftPadding / 2, plotBottom -yCrd, textPaint);
                    if (i != 0) {
                        Path path = new Path();
                        path.moveTo(plotLeft, plotBottom -yCrd);
                        path.lineTo(plotRight, plotBottom -yCrd);
                        canvas.drawPath(path, gridPaint);
                    }
                }
            }
        }
    }

    /**
     * Every constructor calls this. Besides building the paints, it registers this view as the
     * holder callback, which is what starts and stops the render thread.
     */
    private void initPaints() {

        touchOrigin = new PointF(0, 0);

        holder = getHolder();
        holder.addCallback(this);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(getResources().getColor(R.color.color_chart_line));
        linePaint.setAntiAlias(true);

        combinedPaint = new Paint();
        combinedPaint.setStyle(Paint.Style.FILL);
        combinedPaint.setStrokeWidth(3f);
        combinedPaint.setColor(getResources().getColor(R.color.color_chart_line_1));
        combinedPaint.setAntiAlias(true);

        // Style and colour are set again for each dot in the tracer methods, because selected and
        // unselected dots share this paint.
        tracerPaint = new Paint();
        tracerPaint.setAntiAlias(true);

        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(2f);
        axisPaint.setColor(getResources().getColor(R.color.color_axis_line));

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(getResources().getColor(R.color.color_axis_line));

        // Dashes 4 px long with 4 px gaps, starting at phase 0.
        dashEffect = new DashPathEffect(new float[] {
                4, 4, 4, 4
        }, 0);
        gridPaint.setPathEffect(dashEffect);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2f);
        textPaint.setColor(getResources().getColor(R.color.color_text));
        // Centre alignment lets labels and tracer numbers be drawn at the same x as the point they
        // mark.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24);
        textPaint.setAntiAlias(true);

    }

    /**
     * Draws each peaking band as a dot numbered from 1. The selected dot has its number baseline
     * radius / 2 - 2 below the centre, inside the dot; unselected dots have it 15 px above the
     * centre.
     */
    private void drawEqTracers(Canvas canvas) {

        if (eqBands == null) {
            return;
        }

        for (int i = 0; i < eqBands.length; i++) {
            if (eqBands[i].selected) {

                tracerPaint.setStyle(Paint.Style.FILL);
                tracerPaint.setStrokeWidth(3f);
                tracerPaint.setColor(getResources().getColor(R.color.color_eq_tracer_point_selected));
                // Band positions are offsets inside the plot: x measured from plotLeft, y measured
                // upward from plotBottom.
                canvas.drawCircle(plotLeft + eqBands[i].getPositionX(), plotBottom
                        - eqBands[i].getPositionY(), eqBands[i].getRadius(), tracerPaint);

                canvas.drawText(String.format("%d", i + 1), plotLeft + eqBands[i].getPositionX(),
                        plotBottom - eqBands[i].getPositionY() + eqBands[i].getRadius() / 2 - 2, textPaint);

            } else {
                tracerPaint.setStyle(Paint.Style.FILL);
                tracerPaint.setColor(getResources().getColor(R.color.color_eq_tracer_point_unselected));
                canvas.drawCircle(plotLeft + eqBands[i].getPositionX(), plotBottom
                        - eqBands[i].getPositionY(), eqBands[i].getRadius(), tracerPaint);

                canvas.drawText(String.format("%d", i + 1), plotLeft + eqBands[i].getPositionX(),
                        plotBottom - eqBands[i].getPositionY() - 15, textPaint);
            }
        }
    }

    /**
     * Runs on the render thread. dirty is cleared before drawing, so a change that arrives
     * mid-frame is kept for the next frame instead of being lost.
     */
    private void renderFrame() {
        if (! dirty) {
            return;
        }
        dirty = false;

        Canvas canvas = null;
        try {
            // lockCanvas gives null when the surface is unavailable. The frame is then skipped,
            // and dirty stays cleared.
            canvas = holder.lockCanvas(null);
            if (canvas == null) {
                return;
            }
            canvas.drawColor(getResources().getColor(R.color.color_all_background));

            // The view size is read on every frame, so a resize shows at the next redraw. Example:
            // width 1000, leftPadding 60 and rightPadding 20 give plotLeft 60, plotRight 980 and
            // plotWidth 920.
            chartWidth = getWidth();
            chartHeight = getHeight();

            plotLeft = leftPadding;
            plotRight = chartWidth -rightPadding;
            plotWidth = plotRight - plotLeft;

            plotBottom = chartHeight -bottomPadding;
            plotTop = topPadding;
            plotHeight = plotBottom - plotTop;

            // Top and bottom borders; drawAxes adds the two sides.
            canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, axisPaint);
            canvas.drawLine(plotLeft, plotTop, plotRight, plotTop, axisPaint);

            if (xLabels!=null) {
                for (int i = 0; i< xLabels.length; i++) {
                    if (xLabels[i].text!=null) {

                        // x labels are placed by frequency. Every label except the one at index 0
                        // also gets a dashed vertical grid line.
                        float xCrd = EqCurveMath.frequencyToPosition(xLabels[i].position);
                        canvas.drawText(xLabels[i].text, plotLeft + xCrd, plotBottom +bottomPadding, textPaint);

                        if (i!=0) {
                            Path path = new Path();
                            path.moveTo(plotLeft + xCrd, plotBottom);
                            path.lineTo(xCrd +plotLeft, plotTop);
                            canvas.drawPath(path, gridPaint);
                        }
                    }
                }
            }

            // This order sets the layering: curves over the grid, dots over the curves, and filter
            // dots over peaking dots.
            drawAxes(canvas);
            drawCurves(canvas);
            drawEqTracers(canvas);
            drawFilterTracers(canvas);

        } catch (Exception ex) {
            // Any drawing error is logged and the rest of the frame is dropped; the finally block
            // still posts a locked canvas so the surface is released.
            ex.printStackTrace();

        } finally {
            if (canvas!=null) {
                 holder.unlockCanvasAndPost(canvas);
            }

        }
    }

    /**
     * Uses the same dot layout as drawEqTracers, but reads position directly and labels index 0 L
     * and every other index H.
     */
    private void drawFilterTracers(Canvas canvas) {

        if (filterBands == null) {
            return;
        }

        for (int i = 0; i < filterBands.length; i++) {
            if (filterBands[i].selected) {

                tracerPaint.setStyle(Paint.Style.FILL);
                tracerPaint.setStrokeWidth(3f);
                tracerPaint.setColor(getResources().getColor(R.color.color_eq_tracer_point_selected));
                canvas.drawCircle(plotLeft + filterBands[i].position.x, plotBottom
                        - filterBands[i].position.y, filterBands[i].getRadius(), tracerPaint);

                if (i == 0) {
                    canvas.drawText(String.format("L"), plotLeft + filterBands[i].position.x,
                            plotBottom - filterBands[i].position.y + filterBands[i].getRadius() / 2 - 2,
                            textPaint);
                } else {
                    canvas.drawText(String.format("H"), plotLeft + filterBands[i].position.x,
                            plotBottom - filterBands[i].position.y + filterBands[i].getRadius() / 2 - 2,
                            textPaint);
                }

            } else {
                tracerPaint.setStyle(Paint.Style.FILL);
                tracerPaint.setColor(getResources().getColor(R.color.color_eq_tracer_point_unselected));
                canvas.drawCircle(plotLeft + filterBands[i].position.x, plotBottom
                        - filterBands[i].position.y, filterBands[i].getRadius(), tracerPaint);

                if (i == 0) {
                    canvas.drawText(String.format("L"), plotLeft + filterBands[i].position.x, plotBottom
                            - filterBands[i].position.y
                            - 15, textPaint);
                } else {
                    canvas.drawText(String.format("H"), plotLeft + filterBands[i].position.x, plotBottom
                            - filterBands[i].position.y
                            - 15, textPaint);
                }
            }
        }
    }

    /**
     * Needs both band arrays and the buffers made in setBands. It first draws the selected band's
     * own response with combinedPaint, then sums every response into combinedResponse and draws
     * that with linePaint. Value j of a response is the curve height in pixel column j, so it is
     * drawn at x plotLeft + j.
     */
    private void drawCurves(Canvas canvas) {
        if (eqBands == null || filterBands == null || combinedResponse == null) {
            return;
        }

        int tracerIndex = getTracerSelected();
        int tracerFilterIndex = getFilterTracerSelected();

        if (tracerIndex >= 0 || tracerFilterIndex >= 0) {

            // A selected peaking band takes priority over a selected filter.
            if (tracerIndex >= 0) {
                curveValues = eqBands[tracerIndex].response;
            } else {
                curveValues = filterBands[tracerFilterIndex].response;
            }

            for (int j = 0; j < curveValues.length; j++) {

                // Columns whose height falls outside 0 to plotHeight are skipped, which clips the
                // curve to the plot.
                if ((plotBottom - curveValues[j]) >= plotTop && (plotBottom - curveValues[j] <= plotBottom)) {
                    canvas.drawPoint(plotLeft + j, plotBottom - curveValues[j], combinedPaint);

                    // join far-apart neighbouring points so the curve shows no gaps
                    if (j > 0) {
                        // Neighbours closer together than plotHeight / 150 stay as separate
                        // points. With plotHeight 600 the threshold is 4 px, so a 5 px jump gets a
                        // connecting line.
                        if (java.lang.Math.abs(curveValues[j] - curveValues[j - 1]) > plotHeight / 150) {
                            canvas.drawLine(plotLeft + j - 1, plotBottom - curveValues[j - 1], plotLeft + j,
                                    plotBottom - curveValues[j], combinedPaint);
                        }
                    }
                }
            }
        }

        // Each response is measured around plotHeight / 2, its flat level, and the sum adds each
        // band's deviation from that level. Example: with plotHeight 400, bands at 230 and 180
        // give 200 + 30 - 20 = 210.
        for (int i = 0; i < combinedResponse.length; i++) {
            combinedResponse[i] = plotHeight / 2;
            for (int j = 0; j < eqBands.length; j++) {
                curveValues = eqBands[j].response;
                combinedResponse[i] += curveValues[i] - (plotHeight / 2);
            }
            // Filter
            for (int j = 0; j < filterBands.length; j++) {
                curveValues = filterBands[j].response;
                combinedResponse[i] += curveValues[i] - (plotHeight / 2);
            }
            // x is stored at index 2i and y at 2i + 1.
            combinedPoints[i * 2] = plotLeft + i;
            combinedPoints[i * 2 + 1] = plotBottom - combinedResponse[i];

            if ((combinedPoints[i * 2 + 1]) >= plotTop && (combinedPoints[i * 2 + 1] <= plotBottom)) {
                canvas.drawPoint(combinedPoints[i * 2], combinedPoints[i * 2 + 1], linePaint);
                // join far-apart neighbouring points so the curve shows no gaps
                if (i > 0) {
                    if (java.lang.Math.abs(combinedPoints[i * 2 + 1] - combinedPoints[(i - 1) * 2 + 1]) > plotHeight / 150) {
                        canvas.drawLine(combinedPoints[(i - 1) * 2], combinedPoints[(i - 1) * 2 + 1],
                                combinedPoints[i * 2], combinedPoints[i * 2 + 1], linePaint);
                    }
                }
            }
        }
    }

    /**
     * Returns the first selected filter, or -1 if none is selected; if several are selected, only
     * the first counts.
     */
    private int getFilterTracerSelected() {
        for (int i = 0; i < filterBands.length; i++) {
            if (filterBands[i].selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first selected peaking band, or -1 if none is selected.
     */
    private int getTracerSelected() {
        for (int i = 0; i < eqBands.length; i++) {
            if (eqBands[i].selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recomputes every band and requests a redraw. setBands must have run first, because both
     * arrays are read without a null check.
     */
    public void refreshBands() {
        for (int i = 0; i < eqBands.length; i++) {
            EqCurveMath.applyBand(eqBands[i]);
        }
        for (int i = 0; i< filterBands.length; i++) {
            EqCurveMath.applyLegacyBand(filterBands[i]);
        }
        dirty = true;
    }

    /**
     * The buffers are sized from the first peaking band's response, so peakingBands must not be
     * empty. The arrays are kept by reference, so later edits to the bands show after the next
     * refreshBands.
     */
    public void setBands(EqBand[] peakingBands, LegacyEqBand[] loggerBands) {
        this.eqBands = peakingBands;
        this.filterBands = loggerBands;

        combinedResponse = new float[eqBands[0].response.length];
        combinedPoints = new float[eqBands[0].response.length * 2];
        refreshBands();
    }

    public ChartView(Context context) {
        super(context);
        initPaints();
    }

    public ChartView(Context context, AttributeSet attributes) {
        super(context, attributes);
        initPaints();
    }

    public ChartView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        initPaints();
    }


    /**
     * Left empty; renderFrame reads the view size on its own for each frame.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Starts a render thread only if none is held, so a recreated surface does not get a second
     * one. It also sets dirty so the first frame is drawn.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderThread==null) {
            rendering = true;
            renderThread = new ChartView.RenderThread();
            renderThread.start();
        }

        dirty = true;
    }

    /**
     * Clears rendering and then joins the render thread, so the loop has exited before this
     * returns unless the join is interrupted. retry is cleared after one pass, so the join is
     * tried only once.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        rendering = false;
        while (retry) {
            try {
                renderThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retry = false;
        }

        // Only a finished thread is dropped. If the join was interrupted, renderThread stays set
        // and surfaceCreated will not start another.
        if (renderThread.getState() == Thread.State.TERMINATED) {
            renderThread = null;
        }

    }

    /**
     * Works on the band that was selected at ACTION_DOWN. A down inside the tracer's hit box flags
     * the band for direct dragging; a down elsewhere records touchOrigin for fine steps. MOVE
     * updates the position, recomputes the band and notifies the listener. The method returns true
     * for every event, so the view keeps receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:

            // Touches never change which band is selected; they only move the selected one, with a
            // peaking band taking priority over a filter.
            selectedTracer = getTracerSelected();
            selectedFilter = getFilterTracerSelected();

            if (selectedTracer >= 0) {

                // The hit box is a square around the dot centre, widened on each side by radius
                // plus bottomOffset. Example: plotLeft 50, x 200, radius 20 and bottomOffset 10
                // give screen x from 220 to 280.
                float bandTracerCircleLeft = (plotLeft + (eqBands[selectedTracer].getPositionX()
                        - eqBands[selectedTracer].getRadius() - eqBands[selectedTracer].bottomOffset));
                float bandTracerCircleRight = (plotLeft + (eqBands[selectedTracer].getPositionX()
                        + eqBands[selectedTracer].getRadius() + eqBands[selectedTracer].bottomOffset));
                float bandTracerCircleTop = (plotBottom - (eqBands[selectedTracer].getPositionY()
                        + eqBands[selectedTracer].getRadius() + eqBands[selectedTracer].bottomOffset));
                float bandTracerCircleBottom = (plotBottom - (eqBands[selectedTracer].getPositionY()
                        - eqBands[selectedTracer].getRadius() - eqBands[selectedTracer].bottomOffset));

                // a touch on the tracer drags it directly, a touch elsewhere moves it in fine steps
                if (motionEvent.getX() >= bandTracerCircleLeft && motionEvent.getX() <= bandTracerCircleRight
                        && motionEvent.getY() >= bandTracerCircleTop && motionEvent.getY() <= bandTracerCircleBottom) {
                    eqBands[selectedTracer].hovered = true;
                } else {
                    touchOrigin.set(motionEvent.getX(), motionEvent.getY());
                }

            } else if (selectedFilter >= 0) {

                float bandTracerCircleLeft = (plotLeft + (filterBands[selectedFilter].position.x
                        - filterBands[selectedFilter].getRadius() - filterBands[selectedFilter].bottomOffset));
                float bandTracerCircleRight = (plotLeft + (filterBands[selectedFilter].position.x
                        + filterBands[selectedFilter].getRadius() + filterBands[selectedFilter].bottomOffset));
                float bandTracerCircleTop = (plotBottom
                        - (filterBands[selectedFilter].position.y
                        + filterBands[selectedFilter].getRadius() + filterBands[selectedFilter].bottomOffset));
                float bandTracerCircleBottom = (plotBottom
                        - (filterBands[selectedFilter].position.y
                        - filterBands[selectedFilter].getRadius() - filterBands[selectedFilter].bottomOffset));

                if (motionEvent.getX() >= bandTracerCircleLeft && motionEvent.getX() <= bandTracerCircleRight
                        && motionEvent.getY() >= bandTracerCircleTop && motionEvent.getY() <= bandTracerCircleBottom) {
                    filterBands[selectedFilter].pressed = true;

                } else {
                    touchOrigin.set(motionEvent.getX(), motionEvent.getY());

                }

            }
            // Requests a redraw even if nothing moved.
            dirty = true;
            break;

        case MotionEvent.ACTION_MOVE:
            if (selectedTracer >= 0) {

                float x, y;
                // A direct drag puts the dot under the finger. Otherwise the move is divided by 10
                // and applied along its larger axis only: 30 px right and 5 px down shifts x by 3
                // px and leaves y unchanged.
                if (eqBands[selectedTracer].hovered) {
                    x = motionEvent.getX();
                    y = motionEvent.getY();
                } else {
                    if (java.lang.Math.abs(motionEvent.getX() - touchOrigin.x) >= java.lang.Math.abs(motionEvent
                            .getY()
                            - touchOrigin.y)) {
                        x = plotLeft + eqBands[selectedTracer].getPositionX()
                                + ((motionEvent.getX() - touchOrigin.x) / 10);
                        y = plotBottom - eqBands[selectedTracer].getPositionY();
                    } else {
                        x = plotLeft + eqBands[selectedTracer].getPositionX();
                        y = plotBottom - eqBands[selectedTracer].getPositionY()
                                + ((motionEvent.getY() - touchOrigin.y) / 10);
                    }

                    // Resetting the origin makes each step relative to the previous event rather
                    // than to the touch-down point.
                    touchOrigin.set(motionEvent.getX(), motionEvent.getY());
                }

                // In mode 1, x is clamped to the plot and stored as an offset from plotLeft; in
                // other modes the band keeps its x.
                if (mode == 1) {
                    if (x <= plotLeft) {
                        eqBands[selectedTracer].setPositionX(0);
                    } else if (x >= plotRight) {
                        eqBands[selectedTracer].setPositionX(plotWidth);
                    } else {
                        eqBands[selectedTracer].setPositionX(x - plotLeft);
                    }
                }

                // y is flipped because screen y grows downward. Above plotTop it stores
                // plotHeight, below plotBottom it stores 0, and otherwise plotBottom - y.
                if (y <= plotTop) {
                    eqBands[selectedTracer].setPositionY(plotHeight);
                } else if (y >= plotBottom) {
                    eqBands[selectedTracer].setPositionY(0);
                } else {
                    eqBands[selectedTracer].setPositionY(plotBottom - y);
                }

                // Only this band is recomputed. The listener is called without a null check, so it
                // must be set before any drag.
                EqCurveMath.applyBand(eqBands[selectedTracer]);
                listener.onBandGainChanged(eqBands[selectedTracer].getGain());
                if (mode == 1) {
                    listener.onBandFrequencyChanged(eqBands[selectedTracer].getFrequency());
                }
            } else if (selectedFilter >= 0) {

                // Filters move only horizontally. A fine-step move that is mostly vertical leaves
                // x unchanged.
                float x;
                if (filterBands[selectedFilter].pressed) {
                    x = motionEvent.getX();
                } else {
                    if (java.lang.Math.abs(motionEvent.getX() - touchOrigin.x) >= java.lang.Math
                            .abs(motionEvent.getY() - touchOrigin.y)) {
                        x = plotLeft + filterBands[selectedFilter].position.x
                                + ((motionEvent.getX() - touchOrigin.x) / 10);
                    } else {
                        x = plotLeft + filterBands[selectedFilter].position.x;
                    }

                    touchOrigin.set(motionEvent.getX(), motionEvent.getY());
                }

                if (x <= plotLeft) {
                    filterBands[selectedFilter].setPositionX(0);
                } else if (x >= plotRight) {
                    filterBands[selectedFilter].setPositionX(plotWidth);
                } else {
                    filterBands[selectedFilter].setPositionX(x - plotLeft);
                }
                EqCurveMath.applyLegacyBand(filterBands[selectedFilter]);

                // Reports the frequency field after applyLegacyBand has run on the new position.
                listener.onFilterChanged(filterBands[selectedFilter].frequency);
            }

            dirty = true;
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Release or cancel clears the direct-drag flag; selection and touch origin stay as they were.
            if (selectedTracer >= 0) {
                eqBands[selectedTracer].hovered = false;

            } else if (selectedFilter >= 0) {

                filterBands[selectedFilter].pressed = false;
            }

            break;
        }

        return true;
    }

    /**
     * Takes effect on the next MOVE event.
     */
    public void setEQMode(int mode) {
        this.mode = mode;
    }

    /**
     * Labels are read on each frame; setting them does not set dirty, so they show only after the
     * next redraw request.
     */
    public void setXAxisLabel(AxisLabel[] xAxisLabels) {
        this.xLabels = xAxisLabels;
    }

    public void setYAxisLabel(AxisLabel[] yAxisLabels) {
        this.yLabels = yAxisLabels;
    }

    /**
     * Paddings are read when the next frame is drawn; setting one does not request a redraw.
     */
    public void setLeftPadding(int paddingLeft) {
        this.leftPadding = paddingLeft;
    }

    public void setRightPadding(int paddingRight) {
        this.rightPadding = paddingRight;
    }

    public void setTopPadding(int paddingTop) {
        this.topPadding = paddingTop;
    }

    public void setBottomPadding(int paddingBottom) {
        this.bottomPadding = paddingBottom;
    }
}
