/*
 * Shows one integer between 0 and maxValue as a knob angle, a progress bar and a number. Turning
 * the knob maps the angle linearly onto that range and reports it to KnobListener; setValue maps a
 * value back to an angle without calling the listener and needs the views from onCreateView.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.view.ProgressBarView;

import pro.alnono.usuraknob.KnobAngleListener;
import pro.alnono.usuraknob.KnobView;

public final class KnobFragment extends android.support.v4.app.Fragment {
	
	KnobListener listener;
	
	private int value = 0;
	/**
	 * Upper end of the value range; also the progress bar's maximum.
	 */
	private int maxValue = 60;
	
	private KnobView knobView;
	private ProgressBarView progressView;
	private TextView valueView;

	private float currentAngle;
	private float minAngle;
	private float maxAngle;
	
	private KnobAngleListener knobListener = new KnobAngleListener() {

		@Override
		public void onAngleChanged(float angle) {
			// Linear and truncated: with minAngle 0, maxAngle 300 and maxValue 60, an angle of 157
			// gives 31.4, stored as 31.
			value = (int)((angle - minAngle) / (maxAngle - minAngle) * maxValue);
			progressView.setProgress(value);
			valueView.setText(String.format("%d", value));
			listener.onValueChanged(value);
		}
	};

	/**
	 * Inverse of the angle mapping: progress 30 with those angles gives 150.
	 */
	private float angleFor(int progress) {
		return (progress / (float) maxValue) * (maxAngle - minAngle) + minAngle;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_knob, container, false);
		
		valueView = (TextView) view.findViewById(R.id.tv_knob_value);
		
		knobView = (KnobView) view.findViewById(R.id.knob);
		knobView.setListener(knobListener);
		
		progressView = (ProgressBarView) view.findViewById(R.id.progressbar_view);
		progressView.setMax(maxValue);
		progressView.setProgress(value);
		
		// The limits must be read before angleFor runs, since it uses them.
		minAngle = knobView.getMinAngle();
		maxAngle = knobView.getMaxAngle();
		currentAngle = angleFor(value);
		knobView.setCurrentAngle(currentAngle);
		
		valueView.setText(String.format("%d", value));

		return view;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	public void setValue(int value) {
		this.value = value;
		progressView.setProgress(this.value);
		valueView.setText(String.format("%d", value));
		currentAngle = angleFor(this.value);
		knobView.setCurrentAngle(currentAngle);
		knobView.invalidate();
	}
	
	@Override
	public void onDestroy() {
		listener = null;
		super.onDestroy();
	}
}
