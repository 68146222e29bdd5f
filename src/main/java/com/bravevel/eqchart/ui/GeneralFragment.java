/*
 * Controls six output channels: a toggle per channel, child ChannelFragment rows for gain, delay
 * and phase, and a DelayView whose reported values set the first four delays. Values are read from
 * BTService.readParam, and each change goes out through GeneralListener.onParamChanged before the
 * affected text is re-read. Gains live at ParamIds.bandParamIds, toggles at channel + 15 and
 * delays at channel + 125. The link flags make applyValue copy a change to the paired channel or
 * to the fourBandIndexes entries.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.dialog.GainDelayListener;
import com.bravevel.eqchart.dialog.GeneralSettingDialog;
import com.bravevel.eqchart.params.BandTables;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.util.GainConverter;
import com.bravevel.eqchart.util.PrefsStore;
import com.bravevel.eqchart.view.DelayViewListener;
import com.bravevel.eqchart.view.DelayView;
import com.bravevel.eqchart.view.Position;

public final class GeneralFragment extends android.support.v4.app.Fragment {
	
	/**
	 * Source of every displayed value; must be assigned before refreshAll or any tap.
	 */
	public BTService service;
	public GeneralListener listener;
	
	/**
	 * Channel of the row tapped last; setGain and setDelay act on whatever this holds when they
	 * fire.
	 */
	private int selectedIndex = 0;
	
	/**
	 * Nonzero means linked: front pairs channels 0 and 1, rear 2 and 3, center 4 and 5, and
	 * allLinked fans out to each fourBandIndexes entry.
	 */
	public int frontLinked = 0;
	public int rearLinked = 0;
	public int centerLinked = 0;
	public int allLinked = 0;
	
	/**
	 * Built on the first gain or delay tap and reused; mode 0 is gain, mode 1 is delay.
	 */
	private GeneralSettingDialog dialog;
	
	private ToggleButton muteButtons[];
	
	private ChannelFragment channelFragments[];
	
	private TextView customView;
	private TextView moveView;
	private Button resetButton;
	
	private ImageView carImage;
	private LinearLayout moveLayout;
	private DelayView delayView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_general, container, false);
		
		// Button i stands for channel i and writes parameter i + 15.
		muteButtons = new ToggleButton[6];
		muteButtons[0] = (ToggleButton) view.findViewById(R.id.btn_spk_mute_fl);
		muteButtons[1] = (ToggleButton) view.findViewById(R.id.btn_spk_mute_fr);
		muteButtons[2] = (ToggleButton) view.findViewById(R.id.btn_spk_mute_rl);
		muteButtons[3] = (ToggleButton) view.findViewById(R.id.btn_spk_mute_rr);
		muteButtons[4] = (ToggleButton) view.findViewById(R.id.btn_spk_mute_ml);
		muteButtons[5] = (ToggleButton) view.findViewById(R.id.btn_spk_mute_mr);
		for (int i = 0; i < 6; i++) {
			muteButtons[i].setOnClickListener(clickListener);
		}
		
		channelFragments = new ChannelFragment[6];
		for (int i = 0; i < 6; i++) {
			// Each row is labelled and reports taps with BandTables.sixBandIndexes[i]; the
			// callbacks use that number directly as an index into channelFragments and the
			// parameter tables.
			channelFragments[i] = new ChannelFragment(BandTables.sixBandIndexes[i]);
			channelFragments[i].listener = channelListener;
		}
		
		// put a channel fragment into each track layout
		getChildFragmentManager().beginTransaction()
				.add(R.id.layout_track_fl, channelFragments[0])
				.add(R.id.layout_track_fr, channelFragments[1])
				.add(R.id.layout_track_rl, channelFragments[2])
				.add(R.id.layout_track_rr, channelFragments[3])
				.add(R.id.layout_track_ml, channelFragments[4])
				.add(R.id.layout_track_mr, channelFragments[5])
				.commit();

		customView = (TextView) view.findViewById(R.id.tv_delay_custom);
		customView.setOnClickListener(clickListener);

		moveView = (TextView) view.findViewById(R.id.tv_delay_move);
		moveView.setOnClickListener(clickListener);
		
		resetButton = (Button) view.findViewById(R.id.btn_delay_reset);
		resetButton.setOnClickListener(clickListener);

		carImage = (ImageView) view.findViewById(R.id.iv_carpic);
		delayView = (DelayView) view.findViewById(R.id.delay_view);
		delayView.setDelayViewListener(delayViewListener);
		
		delayView.setWidthReal(1.5f);
		delayView.setHeightReal(1.7f);
		moveLayout = (LinearLayout) view.findViewById(R.id.layout_delay_view);

		// start on the custom tab
		selectTab(0);
		
		return view;
	}
	
	/**
	 * The child rows are added with an asynchronous commit, so call this only once their views
	 * have been created.
	 */
	public void refreshAll() {
		for (int i = 0; i < 6; i++) {
			updateGainText(i);
			updateDelayText(i);
			updatePhase(i);
			int curVal = service.readParam(ParamIds.bandParamIds[i]);
			// The row's phase toggle mirrors whether the stored gain carries the negative marker.
			channelFragments[i].phaseButton.setChecked(GainConverter.isNegativeGain(curVal));
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Layout is recomputed when the page is hidden, once its view exists.
		if (!isVisibleToUser && delayView != null) {
			delayView.computeLayout();
		}
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			
			for (int i = 0; i < 6; i++) {
				if (view == muteButtons[i]) {
					// The toggle has already flipped, so newVal is the state just chosen; it is
					// written as 0 or 1, then copied to linked channels.
					boolean newVal = muteButtons[i].isChecked();
					listener.onParamChanged(i + 15, GainConverter.boolToInt(newVal));
					applyValue(i, 0, GainConverter.boolToInt(newVal));
				}
			}
			
			if (view == customView) {
				selectTab(0);
			} else if (view == moveView) {
				selectTab(1);
			} else if (view == resetButton) {
				delayView.setTracerPosition(delayView.getCenterX(), delayView.getCenterY());
			}
			
		}
	};
	
	/**
	 * paramType 0 copies a toggle value to parameter band + 15; paramType 1 copies a gain. The
	 * pair flags choose the partner, e.g. changedBand 2 with rearLinked set gives otherBand 3 and
	 * a write to parameter 18. With allLinked set, every fourBandIndexes entry except changedBand
	 * is written too, independent of the pair step.
	 */
	private void applyValue(int changedBand, int paramType, int value) {

		int otherBand = -1;
		
		// calculate band to be linked
		if (changedBand == 0 && frontLinked != 0) {
			otherBand = 1;
		} else if (changedBand == 1 && frontLinked != 0) {
			otherBand = 0;
		} else if (changedBand == 2 && rearLinked != 0) {
			otherBand = 3;
		} else if (changedBand == 3 && rearLinked != 0) {
			otherBand = 2;
		} else if (changedBand == 4 && centerLinked != 0) {
			otherBand = 5;
		} else if (changedBand == 5 && centerLinked != 0) {
			otherBand = 4;
		}
		
		if (otherBand != -1) {
			if (paramType == 0) {
				listener.onParamChanged(otherBand + 15, value);
				updatePhase(otherBand);
			} else if (paramType == 1)  {
				int param = ParamIds.bandParamIds[otherBand];
				int curVal = service.readParam(param);
				// The incoming gain still carries the source's marker; it is stripped and the
				// target's own marker reapplied, so each target keeps its phase.
				value = GainConverter.stripOffset(value);
				int newValFinal = GainConverter.offsetIfDisabled(GainConverter.isNegativeGain(curVal), value);
				listener.onParamChanged(param, newValFinal);
				updateGainText(otherBand);	
			}
		}

		if (allLinked != 0) {
			for (int ii = 0; ii < BandTables.fourBandIndexes.length; ii++) {
				if (changedBand != BandTables.fourBandIndexes[ii]) {
					if (paramType == 0) {
						listener.onParamChanged(BandTables.fourBandIndexes[ii] + 15, value);
						updatePhase(BandTables.fourBandIndexes[ii]);
					} else if (paramType == 1)  {
						int param = ParamIds.bandParamIds[BandTables.fourBandIndexes[ii]];
						int curVal = service.readParam(param);
						value = GainConverter.stripOffset(value);
						int newValFinal = GainConverter.offsetIfDisabled(GainConverter.isNegativeGain(curVal), value);
						listener.onParamChanged(param, newValFinal);
						updateGainText(BandTables.fourBandIndexes[ii]);	
					}
				}
			}
		}
	}
	
	/**
	 * Tab 0 shows the car picture, tab 1 the delay layout; INVISIBLE keeps both in the layout so
	 * switching doesn't reflow. Other values change nothing.
	 */
	private void selectTab(int tab) {
		if (tab == 0) {
			customView.setSelected(true);
			moveView.setSelected(false);
			carImage.setVisibility(View.VISIBLE);
			moveLayout.setVisibility(View.INVISIBLE);
		} else if (tab == 1) {
			customView.setSelected(false);
			moveView.setSelected(true);
			carImage.setVisibility(View.INVISIBLE);
			moveLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Values above 40 lose 40 for display. setGain stores a positive gain g as g + 40, so 5 is
	 * stored as 45 and shown as 5; zero and negatives pass unchanged.
	 */
	private void updateGainText(int channel) {
		int gain = service.readParam(ParamIds.bandParamIds[channel]);
		gain = GainConverter.stripOffset(gain);
		if (gain > 40) {
			gain -= 40;
		}
		channelFragments[channel].gainView.setText(String.format("%d", gain));
	}
	
	private void updateDelayText(int channel) {
		int delayUnits = service.readParam(channel + 125);
		ChannelFragment fragment = channelFragments[channel];
		// Raw units × 48 / 1000, rounded to the nearest sample. For example, 1000 becomes 48.
		int delayMmNt = (int) ((double) delayUnits * 48.0 / 1000.0 + 0.5);
		fragment.delayUnits = delayMmNt;
		// Back from samples to raw units, so the text shows the quantized value: 48 gives 1000.0,
		// and raw 1010 also lands on 1000.0.
		double cm = (double) fragment.delayUnits * 1000.0 / 48.0;
		// Scaled by 3.46 and rounded to hundredths: 1000.0 gives 3460 hundredths, shown as
		// 34.60CM.
		double cmFactored = (double) ((int)((cm * 346.0 / 100.0) + 0.5)) / 100.0; 
		// Rounded to whole units and divided by 1000: 1000.0 is shown as 1.000MS.
		double mm = (double) ((int)(cm + 0.5)) / 1000.0; 
		fragment.delayMmView.setText(String.format("%.2fCM", cmFactored));
		fragment.delayMsView.setText(String.format("%.3fMS", mm));
	}

	private void updatePhase(int channel) {
		boolean b = GainConverter.isNonZero(service.readParam(channel + 15));
		muteButtons[channel].setChecked(b);
	}
	
	/**
	 * Copies source's gain onto target while keeping target's negative marker, then copies the
	 * toggle parameter only when the two differ. It writes through listener only and refreshes no
	 * text.
	 */
	public void linkChannel(int source, int target) {
		int sourceBandParam = ParamIds.bandParamIds[source];
		int targetBandParam = ParamIds.bandParamIds[target];
		int sourceBandVal = service.readParam(sourceBandParam);
		int targetBandVal = service.readParam(targetBandParam);
		sourceBandVal = GainConverter.stripOffset(sourceBandVal);
		int newValFinal = GainConverter.offsetIfDisabled(GainConverter.isNegativeGain(targetBandVal), sourceBandVal);
		listener.onParamChanged(targetBandParam, newValFinal);
		
		int targetPhaseParam = target + 15;
		int sourcePhaseVal = service.readParam(source + 15);
		int targetPhaseVal = service.readParam(targetPhaseParam);
		if (sourcePhaseVal != targetPhaseVal) {
			listener.onParamChanged(targetPhaseParam, sourcePhaseVal);
		}
	}

	/**
	 * Every callback records the channel in selectedIndex and highlights only that row, clearing
	 * the other five.
	 */
	ChannelListener channelListener = new ChannelListener() {

		@Override
		public void onGainChanged(int currentChannel) {
			selectedIndex = currentChannel;
			for (int i = 0; i < 6; i++) {
				if (i == selectedIndex) {
					channelFragments[selectedIndex].setAllSelected(true);
				} else {
					channelFragments[i].setAllSelected(false);
				}
			}
			if (dialog == null) {
				dialog = new GeneralSettingDialog();
				dialog.listener = dialogListener;
			}
			if (!dialog.isAdded()) {
				dialog.show(getFragmentManager(), "dialog_style");
			}
			dialog.mode = 0;
			dialog.title = getResources().getStringArray(R.array.gain_title)[selectedIndex];
			int curVal = service.readParam(ParamIds.bandParamIds[selectedIndex]);
			curVal = GainConverter.stripOffset(curVal);
			if (curVal > 40) {
				curVal -= 40;
			}
			dialog.gain = curVal;
		}
		
		@Override
		public void onPhaseChanged(int currentChannel, boolean selected) {
			selectedIndex = currentChannel;
			for (int i = 0; i < 6; i++) {
				if (i == selectedIndex) {
					channelFragments[selectedIndex].setAllSelected(true);
				} else {
					channelFragments[i].setAllSelected(false);
				}
			}
			int param = ParamIds.bandParamIds[currentChannel];
			int curVal = service.readParam(param);
			curVal = GainConverter.stripOffset(curVal);
			// Rewrites only this channel's gain with the marker set or cleared from the toggle;
			// linked channels are not touched here.
			int newValFinal = GainConverter.offsetIfDisabled(selected, curVal);
			listener.onParamChanged(param, newValFinal);
		}
		
		@Override
		public void onDelayChanged(int currentChannel) {
			selectedIndex = currentChannel;
			for (int i = 0; i < 6; i++) {
				if (i == selectedIndex) {
					channelFragments[selectedIndex].setAllSelected(true);
				} else {
					channelFragments[i].setAllSelected(false);
				}
			}
			if (dialog == null) {
				dialog = new GeneralSettingDialog();
				dialog.listener = dialogListener;
			}
			if (!dialog.isAdded()) {
				dialog.show(getFragmentManager(), "dialog_style");
			}
			dialog.mode = 1;
			dialog.title = getResources().getStringArray(R.array.delay_title)[selectedIndex];
			int curVal = service.readParam(selectedIndex + 125);
			// Same ×48/1000 rounding as updateDelayText.
			dialog.delay = (int) ((double) curVal * 48.0 / 1000.0 + 0.5);
		}
	};
	
	GainDelayListener dialogListener = new GainDelayListener() {

		@Override
		public void setGain(int gain) {
			// Inverse of the display mapping: a positive gain is stored 40 higher, so 5 becomes
			// 45, while 0 and -3 pass through. The current marker is kept and the stored value
			// goes to applyValue.
			int temp = gain;
			if (gain > 0) {
				temp += 40;
			}
			int param = ParamIds.bandParamIds[selectedIndex];
			int curVal = service.readParam(param);
			int newValFinal = GainConverter.offsetIfDisabled(GainConverter.isNegativeGain(curVal), temp);
			listener.onParamChanged(param, newValFinal);
			updateGainText(selectedIndex);
			applyValue(selectedIndex, 1, newValFinal);
		}

		@Override
		public void setDelay(int delay) {
			int param = selectedIndex + 125;
			// The dialog's value is written to the delay parameter as given, for the selected
			// channel only.
			listener.onParamChanged(param, delay);
			updateDelayText(selectedIndex);
		}
	};
	
	DelayViewListener delayViewListener = new DelayViewListener() {

		@Override
		public void onChanged() {
			// Waits 200 ms, then restores the tracer position saved in onDestroy.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					float x = (Float) PrefsStore.get(getActivity(), "delay_view_x", 0.0f);
					float y = (Float) PrefsStore.get(getActivity(), "delay_view_y", 0.0f);
					// A stored 0 on either axis counts as nothing saved, and the tracer is moved
					// to its default point instead.
					if (x != 0.0f && y != 0.0f) {
						delayView.setTracerPosition(x, y);
					} else {
						DelayView view = delayView;
						Position position = view.tracer;
						position.point.set(position.defaultX, position.defaultX);
						view.moveTracer(view.tracer.getX(), view.tracer.getY());
					}
				}
			}, 200);
		}

		@Override
		public void onValuesChanged(int[] values) {
			// Only the first four channels follow the DelayView; values needs at least four
			// entries, written to parameters 125 to 128.
			for (int i = 0; i < 4; i++) {
				listener.onParamChanged(i + 125, values[i]);
				updateDelayText(i);
			}
		}
	};
	
	@Override
	public void onDestroy() {
		// Saves the tracer position for onChanged to restore; relies on the view having been
		// created.
		PrefsStore.put(getActivity(), "delay_view_x", delayView.getDelayTracerX());
		PrefsStore.put(getActivity(), "delay_view_y", delayView.getDelayTracerY());
		listener = null;
		super.onDestroy();
	}

}
