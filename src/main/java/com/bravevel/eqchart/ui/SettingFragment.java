/*
 * Builds the settings screen and turns taps into SettingListener calls. These cover speaker
 * linking for front, rear, subwoofer and all channels, setup and call mode, saving a named mode,
 * and a stepped noise-gate level. The link toggles and the setup-mode button share one ListDialog:
 * linkMode and linkSide record which question it asks, onLoad fills its list from them, and
 * onItemSelected turns the chosen row into a call. The host must set listener and service before
 * use; refresh reloads the setup-mode label and the noise gate from the service.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.dialog.ListDialog;
import com.bravevel.eqchart.dialog.ListItemListener;
import com.bravevel.eqchart.service.BTService;
import com.bravevel.eqchart.util.GainConverter;

public final class SettingFragment extends android.support.v4.app.Fragment {
    public SettingListener listener;
    public BTService service;

    private ToggleButton linkAllToggle, linkFrontToggle, linkRearToggle, linkSwToggle;
    private TextView noiseGateText;
    private Button noiseGateSubButton, noiseGateAddButton;
    private Button setupModeButton, callModeButton, saveModeButton;
    public EditText modeNameEdit;

    /**
     * The shared dialog is created on demand and nulled after each choice, so each opening starts
     * with an empty list.
     */
    private ListDialog listDialog;
    /**
     * linkMode 0 means the dialog picks a link and 1 means it picks a setup mode. When linkMode is
     * 0, linkSide 0 to 3 means front, rear, subwoofer or all.
     */
    private int linkSide, linkMode;
    /**
     * 1-based index into the setup_mode_item array.
     */
    private int setupMode = 1;
    /**
     * Index into GainConverter.codeTable, kept between 0 and the last index; the code at that
     * index is what gets sent.
     */
    private int noiseGate;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == linkFrontToggle) {
                // A ToggleButton has already flipped when onClick runs, so checked here means the
                // user just turned it on.
                if (linkFrontToggle.isChecked()) {
                    // The flip is undone here; the toggle is checked again only once a row is
                    // chosen in the dialog.
                    linkFrontToggle.setChecked(false);

                    // While all-link is on, turning front on clears every link instead of asking
                    // for a mode.
                    if (linkAllToggle.isChecked()) {
                        listener.clearLinks();
                    } else {
                        linkMode = 0;
                        linkSide = 0;
                        if (listDialog == null) {
                            listDialog = new ListDialog();
                            listDialog.listener = dialogListener;
                        }
                        if (!listDialog.isAdded()) {
                            listDialog.show(getFragmentManager(), "dialog_style");
                        }
                    }
                } else {
                    // Turning a toggle off sends link mode 0.
                    listener.setFrontLink(0);
                }
            } else if (v == linkRearToggle) {
                if (linkRearToggle.isChecked()) {
                    linkRearToggle.setChecked(false);

                    if (linkAllToggle.isChecked()) {
                        listener.clearLinks();
                    } else {
                        linkMode = 0;
                        // Same flow as front, with linkSide 1 for rear.
                        linkSide = 1;
                        if (listDialog == null) {
                            listDialog = new ListDialog();
                            listDialog.listener = dialogListener;
                        }
                        if (!listDialog.isAdded()) {
                            listDialog.show(getFragmentManager(), "dialog_style");
                        }
                    }
                } else {
                    listener.setRearLink(0);
                }
            } else if (v == linkSwToggle) {
                if (linkSwToggle.isChecked()) {
                    linkSwToggle.setChecked(false);

                    // The subwoofer toggle always opens the dialog, even while all-link is on.
                    linkMode = 0;
                    linkSide = 2;
                    if (listDialog == null) {
                        listDialog = new ListDialog();
                        listDialog.listener = dialogListener;
                    }
                    if (!listDialog.isAdded()) {
                        listDialog.show(getFragmentManager(), "dialog_style");
                    }
                } else {
                    listener.setSwLink(0);
                }
            } else if (v == linkAllToggle) {
                if (linkAllToggle.isChecked()) {
                    // Same deferred check as the others; choosing a row then turns front and rear
                    // off in onItemSelected.
                    linkAllToggle.setChecked(false);

                    linkMode = 0;
                    linkSide = 3;
                    if (listDialog == null) {
                        listDialog = new ListDialog();
                        listDialog.listener = dialogListener;
                    }
                    if (!listDialog.isAdded()) {
                        listDialog.show(getFragmentManager(), "dialog_style");
                    }
                } else {
                    listener.setAllLink(0);
                }
            } else if (v == setupModeButton) {
                // linkSide is left unchanged because onLoad and onItemSelected ignore it when
                // linkMode is 1.
                linkMode = 1;
                if (listDialog == null) {
                    listDialog = new ListDialog();
                    listDialog.listener = dialogListener;
                }
                if (!listDialog.isAdded()) {
                    listDialog.show(getFragmentManager(), "dialog_style");
                }

            } else if (v == callModeButton) {
                // Uses the last chosen setup mode, which is 1 until one is picked.
                listener.applyCallMode(setupMode);
            } else if (v == saveModeButton) {
                // The typed name is sent as a char array, and the field is not cleared afterwards.
                listener.saveMode(modeNameEdit.getText().toString().toCharArray());
            } else if (v == noiseGateSubButton) {
                // Clamped at 0, so a tap at 0 resends the first table entry instead of going
                // negative.
                noiseGate -= 1;
                if (noiseGate < 0)
                    noiseGate = 0;
                listener.setNoiseGate(GainConverter.codeTable[noiseGate]);
                // The screen shows the index, not the code that was sent.
                noiseGateText.setText(String.format("%d", noiseGate));
            } else if (v == noiseGateAddButton) {
                noiseGate += 1;
                // Clamped to the last index, so taps at the top resend the highest code.
                if (noiseGate >= GainConverter.codeTable.length)
                    noiseGate = GainConverter.codeTable.length - 1;
                listener.setNoiseGate(GainConverter.codeTable[noiseGate]);
                noiseGateText.setText(String.format("%d", noiseGate));
            }
        }
    };

    ListItemListener dialogListener = new ListItemListener() {
        @Override
        public void onLoad() {
            // The title and rows come from string resources chosen by linkMode and linkSide, and
            // each row is inserted at its position in the resource array.
            if (linkMode == 0) {
                if (linkSide == 0) {
                    listDialog.setTitle(getResources().getString(R.string.sound_front_text));
                    for (int i = 0; i < getResources().getStringArray(R.array.sound_front_item).length; i++)
                        listDialog.insertItem(i, getResources().getStringArray(R.array.sound_front_item)[i]);
                } else if (linkSide == 1) {
                    listDialog.setTitle(getResources().getString(R.string.sound_rear_text));
                    for (int i = 0; i < getResources().getStringArray(R.array.sound_rear_item).length; i++)
                        listDialog.insertItem(i, getResources().getStringArray(R.array.sound_rear_item)[i]);
                } else if (linkSide == 2) {
                    listDialog.setTitle(getResources().getString(R.string.sound_sw_text));
                    for (int i = 0; i < getResources().getStringArray(R.array.sound_sw_item).length; i++)
                        listDialog.insertItem(i, getResources().getStringArray(R.array.sound_sw_item)[i]);
                } else if (linkSide == 3) {
                    listDialog.setTitle(getResources().getString(R.string.sound_all_text));
                    for (int i = 0; i < getResources().getStringArray(R.array.sound_all_item).length; i++)
                        listDialog.insertItem(i, getResources().getStringArray(R.array.sound_all_item)[i]);
                }
            }
            else if (linkMode == 1) {
                listDialog.setTitle(getResources().getString(R.string.setup_mode_text));
                for (int i = 0; i < getResources().getStringArray(R.array.setup_mode_item).length; i++)
                    listDialog.insertItem(i, getResources().getStringArray(R.array.setup_mode_item)[i]);
            }
        }

        @Override
        public void onItemSelected(int index) {
            // Row indexes map to link codes by side: front is index + 1, rear index + 3, subwoofer
            // index + 5 and all index + 1, so the second rear row (index 1) sends 4.
            if (linkMode == 0) {
                if (linkSide == 0) {
                    linkFrontToggle.setChecked(true);
                    listener.setFrontLink(index + 1);
                } else if (linkSide == 1) {
                    linkRearToggle.setChecked(true);
                    listener.setRearLink(index + 3);
                } else if (linkSide == 2) {
                    linkSwToggle.setChecked(true);
                    listener.setSwLink(index + 5);
                } else if (linkSide == 3) {
                    // Choosing an all-link mode first turns front and rear off, both on screen and
                    // on the listener, and only then sends the all-link code.
                    linkFrontToggle.setChecked(false);
                    linkRearToggle.setChecked(false);
                    listener.setFrontLink(0);
                    listener.setRearLink(0);

                    linkAllToggle.setChecked(true);
                    listener.setAllLink(index + 1);
                }
            }
            else if (linkMode == 1) {
                // Rows are 0-based and modes 1-based, so row 0 sets mode 1.
                setSetupMode(index + 1);
            }

            // Dismissed and dropped after every choice so the next opening builds a fresh list.
            if (listDialog != null) {
                listDialog.dismiss();
                listDialog = null;
            }
        }
    };

    /**
     * Public so the host can also set the mode; it updates the label, then tells the listener.
     * mode must be between 1 and the number of setup_mode_item entries, or the label lookup
     * throws.
     */
    public void setSetupMode(int mode) {
        setupMode = mode;
        updateSetupModeText();
        listener.applySetupMode(setupMode);
    }

    // disclaimer - this method won't change the actual state of BT device
    private void updateSetupModeText() {
        setupModeButton.setText(getResources().getStringArray(R.array.setup_mode_item)[setupMode - 1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Every control routes to the one clickListener, which tells them apart by reference.
        linkFrontToggle = (ToggleButton) view.findViewById(R.id.btn_link_front);
        linkFrontToggle.setOnClickListener(clickListener);
        linkRearToggle = (ToggleButton) view.findViewById(R.id.btn_link_rear);
        linkRearToggle.setOnClickListener(clickListener);
        linkSwToggle = (ToggleButton) view.findViewById(R.id.btn_link_sw);
        linkSwToggle.setOnClickListener(clickListener);
        linkAllToggle = (ToggleButton) view.findViewById(R.id.btn_link_all);
        linkAllToggle.setOnClickListener(clickListener);

        noiseGateText = (TextView) view.findViewById(R.id.tv_noise_gate);
        noiseGateSubButton = (Button) view.findViewById(R.id.btn_noise_gate_sub);
        noiseGateSubButton.setOnClickListener(clickListener);
        noiseGateAddButton = (Button) view.findViewById(R.id.btn_noise_gate_add);
        noiseGateAddButton.setOnClickListener(clickListener);

        setupModeButton = (Button) view.findViewById(R.id.btn_setup_mode);
        setupModeButton.setOnClickListener(clickListener);
        callModeButton = (Button) view.findViewById(R.id.btn_call_mode);
        callModeButton.setOnClickListener(clickListener);
        saveModeButton = (Button) view.findViewById(R.id.btn_save_mode);
        saveModeButton.setOnClickListener(clickListener);
        modeNameEdit = (EditText) view.findViewById(R.id.ed_mode_name);
        modeNameEdit.clearFocus();

        return view;
    }

    /**
     * Needs the view and service to be ready; refreshes the label and reloads the noise-gate
     * level.
     */
    public void refresh() {
        updateSetupModeText();

        // indexOfCode turns the stored code back into a table index, so the +/- buttons step from
        // the stored level.
        noiseGate = GainConverter.indexOfCode(service.readParam(1508));
        noiseGateText.setText(String.format("%d", noiseGate));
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
