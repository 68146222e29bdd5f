/*
 * Checks the state the app opens in: the activity is declared portrait, the main controls and all
 * eight mode labels are visible, the general, EQ and setting panels start hidden, and the bound
 * service already holds default EQ and limiter values.
 */
package com.bravevel.eqchart;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.service.BTService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    @Test
    public void opensMainPanelWithBoundServiceAndEqDefaults() throws Exception {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        for (int id : new int[] {R.id.btn_back, R.id.btn_dev_connect, R.id.btn_page_general, R.id.btn_page_eq,
                R.id.btn_page_setting, R.id.btn_advanced, R.id.knob, R.id.tab_view_vol}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        for (int i = 1; i <= 8; i++) {
            // Slot ids are looked up by name, and getIdentifier gives 0 for a name that does not
            // exist, so a missing mode slot makes the next line fail instead of being skipped.
            int slot = activity.getResources().getIdentifier("layout_dsp_mode_" + i, "id", activity.getPackageName());
            TextView name = activity.findViewById(slot).findViewById(R.id.tv_dsp_mode);
            assertTrue(name.isShown());
            // The label is the dsp_mode_name string with the number appended and no separator in
            // between, for example the string followed by "3" for the third slot.
            assertEquals(string(R.string.dsp_mode_name) + i, name.getText().toString());
        }
        for (int id : new int[] {R.id.layout_general, R.id.layout_eq, R.id.layout_setting}) {
            // Only the first child of each panel is checked, since the panel container itself may
            // be visible while its content is not.
            assertFalse(((ViewGroup) activity.findViewById(id)).getChildAt(0).isShown());
        }
        BTService service = service();
        // Band parameters of one channel are 4 ids apart, so this reads the tenth band's gain on
        // the sixth channel; 200 is the same value an EQ reset writes in SettingTest.
        assertEquals(200, service.readParam(ParamIds.peqGain[5] + 4 * 9));
        assertEquals(119, service.readParam(ParamIds.peqQ[0]));
        assertEquals(200, service.readParam(ParamIds.limiterThreshold[3]));
    }
}
