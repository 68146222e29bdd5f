/*
 * Chart handle for the numbered filter types. EqCurveMath.applyLegacyBand reads its type,
 * frequency and response array directly. Only x follows frequency, and y is set once at
 * construction.
 */
package com.bravevel.eqchart.chart;

import android.annotation.SuppressLint;
import android.graphics.PointF;

/**
 * Chart point of an EQ band using the numbered filter types.
 */
public final class LegacyEqBand {
	public boolean selected = false;

    float	frequency; // frequency
    float	bottomOffset;
    public 	int	type; // filter type
    boolean	pressed = false; // point pressed?

    public float minFrequency = 20.0f;
    public float maxFrequency = 20000;

    private float normalRadius = 8.0f;
    private float selectedRadius = 22.0f;

    PointF position;
    float[] response;


    public LegacyEqBand() {
        bottomOffset = 50 - selectedRadius;
    }

    @SuppressLint("ValidFragment")
	public LegacyEqBand(int points) {
        bottomOffset = 50 - selectedRadius;

        position = new PointF(0, 0);
        // Starts the handle at the y that dbToPixel gives for -12.5 dB. No gain is stored, and
        // nothing in this class moves y afterwards.
        position.y = EqCurveMath.dbToPixel(-12.5f);
		response = new float[points];
	}

    public final float getRadius() {
        return selected ? selectedRadius : normalRadius;
    }

    /**
     * No clamp here. setFrequency is the path that limits the frequency to [minFrequency,
     * maxFrequency] before deriving x.
     */
    public final void setPositionX(float iPositionX) {
        position.x = iPositionX;
        frequency = EqCurveMath.positionToFrequency(position.x);
    }

    public final void setFrequency(float ifreq_) {

        if (ifreq_ > maxFrequency) {
            frequency = maxFrequency;
        } else if (ifreq_ < minFrequency) {
            frequency = minFrequency;
        } else {
            frequency = ifreq_;
        }

        position.x = EqCurveMath.frequencyToPosition(frequency);
    }
}
