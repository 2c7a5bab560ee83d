/*
 * Receives connection, service and error events for a BLE link; only service discovery and errors
 * must be implemented, while the four other callbacks default to doing nothing.
 */
package unnamed;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface BluetoothDeviceCallback extends DeviceCallback {

    default void onConnectionChanged(boolean connected, int status, String operate, String message) {

    }

    default void onConnected(BleConnection2 connection) {

    }

    default void onDisconnected(BleConnection2 connection) {

    }

    default void onServicesFound(BleConnection2 connection, List<BluetoothGattService> services) {

    }

    void onServicesDiscovered(BleConnection2 connection);

    void onError(BleConnection2 conn, int errorCode);
}
