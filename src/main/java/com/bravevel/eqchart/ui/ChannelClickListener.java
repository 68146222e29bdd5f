/*
 * Callbacks for taps on a channel's gain, frequency or Q field.
 */
package com.bravevel.eqchart.ui;

public interface ChannelClickListener {

	public void onGainClick(int id);

	public void onFreqClick(int id);

	public void onQClick(int id);

}
