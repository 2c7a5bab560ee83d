/*
 * Declares the write queue's operations. These are adding a request, reading the queue, writing
 * one request over a BluetoothGatt, and taking both the GATT write result and the lock's reply.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Deque;

/**
 * The write queue of a connection.
 */
public interface CommandListener {
    void enqueue(CommandRequest command);

    void onCommandReply(BleCommand command);

    Deque<CommandRequest> getQueue();

    void writeData(CommandRequest request, BluetoothGatt gatt);

    /**
     * gattCode carries the status of the GATT write for the given characteristic and value.
     */
    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int gattCode);
}
