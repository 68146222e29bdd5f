/*
 * Stores a control dot's position behind getters and setters synchronized on the instance, plus a
 * changed flag and the dot's radius.
 */
package com.bravevel.eqchart.view;

import android.graphics.PointF;

/**
 * 控制点坐标
 */
public final class Position {
    /**
     * 是否有过调整
     */
    boolean dirty = false;
    /**
     * 默认初始位置
     */
    public float defaultX = 50;
    /**
     * 控制圆点半径
     */
    float radius = 30;
    /**
     * Field initializers run in order, so defaultX is already 50 here and the point starts at (50,
     * 50); changing defaultX later does not move it.
     */
    public PointF point = new PointF(defaultX, defaultX);

    public final synchronized float getX() {
        return point.x;
    }

    public final synchronized void setX(float x) {
        point.x = x;
    }

    public final synchronized float getY() {
        return point.y;
    }

    public final synchronized void setY(float y) {
        point.y = y;
    }
}
