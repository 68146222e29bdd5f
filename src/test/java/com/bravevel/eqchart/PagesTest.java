/*
 * Walks the main page's three page buttons and the ways back, then the exit prompt on the main
 * page. Each panel layout wraps one child view whose visibility says which page is up, so
 * assertShown checks all four panels at once. The EQ page also switches the requested orientation
 * to landscape, and the back key must restore portrait.
 */
package com.bravevel.eqchart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PagesTest extends AppTestBase {
    private static final int[] PANELS = {R.id.layout_general, R.id.layout_eq, R.id.layout_setting, R.id.layout_main};

    /** Only the given panel's view is visible. */
    private void assertShown(int panel) {
        for (int id : PANELS) {
            // Visibility of the panel's first child, not of the panel itself, tells which page is
            // shown.
            View view = ((ViewGroup) activity.findViewById(id)).getChildAt(0);
            assertEquals(id == panel, view.getVisibility() == View.VISIBLE);
        }
    }

    private void backKey() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    @Test
    public void pagesOpenAndBackReturnsToMain() {
        int[] buttons = {R.id.btn_page_general, R.id.btn_page_eq, R.id.btn_page_setting};
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            assertShown(PANELS[i]);
            // The EQ page is left with the back key rather than the back button, and leaving must
            // set the orientation back to portrait.
            if (i == 1) {
                assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
                backKey();
                assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            } else {
                click(R.id.btn_back);
            }
            assertShown(R.id.layout_main);
        }
    }

    @Test
    public void backOnMainAsksToExit() {
        backKey();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.exit_warn), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the prompt and keeps the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The back button on main opens the same prompt, and its positive button finishes the
        // activity.
        click(R.id.btn_back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
    }
}
