/*
 * Shows a title bar with a back button and a connect toggle, and reports taps to the host through
 * TitleBarListener as (which, value) pairs. Back sends 0 with false, and connect sends 1 with the
 * toggle's new state. setConnected lets the host show the actual connection state without a report
 * coming back.
 */
package com.bravevel.eqchart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.R;

public final class TitleBarFragment extends android.support.v4.app.Fragment {

    // texts
    private TextView titleText;

    // buttons
    private Button backButton;
    private ToggleButton connectToggle;

    public TitleBarListener listener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(final View view) {
        // Back always sends false; the boolean only means something for action 1.
        if (view == backButton) {

            listener.onTitleBarAction(0, false);

        } else if (view == connectToggle) {
            // The toggle has already flipped when onClick runs, so isChecked is the state the user
            // asked for.
            if (connectToggle.isChecked()) {
                listener.onTitleBarAction(1, true);
            } else {
                listener.onTitleBarAction(1, false);
            }
        }
    }};

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_title_bar, container, false);

        titleText = (TextView) view.findViewById(R.id.tv_titlebar);

        backButton = (Button) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        connectToggle = (ToggleButton) view.findViewById(R.id.btn_dev_connect);
        connectToggle.setOnClickListener(clickListener);

        return view;
    }

    /**
     * setChecked does not fire the click listener, so this updates the toggle without reporting
     * action 1; call it only after onCreateView.
     */
    public void setConnected(final boolean connected) {
        connectToggle.setChecked(connected);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cleared so no action reaches the host after destruction.
        listener = null;
        super.onDestroy();
    }
}
