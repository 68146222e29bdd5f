/*
 * Holds one draggable EQ handle and keeps its screen position and audio settings in step. Setting
 * x or frequency recomputes the other through EqCurveMath, and setting y or gain in decibels does
 * the same for that pair. EqCurveMath.applyBand fills its response array.
 */
package com.bravevel.eqchart.chart;

import android.annotation.SuppressLint;
import android.graphics.PointF;

/**
 * EQ band model holding coordinates (x,y), corner frequency,
 * gain, bandwidth (Q) and filter type for a single EQ handle.
 */
public final class EqBand {
	public boolean selected = false;
    boolean	hovered = false;

    public float minFrequency = 20.0f;
    public float maxFrequency = 20000;

    private float frequency;
    private float gain;
    private float q;
    private int	filterType;

    private float normalRadius = 8.0f;
    private float selectedRadius = 22.0f;

    /**
     * With selectedRadius 22 this is 50 - 22 = 28.
     */
    float bottomOffset = 50 - selectedRadius;

    PointF position;
    float[] response;

    /**
     * Leaves position and response null, so the position, frequency and gain setters and applyBand
     * need a band built with the points constructor.
     */
    public EqBand() {

    }

    @SuppressLint("ValidFragment")
	public EqBand(int points) {
        position = new PointF(0, 0);
		// Must hold at least EqCurveMath.binCount entries, because applyBand writes one value per
		// bin.
		response = new float[points];
	}

    public synchronized final float getPositionX() { return position.x; }

    /**
     * Unlike setFrequency, does not clamp, so x = binCount gives 20000 Hz and larger x give
     * frequencies above maxFrequency.
     */
    public synchronized final void setPositionX(float iPositionX) {
        position.x = iPositionX;
        frequency = EqCurveMath.positionToFrequency(position.x);
    }

    public synchronized final float getPositionY() { return position.y; }

    public synchronized final void setPositionY(float iPositionY) {
        position.y = iPositionY;
        gain = EqCurveMath.pixelToDb(position.y);
    }

    public synchronized final float getFrequency() { return frequency; }

    /**
     * Clamps to [minFrequency, maxFrequency] before deriving x, so 25000 becomes 20000, which maps
     * back to x = binCount.
     */
    public synchronized final void setFrequency(float iFreq) {
        if (iFreq > maxFrequency) {
            frequency = maxFrequency;
        } else if (iFreq < minFrequency) {
            frequency = minFrequency;
        } else {
            frequency = iFreq;
        }

        position.x = EqCurveMath.frequencyToPosition(frequency);
    }

    public synchronized final float getGain() { return gain; }

    public synchronized final void setGain(float iGain) {
        gain = iGain;
        position.y = EqCurveMath.dbToPixel(gain);

    }

    public synchronized final float getQ() {return q;}

    public synchronized final void setQ(float iQ) { q = iQ; }

    public synchronized final int getFilterType() { return filterType; }

    public synchronized final void resetFilterType() { filterType = 0; }

    public final float getRadius() {
        return selected ? selectedRadius : normalRadius;
    }
}
