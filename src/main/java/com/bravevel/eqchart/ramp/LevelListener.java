package com.bravevel.eqchart.ramp;

/**
 * Receives each new value that LevelRamp produces on a tick.
 */
public interface LevelListener {
	void valueChanged(int value);
}
