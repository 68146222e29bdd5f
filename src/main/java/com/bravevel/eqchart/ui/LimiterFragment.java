/*
 * Shows a limiter row: a range value and a reply time as tappable text, plus a release button.
 * Taps only notify LimiterListener, with no value; the owner pushes values back through setRange
 * and setReplyTime and marks the field being edited with the select methods. Every setter touches
 * views, so each one needs onCreateView to have run first.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.util.GainConverter;

public final class LimiterFragment extends android.support.v4.app.Fragment {

	/**
	 * Raw values as last set; the text shows them after conversion through GainConverter.
	 */
	int range;
	int replyTime;
	int releaseTime;
	
	Button releaseButton;
	LimiterListener listener;
	
	private ImageView rangeLine;
	private ImageView replyTimeLine;
	private TextView rangeView;
	private TextView replyTimeView;
	private TextView titleView;
	private LinearLayout trackLayout;
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view == rangeView) {
				listener.onRangeClick();
			} else if (view == replyTimeView) {
				listener.onReplyTimeClick();
			} else if (view == releaseButton) {
				listener.onReleaseClick();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_eqsetup_limiter, container, false);
		
		trackLayout = (LinearLayout) view.findViewById(R.id.layout_track_limiter);
		
		titleView = (TextView) view.findViewById(R.id.tv_title);
		// The title text comes from the release-time string resource.
		titleView.setText(getResources().getString(R.string.spin_limiter_releasetime_title));
		
		rangeView = (TextView) view.findViewById(R.id.tv_param_range);
		rangeView.setOnClickListener(clickListener);

		replyTimeView = (TextView) view.findViewById(R.id.tv_param_reply_time);
		replyTimeView.setOnClickListener(clickListener);
		
		releaseButton = (Button) view.findViewById(R.id.btn_param_release_time);
		releaseButton.setOnClickListener(clickListener);
		
		rangeLine = (ImageView) view.findViewById(R.id.iv_param_line_range);
		replyTimeLine = (ImageView) view.findViewById(R.id.iv_param_line_reply_time);
		return view;
	}
	
	public void setRange(int range) {
		this.range = range;
		// Decoded with GainConverter.decodeWithOffset and shown with one decimal and a dB suffix.
		double r = GainConverter.decodeWithOffset(this.range);
		rangeView.setText(String.format("%.1fdB", r));
	}
	
	public void setTrackSelected(boolean selected) {
		trackLayout.setSelected(selected);
	}
	
	public void setReplyTime(int replyTime) {
		this.replyTime = replyTime;
		// Converted by GainConverter.tenthsToDouble and shown with one decimal and an ms suffix.
		double r = GainConverter.tenthsToDouble(this.replyTime);
		replyTimeView.setText(String.format("%.1fms", r));
	}
	
	public void setRangeSelected(boolean selected) {
		// The field being edited is highlighted and its underline hidden; otherwise the underline
		// shows again.
		if (selected) {
			rangeView.setSelected(true);
			rangeLine.setVisibility(View.INVISIBLE);
		} else {
			rangeView.setSelected(false);
			rangeLine.setVisibility(View.VISIBLE);
		}
	}
	
	public void setReplyTimeSelected(boolean selected) {
		// Same pattern as setRangeSelected, for the reply time field.
		if (selected) {
			replyTimeView.setSelected(true);
			replyTimeLine.setVisibility(View.INVISIBLE);
		} else {
			replyTimeView.setSelected(false);
			replyTimeLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle outState) {
		super.onCreate(outState);
	}

	@Override
	public void onDestroy() {
		// Cleared so this fragment no longer references its owner after destruction.
		listener = null;
		super.onDestroy();
	}

}
