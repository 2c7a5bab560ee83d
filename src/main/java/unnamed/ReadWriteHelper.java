/*
 * Starts GATT characteristic reads on a BleConnection2 and routes each result back to its
 * callback. read queues the callback in pending before starting the read. onCharacteristicRead
 * pairs each result with the oldest queued callback. A disconnect fails every callback still
 * waiting.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Reads characteristics of a connection; the lock's system ID (0x2A23) keys pairing and
 * authentication. The connection's queue runs one read at a time, so each result belongs to the
 * oldest read still waiting.
 */
@SuppressLint("MissingPermission")
public class ReadWriteHelper implements ConnectionListener {
    public final BleConnection2 connection;
    /**
     * FIFO of callbacks for reads that have started but have no answer yet; it is a concurrent
     * queue, so adds and polls from different threads need no extra locking.
     */
    public final ConcurrentLinkedQueue<BleCallback<byte[]>> pending = new ConcurrentLinkedQueue<>();

    public ReadWriteHelper(BleConnection2 connection) {
        this.connection = connection;
    }

    public void requestSystemId(BleCallback<byte[]> callback) {
        connection.read("00002a23-0000-1000-8000-00805f9b34fb", callback);
    }

    /** The GAP device name (0x2A00). */
    public void requestDeviceName(BleCallback<String> callback) {
        connection.read("00002a00-0000-1000-8000-00805f9b34fb", new BleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] value) {
                // A null value becomes an empty string; otherwise the bytes are decoded as UTF-8,
                // so bytes 0x4C 0x6F give "Lo".
                callback.onSuccess(value == null ? "" : new String(value, java.nio.charset.StandardCharsets.UTF_8));
            }

            @Override
            public void onError(int code, Object extra) {
                callback.onError(code, extra);
            }
        });
    }

    public void read(BluetoothGatt gatt, String uuid, BleCallback<byte[]> callback) {
        BluetoothGattCharacteristic characteristic = connection.getServiceManager().getCharacteristic(uuid);
        // The callback is queued before readCharacteristic so a quick result still finds it. If
        // the read cannot start, the callback is removed again so the queue matches the reads in
        // flight.
        pending.add(callback);
        if (characteristic == null || !gatt.readCharacteristic(characteristic)) {
            pending.remove(callback);
            // Error -5 means the characteristic was not found among the connection's services, and
            // -2 means readCharacteristic refused the read; the extra is the uuid.
            callback.onError(characteristic == null ? -5 : -2, uuid);
        }
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        // Results are paired by order only, not by uuid; a result with no waiting callback is
        // dropped.
        BleCallback<byte[]> callback = pending.poll();
        if (callback == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess(value);
        } else {
            // A failed read reports the GATT status as the code and the characteristic's uuid as
            // the extra.
            callback.onError(status, characteristic.getUuid().toString());
        }
    }

    @Override
    public void onConnectionStateChanged(BleDevice device, boolean connected) {
        // No result will arrive for reads pending at disconnect, so each one is failed with
        // GATT_FAILURE and the device until the queue is empty.
        if (!connected) {
            BleCallback<byte[]> callback;
            while ((callback = pending.poll()) != null) {
                callback.onError(BluetoothGatt.GATT_FAILURE, device);
            }
        }
    }
}
