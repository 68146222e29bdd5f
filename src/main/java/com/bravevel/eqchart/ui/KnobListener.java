/*
 * Receives the knob's integer value after every angle change.
 */
package com.bravevel.eqchart.ui;

public interface KnobListener {
	
	void onValueChanged(int value);
	
}
