/*
 * Scans for Bluetooth Low Energy devices for a fixed time, lists those whose name carries a fixed
 * marker along with their signal strength, and hands the chosen device's address to
 * selectListener. onCreateView builds the list and sends a start message. The handler starts the
 * scan once and schedules its end 30 seconds later. Scan results are posted back to the same
 * handler, so the device list and the on-screen rows change on one thread. The devices list and
 * the deviceAdapter rows share indices, and both the update path and the item click rely on this.
 * stopScan ends the scan and drops every pending handler task; it runs when a device is selected
 * or the dialog is dismissed.
 */
package com.bravevel.eqchart.dialog;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevel.eqchart.R;

import java.util.ArrayList;

public final class BluetoothDeviceDialog extends android.support.v4.app.DialogFragment {
    /**
     * Shows the searching text during a scan and the select prompt once the timed scan ends.
     */
    TextView statusText;
    private Button cancelButton;

    BluetoothAdapter bluetoothAdapter;
    /**
     * Holds one text row for each entry in devices at the same index, plus a placeholder row when
     * a finished scan found nothing.
     */
    ArrayAdapter<String> deviceAdapter;
    /**
     * Must be set before a row is tapped; it receives the 17 characters at the end of the row
     * text.
     */
    public DeviceSelectListener selectListener;
    /**
     * Each matching device appears once, in the order it was first seen; equality decides whether
     * a result is new or a repeat.
     */
    private ArrayList<BluetoothDevice> devices;
    boolean scanning;
    /**
     * Set by the first start message, so any later start message in the same view lifetime does
     * nothing.
     */
    private boolean searchStarted;
    /**
     * Makes stopScan run its body only once per view lifetime; onCreateView clears it.
     */
    private boolean searchStopped;

    public BluetoothDeviceDialog() {
        super();
    }

    @SuppressLint("ValidFragment")
    public BluetoothDeviceDialog(Context ctx) {
        super();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (view == cancelButton) {
                dismiss();
            }
        }
    };

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * dialog; every scan start, timed stop and result update goes through it.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // Only message 0 is handled, and it is the one startScan sends.
            switch (msg.what) {
                case 0:
                    if (!searchStarted) {
                        searchStarted = true;
                        statusText.setText(getResources().getString(R.string.device_searching));
                        if (!scanning) {
                            // stop the scan after 30 seconds
                            handler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    scanning = false;
                                    bluetoothAdapter.stopLeScan(scanCallback);
                                    statusText.setText(getResources().getString(R.string.select_device));
                                    // A placeholder row is added only when nothing matched.
                                    if (deviceAdapter.getCount() == 0) {
                                        String noDevices = getResources().getString(R.string.no_new_device);
                                        deviceAdapter.add(noDevices);
                                    }
                                }
                            }, 30000);
                            scanning = true;
                            bluetoothAdapter.startLeScan(scanCallback);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Goes through the handler instead of starting the scan directly, so the start always happens
     * on the handler's thread.
     */
    private synchronized void startScan() {
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * The scan is stopped only if an adapter exists and a scan is running. Removing callbacks with
     * null also drops the pending 30-second stop and any queued result rows, so nothing touches
     * the list afterwards.
     */
    private void stopScan() {
        if (!searchStopped) {
            searchStopped = true;
            if (bluetoothAdapter != null && scanning) {
                scanning = false;
                bluetoothAdapter.stopLeScan(scanCallback);
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
            // Results may arrive off the handler's thread, so each one is posted to the handler
            // before it touches devices or deviceAdapter.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Unnamed devices, and names without the marker, are ignored.
                    if (device.getName() == null)
                        return;
                    if (device.getName().indexOf("Mango1.0") == -1)
                        return;
                    // A new device is appended to both lists, which keeps their indices equal. For
                    // rssi -60 the row reads: name, five spaces, "RSSI: -60dB", a newline, then
                    // the address.
                    if (!devices.contains(device)) {
                        devices.add(device);
                        deviceAdapter.add(device.getName() + "     RSSI: " + rssi + "dB\n" + device.getAddress());
                        String msg = device.getName() + "\n" + device.getAddress();
                    } else {
                        // A repeat result replaces the row at the device's index with the new
                        // RSSI; removing and then inserting keeps the row in the same place.
                        int index = devices.indexOf(device);
                        if (index == -1)
                            return;
                        String item = deviceAdapter.getItem(index);
                        deviceAdapter.remove(item);
                        deviceAdapter.insert(device.getName() + "     RSSI: " + rssi + "dB\n" + device.getAddress(), index);
                    }
                }
            });
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Rows at or past devices.size() are not devices. When nothing was found, the
            // placeholder sits at position 0 while devices is empty, so a tap on it is ignored.
            if (pos >= devices.size()) return;
            // The scan is stopped before the address is handed on; the dialog does not dismiss
            // itself here.
            stopScan();
            String str = ((TextView)view).getText().toString();
            // the item text ends with the 17-character device address
            str = str.substring(str.length()-17);
            selectListener.onDeviceSelected(str);
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_btdevice_list, viewGroup, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        deviceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_btdevice);
        devices = new ArrayList<BluetoothDevice>();

        statusText = (TextView)root.findViewById(R.id.tv_title);

        cancelButton = (Button)root.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);

        ListView newDevicesListView = (ListView) root.findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(deviceAdapter);
        newDevicesListView.setOnItemClickListener(itemClickListener);

        bluetoothAdapter = ((BluetoothManager)getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        // The flags are reset before startScan, so a recreated view can scan again after an
        // earlier stopScan.
        searchStarted = false;
        searchStopped = false;
        scanning = false;
        startScan();

        return root;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissal ends any running scan and clears the handler queue before the fragment closes.
        stopScan();
        super.onDismiss(dialogInterface);
    }
}
