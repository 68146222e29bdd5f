/*
 * Edits either a gain or a delay value, chosen by mode, through a seek bar and two hold-to-repeat
 * buttons. A seek bar drag or a LevelRamp tick updates gain or delay, refreshes the labels and
 * reports the value to listener, with delay reported in microseconds. The caller sets mode, gain
 * or delay, title and listener before showing the dialog. onCreateView reads title, and onResume
 * sets the seek bar's range and position and the visible labels from the other fields. A mode
 * other than 0 or 1 leaves the seek bar and labels unchanged and reports nothing.
 */
package com.bravevel.eqchart.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.ramp.LevelListener;
import com.bravevel.eqchart.ramp.LevelRamp;

public final class GeneralSettingDialog extends android.support.v4.app.DialogFragment {
    private TextView titleView;
    private Button subButton;
    private Button addButton;
    private TextView delayMmView;
    private TextView delayMsView;
    private TextView gainView;

    private SeekBar seekBar;
    private LinearLayout delayLayout;
    private LinearLayout gainLayout;
    /**
     * Built in onCreateView. Its min, max and start value are set from the mode on each press, and
     * its ticks arrive at controllerListener.
     */
    private LevelRamp controller;

    public int mode; // 0 ---> gain; 1 ---> delay
    /**
     * Delay in samples at 48 kHz, from 0 to 960; 960 samples is 20 ms.
     */
    public int delay;
    /**
     * Ranges from 0 to 60, matching the seek bar maximum in gain mode.
     */
    public int gain;
    /**
     * Must be set before the first change, because it is called without a null check.
     */
    public GainDelayListener listener;
    public String title;

    public GeneralSettingDialog() {
        super();
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are handled. setProgress calls from onResume and from
            // controllerListener report fromUser as false, so they do not send the value a second
            // time.
            if (fromUser) {
                if (mode == 0) {
                    gain = progress;
                }
                else if (mode == 1) {
                    delay = progress;
                }
                updateLabels(); // ui
                if (mode == 0) {
                    listener.setGain(gain);
                }
                else if (mode == 1) {
                    // delay in samples at 48 kHz, converted to microseconds
                    double mm = delay * 1000.0 / 48.0;
                    // Rounds to the nearest whole microsecond. Dividing and then multiplying by
                    // 1000 returns the value to microseconds, rounded again as it may fall just
                    // below.
                    mm = (int)(mm + 0.5) / 1000.0;
                    // For example, delay 1 gives 20.833 µs, which rounds to 21, then becomes 0.021
                    // and returns to about 21.0, so setDelay(21) is called. Delay 480 gives
                    // setDelay(10000).
                    mm *= 1000;
                    listener.setDelay((int)(mm + 0.5));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A press configures and starts the ramp, and a release or cancel stops it, so the
            // value changes only while a button is held.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (view == subButton || view == addButton) {
                    if (mode == 0) {
                        controller.minValue = 0;
                        controller.maxValue = 60;
                        // The range matches the seek bar maximum for the mode, so a ramp value
                        // always fits the bar.
                        controller.value = gain;
                    }
                    else if (mode == 1){
                        controller.minValue = 0;
                        controller.maxValue = 960;
                        controller.value = delay;
                    }
                    // The minus button starts the ramp with 1 and the plus button starts it with
                    // 0.
                    if (view == subButton) {
                        controller.start(1);
                    }
                    else {
                        controller.start(0);
                    }
                }
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view == subButton || view == addButton) {
                    controller.stop();
                }
            }
            else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (view == subButton || view == addButton) {
                    controller.stop();
                }
            }
            // Returning false leaves the event to the button's normal touch handling.
            return false;
        }
    };

    private LevelListener controllerListener = new LevelListener() {
        @Override
        public void valueChanged(int value) {
            // Unlike the seek bar path, this moves the seek bar to the new value. The resulting
            // progress change is not from the user, so the value is not reported twice.
            if (mode == 0) {
                gain = value;
                seekBar.setProgress(gain);
            }
            else if (mode == 1) {
                delay = value;
                seekBar.setProgress(delay);
            }
            updateLabels(); // ui
            if (mode == 0) {
                listener.setGain(gain);
            }
            else if (mode == 1) {
                // Uses the same microsecond conversion and rounding as the seek bar path; for
                // example, delay 960 gives setDelay(20000).
                double mm = delay * 1000.0 / 48.0;
                mm = (int)(mm + 0.5) / 1000.0;
                mm *= 1000;
                listener.setDelay((int)(mm + 0.5));
            }
        }
    };

    private void updateLabels() {
        // Only the labels for the current mode are written; onResume hides the other mode's
        // layout.
        if (mode == 0) {
            gainView.setText(String.format("%d", gain));
        } else if (mode == 1) {
            // distance travelled by sound at 346 m/s, in centimetres
            double mm = delay * 1000.0 / 48.0;
            // For example, delay 480 gives 10000 µs, which becomes 34600 after scaling, so the
            // label reads 346.00CM.
            mm = mm * 346.0 / 100.0;
            mm = (int)(mm + 0.5) / 100.0;
            delayMmView.setText(String.format("%.2fCM", mm));
            mm = delay * 1000.0 / 48.0;
            // For example, delay 480 shows 10.000MS and delay 1 shows 0.021MS.
            mm = (int)(mm + 0.5) / 1000.0;
            delayMsView.setText(String.format("%.3fMS", mm));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_general_setting, viewGroup, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        titleView = (TextView)root.findViewById(R.id.tv_title);
        titleView.setText(title);

        subButton = (Button)root.findViewById(R.id.btn_sub);
        subButton.setOnTouchListener(touchListener);

        addButton = (Button)root.findViewById(R.id.btn_add);
        addButton.setOnTouchListener(touchListener);

        delayLayout = (LinearLayout)root.findViewById(R.id.layout_delay_text);
        gainLayout = (LinearLayout)root.findViewById(R.id.layout_gain_text);

        gainView = (TextView)root.findViewById(R.id.tv_gain);
        delayMmView = (TextView)root.findViewById(R.id.tv_delay_mm);
        delayMsView = (TextView)root.findViewById(R.id.tv_delay_ms);

        seekBar = (SeekBar)root.findViewById(R.id.seekbar_dialog);
        seekBar.setOnSeekBarChangeListener(seekListener);

        // A fresh ramp is built for each view and wired to controllerListener before any button
        // can be pressed.
        controller = new LevelRamp();
        controller.listener = controllerListener;

        return root;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so changes to mode, gain or delay made while the dialog was paused
        // show when it returns.
        if (mode == 0) {
            seekBar.setMax(60);
            seekBar.setProgress(gain);
            gainLayout.setVisibility(View.VISIBLE);
            delayLayout.setVisibility(View.INVISIBLE);
        }
        else if (mode == 1) {
            seekBar.setMax(960);
            seekBar.setProgress(delay);
            gainLayout.setVisibility(View.INVISIBLE);
            delayLayout.setVisibility(View.VISIBLE);
        }
        updateLabels(); // ui
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
