/*
 * Tap callbacks from the limiter row; values travel separately.
 */
package com.bravevel.eqchart.ui;

public interface LimiterListener {

	void onRangeClick();

	void onReplyTimeClick();
	
	void onReleaseClick();

}
