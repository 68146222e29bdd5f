/*
 * Fragment that edits a ten-band PEQ, a low and a high crossover filter track, and a limiter track
 * through one shared set of up/down and sub/add buttons. The shared field mode picks the value
 * being edited: 0–2 are PEQ frequency, gain and Q, 3 is crossover frequency, and 4–5 are limiter
 * threshold and release. Holding sub or add seeds a LevelRamp with that value's bounds and current
 * index. Each ramp step goes through valueListener, which stores the value, sends the encoded form
 * to controller, mirrors it into the child view and refreshes paramText. loadPreset reads all
 * stored parameters from btService through ParamIds offsets for presetIndex, then reselects the
 * active target. Neither controller nor btService is assigned here, so callers must set both
 * before any click or loadPreset.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.ramp.LevelListener;
import com.bravevel.eqchart.ramp.LevelRamp;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.util.GainConverter;

public final class EqSetupFragment extends android.support.v4.app.Fragment {

	/**
	 * PEQ的模式：1=可调整频率、增益与频宽，0=仅调整增益
	 **/
	private int peqMode = 1;

	/**
	 * 参数ID表的索引
	 */
	int presetIndex = 0;

	private ToggleButton peqModeToggle;
	private ToggleButton passToggle;

	private Button resetButton;
	private Button bandUpButton;
	private Button bandDownButton;
	private Button subButton;
	private Button addButton;
	private TextView paramText;

	HorizontalScrollView bandScrollView;
	ChannelBandFragment[] bands;
	FilterFragment lowFilterTrack;
	FilterFragment highFilterTrack;
	private LimiterFragment limiterTrack;
	private LinearLayout limiterLayout;

	/** BT SERVICE **/
	public BTService btService;
	EqController controller;

	/**
	 * These three widths are filled once by the global-layout listener in onCreateView and stay 0
	 * until the first layout pass.
	 */
	int bandWidth;
	int scrollWindowWidth;
	int scrollMaxWidth;

	/**
	 * PEQ分頻選定旗標
	 */
	int selectedBand;
	/**
	 * 電子分頻選定旗標
	 * <ul>
	 * <li>0=低通</li>
	 * <li>1=高通</li>
	 * </ul>
	 */
	private int filterChannel = 1;
	/**
	 * 調整狀態設定旗標，決定上中下按鍵的作用<br/>
	 * 0=PEQ調整頻率狀態，1=PEQ調整增益狀態，2=PEQ調整頻寬狀態，3=電子分頻頻率狀態,4=限幅器門檻,5=限幅器回復時間
	 */
	private int mode = 1;
	/**
	 * PEQ所選定增益（以 0.1dB 為單位，偏移 200）
	 */
	private int peqGainIndex = 200;
	/**
	 * PEQ所選定頻率在 frequencyTable 中的索引
	 */
	private int frequencyIndex = 0;
	/**
	 * PEQ所選定頻率
	 */
	private double frequency = GainConverter.frequencyTable[frequencyIndex];
	/**
	 * 電子分頻所選定頻率在 frequencyTableWithZero 中的索引
	 */
	private int filterFrequencyIndex = 0;
	/**
	 * 電子分頻所選定頻率
	 */
	private double filterFrequency = GainConverter.frequencyTableWithZero[filterFrequencyIndex];
	/**
	 * PEQ所選定頻寬在 qFactorTable 中的索引
	 */
	private int filterRateIndex = 0;
	/**
	 * PEQ所選定頻寬
	 */
	private double filterRate = GainConverter.qFactorTable[filterRateIndex];
	/**
	 * 限幅器門檻
	 */
	private int limiterThreshold = 200;
	/**
	 * 限幅器回復時間
	 */
	private int limiterRelease = 3;

	/**
	 * Created in onCreateView. Each press of sub or add gives it new bounds and a new start value,
	 * and it reports every step to valueListener.
	 */
	private LevelRamp valueRepeater;

	/**
	 * Handles the two toggles, reset, and the up/down buttons, which cycle the edited field within
	 * its current group.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// refreshBandButtons sets mode to 1 when the toggle is checked. loadPreset then
			// re-reads every parameter and reselects the current target.
			if (v == peqModeToggle) {
				if (peqModeToggle.isChecked()) {
					peqMode = 0;
				} else {
					peqMode = 1;
				}
				controller.setPeqMode(peqMode);
				refreshBandButtons();
				loadPreset();
			} else if (v == passToggle) {
				controller.setPassEnabled(passToggle.isChecked());
			} else if (v == resetButton) {
				controller.resetPeq();
			} else if (v == bandUpButton) {
				// Crossover frequency (mode 3) has only one field, so up and down do nothing
				// there.
				if (mode != 3) {
					if (mode == 4 || mode == 5) {
						// In the limiter pair, up steps 5 to 4, and from 4 it wraps to 5.
						--mode;
						if (mode < 4)
							mode = 5;
						selectLimiter();
						showParamValue(mode);
					} else {
						// In the PEQ fields, up steps 1 to 0, wraps 0 to 2, and steps 2 to 1.
						--mode;
						if (mode < 0)
							mode = 2;
						setBandMode(selectedBand, true, mode);
						showParamValue(mode);
					}
				}
			} else if (v == bandDownButton) {
				if (mode != 3) {
					if (mode == 4 || mode == 5) {
						// Down steps 4 to 5 and wraps 5 back to 4.
						++mode;
						if (mode > 5)
							mode = 4;
						selectLimiter();
						showParamValue(mode);
					} else {
						// Down steps 0 to 1 to 2 and wraps 2 back to 0.
						++mode;
						if (mode > 2)
							mode = 0;
						setBandMode(selectedBand, true, mode);
						showParamValue(mode);
					}
				}
			}
		}
	};

	/**
	 * On press of sub or add, loads the ramp's range and start value for the current mode and
	 * starts it. Release or cancel stops it.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (v == subButton || v == addButton) {
					// Gain uses 0.1 dB indices, the frequency, Q and crossover modes use table
					// indices, and the limiter modes use the raw stored values.
					if (mode == 1) {
						valueRepeater.minValue = 0;
						valueRepeater.maxValue = 400;
						valueRepeater.value = peqGainIndex;
					} else if (mode == 0) {
						valueRepeater.minValue = 0;
						valueRepeater.maxValue = GainConverter.frequencyTable.length - 1;
						valueRepeater.value = frequencyIndex;
					} else if (mode == 2) {
						valueRepeater.minValue = 0;
						valueRepeater.maxValue = GainConverter.qFactorTable.length - 1;
						valueRepeater.value = filterRateIndex;
					} else if (mode == 3) {
						valueRepeater.minValue = 0;
						valueRepeater.maxValue = GainConverter.frequencyTableWithZero.length - 1;
						valueRepeater.value = filterFrequencyIndex;
					} else if (mode == 4) {
						valueRepeater.minValue = 200;
						valueRepeater.maxValue = 560;
						valueRepeater.value = limiterThreshold;
					} else if (mode == 5) {
						valueRepeater.minValue = 3;
						valueRepeater.maxValue = 1000;
						valueRepeater.value = limiterRelease;
					}
					// start(1) is used for sub and start(0) for add.
					if (v == subButton) {
						valueRepeater.start(1);
					} else {
						valueRepeater.start(0);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (v == subButton || v == addButton) {
					valueRepeater.stop();
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (v == subButton || v == addButton) {
					valueRepeater.stop();
				}
			}
			// Returning false leaves the event unconsumed, so the Button still runs its normal
			// touch handling.
			return false;
		}
	};

	/**
	 * Works in two passes over mode. The first stores the ramp value and, for table modes, looks
	 * up the table entry. The second encodes the value, sends it to controller and mirrors it into
	 * the matching child view.
	 */
	private LevelListener valueListener = new LevelListener() {
		@Override
		public void valueChanged(int value) {
			if (mode == 1) {
				peqGainIndex = value;
			} else if (mode == 0) {
				frequencyIndex = value;
				frequency = GainConverter.frequencyTable[frequencyIndex];
			} else if (mode == 2) {
				filterRateIndex = value;
				filterRate = GainConverter.qFactorTable[filterRateIndex];
			} else if (mode == 3) {
				filterFrequencyIndex = value;
				filterFrequency = GainConverter.frequencyTableWithZero[filterFrequencyIndex];
			} else if (mode == 4) {
				limiterThreshold = value;
			} else if (mode == 5) {
				limiterRelease = value;
			}
			if (mode == 1) {
				// Example: index 235 gives (235 - 200) / 10 = 3.5 dB before encoding.
				double gainDouble = (peqGainIndex - 200.0) / 10;
				int gainInt = GainConverter.encodeWithOffset(gainDouble);
				controller.setPeqGain(gainInt);
				bands[selectedBand].setGain(gainInt);
			} else if (mode == 0) {
				int frequencyInt = GainConverter.encodeDecimal(frequency);
				controller.setPeqFrequency(frequencyInt);
				bands[selectedBand].setFreq(frequencyInt);
			} else if (mode == 2) {
				int rateInt = GainConverter.toHundredths(filterRate);
				controller.setPeqQ(rateInt);
				bands[selectedBand].setQ(rateInt);
			} else if (mode == 3) {
				int frequencyInt = GainConverter.encodeDecimal(filterFrequency);
				// The last selected crossover channel decides which track receives the frequency:
				// 0 is the low track, anything else the high track.
				if (filterChannel == 0) {
					controller.setLowFilterFrequency(frequencyInt);
					lowFilterTrack.updateFrequency(frequencyInt);
				} else {
					controller.setHighFilterFrequency(frequencyInt);
					highFilterTrack.updateFrequency(frequencyInt);
				}
			} else if (mode == 4) {
				controller.setLimiterThreshold(limiterThreshold);
				limiterTrack.setRange(limiterThreshold);
			} else if (mode == 5) {
				controller.setLimiterRelease(limiterRelease);
				limiterTrack.setReplyTime(limiterRelease);
			}
			showParamValue(mode);
		}
	};

	/**
	 * A field click on a band sets the mode and then selects the band. In gain-only mode,
	 * frequency and Q clicks fall back to gain (mode 1).
	 */
	ChannelClickListener bandCallbacks = new ChannelClickListener() {
		@Override
		public void onGainClick(int band) {
			mode = 1;
			selectBand(band);
		}

		@Override
		public void onFreqClick(int band) {
			if (peqMode == 1) {
				mode = 0;
			} else {
				mode = 1;
			}
			selectBand(band);
		}

		@Override
		public void onQClick(int band) {
			if (peqMode == 1) {
				mode = 2;
			} else {
				mode = 1;
			}
			selectBand(band);
		}
	};

	/**
	 * Each filter click switches to mode 3 and selects that channel. Type and rate clicks also
	 * forward the channel index to controller.
	 */
	FilterListener filterCallbacks = new FilterListener() {
		@Override
		public void onTypeClick(int filter) {
			mode = 3;
			selectFilterChannel(filter);
			controller.setFilterType(filter);
		}

		@Override
		public void onFrequencyClick(int filter) {
			mode = 3;
			selectFilterChannel(filter);
		}

		@Override
		public void onRateClick(int filter) {
			mode = 3;
			selectFilterChannel(filter);
			controller.setFilterSlope(filter);
		}
	};

	/**
	 * Range and reply-time clicks choose mode 4 or 5. The release click returns to mode 4 and
	 * calls resetLimiter after syncing.
	 */
	LimiterListener limiterCallbacks = new LimiterListener() {
		@Override
		public void onRangeClick() {
			mode = 4;
			syncLimiter();
		}

		@Override
		public void onReplyTimeClick() {
			mode = 5;
			syncLimiter();
		}

		@Override
		public void onReleaseClick() {
			mode = 4;
			syncLimiter();
			controller.resetLimiter();
		}
	};

	/**
	 * Clears the layout highlight and all field highlights on every band. setBandMode ignores mode
	 * when selected is false.
	 */
	private void deselectBands() {
		for (int bandIndex = 0; bandIndex < bands.length; bandIndex++) {
			bands[bandIndex].setLayoutSelected(false);
			setBandMode(bandIndex, false, mode);
		}
	}

	private void clearFilterSelection() {
		lowFilterTrack.setTrackSelected(false);
		lowFilterTrack.setFrequencyHighlight(false);
		highFilterTrack.setTrackSelected(false);
		highFilterTrack.setFrequencyHighlight(false);
	}

	/**
	 * Decodes the selected track's stored frequency. It takes the first table entry at or above
	 * that value as the ramp's start index, but keeps the exact decoded value for display.
	 */
	private void syncFilterFrequency() {
		double frequencyDouble = GainConverter.decodeDecimal(filterChannel == 0 ? lowFilterTrack.bandIndex : highFilterTrack.bandIndex);
		// If the decoded value is above every table entry, the start index stays 0.
		filterFrequencyIndex = 0;
		for (int frequencyIndex = 0; frequencyIndex < GainConverter.frequencyTableWithZero.length; frequencyIndex++) {
			if (frequencyDouble <= GainConverter.frequencyTableWithZero[frequencyIndex]) {
				filterFrequencyIndex = frequencyIndex;
				break;
			}
		}
		filterFrequency = frequencyDouble;
		showParamValue(mode);
	}

	/**
	 * Highlights the limiter field for the current mode and copies the track's range and replyTime
	 * into the edit fields. It then clears band and filter highlights and calls applyLimiter.
	 */
	private void syncLimiter() {
		selectLimiter();
		limiterThreshold = limiterTrack.range;
		limiterRelease = limiterTrack.replyTime;
		showParamValue(mode);
		deselectBands();
		clearFilterSelection();
		controller.applyLimiter();
	}

	/**
	 * Only modes 4 and 5 change the field highlights. Any other mode leaves them as they were.
	 */
	private void selectLimiter() {
		limiterTrack.setTrackSelected(true);
		if (mode == 4) {
			limiterTrack.setRangeSelected(true);
			limiterTrack.setReplyTimeSelected(false);
		} else if (mode == 5) {
			limiterTrack.setRangeSelected(false);
			limiterTrack.setReplyTimeSelected(true);
		}
	}

	private void deselectLimiter() {
		limiterTrack.setTrackSelected(false);
		limiterTrack.setRangeSelected(false);
		limiterTrack.setReplyTimeSelected(false);
	}

	/**
	 * Clears all three field highlights first, so at most one ends up set. selectMode 0, 1 or 2
	 * selects frequency, gain or Q. Any other value, or selected false, leaves none set.
	 */
	private void setBandMode(int bandIndex, boolean selected, int selectMode) {
		bands[bandIndex].setGainSelected(false);
		bands[bandIndex].setFreqSelected(false);
		bands[bandIndex].setQSelected(false);
		if (selected) {
			switch (selectMode) {
			case 0: // 标记 频率栏 为选定
				bands[bandIndex].setFreqSelected(true);
				break;
			case 1: // 标记 增益栏 为选定
				bands[bandIndex].setGainSelected(true);
				break;
			case 2: // 标记 频宽栏 为选定
				bands[bandIndex].setQSelected(true);
				break;
			}
		}
	}

	/** 顯示編輯中參數值 */
	private void showParamValue(int selectMode) {
		// Gain index 235 shows as "3.5dB".
		if (selectMode == 1) {
			double gain = (peqGainIndex - 200.0) / 10;
			paramText.setText(String.format("%.1fdB", gain));
		} else if (selectMode == 0) {
			double frequency = this.frequency;
			// The format depends on the value: 50 shows as "50.0Hz", 250 as "250Hz", 2500 as
			// "2.50kHz" and 12500 as "12.5kHz".
			if (frequency < 100) {
				paramText.setText(String.format("%.1fHz", frequency));
			} else if (frequency < 1000) {
				paramText.setText(String.format("%dHz", (int) frequency));
			} else if (frequency < 10000) {
				paramText.setText(String.format("%.2fkHz", frequency / 1000));
			} else {
				paramText.setText(String.format("%.1fkHz", frequency / 1000));
			}
		} else if (selectMode == 2) {
			double filterRate = this.filterRate;
			paramText.setText(String.format("%.2f", filterRate));
		} else if (selectMode == 3) {
			double filterFrequency = this.filterFrequency;
			// Any value below the table's second entry shows "OFF".
			if (filterFrequency < GainConverter.frequencyTableWithZero[1]) {
				paramText.setText(String.format("OFF"));
			} else if (filterFrequency < 100) {
				paramText.setText(String.format("%.1fHz", filterFrequency));
			} else if (filterFrequency < 1000) {
				paramText.setText(String.format("%dHz", (int) filterFrequency));
			} else if (filterFrequency < 10000) {
				paramText.setText(String.format("%.2fkHz", filterFrequency / 1000));
			} else {
				paramText.setText(String.format("%.1fkHz", filterFrequency / 1000));
			}
		} else if (selectMode == 4) {
			double limiterRange = GainConverter.decodeWithOffset(limiterThreshold);
			paramText.setText(String.format("%.1fdB", limiterRange));
		} else if (selectMode == 5) {
			double limiterReleaseTime = GainConverter.tenthsToDouble(limiterRelease);
			paramText.setText(String.format("%.1fms", limiterReleaseTime));
		}
	}

	/**
	 * The order matters. deselectBands clears every highlight before the target is marked.
	 * readBandState loads the band into the edit fields and refreshes the text. controller is told
	 * last.
	 */
	private void selectBand(int targetIndex) {
		selectedBand = targetIndex;
		deselectBands();
		bands[targetIndex].setLayoutSelected(true);
		setBandMode(targetIndex, true, mode);
		readBandState(targetIndex);
		clearFilterSelection();
		deselectLimiter();
		controller.selectBand(targetIndex);
	}

	/**
	 * Highlights only the chosen crossover track and loads its frequency into the edit fields. It
	 * then clears band and limiter highlights before notifying controller.
	 */
	private void selectFilterChannel(int targetIndex) {
		filterChannel = targetIndex;
		clearFilterSelection();
		if (filterChannel == 0) {
			lowFilterTrack.setTrackSelected(true);
			lowFilterTrack.setFrequencyHighlight(true);
		} else {
			highFilterTrack.setTrackSelected(true);
			highFilterTrack.setFrequencyHighlight(true);
		}
		syncFilterFrequency();
		deselectBands();
		deselectLimiter();
		controller.setFilterChannel(filterChannel);
	}

	/**
	 * Re-reads only the selected channel's stored frequency into its track, then resyncs the edit
	 * fields from that track.
	 */
	public final void refreshFilters() {
		if (filterChannel == 0) {
			applyLowFilterPreset();
		} else {
			applyHighFilterPreset();
		}
		syncFilterFrequency();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_eqsetup, container, false);

		peqModeToggle = (ToggleButton) rootView.findViewById(R.id.btn_peq_mode);
		peqModeToggle.setOnClickListener(clickListener);

		passToggle = (ToggleButton) rootView.findViewById(R.id.btn_eq_pass);
		passToggle.setOnClickListener(clickListener);

		resetButton = (Button) rootView.findViewById(R.id.btn_eq_reset);
		resetButton.setOnClickListener(clickListener);

		bandUpButton = (Button) rootView.findViewById(R.id.btn_peq_up);
		bandUpButton.setOnClickListener(clickListener);

		bandDownButton = (Button) rootView.findViewById(R.id.btn_peq_down);
		bandDownButton.setOnClickListener(clickListener);

		subButton = (Button) rootView.findViewById(R.id.btn_peq_sub);
		subButton.setOnTouchListener(touchListener);

		addButton = (Button) rootView.findViewById(R.id.btn_peq_add);
		addButton.setOnTouchListener(touchListener);

		paramText = (TextView) rootView.findViewById(R.id.tv_peq_params);

		bandScrollView = (HorizontalScrollView) rootView.findViewById(R.id.peq_scrollview);
		// A one-shot listener that removes itself on the first layout. It reads bands[0], which is
		// filled below before any layout pass can run.
		bandScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				bandScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				bandWidth = bands[0].peqLayout.getWidth();
				scrollWindowWidth = bandScrollView.getWidth();
				// Assumes ten bands of equal width.
				scrollMaxWidth = bandWidth * 10;
			}
		});

		bands = new ChannelBandFragment[10];
		for (int bandIndex = 0; bandIndex < bands.length; bandIndex++) {
			bands[bandIndex] = new ChannelBandFragment(bandIndex);
			bands[bandIndex].clickListener = bandCallbacks;
		}

		lowFilterTrack = new FilterFragment(0);
		lowFilterTrack.listener = filterCallbacks;
		highFilterTrack = new FilterFragment(1);
		highFilterTrack.listener = filterCallbacks;

		limiterTrack = new LimiterFragment();
		limiterTrack.listener = limiterCallbacks;

		limiterLayout = (LinearLayout) rootView.findViewById(R.id.layout_track_limiter);
		limiterLayout.setVisibility(View.GONE);

		// The commit runs asynchronously, so the child views do not exist yet when this method
		// returns. loadPreset, which sets their button labels, has to run later.
		getChildFragmentManager().beginTransaction()
				.add(R.id.layout_track_peq_1, bands[0])
				.add(R.id.layout_track_peq_2, bands[1])
				.add(R.id.layout_track_peq_3, bands[2])
				.add(R.id.layout_track_peq_4, bands[3])
				.add(R.id.layout_track_peq_5, bands[4])
				.add(R.id.layout_track_peq_6, bands[5])
				.add(R.id.layout_track_peq_7, bands[6])
				.add(R.id.layout_track_peq_8, bands[7])
				.add(R.id.layout_track_peq_9, bands[8])
				.add(R.id.layout_track_peq_10, bands[9])
				.add(R.id.layout_track_filter_l, lowFilterTrack)
				.add(R.id.layout_track_filter_h, highFilterTrack)
				.add(R.id.layout_track_limiter, limiterTrack).commit();

		valueRepeater = new LevelRamp();
		valueRepeater.listener = valueListener;

		refreshBandButtons();
		return rootView;
	}

	/**
	 * In gain-only mode, hides up/down and forces mode 1, marking the gain field on the selected
	 * band.
	 */
	public final void refreshBandButtons() {
		if (peqMode == 1) {
			bandUpButton.setVisibility(View.VISIBLE);
			bandDownButton.setVisibility(View.VISIBLE);
		} else if (peqMode == 0) {
			bandUpButton.setVisibility(View.INVISIBLE);
			bandDownButton.setVisibility(View.INVISIBLE);
			mode = 1;
			setBandMode(selectedBand, true, mode);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onDestroy() {
		controller = null;
		super.onDestroy();
	}

	/**
	 * Reads each band's gain, frequency and Q, both crossover frequencies, the crossover type and
	 * slope codes, and the limiter settings. It then reselects the active target so the edit
	 * fields match the reloaded values.
	 */
	public final void loadPreset() {
		for (int bandIndex = 0; bandIndex < 10; bandIndex++) {
			loadBandGain(bandIndex);
			loadBandFrequency(bandIndex);
			// Each band takes four consecutive IDs, so band 3's Q is at ParamIds.peqQ[presetIndex]
			// + 12.
			int paramId = ParamIds.peqQ[presetIndex] + bandIndex * 4;
			double value = btService.readParam(paramId) * 1.0;
			bands[bandIndex].setQ((int) value);
		}
		applyLowFilterPreset();
		applyHighFilterPreset();

		int lowParamId = ParamIds.lowFilterType[presetIndex];
		int lowParamValue = btService.readParam(lowParamId);
		int lowChannel = 0, lowType = 0, lowRate = 0;
		// Finds the position of the stored code in oddSlots. Positions form groups of nine: the
		// group number is the type and the offset within the group is the slope. For example,
		// position 20 gives type 2, slope 2.
		for (lowType = 0; lowType < GainConverter.oddSlots.length; lowType++) {
			if (lowParamValue == GainConverter.oddSlots[lowType]) {
				break;
			}
		}
		// 未找到时使用第一项
		if (lowType >= GainConverter.oddSlots.length) {
			lowType = 0;
		}
		if (lowType >= 0 && lowType < 9) {
			lowChannel = 0;
			lowRate = lowType - 0;
		} else if (lowType >= 9 && lowType < 18) {
			lowChannel = 1;
			lowRate = lowType - 9;
		} else {
			lowChannel = 2;
			lowRate = lowType - 18;
		}
		// value and count index the filter_type and filter_rate string arrays used for the button
		// labels.
		lowFilterTrack.value = lowChannel;
		lowFilterTrack.typeButton.setText(lowFilterTrack.getResources().getStringArray(R.array.filter_type)[lowFilterTrack.value]);
		lowFilterTrack.count = lowRate;
		lowFilterTrack.rateButton.setText(lowFilterTrack.getResources().getStringArray(R.array.filter_rate)[lowFilterTrack.count]);

		int highParamId = ParamIds.highFilterType[presetIndex];
		int highParamValue = btService.readParam(highParamId);
		int highChannel = 0, highType = 0, highRate = 0;
		// Decodes the high track the same way, using evenSlots in place of oddSlots.
		for (highType = 0; highType < GainConverter.evenSlots.length; highType++) {
			if (highParamValue == GainConverter.evenSlots[highType]) {
				break;
			}
		}
		// 未找到时使用第一项
		if (highType >= GainConverter.evenSlots.length) {
			highType = 0;
		}
		if (highType >= 0 && highType < 9) {
			highChannel = 0;
			highRate = highType - 0;
		} else if (highType >= 9 && highType < 18) {
			highChannel = 1;
			highRate = highType - 9;
		} else {
			highChannel = 2;
			highRate = highType - 18;
		}
		highFilterTrack.value = highChannel;
		highFilterTrack.typeButton.setText(highFilterTrack.getResources().getStringArray(R.array.filter_type)[highFilterTrack.value]);
		highFilterTrack.count = highRate;
		highFilterTrack.rateButton.setText(highFilterTrack.getResources().getStringArray(R.array.filter_rate)[highFilterTrack.count]);

		// The limiter range and reply time pass to the track unchanged.
		int limiterRangeParamId = ParamIds.limiterThreshold[presetIndex];
		int limiterRangeParamValue = btService.readParam(limiterRangeParamId);
		limiterTrack.setRange(limiterRangeParamValue);

		int limiterReplyTimeParamId = ParamIds.limiterRelease[presetIndex];
		int limiterReplyTimeParamValue = btService.readParam(limiterReplyTimeParamId);
		limiterTrack.setReplyTime(limiterReplyTimeParamValue);

		int limiterReleaseParamId = ParamIds.limiterReleaseTime[presetIndex];
		int limiterReleaseParamValue = btService.readParam(limiterReleaseParamId);
		int releaseTime = 0;
		// The matched position in bitWidths indexes the limiter_releasetime label array.
		for (releaseTime = 0; releaseTime < GainConverter.bitWidths.length; releaseTime++) {
			if (limiterReleaseParamValue == GainConverter.bitWidths[releaseTime]) {
				break;
			}
		}
		// 未找到时使用第一项
		if (releaseTime >= GainConverter.bitWidths.length) {
			releaseTime = 0;
		}
		limiterTrack.releaseTime = releaseTime;
		limiterTrack.releaseButton.setText(limiterTrack.getResources().getStringArray(R.array.limiter_releasetime)[limiterTrack.releaseTime]);

		// Reselecting re-highlights the current target and reloads its values into the edit
		// fields, so paramText shows the new preset.
		if (mode == 0 || mode == 1 || mode == 2) {
			selectBand(selectedBand);
		} else if (mode == 3) {
			selectFilterChannel(filterChannel);
		} else if (mode == 4 || mode == 5) {
			syncLimiter();
		}
	}

	/**
	 * The raw stored gain goes to the band view without conversion.
	 */
	public final void loadBandGain(int bandIndex) {
		int paramId = ParamIds.peqGain[presetIndex] + bandIndex * 4;
		int paramValue = btService.readParam(paramId);
		bands[bandIndex].setGain(paramValue);
	}

	public final void setPassChecked(boolean checked) {
		passToggle.setChecked(checked);
	}

	public final void loadBandFrequency(int bandIndex) {
		int paramId = ParamIds.peqFreq[presetIndex] + bandIndex * 4;
		int paramValue = btService.readParam(paramId);
		bands[bandIndex].setFreq(paramValue);
	}

	private void applyLowFilterPreset() {
		int lowFilterParamId = ParamIds.lowFilterFreq[presetIndex];
		int lowFilterParamValue = btService.readParam(lowFilterParamId);
		lowFilterTrack.updateFrequency(lowFilterParamValue);
	}

	private void applyHighFilterPreset() {
		int highFilterParamId = ParamIds.highFilterFreq[presetIndex];
		int highFilterParamValue = btService.readParam(highFilterParamId);
		highFilterTrack.updateFrequency(highFilterParamValue);
	}

	/**
	 * Turns the band view's stored gain, frequency and Q into the edit indices the ramp starts
	 * from.
	 */
	final void readBandState(int bandIndex) {
		int gainInt = GainConverter.encodeWithOffset((bands[bandIndex].gainValue - 200) / 10.0);
		int frequencyInt = bands[bandIndex].freqIndex;
		int rateInt = bands[bandIndex].qIndex;

		// Maps the decoded dB value d to 20 * (d / 2) + 200 = 10d + 200. For example, 3.5 dB gives
		// index 235. The result is floored at 0 but not capped at 400.
		double gainDouble = 20.0 * (GainConverter.decodeWithOffset(gainInt) / 2.0) + 200;
		peqGainIndex = (int) gainDouble;
		if (peqGainIndex < 0) {
			peqGainIndex = 0;
		}

		double frequencyDouble = GainConverter.decodeDecimal(frequencyInt);
		frequencyIndex = 0;
		// Takes the first table entry at or above the decoded frequency, or index 0 if the value
		// is above them all. The exact value is kept for display.
		for (int freqList = 0; freqList < GainConverter.frequencyTable.length; freqList++) {
			if (frequencyDouble <= GainConverter.frequencyTable[freqList]) {
				frequencyIndex = freqList;
				break;
			}
		}
		frequency = frequencyDouble;

		double rateDouble = GainConverter.hundredthsToDouble(rateInt);
		// Unlike frequency, Q snaps to the nearest table entry, so the displayed value is always a
		// table value.
		filterRateIndex = GainConverter.nearestQIndex(rateDouble);
		filterRate = GainConverter.qFactorTable[filterRateIndex];

		showParamValue(mode);
	}
}
