package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One queued GATT operation: type 1 reads the characteristic uuid, 2 writes command to it (empty
 * for the default write characteristic), 3 switches its notifications (command: on/off), 4 asks for
 * an MTU (command: its size); each reports to callback. gattId: the link it ran on.
 */
public class CommandRequest {
    public final int type;
    public final String uuid;
    public final Object callback;
    public final Object command;
    public int gattId;

    public CommandRequest(int type, String uuid, Object callback, Object command) {
        this.type = type;
        this.uuid = uuid;
        this.callback = callback;
        this.command = command;
    }

    // The factories hand the results to the callbacks on the main thread, where the app's
    // screens take them.

    public static CommandRequest ofRead(String uuid, BleCallback<byte[]> callback) {
        return new CommandRequest(1, uuid, callback == null ? null : new BleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                ThreadUtils.mainHandler.post(() -> callback.onSuccess(result));
            }

            @Override
            public void onError(int code, Object extra) {
                ThreadUtils.mainHandler.post(() -> callback.onError(code, extra));
            }
        }, null);
    }

    public static CommandRequest ofWrite(String uuid, BleCommand command, BleCharacteristicCallback callback) {
        return new CommandRequest(2, uuid, callback == null ? null : new BleCharacteristicCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
                ThreadUtils.mainHandler.post(() -> callback.onCharacteristicChanged(characteristic));
            }

            @Override
            public void onStateChanged(int newState) {
                ThreadUtils.mainHandler.post(() -> callback.onStateChanged(newState));
            }
        }, command);
    }

    public static CommandRequest ofNotify(String uuid, boolean enable, NotifyCallback callback) {
        return new CommandRequest(3, uuid, callback == null ? null : (NotifyCallback) (success, status, id, data) ->
                ThreadUtils.mainHandler.post(() -> callback.onNotify(success, status, id, data)), enable);
    }

    public static CommandRequest ofMtu(int mtu, MtuCallback callback) {
        return new CommandRequest(4, null, callback == null ? null : (MtuCallback) (size, status) ->
                ThreadUtils.mainHandler.post(() -> callback.onMtuChanged(size, status)), mtu);
    }
}
