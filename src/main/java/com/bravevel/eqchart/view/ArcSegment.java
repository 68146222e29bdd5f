/*
 * Holds one arc piece: a type, anchor x and y, start and end points created at the origin, angles
 * and offsets; the static tables pair each start angle with an end angle 90 degrees later.
 */
package com.bravevel.eqchart.view;

import android.graphics.PointF;

public final class ArcSegment {
    final static float[] startAngles = {0, 90, -90, 180};
    final static float[] endAngles = {90, 180, 0, 270};
    int type;
    float x, y;
    PointF startPoint;
    PointF endPoint;
    float startAngle;
    float endAngle;
    float offsetX, offsetY;

    public ArcSegment(int type, float x, float y) {
        startPoint = new PointF(0, 0);
        endPoint = new PointF(0, 0);
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
