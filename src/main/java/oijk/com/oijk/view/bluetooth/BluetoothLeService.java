package oijk.com.oijk.view.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * Bound service that talks to one BLE meter over GATT for BluetoothDevicActivity: connects to an
 * address, discovers the meter's service, enables notifications on its data characteristic, writes
 * the activity's commands to its write characteristic, and reports everything as the
 * com.android.hali.le.* broadcasts that the activity's receiver reads.
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_GATT_CONNECTED = "com.android.hali.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.android.hali.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.android.hali.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.android.hali.le.ACTION_DATA_AVAILABLE";
    /**
     * The raw bytes of one notification from the meter.
     */
    public static final String EXTRA_DATA_ADC = "com.android.hali.le.EXTRA_DATA_ADC";
    /**
     * Which kind of meter sent the data: DEVICE_PRESSURE or DEVICE_GLUCOSE.
     */
    public static final String EXTRA_DEVICE_FLAG = "deviceFlag";
    public static final int DEVICE_PRESSURE = 0;
    public static final int DEVICE_GLUCOSE = 1;

    /**
     * The meter's serial-like service, its notify (data) and write (command) characteristics, and
     * the client characteristic configuration descriptor that switches notifications on.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Direct access through this binder only works when bound from the same process.
     */
    private final IBinder mBinder = new LocalBinder();
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private String mBluetoothDeviceAddress;
    /**
     * Pressure until connect sets the kind from the address.
     */
    private int mDeviceFlag = DEVICE_PRESSURE;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The GATT connection is closed when the activity unbinds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the GATT, so a later bind has to connect again.
        close();
        return super.onUnbind(intent);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // status is not read, so a failed connect attempt also arrives as STATE_DISCONNECTED.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(ACTION_GATT_CONNECTED);
                Log.i(TAG, "connected, discovering services");
                // Characteristics are unknown until discovery ends in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Cleared so writeCharacteristic returns false until services are found again.
                mWriteCharacteristic = null;
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered status " + status);
                return;
            }
            BluetoothGattService service = gatt.getService(UUID_SERVICE);
            if (service == null) {
                Log.w(TAG, "meter service not found");
                return;
            }
            BluetoothGattCharacteristic notify = service.getCharacteristic(UUID_NOTIFY);
            if (notify != null) {
                // This only enables delivery on the phone. The meter sends nothing until the
                // descriptor write below reaches it.
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(UUID_CCC);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // This write is asynchronous, and Android runs one GATT operation at a time. A
                    // command written right after SERVICES_DISCOVERED can be refused while this
                    // write is pending.
                    gatt.writeDescriptor(descriptor);
                }
            }
            // Null when the meter lacks it; writes then return false.
            mWriteCharacteristic = service.getCharacteristic(UUID_WRITE);
            // Sent even when the notify characteristic or its descriptor was missing.
            broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
        }

        /**
         * Called on platforms before API 33 (and by the newer overload's default).
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(characteristic.getValue());
        }

        /**
         * Called on API 33 and later with the notified value.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            broadcastData(value);
        }
    };

    private void broadcastUpdate(String action) {
        Intent intent = new Intent(action);
        // Limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void broadcastData(byte[] value) {
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        intent.setPackage(getPackageName());
        // This is the kind set by the last connect call, not read from the device.
        intent.putExtra(EXTRA_DEVICE_FLAG, mDeviceFlag);
        intent.putExtra(EXTRA_DATA_ADC, value);
        sendBroadcast(intent);
    }

    /**
     * Gets the Bluetooth adapter; false when the device has none.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        // Non-null even when Bluetooth is switched off, so true does not mean Bluetooth is
        // enabled.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Connects to the meter at address; the outcome arrives as ACTION_GATT_CONNECTED or
     * ACTION_GATT_DISCONNECTED. The meter kind is taken from the address the same way the activity
     * filters its scan: glucose meters start with "A2:C1" or end with "C1:A2", all others are
     * pressure meters.
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Set before the reconnect branch so every call updates it. The match is case-sensitive:
        // "A2:C1:..." is glucose but "a2:c1:..." is pressure.
        mDeviceFlag = isGlucoseDevice(address) ? DEVICE_GLUCOSE : DEVICE_PRESSURE;
        // Reconnects an existing connection to the same device.
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            // Reuses the old GATT object; the result only says whether the attempt started.
            return mBluetoothGatt.connect();
        }
        // Throws IllegalArgumentException for a malformed address, and lowercase letters count as
        // malformed.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        if (mBluetoothGatt != null) {
            // Releases the previous client before opening a new one, so only one connection stays
            // open.
            mBluetoothGatt.close();
        }
        // autoConnect false makes one direct attempt; true is returned before it succeeds.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return true;
    }

    private boolean isGlucoseDevice(String address) {
        return address.startsWith("A2:C1") || address.endsWith("C1:A2");
    }

    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // Keeps the GATT object, so connecting to the same address can reuse it. The result comes
        // back as ACTION_GATT_DISCONNECTED.
        mBluetoothGatt.disconnect();
    }

    private void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        // No callbacks arrive after close, so no DISCONNECTED broadcast follows.
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        mWriteCharacteristic = null;
    }

    /**
     * Writes a command to the meter's write characteristic; false when not connected or the
     * write could not be started.
     */
    public boolean writeCharacteristic(byte[] value) {
        if (mBluetoothGatt == null || mWriteCharacteristic == null) {
            return false;
        }
        mWriteCharacteristic.setValue(value);
        // True only means the write was queued; no completion is reported to the caller.
        return mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
    }
}
