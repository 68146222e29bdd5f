/*
 * Checks the password dialog behind the advanced button: cancelling closes it, a wrong code gives
 * a toast and keeps the base layout, and the right code switches to the advanced layout.
 */
package com.bravevel.eqchart;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdvancedTest extends AppTestBase {
    private Dialog open() {
        click(R.id.btn_advanced);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Types the code and confirms it; the dialog is expected to close whether the code is right or
     * wrong.
     */
    private Dialog enter(String code) {
        Dialog dialog = open();
        ((EditText) dialog.findViewById(R.id.ed_password)).setText(code);
        dialog.findViewById(R.id.btn_msg_yes).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void passwordUnlocksAdvancedLayout() {
        Dialog dialog = open();
        dialog.findViewById(R.id.btn_msg_no).performClick();
        idle(100);
        assertFalse(dialog.isShowing());

        // 123456 is rejected with the incorrect-password toast, and the base layout stays on
        // screen.
        enter("123456");
        assertEquals(string(R.string.password_incorrect), toast());
        assertTrue(activity.findViewById(R.id.layout_base).isShown());

        enter("666666");
        assertFalse(activity.findViewById(R.id.layout_base).isShown());
        assertTrue(activity.findViewById(R.id.layout_advanced).isShown());
    }
}
