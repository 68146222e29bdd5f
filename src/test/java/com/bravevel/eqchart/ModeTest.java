/*
 * Checks the mode slots on the main page. A tap while connected selects the slot, shows a calling
 * tip, writes the mode to the device and reloads parameters from it; a tap with no connection only
 * warns.
 */
package com.bravevel.eqchart;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.params.ParamIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModeTest extends AppTestBase {
    @Test
    public void tappedSlotCallsModeAndReadsBack() {
        DspDevice.set(ParamIds.mainVolIds[0], 55);
        connect();
        // Before the call the service reads the preset volume of 55.
        assertEquals(55, service().readParam(ParamIds.mainVolIds[0]));
        activity.findViewById(R.id.layout_dsp_mode_3).performClick();
        assertTrue(activity.findViewById(R.id.layout_dsp_mode_3).isSelected());
        assertFalse(activity.findViewById(R.id.layout_dsp_mode_1).isSelected());
        // Runs only the next main-thread task, so the calling dialog is up before the call's reply
        // is handled.
        shadowOf(Looper.getMainLooper()).runOneTask();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        assertEquals(string(R.string.calling_mode), tip.getText().toString());
        idle(100);
        assertTrue(ShadowToast.showedToast(string(R.string.call_mode_ok)));
        // Slot 3 writes 3 to mode parameter 1505.
        assertEquals(3, DspDevice.get(1505));
        idle(300);
        assertEquals(string(R.string.reloading_ok), toast());
        assertEquals(3, service().readParam(1505));
        // After the reload the volume reads 0 from the device, no longer the 55 read earlier.
        assertEquals(0, service().readParam(ParamIds.mainVolIds[0]));
        // The setup mode button names slot 3 by its entry at index 2.
        assertEquals(activity.getResources().getStringArray(R.array.setup_mode_item)[2],
                ((Button) activity.findViewById(R.id.btn_setup_mode)).getText().toString());
    }

    @Test
    public void notConnectedSaysSo() {
        click(R.id.layout_dsp_mode_2);
        assertEquals(string(R.string.device_disconnected), toast());
        // Without a connection the mode stays at 1.
        assertEquals(1, DspDevice.get(1505));
    }
}
