package com.bravevel.eqchart.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bravevel.eqchart.params.ParamIds;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Keeps the table of every DSP parameter (id n is entry n-1) and talks to the DSP over GATT.
 * Requests go to the write characteristic, replies come as notifications; each packet starts with
 * its command byte; ids are 2 bytes, values 4, name chars 2, high byte first:
 * 1 read block b (reply: 1, b, the values of ids b*k+1.. with k = (packetSize-2)/4),
 * 2 write id, value (no reply), 3 call mode m (reply: 3, m),
 * 4 save slot s with 14 name chars (reply: 4, s), 5 load slot s name (reply: 5, s, 14 chars).
 * The value at crcAddr is the sum of all the others.
 */
public class BTService extends Service {
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * First byte of every packet, requests and replies alike; a reply with any other first byte is
     * ignored.
     */
    private static final byte READ = 1, WRITE = 2, CALL_MODE = 3, SAVE_NAME = 4, LOAD_NAME = 5;

    /**
     * paramCount, packetSize and crcAddr have to be set before reload(); crcAddr is an id, so it
     * counts from 1.
     */
    public int paramCount;
    /**
     * Bytes per read reply. Below 6 a block holds no value and receive() divides by zero.
     */
    public int packetSize;
    public int crcAddr;
    public String deviceAddress;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    /** 0 idle, 1 connecting, 2 connected. */
    public int connectState;
    public boolean connected;
    /** Set once every parameter has been read back; saves and slot loads are taken only then. */
    public boolean ready;
    public boolean busy;
    /** 5 sends the save or name load flagged on modes[]; the poll clears it. */
    public int task;
    public int modeIndex;
    /**
     * One entry per mode slot 0..7; the initializer below fills all of them, so the poll never
     * meets null.
     */
    public DisplayState[] modes = new DisplayState[8];
    public BTServiceListener listener;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Indexed by id - 1, so valid ids run from 1 to ParamIds.params.length.
     */
    private int[] params = new int[ParamIds.params.length];
    private BluetoothGattCharacteristic writeChar;
    private LinkedList<byte[]> queue = new LinkedList<byte[]>();
    /**
     * True while a write waits for onCharacteristicWrite.
     */
    private boolean writing;
    private final IBinder binder = new LocalBinder();

    {
        for (int i = 0; i < modes.length; i++) {
            modes[i] = new DisplayState();
        }
    }

    public class LocalBinder extends Binder {
        public BTService getService() {
            return BTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Releases the GATT client and stops the poll and the timeout.
        disconnect();
        super.onDestroy();
    }

    /** No answer within 5 s of connectGatt: the link is dropped and reported failed. */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disconnect();
            updateState(2);
        }
    };

    /** Runs every 100 ms while connected and sends the slot requests that task 5 flags. */
    private Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (task == 5) {
                // Cleared before the loop, so one flagging sends each request once.
                task = 0;
                for (int i = 0; i < modes.length; i++) {
                    if (modes[i].isDirty()) {
                        modes[i].setDirty(false);
                        // 1 command byte + 1 slot byte + 14 chars of 2 bytes = 30. A getText()
                        // longer than 14 chars overflows the buffer; a shorter one leaves zero
                        // chars at the end.
                        ByteBuffer packet = ByteBuffer.allocate(30).put(SAVE_NAME).put((byte) i);
                        for (char c : modes[i].getText()) {
                            packet.putChar(c);
                        }
                        listener.onDownloading();
                        send(packet.array());
                    }
                    if (modes[i].isReady()) {
                        modes[i].setReady(false);
                        send(new byte[] {LOAD_NAME, (byte) i});
                    }
                }
            }
            // Reposts itself until disconnect() removes it.
            handler.postDelayed(this, 100);
        }
    };

    /**
     * GATT runs on a binder thread; whatever touches the service's state is posted to the main
     * thread, and dropped there if it belongs to a gatt that is no longer this one.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // After disconnect() sets gatt to null, late callbacks from the closed gatt
                    // stop here.
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Each GATT step waits for the previous one's callback: discovery, then
                        // MTU, then the notification descriptor.
                        g.discoverServices();
                    } else {
                        disconnect();
                        updateState(2);
                    }
                }
            });
        }

        // An ATT notification carries MTU - 3 bytes, hence the + 3 below.
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Room for a whole read reply in one notification.
            g.requestMtu(packetSize + 3);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            writeChar = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            // Notifications need both the local switch and the CCCD write on the device.
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The link counts as up only once notifications are on, since every reply
                    // arrives as one; the timeout is cancelled here.
                    if (g == gatt) {
                        handler.removeCallbacks(timeoutRunnable);
                        connectState = 2;
                        connected = true;
                        handler.post(poll);
                        updateState(1);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        writeNext();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Taken here, so the posted runnable handles this notification's bytes and not
            // whatever the characteristic holds when it runs.
            final byte[] value = characteristic.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        receive(value);
                    }
                }
            });
        }
    };

    /** Reports the link on the main thread: 0 connecting, 1 connected, 2 connect failed. */
    public void updateState(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == 0) {
                    listener.onConnecting();
                } else if (state == 1) {
                    listener.onConnected();
                } else {
                    listener.onConnectFailed();
                }
            }
        });
    }

    public void disconnect() {
        // Can be called repeatedly. The queue is dropped so pending packets never go out on a
        // later gatt, and writing is reset so the next send starts at once.
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(poll);
        connectState = 0;
        connected = false;
        ready = false;
        queue.clear();
        writing = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    public int readParam(int id) {
        // id 0 or an id past the table throws ArrayIndexOutOfBoundsException.
        return params[id - 1];
    }

    public void setParam(int id, int value) {
        // The table is updated even while disconnected; only the device write is skipped.
        params[id - 1] = value;
        if (connected) {
            // 1 command + 2 id + 4 value = 7 bytes; the id goes as its low 16 bits.
            send(ByteBuffer.allocate(7).put(WRITE).putShort((short) id).putInt(value).array());
        }
    }

    /**
     * mode is 0..7; onCallModeSet follows once the device has switched. onCallingMode, like
     * onReloading, is posted: the caller may have just shown the loading dialog that it shows too.
     */
    public void callMode(int mode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCallingMode();
            }
        });
        // mode goes as a single byte.
        send(new byte[] {CALL_MODE, (byte) mode});
    }

    /** first is true for the reload right after connecting; both read the whole table. */
    public void reload(boolean first) {
        // Stays false until the last block's checksum matches.
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReloading();
            }
        });
        // Block 0 goes first; each reply asks for the next.
        send(new byte[] {READ, 0});
    }

    private void receive(byte[] value) {
        ByteBuffer packet = ByteBuffer.wrap(value);
        // The block index is an unsigned byte, so at most 256 blocks can be addressed. Every reply
        // must hold at least 2 bytes.
        int index = packet.get(1) & 0xff;
        switch (packet.get(0)) {
            case READ:
                // Example: packetSize 202 gives 50 values per block; paramCount 120 then gives 3
                // blocks, the last holding 20, and progress 33, 66, 100.
                int count = (packetSize - 2) / 4;
                int blocks = (paramCount + count - 1) / count;
                for (int i = 0; i < count && index * count + i < paramCount; i++) {
                    params[index * count + i] = packet.getInt(2 + 4 * i);
                }
                listener.onProgress((index + 1) * 100 / blocks);
                if (index + 1 < blocks) {
                    send(new byte[] {READ, (byte) (index + 1)});
                } else if (params[crcAddr - 1] == checksum()) {
                    ready = true;
                    listener.onReloaded();
                } else {
                    disconnect();
                    updateState(2);
                }
                break;
            case CALL_MODE:
                listener.onCallModeSet();
                break;
            case SAVE_NAME:
                busy = false;
                listener.onDownloaded();
                listener.onSaved();
                break;
            case LOAD_NAME:
                busy = false;
                // The reply must carry all 30 bytes.
                char[] name = new char[14];
                for (int j = 0; j < 14; j++) {
                    name[j] = packet.getChar(2 + 2 * j);
                }
                listener.onModeName(name);
                break;
        }
    }

    /** Sum of every parameter but the checksum itself. */
    private int checksum() {
        // int addition wraps on overflow, so the sum is compared modulo 2^32.
        int sum = 0;
        for (int i = 0; i < paramCount; i++) {
            if (i != crcAddr - 1) {
                sum += params[i];
            }
        }
        return sum;
    }

    /** One GATT write at a time: the next packet goes when the last one is acknowledged. */
    private void send(byte[] packet) {
        // Packets go out in the order they are sent.
        queue.add(packet);
        if (!writing) {
            writeNext();
        }
    }

    private void writeNext() {
        // Also clears writing when the queue runs dry, so the next send writes straight away.
        // writeChar and gatt exist only after onMtuChanged, so nothing may be sent before then.
        writing = !queue.isEmpty();
        if (writing) {
            writeChar.setValue(queue.remove());
            gatt.writeCharacteristic(writeChar);
        }
    }
}
