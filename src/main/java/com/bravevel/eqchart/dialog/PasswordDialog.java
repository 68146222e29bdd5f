/*
 * Asks for a code, compares it with a fixed value and passes the result to callback. The confirm
 * button reports true or false without closing the dialog, so the callback decides whether to
 * dismiss it or let the user try again. The other button only dismisses the dialog and reports
 * nothing.
 */
package com.bravevel.eqchart.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bravevel.eqchart.R;

public final class PasswordDialog extends android.support.v4.app.DialogFragment {
    private EditText passwordInput;
    private Button yesButton;
    private Button noButton;
    /**
     * Must be set before confirm is pressed, because it is called without a null check.
     */
    public PasswordCallback callback;

    public PasswordDialog() {
        super();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (view == yesButton) {
                // The text is compared exactly, without trimming, so any leading or trailing space
                // makes the check fail.
                String code = passwordInput.getText().toString();
                if (code.equals("666666")) {
                    callback.onChecked(true);
                }
                else {
                    callback.onChecked(false);
                }
            } else if (view == noButton) {
                dismiss();
            }
        }
    };


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_password, viewGroup, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        passwordInput = (EditText)root.findViewById(R.id.ed_password);

        yesButton = (Button)root.findViewById(R.id.btn_msg_yes);
        yesButton.setOnClickListener(clickListener);

        noButton = (Button)root.findViewById(R.id.btn_msg_no);
        noButton.setOnClickListener(clickListener);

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
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
