/*
 * Drives the connect toggle of MainActivity against DspDevice. It covers scanning and the device
 * list, connecting and the full read-back, the 5 s timeout, disconnecting, and what happens when
 * Bluetooth is missing or switched off. Each test starts from the activity that AppTestBase
 * launched and moves the main looper on by fixed times, so these times decide which timers have
 * fired.
 */
package com.bravevel.eqchart;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravevel.eqchart.device.DspDevice;
import com.bravevel.eqchart.params.ParamIds;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConnectTest extends AppTestBase {
    private ToggleButton toggle() {
        return activity.findViewById(R.id.btn_dev_connect);
    }

    private ListView deviceList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.new_devices);
    }

    @Test
    public void connectReadsBackAndTogglesOn() {
        // This is set before connecting so the read-back carries it; the knob text checked below
        // is what the screen shows for it.
        DspDevice.set(ParamIds.mainVolIds[0], 55);
        click(R.id.btn_dev_connect);
        // 2.5 s of scanning is enough for the one device to be listed; its row joins the name,
        // RSSI and address.
        idle(2500);
        ListView list = deviceList();
        assertEquals(1, list.getCount());
        assertEquals(DspDevice.NAME + "     RSSI: -60dB\n" + DspDevice.ADDRESS, list.getItemAtPosition(0));
        connect();
        assertTrue(ShadowToast.showedToast(string(R.string.dev_connecting)));
        assertTrue(ShadowToast.showedToast(string(R.string.dev_connect_ok)));
        assertEquals(string(R.string.reloading_ok), toast());
        // The loading dialog ends at 100% once the last block has been read.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_knob_value)).getText().toString());
        assertTrue(toggle().isChecked());

        // onConnected shows a new loading dialog and its reload reports onReloading, which shows it too.
        service().listener.onConnected();
        idle(3000);
        assertEquals(string(R.string.reloading_ok), toast());

        // A second tap disconnects, and BTService.disconnect closes the gatt and sets it to null.
        click(R.id.btn_dev_connect);
        assertEquals(string(R.string.dev_disconnected), toast());
        assertFalse(toggle().isChecked());
        assertFalse(service().connected);
        assertNull(service().gatt);

        // Progress that comes before the loading dialog has built its view is dropped.
        service().listener.onReloading();
        service().listener.onProgress(10);
        idle(100);
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void listsOnlyMangoDevicesAndSaysWhenNoneFound() {
        // Under another name the device is not listed.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DspDevice.ADDRESS)).setName("Other DSP");
        click(R.id.btn_dev_connect);
        // With the 100 ms of the click, the list is still empty 29.9 s in; 0.3 s later it holds
        // only the no-device row.
        idle(29800);
        assertEquals(0, deviceList().getCount());
        idle(300);
        assertEquals(1, deviceList().getCount());
        assertEquals(string(R.string.no_new_device), deviceList().getItemAtPosition(0));
        ListView list = deviceList();
        // Tapping that row connects to nothing and leaves the dialog open.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void silentDeviceFailsAfterFiveSeconds() {
        DspDevice.silent = true;
        connect();
        // connect() already waited 3 s after the tap on the device, so 1.9 s more makes 4.9 s,
        // under BTService's 5 s timeout; 0.2 s more passes it, and the failure toast appears.
        idle(1900);
        assertNotEquals(string(R.string.dev_connect_fail), toast());
        idle(200);
        assertEquals(string(R.string.dev_connect_fail), toast());
        assertFalse(toggle().isChecked());
    }

    @Test
    public void missingOrDisabledBluetooth() {
        // With no Bluetooth support, a tap only gives a toast.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        click(R.id.btn_dev_connect);
        assertEquals(string(R.string.bt_useless), toast());

        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ShadowActivity shadow = shadowOf(activity);
        // Each pair is an answer to the enable request and the toast it should give. The cancel
        // comes first, so the device list is checked after the accepting answer.
        int[][] results = {{Activity.RESULT_CANCELED, R.string.bt_open_fail}, {Activity.RESULT_OK, R.string.bt_open_successful}};
        for (int[] result : results) {
            click(R.id.btn_dev_connect);
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
            shadow.receiveResult(request.intent, result[0], new Intent());
            idle(100);
            assertEquals(string(result[1]), toast());
        }
        // After Bluetooth is accepted, the scan's device list is on screen.
        assertTrue(deviceList().isShown());
    }
}
