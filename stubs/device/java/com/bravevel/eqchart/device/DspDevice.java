// Stands in for the DSP amplifier hardware, a Bluetooth LE device named "Mango1.0 DSP" that these
// machines lack. Through Robolectric's Bluetooth shadows it advertises while a scan runs, takes
// GATT connections and answers BTService's protocol from its own parameter table and eight named
// mode slots.
package com.bravevel.eqchart.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.bravevel.eqchart.params.BandTables;
import com.bravevel.eqchart.params.ParamIds;
import com.bravevel.eqchart.util.GainConverter;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

/**
 * start() makes the device (after every Robolectric reset); silent keeps it from answering a
 * connection. Parameter id n is entry n-1; 1505 is the active mode (1..8), 1507 the sum of all
 * other entries. Calling a mode loads the parameters last saved in its slot.
 */
public final class DspDevice {
    public static final String ADDRESS = "00:15:83:00:4D:31";
    public static final String NAME = "Mango1.0 DSP";
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 146, MODE = 1505, CRC = 1507;

    /** While true a connection is never answered, so the app's 5 s timeout runs out. */
    public static boolean silent;
    private static int[] params;
    private static int[][] slots;
    private static char[][] names;
    private static Handler handler;

    public static void start() {
        silent = false;
        handler = new Handler(Looper.getMainLooper());
        defaults();
        slots = new int[8][];
        names = new char[8][];
        for (int i = 0; i < 8; i++) {
            slots[i] = params.clone();
            names[i] = String.format("%-14s", "Mode " + (i + 1)).toCharArray();
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = Shadows.shadowOf(device);
        shadowDevice.setName(NAME);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt gatt) {
                if (!silent) {
                    accept(gatt);
                }
            }
        });
        // Advertises once a second to every scan that is running.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothAdapter.LeScanCallback callback
                        : new ArrayList<BluetoothAdapter.LeScanCallback>(Shadows.shadowOf(adapter).getLeScanCallbacks())) {
                    callback.onLeScan(device, -60, new byte[0]);
                }
                handler.postDelayed(this, 1000);
            }
        });
    }

    public static int get(int id) {
        return params[id - 1];
    }

    /** Stores a parameter and keeps the sum at 1507 right. */
    public static void set(int id, int value) {
        params[id - 1] = value;
        sum();
    }

    /** The 14-char name of slot 0..7. */
    public static String name(int slot) {
        return new String(names[slot]);
    }

    /** The shadow gatt's callback is the app's; the device sits between them. */
    private static void accept(final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadowGatt = Shadows.shadowOf(gatt);
        final BluetoothGattCallback app = shadowGatt.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                final byte[] reply = answer(characteristic.getValue());
                app.onCharacteristicWrite(g, characteristic, status);
                if (reply != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (shadowGatt.isConnected()) {
                                notify.setValue(reply);
                                app.onCharacteristicChanged(gatt, notify, reply);
                            }
                        }
                    });
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                shadowGatt.notifyConnection(ADDRESS);
            }
        });
    }

    /** Carries out one request and returns the reply, or null where the protocol has none. */
    private static byte[] answer(byte[] value) {
        ByteBuffer request = ByteBuffer.wrap(value);
        int index = request.get(1) & 0xff;
        ByteBuffer reply;
        switch (request.get(0)) {
            case 1:
                reply = ByteBuffer.allocate(PACKET);
                int count = (PACKET - 2) / 4;
                for (int i = 0; i < count && index * count + i < params.length; i++) {
                    reply.putInt(2 + 4 * i, params[index * count + i]);
                }
                break;
            case 2:
                set(request.getShort(1), request.getInt(3));
                return null;
            case 3:
                params = slots[index].clone();
                set(MODE, index + 1);
                reply = ByteBuffer.allocate(2);
                break;
            case 4:
                slots[index] = params.clone();
                for (int j = 0; j < 14; j++) {
                    names[index][j] = request.getChar(2 + 2 * j);
                }
                reply = ByteBuffer.allocate(2);
                break;
            case 5:
                reply = ByteBuffer.allocate(30);
                for (int j = 0; j < 14; j++) {
                    reply.putChar(2 + 2 * j, names[index][j]);
                }
                break;
            default:
                return null;
        }
        return reply.put(0, value[0]).put(1, value[1]).array();
    }

    /** The project's defaults (EqualizerFragment.resetDefaults), mode 1 and the first noise gate step. */
    private static void defaults() {
        params = new int[ParamIds.params.length];
        for (int ch = 0; ch < 6; ch++) {
            for (int i = 0; i < 10; i++) {
                params[ParamIds.peqGain[ch] + 4 * i - 1] = GainConverter.encodeWithOffset(0.0);
                params[ParamIds.peqFreq[ch] + 4 * i - 1] = GainConverter.encodeDecimal(GainConverter.frequencyTable[BandTables.bandFrequencies[i]]);
                params[ParamIds.peqQ[ch] + 4 * i - 1] = GainConverter.toHundredths(1.190000057220459);
            }
            params[ParamIds.lowFilterFreq[ch] - 1] = GainConverter.encodeDecimal(GainConverter.frequencyTableWithZero[GainConverter.frequencyTableWithZero.length - 1]);
            params[ParamIds.highFilterFreq[ch] - 1] = GainConverter.encodeDecimal(GainConverter.frequencyTableWithZero[0]);
            params[ParamIds.lowFilterType[ch] - 1] = GainConverter.oddSlots[0];
            params[ParamIds.highFilterType[ch] - 1] = GainConverter.evenSlots[0];
            params[ParamIds.limiterThreshold[ch] - 1] = 200;
            params[ParamIds.limiterRelease[ch] - 1] = 3;
        }
        params[1508 - 1] = GainConverter.codeTable[0];
        set(MODE, 1);
    }

    private static void sum() {
        int sum = 0;
        for (int i = 0; i < params.length; i++) {
            if (i != CRC - 1) {
                sum += params[i];
            }
        }
        params[CRC - 1] = sum;
    }
}
