/*
 * Displays one channel's row of band settings (channel number, gain, frequency and Q) and reports
 * taps on those three fields to a ChannelClickListener, passing the channel index. The owner
 * pushes raw values in through setGain, setFreq and setQ, which decode them with GainConverter and
 * format the text. The set*Selected methods toggle each field's selected state and its underline
 * image. Every setter uses views bound in onCreateView, so they work only after the view exists,
 * and clickListener must be assigned before the first tap.
 */
package com.bravevel.eqchart.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.util.GainConverter;

/**
 * EQ setup fragment
 */
@SuppressLint("ValidFragment")
public final class ChannelBandFragment extends Fragment {
	/**
	 * Zero-based channel index; the no-argument constructor leaves it at 0, and the label shows
	 * channel + 1.
	 */
	private int channel;
	LinearLayout peqLayout;
	private TextView gainText;
	private ImageView freqLine;
	private TextView channelNumText;
	private TextView freqText;
	private TextView qText;
	private ImageView gainLine;
	private ImageView qLine;
	/**
	 * Gain in tenths of a dB offset by 200, clamped at 0, so 0 means -20.0 dB.
	 */
	int gainValue;
	/**
	 * Raw encoded frequency and Q values from the last setFreq and setQ calls.
	 */
	int freqIndex = 0;
	int qIndex = 0;

	ChannelClickListener clickListener;
	
	public ChannelBandFragment() { }

	public ChannelBandFragment(final int ch) {
		channel = ch;
	}

	/**
	 * Compares the tapped view by identity with the three text fields and forwards the matching
	 * callback with this row's channel; taps on other views are ignored.
	 */
	private OnClickListener clickHandler = new OnClickListener() {
		@Override
		public final void onClick(final View v) {
			if (v == gainText) {
				clickListener.onGainClick(channel);
			} else if (v == freqText) {
				clickListener.onFreqClick(channel);
			} else if (v == qText) {
				clickListener.onQClick(channel);
			}

		}
	};

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_eqsetup_ch, container, false);

		peqLayout = (LinearLayout) view.findViewById(R.id.layout_track_peq);
		channelNumText = (TextView) view.findViewById(R.id.tv_ch_num);
		gainText = (TextView) view.findViewById(R.id.tv_ch_gain);
		freqText = (TextView) view.findViewById(R.id.tv_ch_freq);
		qText = (TextView) view.findViewById(R.id.tv_ch_q);

		gainLine = (ImageView) view.findViewById(R.id.iv_gain_line);
		freqLine = (ImageView) view.findViewById(R.id.iv_freq_line);
		qLine = (ImageView) view.findViewById(R.id.iv_q_line);

		channelNumText.setText("" + (channel + 1));
		gainText.setOnClickListener(clickHandler);
		gainText.setSelected(false);
		freqText.setOnClickListener(clickHandler);
		freqText.setSelected(false);
		qText.setOnClickListener(clickHandler);
		qText.setSelected(false);

		return view;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Example: a decoded gain of 3.5 gives 3.5 * 10 + 200 = 235, shown as (235 - 200) / 10 =
	 * "3.5dB"; a decoded -25 gives -50, which is clamped to 0 and shown as "-20.0dB". The int cast
	 * truncates toward zero.
	 */
	public final void setGain(final int encodedValue) {
		double gains;

		gainValue = (int) (GainConverter.decodeWithOffset(encodedValue) * 10.0 + 200.0);
		if (gainValue < 0) gainValue = 0;

		gains = (double) (gainValue - 200);
		gains /= 10;
		gainText.setText(String.format("%.1fdB", gains));
	}

	public final void setLayoutSelected(final boolean isSelected) {
		peqLayout.setSelected(isSelected);
	}

	/**
	 * Picks the unit and precision by magnitude: 45.5 shows "45.5Hz", 480.7 truncates to "480Hz",
	 * 2500 shows "2.50kHz" and 12000 shows "12.0kHz".
	 */
	public final void setFreq(final int freqVal) {
		freqIndex = freqVal;

		double number = GainConverter.decodeDecimal(freqIndex);

		if (number < 100d) {
			freqText.setText(String.format("%.1fHz", number));
		} else if (number < 1000d) {
			freqText.setText(String.format("%dHz", (int) number));
		} else if (number < 10000d) {
			number /= 1000d;
			freqText.setText(String.format("%.2fkHz", number));
		} else {
			number /= 1000d;
			freqText.setText(String.format("%.1fkHz", number));
		}
	}

	/**
	 * A selected field hides its underline; INVISIBLE rather than GONE keeps the row's layout from
	 * shifting.
	 */
	public final void setGainSelected(final boolean isSelected) {
		if (isSelected) {
			gainText.setSelected(true);
			gainLine.setVisibility(View.INVISIBLE);
		} else {
			gainText.setSelected(false);
			gainLine.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the entry of qFactorTable nearest to the decoded value, not the decoded value itself,
	 * so the label always reads as one of the table's steps.
	 */
	public final void setQ(final int qVal) {
		qIndex = qVal;
		double qs = GainConverter.hundredthsToDouble(qIndex);
		int   index = GainConverter.nearestQIndex(qs);

		qText.setText(String.format("%.2f", GainConverter.qFactorTable[index]));
	}

	public final void setFreqSelected(final boolean isSelected) {
		if (isSelected) {
			freqText.setSelected(true);
			freqLine.setVisibility(View.INVISIBLE);
		} else {
			freqText.setSelected(false);
			freqLine.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void onDestroy() {
		clickListener = null;
		super.onDestroy();
	}
	
	public final void setQSelected(final boolean isSelected) {
		if (isSelected) {
			qText.setSelected(true);
			qLine.setVisibility(View.INVISIBLE);
		} else {
			qText.setSelected(false);
			qLine.setVisibility(View.VISIBLE);
		}
	}

}
