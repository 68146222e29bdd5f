/*
 * Draws a padded rectangular grid with a draggable marker and, from each of the four grid corners,
 * a fan of concentric arcs aimed at the marker, and turns the marker position into four delay
 * values. Layout is fixed once in computeLayout on the first onDraw, which also builds the four
 * corner ArcSegment objects and calls listener.onChanged. A touch landing on the marker sets
 * tracer.dirty; moves then go through moveTracer, which clamps the position, computes the delays,
 * hands them to listener.onValuesChanged and requests a redraw. widthReal and heightReal scale
 * grid pixels into the units the delays come from.
 */
package com.bravevel.eqchart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bravevel.eqchart.R;

public class DelayView extends View implements  GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener{
    private Paint fillPaint;
    private Paint gridPaint;
    private Paint arcPaint;

    /**
     * moveTracer multiplies pixel offsets by widthReal / gridWidth and heightReal / gridHeight;
     * with both at 0 every delay comes out 0.
     */
    private float widthReal;
    private float heightReal;

    /**
     * Content box inside the padding, in view pixels; tracer coordinates are stored relative to
     * gridLeft and gridTop.
     */
    private float gridLeft;
    private float gridRight;
    private float gridTop;
    private float gridBottom;
    private float gridWidth;
    private float gridHeight;

    private float centerX;
    private float centerY;

    /**
     * Range that scales arc spread and spacing: minDistance is the diagonal of a square of side
     * defaultX, maxDistance the full grid diagonal.
     */
    private float minDistance;
    private float maxDistance;

    Bitmap normalBitmap;
    Bitmap pressBitmap;

    /**
     * One entry per grid corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; entries
     * stay null until computeLayout fills them.
     */
    ArcSegment[] sectors;
    RectF arcRect;

    // 一个手指的手势
    private PointF touchPoint;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private DelayViewListener listener;
    /**
     * Marker position in grid-relative pixels; defaultX serves as the marker's half-size and
     * radius widens its touch target.
     */
    public Position tracer;

    private int viewWidth;
    private int viewHeight;

    public DelayView(Context context) {
        super(context);
        initView(context);
    }

    public DelayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DelayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * EXACTLY and AT_MOST give the spec's size; UNSPECIFIED gives 0.
     */
    private static int measureSize(int specSize){

        final int specMode = MeasureSpec.getMode(specSize);
        int specSizeImpl = MeasureSpec.getSize(specSize);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                result = specSizeImpl;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        return result;
    }

    private void initView(Context context) {
        touchPoint = new PointF(0, 0);

        tracer = new Position();

        sectors = new ArcSegment[4];
        arcRect = new RectF();

        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);

        scaleDetector = new ScaleGestureDetector(context, this);

        fillPaint = new Paint();
        // pressBitmap is drawn while tracer.dirty is set, normalBitmap otherwise.
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.music_normal);
        pressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.music_press);
        fillPaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(getResources().getColor(R.color.color_delay_view_line));
        gridPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4);
        arcPaint.setColor(getResources().getColor(R.color.color_delay_view_fan_shaped));
        arcPaint.setAntiAlias(true);
    }

    /**
     * Needs computeLayout to have filled sectors. For each corner, startAngle holds the
     * corner-to-marker distance, endAngle the direction to the marker in degrees, and offsetX and
     * offsetY the start and end of the sweep.
     */
    private void drawArcs(Canvas canvas) {
        // Corner-to-marker distance in grid pixels, index 0 from the top-left through 3 from the
        // bottom-right.
        sectors[0].startAngle = (float) Math.sqrt(Math.pow(tracer.getX(), 2) + Math.pow(tracer.getY(), 2));
        sectors[1].startAngle = (float) Math.sqrt(Math.pow(gridWidth - tracer.getX(), 2) + Math.pow(tracer.getY(), 2));
        sectors[2].startAngle = (float) Math.sqrt(Math.pow(tracer.getX(), 2) + Math.pow(gridHeight - tracer.getY(), 2));
        sectors[3].startAngle = (float) Math.sqrt(Math.pow(gridWidth - tracer.getX(), 2) + Math.pow(gridHeight - tracer.getY(), 2));

        float distance;
        for (int i = 0; i < 4; i++) {
            distance = sectors[i].startAngle;
            // Subtract the marker's full width, 2 × defaultX, so arcs stop short of it; a corner
            // nearer than that gets 0 and draws no arcs.
            if (distance > tracer.defaultX * 2) {
                distance -= tracer.defaultX * 2;
            } else {
                distance = 0;
            }

            sectors[i].startAngle = distance;

            float x = sectors[i].x;
            float y = sectors[i].y;

            float xt = gridLeft + tracer.getX();
            float yt = gridTop + tracer.getY();

            // 需要预先判断要把偏移角加在哪个象限
            float arcAngle = (float) (180 / Math.PI * Math.atan2(Math.abs(yt - y), Math.abs(xt - x)));

            // 第四象限的角度
            if (xt > x && yt > y) {

            }
            // 第二象限的角度
            else if(xt < x && yt > y) {
                arcAngle = 180 - arcAngle;
            }
            // 第一象限的角度
            else if(xt > x && yt < y) {
                arcAngle = 0 - arcAngle;
            }
            // 第三象限的角度
            else if(xt < x && yt < y) {
                arcAngle = 180 + arcAngle;
            } else {
                // Any tie on x or y, the marker level with or straight above or below the corner,
                // lands here.
                arcAngle = 0;
            }

            sectors[i].endAngle = arcAngle;

            // percent runs from 0 at minDistance to 1 at maxDistance, so factor, the sweep width
            // in degrees, runs from 10 to 15; halfway gives 12.5, a sweep of endAngle ± 6.25.
            float percent = (sectors[i].startAngle - minDistance) / (maxDistance - minDistance);
            float factor = 5 * percent + 10;

            // Clamp the sweep start and end to this corner's limits in startAngles and endAngles,
            // indexed by its type.
            if (sectors[i].endAngle - factor / 2 < sectors[i].startAngles[sectors[i].type]) {
                sectors[i].offsetX = sectors[i].startAngles[sectors[i].type];
            }
            else {
                sectors[i].offsetX = sectors[i].endAngle - factor / 2;
            }

            if (sectors[i].endAngle + factor / 2 > sectors[i].endAngles[sectors[i].type]) {
                sectors[i].offsetY = sectors[i].endAngles[sectors[i].type];
            }
            else {
                sectors[i].offsetY = sectors[i].endAngle + factor / 2;
            }
        }

        for (int i = 0; i < 4; i++) {
            // Place startPoint and endPoint on the circle of radius startAngle at the two sweep
            // bounds.
            setPolarPoint(sectors[i].startPoint, sectors[i].x, sectors[i].y, sectors[i].startAngle, sectors[i].offsetX);
            setPolarPoint(sectors[i].endPoint, sectors[i].x, sectors[i].y, sectors[i].startAngle, sectors[i].offsetY);
        }

        Path path = new Path();
        // Arc spacing r is 1/24 of the distance range, and each corner draws floor(startAngle / r)
        // arcs of radius r, 2r, 3r and so on. Example: a range of 480 gives r = 20, so a distance
        // of 130 draws 6 arcs out to radius 120.
        int circles = 24;
        int nSeg = 0;
        float r = 0;
        for (int i = 0; i < 4; i++) {
            r = (maxDistance - minDistance) / circles;
            nSeg = (int) (sectors[i].startAngle / r);
            for (int j = 0; j < nSeg; j++) {
                float arcRadius = r * (j + 1);
                arcRect.set(sectors[i].x - arcRadius, sectors[i].y - arcRadius, sectors[i].x + arcRadius, sectors[i].y + arcRadius);
                // forceMoveTo true starts each arc as its own contour instead of joining it to the
                // previous arc with a line.
                path.arcTo(arcRect, sectors[i].offsetX, sectors[i].offsetY - sectors[i].offsetX, true);
            }
        }

        canvas.drawPath(path, arcPaint);
    }

    /**
     * Sets output to the point at radius and angle degrees from (x, y); with screen y pointing
     * down, positive angles turn clockwise.
     */
    private static void setPolarPoint(final PointF output, float x, float y, float radius, float degrees) {
        output.set(
                 (float) (x + radius * Math.cos(degrees * Math.PI / 180)),
                 (float) (y + radius * Math.sin(degrees * Math.PI / 180))
        );
    }

    private boolean initialized = false;
    /**
     * The body runs only once per view, so the first measured size is kept from then on. It calls
     * listener.onChanged, so setDelayViewListener must come before the first draw.
     */
    public final void computeLayout() {
        if (initialized) {
            return;
        }

        viewWidth = getWidth();
        viewHeight = getHeight();
        gridLeft = getPaddingLeft();
        gridRight = viewWidth - getPaddingRight();
        gridWidth = gridRight - gridLeft;

        gridTop = getPaddingTop();
        gridBottom = viewHeight - getPaddingBottom();
        gridHeight = gridBottom - gridTop;

        // Grid center relative to gridLeft and gridTop, the same space as tracer.
        centerX = gridWidth / 2;
        centerY = gridHeight / 2;


        // 扇形区域，4个区域(编号0, 1, 2, 3)的横纵坐标(4个顶点位置)
        sectors[0] = new ArcSegment(0, gridLeft, gridTop);
        sectors[1] = new ArcSegment(1, gridRight, gridTop);
        sectors[2] = new ArcSegment(2, gridLeft, gridBottom);
        sectors[3] = new ArcSegment(3, gridRight, gridBottom);

        minDistance = (float) Math.sqrt(Math.pow(tracer.defaultX, 2) * 2);
        maxDistance = (float) Math.sqrt(Math.pow(gridWidth, 2) + Math.pow(gridHeight, 2));

        listener.onChanged();

        // Set only after onChanged returns, so an exception from the listener leaves the layout to
        // be computed again on the next draw.
        initialized = true;
    }

    /**
     * Takes view coordinates. Each axis is clamped so the marker box stays inside the grid, then
     * stored relative to the grid origin. Example: gridLeft 20 and defaultX 30 turn x 40 into
     * tracer x 30, the minimum, and x 120 into 100.
     */
    public final void moveTracer(float x, float y) {
        if (x <= gridLeft + tracer.defaultX) {
            tracer.setX(tracer.defaultX);
        } else {
            if (x >= gridRight - tracer.defaultX) {
                tracer.setX(gridWidth - tracer.defaultX);
            } else {
                tracer.setX(x - gridLeft);
            }
        }

        if (y <= gridTop + tracer.defaultX) {
            tracer.setY(tracer.defaultX);
        } else {
            if (y >= gridBottom - tracer.defaultX) {
                tracer.setY(gridHeight - tracer.defaultX);
            } else {
                tracer.setY(y - gridTop);
            }
        }

        float distance = 0;
        // squared real-world offsets: top, left, bottom, right
        float[] squares = new float[4];
        // real-world distances to the four corners
        float[] distances = new float[4];
        int[] delays = new int[4];

        float trueWidth = widthReal;
        float trueHeight = heightReal;

        squares[0] = (float) Math.pow((tracer.getY() - tracer.defaultX) * (trueHeight / gridHeight), 2);
        squares[1] = (float) Math.pow((tracer.getX() - tracer.defaultX) * (trueWidth / gridWidth), 2);
        squares[2] = (float) Math.pow(((gridHeight - tracer.getY()) - tracer.defaultX) * (trueHeight / gridHeight), 2);
        squares[3] = (float) Math.pow(((gridWidth - tracer.getX()) - tracer.defaultX) * (trueWidth / gridWidth), 2);

        // Each corner combines its two adjacent edge offsets, in the same order as sectors.
        distances[0] = (float) Math.sqrt(squares[0] + squares[1]);
        distances[1] = (float) Math.sqrt(squares[0] + squares[3]);
        distances[2] = (float) Math.sqrt(squares[1] + squares[2]);
        distances[3] = (float) Math.sqrt(squares[2] + squares[3]);

        // Find the nearest corner and shift all distances so it becomes 0; when the nearest is
        // already 0 the shift would change nothing.
        distance = distances[0];

        for (int i = 1; i < 4; i++) {
            if (distance > distances[i]) {
                distance = distances[i];
            }
        }

        if (distance > 0) {
            for (int i = 0; i < 4; i++) {
                distances[i] = distances[i] - distance ;
            }
        }

        // Then flip them around the farthest, which gets 0 while the nearest gets the largest
        // value. Example: {3, 4, 5, 6} becomes {0, 1, 2, 3}, then {3, 2, 1, 0}, giving delays
        // {8670, 5780, 2890, 0}.
        distance = distances[0];
        for (int i = 1; i < 4; i++) {
            if (distance < distances[i]) {
                distance = distances[i];
            }
        }

        for (int i = 0; i < 4; i++) {
            distances[i] = distance - distances[i];
            // Scaled by 1,000,000 / 346, and the int cast drops the fraction.
            delays[i] = (int) (distances[i] * 1000 * 1000 / 346);
        }

        // Needs the listener set; invalidate then redraws the marker and arcs at the new spot.
        listener.onValuesChanged(delays);
        invalidate();
    }

    /**
     * The stored values are then passed to moveTracer, which reads them as view coordinates,
     * clamps them and reports fresh delays.
     */
    public final void setTracerPosition(float x, float y) {
        tracer.setX(x);
        tracer.setY(y);

        moveTracer(tracer.getX(), tracer.getY());
    }

    public void setDelayViewListener(DelayViewListener delayViewListener) {
        listener = delayViewListener;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getDelayTracerX() {
        return tracer.getX();
    }

    public float getDelayTracerY() {
        return tracer.getY();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first draw fixes the grid layout and corner sectors that everything below depends
        // on.
        computeLayout();

        RectF rect = new RectF();
        // Three rounded frames, each inset a tenth of the grid width more than the last; the
        // outermost is pulled in 2 px so its 2 px stroke is not cut off at the view edge.
        float division = gridWidth / 10;
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                rect.set(gridLeft + division * 0 + 2, gridTop + division * 0 + 2, gridRight - division * 0 - 2, gridBottom - division * 0 - 2);
            } else {
                rect.set(gridLeft + division * i, gridTop + division * i, gridRight - division * i, gridBottom - division * i);
            }
            canvas.drawRoundRect(rect, 10, 10, gridPaint);
        }

        drawArcs(canvas);

        // Marker box of side 2 × defaultX centered on the tracer, converted to view coordinates.
        Rect trackerRect = new Rect(
                (int)(gridLeft + tracer.getX() - tracer.defaultX),
                (int)(gridTop + tracer.getY() - tracer.defaultX),
                (int)(gridLeft + tracer.getX() + tracer.defaultX),
                (int)(gridTop + tracer.getY() + tracer.defaultX)
        );

        if (tracer.dirty) {
            canvas.drawBitmap(pressBitmap, null, trackerRect, fillPaint);
        }
        else {
            canvas.drawBitmap(normalBitmap, null, trackerRect, fillPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A down inside the marker box widened by tracer.radius on every side grabs the marker,
        // any other down only records touchPoint; moves drag only while grabbed, and up or cancel
        // releases it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float leftBound = gridLeft + (tracer.getX() - tracer.defaultX - tracer.radius);
                float rightBound = gridLeft + (tracer.getX() + tracer.defaultX + tracer.radius);
                float topBound = gridTop + (tracer.getY() - tracer.defaultX - tracer.radius);
                float bottomBound = gridTop + (tracer.getY() + tracer.defaultX + tracer.radius);

                if (event.getX() >= leftBound && event.getX() <= rightBound && event.getY() >= topBound && event.getY() <= bottomBound) {
                    tracer.dirty = true;
                } else {
                    touchPoint.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracer.dirty) {
                    moveTracer(event.getX(), event.getY());
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracer.dirty = false;
                break;
            default:
                break;
        }

        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public void setWidthReal(float width) {
        this.widthReal = width;
    }

    public void setHeightReal(float height) {
        this.heightReal = height;
    }
}
