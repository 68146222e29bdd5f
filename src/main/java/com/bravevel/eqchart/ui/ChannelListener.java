/*
 * Tap callbacks from a channel row, each with its channel index.
 */
package com.bravevel.eqchart.ui;

public interface ChannelListener {

	public void onGainChanged(int currentChannel);
	public void onPhaseChanged(int currentChannel, boolean selected);
	public void onDelayChanged(int currentChannel);
}
