/*
 * Hosts the equalizer screen: six track radio buttons plus two child fragments, a chart and a
 * setup panel, and turns edits from either child into device parameter writes. Each edit builds a
 * parameter id from a ParamIds table indexed by the current track, adding 4 per band, sends it
 * through paramSender, and then propagateLinked mirrors it to linked tracks. Gains are read back
 * through service to decide whether the setup panel's pass box is checked, and are stored per
 * track in gainCache so enabling pass can zero all ten gains and disabling it can restore them.
 * One ListDialog serves filter type, filter slope and limiter release time, chosen by filterMode.
 * The owner must set service and paramSender before any edit, and onCreateView must run before any
 * method that touches the radios or the children.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.dialog.ListDialog;
import com.bravevel.eqchart.dialog.ListItemListener;
import com.bravevel.eqchart.params.BandTables;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.util.GainConverter;

/**
 * EQ 확장 그라프
 * 
 */
public final class EqualizerFragment extends Fragment {
	/**
	 * Track currently shown, 0 to 5; it indexes every ParamIds table.
	 */
	private int track = 0;
	/**
	 * Selected band within the track, 0 to 9; consecutive bands' parameter ids are 4 apart.
	 */
	private int bank;
	/**
	 * A nonzero flag pairs tracks 0/1, 2/3 or 4/5 so an edit on one is copied to the other.
	 */
	public  int linkedPair01 = 0;
	public  int linkedPair23 = 0;
	public  int linkedPair45 = 0;
	/**
	 * When nonzero, edits are also copied to every track in BandTables.fourBandIndexes other than
	 * the source.
	 */
	public  int linkAll      = 0;
	/**
	 * filterSide is 0 for the low filter and anything else for the high filter; filterMode is 0
	 * for type, 1 for slope and 2 for limiter release time, and decides both the dialog's contents
	 * and how its choice is applied.
	 */
	private int filterSide;
	private int filterMode;

	public ChartFragment chartFragment;
	public EqSetupFragment setupFragment;
	public BTService service;
	public BandValueListener paramSender;
	private RadioButton[] trackRadios;
	/**
	 * Created on first need and set back to null after each choice, so the next open builds a
	 * fresh dialog.
	 */
	private ListDialog dialog;

	/**
	 * Switches to the tapped track, redraws everything, then sets the pass box: it is unchecked,
	 * and the track's gains re-cached, as soon as any band's gain differs from encoded 0 dB.
	 */
	private OnClickListener trackClickListener = new OnClickListener() {
		@Override
		public final void onClick(final View v) {
			int  i, j;

			for (i = 0; i < 6; i++) {
				if (v == trackRadios[i]) {
					selectTrack(i);
					refreshAll();
					for (j = 0; j < 10; j++) {
						// Band j's gain id is peqGain[track] + 4 * j; for band 3 that is the base
						// id plus 12.
						if (service.readParam(ParamIds.peqGain[track] + 4 * (j)) != GainConverter.encodeWithOffset(0.0)) {
							setupFragment.setPassChecked(false);
							cacheTrack(track);
							break;
						}
					}
					// j reaches 10 only when the loop finished without a break, meaning all ten
					// gains are 0 dB.
					if (j == 10) setupFragment.setPassChecked(true);
				}
			}
		}
	};

	/**
	 * Receives edits made by dragging on the chart; each writes the parameter, refreshes the setup
	 * panel and mirrors the change to linked tracks.
	 */
	ParamListener bandListener = new ParamListener() {
		@Override
		public final void onGainChanged(final int gain) {
			int amt = ParamIds.peqGain[track] + (4 * bank);
			paramSender.setParameter(amt, gain);

			// Reloads the setup panel's selected band so its fields show the value just dragged.
			setupFragment.loadBandGain(setupFragment.selectedBand);
			setupFragment.readBandState(setupFragment.selectedBand);

			for (int i = 0; i < 10; i++) {
				if (service.readParam(ParamIds.peqGain[track] + 4 * (i)) != GainConverter.encodeWithOffset(0.0)) {
					setupFragment.setPassChecked(false);
					cacheTrack(track);
					break;
				}

				// Reached only on the last band with no break, so the box is checked only when
				// every gain is 0 dB; a nonzero gain also refreshes the cache that later restores
				// it.
				if (i == 10 - 1) setupFragment.setPassChecked(true);
			}

			// Kind 0 is gain; kind 1 below is frequency.
			propagateLinked(track, 0, bank, gain);
		}

		@Override
		public final void onFrequencyChanged(final int frequency) {
			int amt = ParamIds.peqFreq[track] + (4 * bank);
			paramSender.setParameter(amt, frequency);

			setupFragment.loadBandFrequency(setupFragment.selectedBand);
			setupFragment.readBandState(setupFragment.selectedBand);

			propagateLinked(track, 1, bank, frequency);
		}

		@Override
		public final void onFilterFrequencyChanged(final int frequency) {
			// Side 0 writes the low filter frequency (kind 3), any other side the high filter
			// frequency (kind 5); filters are per track, so band 0 is passed.
			if (filterSide == 0) {
				int amt = ParamIds.lowFilterFreq[track];
				paramSender.setParameter(amt, frequency);
				
				setupFragment.refreshFilters();
				propagateLinked(track, 3, 0, frequency);
			} else {
				int amt = ParamIds.highFilterFreq[track];
				paramSender.setParameter(amt, frequency);
				
				setupFragment.refreshFilters();
				propagateLinked(track, 5, 0, frequency);
			}
		}
	};

	/**
	 * Receives edits from the setup panel; these refresh the chart instead of the panel.
	 */
	EqController setupListener = new EqController() {
		@Override
		public final void setPeqQ(int qValue) {
			// Dividing by intgr = 1 and casting back leaves qValue unchanged.
			double compensate = qValue;
			final int intgr = 1;
			compensate /= intgr;
			qValue = (int)compensate;
			
			int amt = ParamIds.peqQ[track] + (4 * bank);
			paramSender.setParameter(amt, qValue);
			chartFragment.refreshSelectedBand();
			
			propagateLinked(track, 2, bank, qValue);
		}

		@Override
		public final void setPeqMode(int mode) {
			// Changes only the chart's display mode; no parameter is sent.
			chartFragment.chartView.setEQMode(mode);
		}

		@Override
		public final void setPeqGain(int gain) {
			int amt = ParamIds.peqGain[track] + (4 * bank);
			paramSender.setParameter(amt, gain);

			chartFragment.refreshSelectedBand();

			for (int i = 0; i < 10; i++) {
				if (service.readParam(ParamIds.peqGain[track] + 4 * (i)) != GainConverter.encodeWithOffset(0.0)) {
					setupFragment.setPassChecked(false);
					cacheTrack(track);
					break;
				}

				if (i == 10 - 1) setupFragment.setPassChecked(true);
			}

			propagateLinked(track, 0, bank, gain);
		}

		@Override
		public final void setPeqFrequency(int freq) {
			int amt = ParamIds.peqFreq[track] + (4 * bank);
			paramSender.setParameter(amt, freq);

			chartFragment.refreshSelectedBand();
			propagateLinked(track, 1, bank, freq);
		}

		@Override
		public final void setLowFilterFrequency(int freq) {
			int amt = ParamIds.lowFilterFreq[track];
			paramSender.setParameter(amt, freq);

			chartFragment.syncSelectedFilter();
			propagateLinked(track, 3, 0, freq);
		}

		@Override
		public final void setHighFilterFrequency(int freq) {
			int amt = ParamIds.highFilterFreq[track];
			paramSender.setParameter(amt, freq);

			chartFragment.syncSelectedFilter();
			propagateLinked(track, 5, 0, freq);
		}

		@Override
		public final void setFilterType(int side) {
			// Records the side for onItemSelected and highlights that filter on the chart before
			// asking for its new type.
			filterSide = side;

			chartFragment.selectFilter(side);
			chartFragment.syncSelectedFilter();

			filterMode = 0;

			// The listener is attached only when the dialog is created, which happens again after
			// each choice because the dialog is then nulled.
			if (dialog == null) {
				dialog = new ListDialog();
				dialog.listener = dialogListener;
			}

			// Shows the dialog only when isAdded() is false, so a second tap while it is up does not
			// show another; its items are filled in onLoad using filterMode.
			if (!dialog.isAdded()) dialog.show(getFragmentManager(), "dialog_style");
		}

		@Override
		public final void setFilterSlope(int side) {
			// Same flow as setFilterType, but filterMode 1 makes the dialog offer slopes.
			filterSide = side;

			chartFragment.selectFilter(side);
			chartFragment.syncSelectedFilter();

			filterMode = 1;

			if (dialog == null) {
				dialog = new ListDialog();
				dialog.listener = dialogListener;
			}

			if (!dialog.isAdded()) dialog.show(getFragmentManager(), "dialog_style");
		}

		// Highlights the chosen filter instead of a band; no parameter is sent.
		@Override
		public final void setFilterChannel(int side) {
			filterSide = side;
			chartFragment.clearTracerSelection();
			chartFragment.selectFilter(side);
			chartFragment.syncSelectedFilter();
		}

		// hold true writes 0 dB to all ten bands; false restores them from gainCache, where track
		// 2 band 4 sits at index 2 * 10 + 4 = 24. The cache is not updated here, so a restore
		// returns the gains from the last cacheTrack.
		@Override
		public final void setPassEnabled(boolean hold) {

			if (hold == false) {
				for (int i = 0; i < 10; i++) {
					int amt = ParamIds.peqGain[track] + (4 * i);
					int orGain = gainCache[track * 10 + i];

					paramSender.setParameter(amt, orGain);
					propagateLinked(track, 0, i, orGain);
				}
			} else {
				for (int i = 0; i < 10; i++) {
					int amts = ParamIds.peqGain[track] + (4 * i);
					int resets = GainConverter.encodeWithOffset(0.0);
					paramSender.setParameter(amts, resets);

					propagateLinked(track, 0, i, resets);
				}
			}

			refreshAll();
		}

		@Override
		public final void setLimiterThreshold(int level) {
			// Limiter settings are per track: kind 7 is threshold and kind 8 is release.
			int amt = ParamIds.limiterThreshold[track];
			paramSender.setParameter(amt, level);

			propagateLinked(track, 7, 0, level);
		}

		@Override
		public final void setLimiterRelease(int rate) {
			int amt = ParamIds.limiterRelease[track];
			paramSender.setParameter(amt, rate);

			propagateLinked(track, 8, 0, rate);
		}

		// Writes defaults for the current track, caches the new 0 dB gains so a later pass restore
		// keeps them at zero, redraws, then re-evaluates the pass box.
		@Override
		public final void resetPeq() {
			resetTrack(track);
			cacheTrack(track);
			refreshAll();

			for (int j = 0; j < 10; j++) {
				if (service.readParam(ParamIds.peqGain[track] + 4 * (j)) != GainConverter.encodeWithOffset(0.0)) {
					setupFragment.setPassChecked(false);
					cacheTrack(track);
					break;
				}

				if (j == 10 - 1) setupFragment.setPassChecked(true);
			}
		}

		@Override
		public final void applyLimiter() {
			chartFragment.clearTracerSelection();
			chartFragment.clearFilterSelection();
		}

		// Opens the dialog in mode 2 to pick a limiter release time; the value is written in
		// onItemSelected.
		@Override
		public final void resetLimiter() {
			filterMode = 2;

			if (dialog == null) {
				dialog = new ListDialog();
				dialog.listener = dialogListener;
			}

			if (!dialog.isAdded()) dialog.show(getFragmentManager(), "dialog_style");
		}

		// Keeps bank and the chart's bandIndex equal so later edits hit the highlighted band; band
		// must be a valid tracer index or the lookup below throws.
		@Override
		public final void selectBand(int band) {
			chartFragment.clearFilterSelection();

			bank = band;
			chartFragment.bandIndex = band;

			for (int i = 0; i < chartFragment.tracers.length; i++) {
				chartFragment.tracers[i].selected = false;
			}

			chartFragment.tracers[chartFragment.bandIndex].selected = true;
			// Marks the chart for redraw so the new highlight shows.
			chartFragment.chartView.dirty = true;
		}
	};

	/**
	 * Applies the dialog's choice, redraws, and disposes of the dialog.
	 */
	ListItemListener dialogListener = new ListItemListener() {
		@Override
		public final void onItemSelected(final int index) {
			int paramID = 0;
			int freq;
			int offset;
			int low;

			// For type and slope, starts from the filter's current type (value) and slope (count)
			// shown in the setup panel, and replaces only the one being chosen.
			if (filterMode == 0 || filterMode == 1) {
				if (filterSide == 0) {
					low = setupFragment.lowFilterTrack.value;
					offset = setupFragment.lowFilterTrack.count;

					/* Type dialog picks the type, slope dialog picks the slope */
					if (filterMode == 0) {
						low = index;
					} else {
						offset = index;
					}

					// Type and slope combine into one table index: with current type 1 and slope
					// 2, picking type 0 gives slotOffsets[0] + 2, which oddSlots maps to the low
					// filter's value.
					freq = GainConverter.slotOffsets[low] + offset;
					paramID = ParamIds.lowFilterType[track];
					freq = GainConverter.oddSlots[freq];

					paramSender.setParameter(paramID, freq);

					propagateLinked(track, 4, 0, freq);
				} else {
					low = setupFragment.highFilterTrack.value;
					offset = setupFragment.highFilterTrack.count;

					if (filterMode == 0) {
						low = index;
					} else {
						offset = index;
					}

					// The high filter uses evenSlots in place of oddSlots; its kind is 6 rather
					// than 4.
					freq = GainConverter.slotOffsets[low] + offset;
					paramID = ParamIds.highFilterType[track];
					freq = GainConverter.evenSlots[freq];

					paramSender.setParameter(paramID, freq);

					propagateLinked(track, 6, 0, freq);
				}
			} else {
				// Release time is sent as bitWidths[index]; kind 9 falls to the default branch of
				// propagateLinked.
				paramID = ParamIds.limiterReleaseTime[track];
				int widthVal = GainConverter.bitWidths[index];
				paramSender.setParameter(paramID, widthVal);

				propagateLinked(track, 9, 0, widthVal);
			}

			refreshAll();

			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}

		// Fills the dialog by filterMode and side. Item i's position becomes the index in
		// onItemSelected, so reordering a string array changes which table entry each choice
		// selects.
		@Override
		public final void onLoad() {
			if (filterMode == 0) {
				if (filterSide == 0) {
					dialog.setTitle(getResources().getString(R.string.filter_l_type));
				} else {
					dialog.setTitle(getResources().getString(R.string.filter_h_type));
				}

				for (int i = 0; i < getResources().getStringArray(R.array.filter_type).length; i++) {
					dialog.insertItem(i, getResources().getStringArray(R.array.filter_type)[i]);
				}
			} else if (filterMode == 1) {
				if (filterSide == 0) {
					dialog.setTitle(getResources().getString(R.string.filter_l_rate));
				} else {
					dialog.setTitle(getResources().getString(R.string.filter_h_rate));
				}

				for (int i = 0; i < getResources().getStringArray(R.array.filter_rate).length; i++) {
					dialog.insertItem(i, getResources().getStringArray(R.array.filter_rate)[i]);
				}
			} else {
				dialog.setTitle(getResources().getString(R.string.limiter_release_time));

				for (int i = 0; i < getResources().getStringArray(R.array.limiter_releasetime).length; i++) {
					dialog.insertItem(i, getResources().getStringArray(R.array.limiter_releasetime)[i]);
				}
			}
		}
	};


	/* Cache */
	private int[] gainCache = new int[60];

	/**
	 * me is the source track, what the parameter kind 0 to 9 (any other value acts as 9), band the
	 * band index or 0 for per-track settings. Example: me 2 with linkedPair23 set and what 1, band
	 * 4 writes peqFreq[3] + 16. The pair and linkAll steps are independent, so one track can
	 * receive the same write twice.
	 */
	private void  propagateLinked(int me, int what, int band, int val) {
		int     link, param;

		link = -1;
		if 	((me == 0) && (linkedPair01 != 0))      link = 1;
		else if ((me == 1) && (linkedPair01 != 0))      link = 0;
		else if ((me == 2) && (linkedPair23 != 0))      link = 3;
		else if ((me == 3) && (linkedPair23 != 0))      link = 2;
		else if ((me == 4) && (linkedPair45 != 0))      link = 5;
		else if ((me == 5) && (linkedPair45 != 0))      link = 4;

		// link stays -1 when the source has no enabled pair, and nothing is written.
		if (link != -1) {
			switch (what) {
				case  0 : param = ParamIds.peqGain[link] + (4 * band); break;		/* Gain */
				case  1 : param = ParamIds.peqFreq[link] + (4 * band); break;		/* Freq */
				case  2 : param = ParamIds.peqQ[link] + (4 * band); break;		/* Q    */
				case  3 : param = ParamIds.lowFilterFreq[link];              break;		/* LPF  */
				case  4 : param = ParamIds.lowFilterType[link];              break;		/* LPF Type */
				case  5 : param = ParamIds.highFilterFreq[link];              break;		/* HPF  */
				case  6 : param = ParamIds.highFilterType[link];              break;		/* HPF Type */
				case  7 : param = ParamIds.limiterThreshold[link];              break;		/* LimThres */
				case  8 : param = ParamIds.limiterRelease[link];              break;		/* Lim Rel  */
				default : param = ParamIds.limiterReleaseTime[link];              break;		/* Lim Rel Time */
			}

			paramSender.setParameter(param, val);
		}

		link = -1;
		// Reuses link and param for each fourBandIndexes entry, skipping the source itself.
		if (linkAll != 0) {
			for (int i = 0; i < BandTables.fourBandIndexes.length; i++) {
				if (me != BandTables.fourBandIndexes[i]) {
					link = BandTables.fourBandIndexes[i];

					switch (what) {
						case  0 : param = ParamIds.peqGain[link] + (4 * band); break;		/* Gain */
						case  1 : param = ParamIds.peqFreq[link] + (4 * band); break;		/* Freq */
						case  2 : param = ParamIds.peqQ[link] + (4 * band); break;		/* Q    */
						case  3 : param = ParamIds.lowFilterFreq[link];              break;		/* LPF  */
						case  4 : param = ParamIds.lowFilterType[link];              break;		/* LPF Type */
						case  5 : param = ParamIds.highFilterFreq[link];              break;		/* HPF  */
						case  6 : param = ParamIds.highFilterType[link];              break;		/* HPF Type */
						case  7 : param = ParamIds.limiterThreshold[link];              break;		/* LimThres */
						case  8 : param = ParamIds.limiterRelease[link];              break;		/* Lim Rel  */
						default : param = ParamIds.limiterReleaseTime[link];              break;		/* Lim Rel Time */
					}

					paramSender.setParameter(param, val);
				}
			}
		}
	}

	/**
	 * Copies the value from amt1 into amt2, sending only when the two differ.
	 */
	private void copyIfChanged(int amt1, int amt2) {
		int   value1, value2;

		value1 = service.readParam(amt1);
		value2 = service.readParam(amt2);
		if (value1 != value2) paramSender.setParameter(amt2, value1);
	}

	/**
	 * Stores the track's ten current gains at gainCache[channel * 10] through [channel * 10 + 9];
	 * 60 slots cover six tracks.
	 */
	private void cacheTrack(int channel) {
		int amt;
		int value;

		for (int i = 0; i < 10; i++) {
			amt = ParamIds.peqGain[channel] + (4 * i);
			value = service.readParam(amt);

			gainCache[channel * 10 + i] = value;
		}
	}

	/**
	 * Writes defaults for all ten bands of a track and mirrors each to linked tracks: 0 dB gain,
	 * each band's frequency from bandFrequencies, and Q 1.19.
	 */
	private void resetTrack(int channel) {
		int amt1;
		int value1;

		for (int i = 0; i < 10; i++) {
			/* Gain */
			amt1 = ParamIds.peqGain[channel] + (4 * i);
			value1 = GainConverter.encodeWithOffset(0.0);
			paramSender.setParameter(amt1, value1);
			propagateLinked(channel, 0, i, value1);

			/* Frequency */
			amt1 = ParamIds.peqFreq[channel] + (4 * i);
			value1 = GainConverter.encodeDecimal(GainConverter.frequencyTable[BandTables.bandFrequencies[i]]);
			paramSender.setParameter(amt1, value1);
			propagateLinked(channel, 1, i, value1);

			/* Q */
			amt1 = ParamIds.peqQ[channel] + (4 * i);
			// Q is sent in hundredths; dividing by 1.0 and casting leaves the converted value
			// unchanged.
			value1 = (int) (GainConverter.toHundredths(1.19) / 1.0);
			paramSender.setParameter(amt1, value1);
			propagateLinked(channel, 2, i, value1);

			/* LPF */
			amt1 = ParamIds.lowFilterFreq[channel];
			// The low filter frequency gets the last entry of frequencyTableWithZero and the high
			// filter below gets the first.
			value1 = GainConverter.encodeDecimal(GainConverter.frequencyTableWithZero[GainConverter.frequencyTableWithZero.length - 1]);
			paramSender.setParameter(amt1, value1);
			propagateLinked(channel, 3, 0, value1);

			/* HPF */
			amt1 = ParamIds.highFilterFreq[channel];
			value1 = GainConverter.encodeDecimal(GainConverter.frequencyTableWithZero[0]);
			paramSender.setParameter(amt1, value1);
			propagateLinked(channel, 5, 0, value1);
		}
	}

	/**
	 * The child listeners are set before the transaction is committed so they are in place when
	 * the children start.
	 */
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_eq, container, false);

		trackRadios = new RadioButton[6];
		trackRadios[0] = (RadioButton) view.findViewById(R.id.rd_ch1);
		trackRadios[1] = (RadioButton) view.findViewById(R.id.rd_ch2);
		trackRadios[2] = (RadioButton) view.findViewById(R.id.rd_ch3);
		trackRadios[3] = (RadioButton) view.findViewById(R.id.rd_ch4);
		trackRadios[4] = (RadioButton) view.findViewById(R.id.rd_ch5);
		trackRadios[5] = (RadioButton) view.findViewById(R.id.rd_ch6);

		for (int i = 0; i < 6; i++) {
			// track_title must hold at least six entries, one per radio.
			trackRadios[i].setText(getResources().getStringArray(R.array.track_title)[i]);
			trackRadios[i].setOnClickListener(trackClickListener);
		}

		chartFragment = new ChartFragment();
		chartFragment.listener = bandListener;
		setupFragment = new EqSetupFragment();
		setupFragment.controller = setupListener;

		getChildFragmentManager().beginTransaction()
		   .add(R.id.layout_eq_chart, chartFragment)
		   .add(R.id.layout_eq_setup, setupFragment)
		   .commit();

		// selectTrack only sets fields on the children, so it can run before the committed
		// transaction attaches them.
		selectTrack(0);
		return view;
	}

	/**
	 * Redraws every band tracer and both filters on the chart and reloads the setup panel's values
	 * for the current track.
	 */
	public final void refreshAll() {
		for (int i = 0; i < chartFragment.tracers.length; i++) {
			chartFragment.updateTracer(i);
		}
		chartFragment.syncFilter0();
		chartFragment.syncFilter1();
		chartFragment.chartView.refreshBands();
		setupFragment.loadPreset();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Resets all six tracks, including mirroring to linked tracks, caches their zeroed gains, and
	 * writes limiter and filter-type defaults; the display is not refreshed here.
	 */
	public final void resetDefaults() {
		for (int i = 0; i < 6; i++) {
			int amt2;
			resetTrack(i);

			cacheTrack(i);

			/* Limiter threshold */
			amt2 = ParamIds.limiterThreshold[i];
			paramSender.setParameter(amt2, 200);

			/* Limiter release */
			amt2 = ParamIds.limiterRelease[i];
			paramSender.setParameter(amt2, 3);

			/* LPF Slope */
			amt2 = ParamIds.lowFilterType[i];
			paramSender.setParameter(amt2, GainConverter.oddSlots[0]);

			/* HPF slope */
			amt2 = ParamIds.highFilterType[i];
			paramSender.setParameter(amt2, GainConverter.evenSlots[0]);
		}
	}

	/**
	 * Copies every band's gain, frequency and Q plus both filters' frequency and type from aTrack
	 * to bTrack; limiter settings are not copied and no link flag is changed.
	 */
	public final void linkChannel(int aTrack, int bTrack) {
		for (int i = 0; i < 10; i++) {
			int amt1, amt2;

			/* Band Gain */
			amt1 = ParamIds.peqGain[aTrack] + (4 * i);
			amt2 = ParamIds.peqGain[bTrack] + (4 * i);
			copyIfChanged(amt1, amt2);

			/* Frequency */
			amt1 = ParamIds.peqFreq[aTrack] + (4 * i);
			amt2 = ParamIds.peqFreq[bTrack] + (4 * i);
			copyIfChanged(amt1, amt2);

			/* Q-Value */
			amt1 = ParamIds.peqQ[aTrack] + (4 * i);
			amt2 = ParamIds.peqQ[bTrack] + (4 * i);
			copyIfChanged(amt1, amt2);
		}

		/* Low freq */
		int amt1 = ParamIds.lowFilterFreq[aTrack];
		int amt2 = ParamIds.lowFilterFreq[bTrack];
		copyIfChanged(amt1, amt2);

		/* Low freq slope */
		amt1 = ParamIds.lowFilterType[aTrack];
		amt2 = ParamIds.lowFilterType[bTrack];
		copyIfChanged(amt1, amt2);

		/* High freq */
		amt1 = ParamIds.highFilterFreq[aTrack];
		amt2 = ParamIds.highFilterFreq[bTrack];
		copyIfChanged(amt1, amt2);

		/* High freq slope */
		amt1 = ParamIds.highFilterType[aTrack];
		amt2 = ParamIds.highFilterType[bTrack];
		copyIfChanged(amt1, amt2);
	}

	/**
	 * Switches the shown track without redrawing or changing bank; callers follow with refreshAll.
	 */
	public final void selectTrack(int newChannel) {
		track = newChannel;

		for (int i = 0; i < 6; i++) trackRadios[i].setChecked(false);
		trackRadios[track].setChecked(true);

		chartFragment.channel = track;
		setupFragment.presetIndex = track;
	}

	@Override
	public final void onDestroy() {
		// Drops the sender; later edits would fail if any arrived.
		paramSender = null;
		super.onDestroy();
	}
}
