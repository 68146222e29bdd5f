/*
 * Host callbacks for taps on a filter's frequency, type or rate control.
 */
package com.bravevel.eqchart.ui;

public interface FilterListener {
	void onFrequencyClick(int filterIndex);
	
	void onTypeClick(int filterIndex);
	
	void onRateClick(int filterIndex);
}
