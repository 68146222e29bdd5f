/*
 * Draws 15 dots spread over a 270 degree arc that is open at the bottom, lighting them from the
 * start of the arc up to progress / max. setMax and setProgress store their values and request a
 * redraw; onDraw recomputes the geometry only when the view size changes.
 */
package com.bravevel.eqchart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public  class ProgressBarView extends View{
    private Paint centerPaint;
    private Paint ringPaint;
    private Paint dotPaint;

    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private int radius;
    private int dotRadius;
    private int tickSpacing;

    private float maxValue;
    private float progressValue;
    private float sweepAngle;

    /**
     * Limits a value to 0..maxValue; while maxValue is 0, every input becomes 0.
     */
    private float clampProgress(float value) {
        if (value < 0) {
            return 0;
        } else if (value > maxValue) {
            return maxValue;
        } else {
            return value;
        }
    }

    private RectF arcBounds;

    private void initPaints() {
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
    }

    public ProgressBarView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes are taken again whenever the view's size has changed since the last draw.
        if (viewWidth != getWidth() || viewHeight != getHeight()) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            centerX = viewWidth / 2;
            centerY = viewHeight / 2;

            radius = (Math.min(viewWidth, viewHeight) / 2);

            // Dot size comes from the radius, and the ring is pulled in by one dotRadius so the
            // dots stay inside the view. Example: 280 × 280 gives radius 140, dotRadius 10, ring
            // radius 130 and dots of radius 5.
            dotRadius = radius / 14;

            radius -= dotRadius;

            arcBounds = new RectF();
            arcBounds.left = centerX - radius;
            arcBounds.top = centerY - radius;
            arcBounds.right = centerX + radius;
            arcBounds.bottom = centerY + radius;

            tickSpacing = radius / 14;
        }

        // Progress as degrees of the 270 degree arc; while maxValue is 0 this is 0/0, NaN, which
        // fails every comparison below and leaves all dots unlit.
        float newAngle = (progressValue / maxValue) * 270f;

        float x;
        float y;
        float rY;

        // 15 dots spread evenly over a 270 degree arc
        for (int i = 0; i < 14 + 1; i++) {
            // 19.285715 is 270 / 14, so dot 0 sits at 0 and dot 14 at 270 degrees. Adding 45 and
            // using minus sin for x and plus cos for y puts dot 0 at lower left, running clockwise
            // over the top to lower right.
            float angle = 19.285715f * i;
            rY = 45 + angle;
            float rCos = (float) ((rY / 180f) * Math.PI);
            x = Math.abs(centerX - (radius * ((float)Math.sin(rCos))));
            y = Math.abs(centerY + (radius * ((float)Math.cos(rCos))));

            // A dot is lit once progress reaches its angle, but under 2 degrees nothing is lit.
            // Example: max 100 and progress 40 give 108 degrees, lighting dots 0 to 5.
            if (!(newAngle >= angle) || (newAngle < 2)) {
                dotPaint.setColor(Color.parseColor("#ff606060"));
                canvas.drawCircle(x, y, dotRadius / 2, dotPaint);
            } else{
                dotPaint.setColor(Color.parseColor("#ff57daff"));
                canvas.drawCircle(x, y, dotRadius / 2, dotPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setMax(int max) {
        maxValue = (float) max;
        invalidate();
    }

    public void setProgress(float percentage){
        // Both values use the clamped input, so progress outside 0..max draws as empty or full.
        sweepAngle = (clampProgress(percentage) / maxValue) * 270f;
        progressValue = clampProgress(percentage);

        invalidate();
    }
}
