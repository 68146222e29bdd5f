/*
 * Shows one equalizer filter's title, frequency label, type and rate buttons, and forwards taps on
 * those three controls to a FilterListener along with this fragment's filter index. The host
 * assigns the package-visible listener and then, once onCreateView has bound the views, pushes
 * state in through updateFrequency, setTrackSelected and setFrequencyHighlight.
 */
package com.bravevel.eqchart.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bravevel.eqchart.R;
import com.bravevel.eqchart.util.GainConverter;

public final class FilterFragment extends Fragment {
	private int filterIndex;
	int bandIndex, count, value;
	Button typeButton;
	Button rateButton;
	FilterListener listener;

	private TextView freqText, titleText;
	private ImageView lineFreqIcon;
	private LinearLayout trackLayout;
	
	@Override
	public final void onDestroy() {
		// Drops the reference to the host so the destroyed fragment no longer holds it.
		listener = null;
		super.onDestroy();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public FilterFragment() {
		
	}
	@SuppressLint("ValidFragment")
	public FilterFragment(int filterIndex) {
		this.filterIndex = filterIndex;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public final void onClick(View v) {
			// Views are matched by identity against the fields bound in onCreateView.
			if(v == freqText) {
				listener.onFrequencyClick(filterIndex);
			}
			
			else if(v == typeButton) {
				listener.onTypeClick(filterIndex);
			}
			
			else if(v == rateButton) {
				listener.onRateClick(filterIndex);
			}
		}
	};
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_eqsetup_filter, container, false);
		
		trackLayout = (LinearLayout) rootView.findViewById(R.id.layout_track_filter);
		
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		// filterIndex picks the title from the string array, so it must be within that array's
		// bounds.
		titleText.setText(getResources().getStringArray(R.array.filter_title)[filterIndex]);

		freqText = (TextView) rootView.findViewById(R.id.tv_param_freq);
		freqText.setOnClickListener(clickListener);

		typeButton = (Button) rootView.findViewById(R.id.btn_param_type);
		typeButton.setOnClickListener(clickListener);

		rateButton = (Button) rootView.findViewById(R.id.btn_param_rate);
		rateButton.setOnClickListener(clickListener);
		
		lineFreqIcon = (ImageView) rootView.findViewById(R.id.iv_param_line_freq);
		
		return rootView;
	}

	/**
	 * Needs onCreateView to have run first, since freqText is bound there.
	 */
	public final void updateFrequency(int index) {
		bandIndex = index;
		double frequency = GainConverter.decodeDecimal(bandIndex);
		// Anything below the first nonzero table entry shows OFF; above that, 31.5 gives "31.5Hz",
		// 250.7 truncates to "250Hz", 2500 gives "2.50kHz" and 12500 gives "12.5kHz".
		if(frequency < GainConverter.frequencyTableWithZero[1]) {
			freqText.setText(String.format("OFF"));
		}
		else if(frequency < 100.0) {
			freqText.setText(String.format("%.1fHz", frequency));
		}
		else if(frequency < 1000.0) {
			freqText.setText(String.format("%dHz", (int)(frequency)));
		} 
		else if(frequency < 10000) {
			freqText.setText(String.format("%.2fkHz", (frequency / 1000.0)));   
		}
		else {
			freqText.setText(String.format("%.1fkHz", (frequency / 1000.0)));
		}
	}
	
	public final void setTrackSelected(boolean isTrackSelected) {
		trackLayout.setSelected(isTrackSelected);
	}
	
	public final void setFrequencyHighlight(boolean highlight) {
		// Highlighting selects the label and hides the line icon; clearing does the reverse.
		if(highlight) {
			freqText.setSelected(true);
			lineFreqIcon.setVisibility(View.INVISIBLE);
		}else {
			freqText.setSelected(false);
			lineFreqIcon.setVisibility(View.VISIBLE);
		}
	}
}
