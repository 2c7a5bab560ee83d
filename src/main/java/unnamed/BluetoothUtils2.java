/*
 * Keeps a set of connected device addresses and wraps GATT calls for notifications, disconnecting,
 * closing and connection priority. setConnected and disconnect update the set and isConnected
 * reads it. The other GATT calls leave it alone.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * GATT calls of the connections; a device counts as connected from GattManager's last report.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtils2 {
    /**
     * The standard UUID of the Client Characteristic Configuration descriptor, whose value tells
     * the remote device whether to send notifications.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Holds addresses rather than device objects, so different BluetoothDevice instances for one
     * MAC match. The copy-on-write set lets callback threads add or remove while other threads
     * read without locking.
     */
    public static final Set<String> connected = new CopyOnWriteArraySet<>();

    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapterProvider.getAdapter();
        // Returns null when there is no adapter or the address is malformed. checkBluetoothAddress
        // accepts only the upper-case form such as "00:11:22:AA:BB:CC", so a lower-case MAC also
        // yields null.
        return adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac) ? null : adapter.getRemoteDevice(mac);
    }

    public static void setConnected(BluetoothDevice device, boolean value) {
        if (device == null) {
            return;
        }
        if (value) {
            connected.add(device.getAddress());
        } else {
            connected.remove(device.getAddress());
        }
    }

    public static boolean isConnected(BluetoothDevice device) {
        return device != null && connected.contains(device.getAddress());
    }

    /** Switches the notifications of the characteristic and writes its client configuration. */
    @SuppressWarnings("deprecation")
    public static boolean setNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        // The local subscription is switched first; if that fails, no descriptor write is
        // attempted.
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // True only means the write was started; its outcome arrives later through the GATT
        // callback.
        return gatt.writeDescriptor(descriptor);
    }

    public static void disconnect(BluetoothGatt gatt) {
        // The address leaves the set before the disconnect call, so isConnected turns false at
        // once.
        setConnected(gatt.getDevice(), false);
        gatt.disconnect();
    }

    public static void close(BluetoothGatt gatt) {
        gatt.close();
    }

    public static void setHighPriority(BluetoothGatt gatt, boolean high) {
        // High asks for a shorter connection interval, giving faster transfers at more power;
        // false returns to balanced.
        gatt.requestConnectionPriority(high ? BluetoothGatt.CONNECTION_PRIORITY_HIGH : BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
    }
}
