/*
 * Drives the main screen: eight DSP mode tiles, three page buttons, an advanced-mode button
 * guarded by a password dialog, and a two-tab volume knob. User taps go out through the public
 * listener. refresh and tab changes read stored values from the public service and push them into
 * the knob. The host must set listener and service before any tap, tab switch or refresh. Knob
 * values are raised by 40 on the way out and lowered by 40 on the way back in.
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
import com.bravevel.eqchart.dialog.PasswordCallback;
import com.bravevel.eqchart.dialog.PasswordDialog;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.util.GainConverter;
import com.bravevel.eqchart.view.TabView;

public final class MainFragment extends android.support.v4.app.Fragment {
    /**
     * Receives every user action; the host must set it before the first tap, and onDestroy clears
     * it.
     */
    public MainListener listener;
    /**
     * Source of stored parameter values for refreshVolume; must be set before refresh or any tab
     * switch.
     */
    public BTService service;

    /**
     * 0 selects the main volume group and 1 the subwoofer group; it decides both what the knob
     * shows and which ids its changes are written to.
     */
    private int currentTab = 0;
    private TabView volumeTabView;
    private KnobFragment volumeFragment;

    private LinearLayout baseLayout;
    private LinearLayout advancedLayout;
    private LinearLayout[] modeLayouts;
    private ImageView[] modeIcons;
    private TextView[] modeTexts;
    private Button[] pageButtons;
    private Button advancedButton;

    private PasswordDialog modeDialog;
    /**
     * 1-based mode number from 1 to 8; index i in the view arrays belongs to mode i + 1.
     */
    public int selectedMode = 1;

    private TabView.OnTabSelectedListener tabListener = new TabView.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int index) {
            // The tab is stored first because refreshVolume picks the group to show from
            // currentTab.
            MainFragment.this.currentTab = index;
            MainFragment.this.refreshVolume();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // mode selection
            for (int i = 0; i < 8; i++) {
                // A tile reacts to taps on its layout, icon or label alike, so all three are
                // compared; break stops at the first match.
                if (v == modeLayouts[i] || v == modeIcons[i] || v == modeTexts[i]) {
                    // Arrays are 0-based and modes 1-based: tapping the third tile (i = 2) selects
                    // mode 3.
                    selectedMode = i + 1;
                    updateModeSelection();
                    // The highlight is updated locally before the listener is told.
                    listener.selectMode(selectedMode);
                    break;
                }
            }

            // page selection
            for (int i = 0; i < 3; i++) {
                if (v == pageButtons[i]) {
                    // The index follows the array built in onCreateView: 0 general, 1 eq, 2
                    // setting.
                    listener.selectPage(i);
                }
            }

            // advanced mode
            if (v == advancedButton) {
                // The dialog is created lazily and reused until the callback nulls it. It is not
                // cancelable, so it closes only through onChecked.
                if (modeDialog == null) {
                    modeDialog = new PasswordDialog();
                    modeDialog.callback = dialogListener;
                    modeDialog.setCancelable(false);
                }
                // Avoids a second show while the dialog is already attached, for example after a
                // quick double tap.
                if (!modeDialog.isAdded()) {
                    modeDialog.show(getFragmentManager(), "dialog_style");
                }
            }
        }
    };

    KnobListener volumeListener = new KnobListener() {
        @Override
        public void onValueChanged(int value) {
            // A knob value of 0 is sent as 0, and any positive value moves up by 40, so knob 10
            // becomes 50. refreshVolume undoes this by subtracting 40 from values above 40.
            if (value > 0)
                value += 40;

            if (currentTab == 0) {
                // The same value is written to every id in the group, while refreshVolume reads
                // back only the first one.
                for (int i = 0; i < ParamIds.mainVolIds.length; i++) {
                    final int pid = ParamIds.mainVolIds[i];
                    int setValue = GainConverter.offsetIfDisabled(false, value);
                    listener.setBandValue(pid, setValue);
                }
            } else if (currentTab == 1) {
                for (int i = 0; i < ParamIds.swVolIds.length; i++) {
                    final int pid = ParamIds.swVolIds[i];
                    int setValue = GainConverter.offsetIfDisabled(false, value);
                    listener.setBandValue(pid, setValue);
                }
            }
        }
    };

    PasswordCallback dialogListener = new PasswordCallback() {
        @Override
        public void onChecked(boolean checked) {
            // The dialog is dismissed and dropped so the next advanced-button tap builds a fresh
            // one.
            if (modeDialog != null) {
                modeDialog.dismiss();
                modeDialog = null;
            }

            if (checked) {
                // Only a passed check swaps the base panel for the advanced one; nothing in this
                // class swaps them back.
                baseLayout.setVisibility(View.GONE);
                advancedLayout.setVisibility(View.VISIBLE);
            }
            // The listener hears the result whether or not the check passed.
            listener.setAdvancedMode(checked);
        }
    };

    // disclaimer - this method won't change the actual state of BT device
    private void updateModeSelection() {
        // All eight are cleared first, so exactly one tile stays highlighted, or none when
        // selectedMode is outside 1 to 8.
        for (int i = 0; i < 8; i++) {
            modeLayouts[i].setSelected(false);
            modeIcons[i].setSelected(false);
            modeTexts[i].setSelected(false);
        }
        if (selectedMode > 0 && selectedMode <= 8) {
            modeLayouts[selectedMode - 1].setSelected(true);
            modeIcons[selectedMode - 1].setSelected(true);
            modeTexts[selectedMode - 1].setSelected(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view.
        final View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Base - mode selection
        modeLayouts = new LinearLayout[8];
        modeLayouts[0] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_1);
        modeLayouts[1] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_2);
        modeLayouts[2] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_3);
        modeLayouts[3] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_4);
        modeLayouts[4] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_5);
        modeLayouts[5] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_6);
        modeLayouts[6] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_7);
        modeLayouts[7] = (LinearLayout) view.findViewById(R.id.layout_dsp_mode_8);

        modeIcons = new ImageView[8];
        modeTexts = new TextView[8];
        for (int i = 0; i < 8; i++) {
            modeLayouts[i].setOnClickListener(clickListener);
            // Every tile holds views with the same ids, so the lookup is scoped to that tile's
            // layout.
            modeIcons[i] = (ImageView) modeLayouts[i].findViewById(R.id.iv_dsp_mode);
            modeIcons[i].setOnClickListener(clickListener);
            modeTexts[i] = (TextView) modeLayouts[i].findViewById(R.id.tv_dsp_mode);
            modeTexts[i].setOnClickListener(clickListener);
            // Each label is the shared mode-name string followed by the 1-based number.
            modeTexts[i].setText(getResources().getString(R.string.dsp_mode_name) + (i + 1));
        }

        // Base -  pages
        pageButtons = new Button[3];
        pageButtons[0] = (Button) view.findViewById(R.id.btn_page_general);
        pageButtons[1] = (Button) view.findViewById(R.id.btn_page_eq);
        pageButtons[2] = (Button) view.findViewById(R.id.btn_page_setting);
        for (int i = 0; i < 3; i++) {
            pageButtons[i].setOnClickListener(clickListener);
        }

        advancedButton = (Button) view.findViewById(R.id.btn_advanced);
        advancedButton.setOnClickListener(clickListener);

        // Advanced
        baseLayout = (LinearLayout) view.findViewById(R.id.layout_base);
        advancedLayout = (LinearLayout) view.findViewById(R.id.layout_advanced);

        // common - volume control
        volumeTabView = (TabView) view.findViewById(R.id.tab_view_vol);
        volumeTabView.setOnTabSelectedListener(tabListener);
        volumeTabView.setSelectedIndex(0);
        volumeTabView.setTitle(new String[] {
                getResources().getString(R.string.main_vol),
                getResources().getString(R.string.sw_vol) });
        // Restores the remembered tab, which matters when the view is rebuilt after currentTab has
        // changed.
        volumeTabView.setSelectedIndex(currentTab);
        volumeFragment = new KnobFragment();
        volumeFragment.listener = volumeListener;
        // The knob lives in a child fragment placed in the layout_vol container. The commit is
        // asynchronous, so the knob's view may not exist yet when this method returns.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.layout_vol, volumeFragment)
                .commit();

        return view;
    }

    /**
     * Call after the view is created and service is set; it repaints the mode highlight and
     * reloads the knob.
     */
    public void refresh() {
        updateModeSelection();

        refreshVolume();
    }

    private void refreshVolume() {
        // preprocess the values
        int bassVolume = service.readParam(ParamIds.mainVolIds[0]);
        bassVolume = GainConverter.stripOffset(bassVolume);
        // Undoes the +40 from volumeListener: a stripped value of 50 shows as 10, while 0 to 40
        // pass through unchanged.
        if (bassVolume > 40)
            bassVolume -= 40;

        int swVolume = service.readParam(ParamIds.swVolIds[0]);
        swVolume = GainConverter.stripOffset(swVolume);
        if (swVolume > 40)
            swVolume -= 40;

        // Both groups are read, but only the one for the current tab reaches the knob.
        if (currentTab == 0) {
            volumeFragment.setValue(bassVolume);
        } else if (currentTab == 1) {
            volumeFragment.setValue(swVolume);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dropped so the fragment keeps no reference to the host after destruction.
        listener = null;
        super.onDestroy();
    }
}
