/*
 * Each override first does its binder-thread work (copying the value, reading the UUID or, for a
 * connection change, updating BluetoothUtils2) and then posts one task to handler that calls the
 * listener, so listener code runs off the binder thread. Listeners receive UUIDs as strings and
 * values as arrays made fresh for that one event.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

/**
 * The GATT callback of a connection: each event arrives on a binder thread and goes, with the
 * characteristic's UUID and a copy of its value, to the listener on the connection's executor.
 * The listener hears the write results (with their status) as onCharacteristicChanged and the
 * values the lock notifies as onCharacteristicWrite. The link state of each device is kept for
 * BluetoothUtils2.isConnected.
 */
public class GattManager extends BluetoothGattCallback {
    /**
     * Executor every listener call is posted to; all listener methods except getHeartbeatId run
     * only there.
     */
    public final WorkHandler handler;
    public final GattEventListener listener;

    public interface GattEventListener {
        void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

        int getHeartbeatId();

        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, String UUID_CHARACTERISTIC, byte[] value, int status);

        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value, int status);

        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value);

        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value, int status);

        void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);

        void onServicesDiscovered(BluetoothGatt gatt, int status);

        void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
    }

    public GattManager(WorkHandler handler, GattEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * A null value becomes an empty array, so listeners never get null; otherwise the clone keeps
     * this event's bytes even if a later event rewrites the characteristic before the posted task
     * runs.
     */
    public static byte[] copy(byte[] value) {
        return value == null ? new byte[0] : value.clone();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Updated at once, before the post, so BluetoothUtils2.isConnected changes as soon as the
        // event arrives; a failing status counts as disconnected even when newState is
        // STATE_CONNECTED.
        BluetoothUtils2.setConnected(gatt.getDevice(), status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED);
        handler.post(() -> listener.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        handler.post(() -> listener.onServicesDiscovered(gatt, status));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = copy(characteristic.getValue());
        // The UUID is read inside the posted task, unlike the value, which was copied beforehand.
        handler.post(() -> listener.onCharacteristicRead(gatt, characteristic, characteristic.getUuid().toString(), value, status));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = copy(characteristic.getValue());
        handler.post(() -> listener.onCharacteristicChanged(gatt, characteristic, characteristic.getUuid().toString(), value, status));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = copy(characteristic.getValue());
        // No status is passed, since the notification callback has none.
        handler.post(() -> listener.onCharacteristicWrite(gatt, characteristic, characteristic.getUuid().toString(), value));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        byte[] value = copy(descriptor.getValue());
        // The listener gets the UUID of the descriptor's characteristic, not the descriptor's own,
        // and it is read before posting.
        String uuid = descriptor.getCharacteristic().getUuid().toString();
        handler.post(() -> listener.onDescriptorWrite(gatt, descriptor, uuid, value, status));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        handler.post(() -> listener.onReadRemoteRssi(gatt, rssi, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // getHeartbeatId is called here on the binder thread, not through handler.
        Logger.debugf("mtu=%d status=%d heartbeat=%d", mtu, status, listener.getHeartbeatId());
        handler.post(() -> listener.onMtuChanged(gatt, mtu, status));
    }
}
