/*
 * Displays one channel row with a label, gain text, delay in two units and a phase toggle, and
 * turns taps into ChannelListener calls tagged with the channel index given at construction. The
 * owning fragment wires listener, then writes into the package-visible views and delayUnits once
 * onCreateView has run; onDestroy drops the listener.
 */
package com.bravevel.eqchart.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.R;

public final class ChannelFragment extends android.support.v4.app.Fragment {

	/**
	 * Assigned by the owner right after construction; onClick calls it without a check, so it must
	 * be set before any tap.
	 */
	ChannelListener listener;
	private LinearLayout layout;
	private TextView labelView;
	private ImageView line1;
	private ImageView line2;
	private ImageView line3;
	TextView gainView;
	TextView delayMsView;
	TextView delayMmView;
	ToggleButton phaseButton;

	/**
	 * Picks the label from track_title and is passed in every callback; the no-argument
	 * constructor leaves it 0.
	 */
	private int channel;
	int delayUnits;
	
	public ChannelFragment() {
		super();
	}
	
	/**
	 * The system recreates fragments through the no-argument constructor, so a recreated row falls
	 * back to channel 0.
	 */
	@SuppressLint("ValidFragment")
	public ChannelFragment(int channel) {
		super();
		this.channel = channel;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view == delayMsView || view == delayMmView) {
				listener.onDelayChanged(channel);
			} else if (view == gainView) {
				listener.onGainChanged(channel);
			} else if (view == phaseButton) {
				// ToggleButton flips its state before onClick runs, so this is already the new
				// state.
				boolean checked = phaseButton.isChecked();
				listener.onPhaseChanged(channel, checked);
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_general_ch, container, false);
		
		layout = (LinearLayout) view.findViewById(R.id.layout_general_ch);
		
		labelView = (TextView) view.findViewById(R.id.tv_general_ch_label);
		labelView.setText(getResources().getStringArray(R.array.track_title)[this.channel]);
		
		gainView = (TextView) view.findViewById(R.id.tv_gain);
		gainView.setOnClickListener(clickListener);

		delayMsView = (TextView) view.findViewById(R.id.tv_delay_ms);
		delayMsView.setOnClickListener(clickListener);

		delayMmView = (TextView) view.findViewById(R.id.tv_delay_mm);
		delayMmView.setOnClickListener(clickListener);

		phaseButton = (ToggleButton) view.findViewById(R.id.btn_phase);
		phaseButton.setOnClickListener(clickListener);

		line1 = (ImageView) view.findViewById(R.id.iv_line_1);
		line2 = (ImageView) view.findViewById(R.id.iv_line_2);
		line3 = (ImageView) view.findViewById(R.id.iv_line_3);
		return view;
	}

	@Override
	public void onCreate(Bundle outState) {
		super.onCreate(outState);
	}
	
	/**
	 * Pushes one selected state to every view so the whole row's selectors highlight together.
	 */
	public void setAllSelected(boolean b) {
		layout.setSelected(b);
		labelView.setSelected(b);
		gainView.setSelected(b);
		delayMsView.setSelected(b);
		delayMmView.setSelected(b);
		phaseButton.setSelected(b);
		line1.setSelected(b);
		line2.setSelected(b);
		line3.setSelected(b);
	}

	@Override
	public void onDestroy() {
		listener = null;
		super.onDestroy();
	}

}
