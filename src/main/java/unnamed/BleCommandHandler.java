package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import java.util.Deque;
import java.util.HashMap;
import java.util.Objects;

/**
 * ble command queue and handle
 */
public class BleCommandHandler implements CommandListener, ConnectionListener {
    public final WorkHandler handler;
    public final CommandCallbackHolder listener;
    // write callbacks, keyed by the hex string of the written data
    public final HashMap<String, BleCharacteristicCallback> pendingCallbacks = new HashMap<>();

    // pending command requests
    public final CommandQueue commandQueue = new CommandQueue();
    public BleConnection2 device;
    public BleCommand currentCommand;
    public long lastSendTime; // last send operateCommand time

    /**
     * The handler comes from the connection, so write results, the send pass and the reply timeout
     * all run on that connection's executor.
     */
    public BleCommandHandler(BleConnection2 connection, CommandCallbackHolder holder) {
        setDevice(connection);
        this.handler = connection.getHandler();
        this.listener = holder;
    }

    // enqueue the command and trigger sending
    @Override
    public void enqueue(CommandRequest command) {
        // Nothing is sent here; the queued request goes out on the next send pass.
        commandQueue.add(command);
        // next
        scheduleNext();
    }

    // completes the current command when its reply arrives
    @Override
    public void onCommandReply(BleCommand command) {
        // commands 5 and 7 do not complete the current command
        if (command.getCmd() == 5 || command.getCmd() == 7) {
            // Replies with cmd 5 or 7 keep the current command and its reply timeout running.
            return;
        }
        // Only a reply with the same tsn completes the command; any other reply leaves the slot
        // taken until the timeout.
        if (currentCommand != null && (currentCommand.getTsn() == command.getTsn())) {
            currentCommand = null;
            // next
            scheduleNext();
            // stop timeout check
            handler.remove(replyTimeoutRunnable);
        }
    }

    @Override
    public Deque<CommandRequest> getQueue() {
        return commandQueue.getDeque();
    }

    // write data into the gatt if needed
    @Override
    public void writeData(CommandRequest request, BluetoothGatt gatt) {
        if (request.type != 2) {
            return;
        }
        // disconnected
        if (!device.isConnected()) {
            Logger.info("writeData error, disconnected");
            return;
        }
        BleCharacteristicCallback callback = (BleCharacteristicCallback) request.callback;
        if (gatt == null) {
            if (callback != null) {
                callback.onStateChanged(-4);
            }
            Logger.info("writeData error, gatt is null");
            return;
        }
        String uuid = request.uuid;
        BluetoothGattCharacteristic characteristic = null;
        BleCommand command = (BleCommand) request.command;
        // An empty uuid picks ffc1 for lock type 4 and ffe9 otherwise; ffe5 maps to ffe9 and ffc0
        // to ffc1; any other uuid is looked up as given.
        if (TextUtils.isEmpty(uuid)) {
            if (device.getConnectParams().getMode() == 4) {
                characteristic = findCharacteristic("0000ffc1-0000-1000-8000-00805f9b34fb");
            } else {
                characteristic = findCharacteristic("0000ffe9-0000-1000-8000-00805f9b34fb");
            }
        } else if (Objects.equals(uuid, "0000ffe5-0000-1000-8000-00805f9b34fb")) {
            characteristic = findCharacteristic("0000ffe9-0000-1000-8000-00805f9b34fb");
        } else if (Objects.equals(uuid, "0000ffc0-0000-1000-8000-00805f9b34fb")) {
            characteristic = findCharacteristic("0000ffc1-0000-1000-8000-00805f9b34fb");
        } else {
            characteristic = findCharacteristic(uuid);
        }

        if (characteristic == null) {
            if (callback != null) {
                callback.onStateChanged(-5);
            }
            Logger.info("writeData error, characteristic is null");
            return;
        }

        // write operate command
        final String dataHexString = CryptoUtil.toHex(command.getRawData());
        // Registered before writing so the write result can find it. The key is the data hex, so a
        // later write with identical bytes replaces the earlier callback. Entries are cleared on
        // their write result or on disconnect.
        pendingCallbacks.put(dataHexString, callback);

        // real write op
        boolean setValue = characteristic.setValue(command.getRawData());
        boolean writeCharacteristic = gatt.writeCharacteristic(characteristic);

        // retry if writing fails
        if (!writeCharacteristic) {
            // One retry only, after blocking the calling thread for 100 ms.
            ThreadUtils.sleep(100);
            characteristic.setValue(command.getRawData());
            writeCharacteristic = gatt.writeCharacteristic(characteristic);
            Logger.info("retry writeData writeCharacteristic=" + writeCharacteristic);
        }

        if (!writeCharacteristic) {
            // Posted to the handler so the failure reaches the callback on the same thread as
            // normal write results.
            handler.execute(() -> failCallback(callback));
            Logger.infof("writeData setValue=%s, write=%s, data=%s", String.valueOf(setValue), String.valueOf(writeCharacteristic), CryptoUtil.toHex(command.getRawData()));
        } // else success
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] value, final int gattCode) {
        handler.execute(() -> onCharacteristicResult(characteristic, value, gattCode));
    }

    /**
     * Find the ble Characteristic if connected
     */
    public final BluetoothGattCharacteristic findCharacteristic(String uuid) {
        BluetoothGattCharacteristic value = null;
        BleConnection2 connection = device;
        if (connection != null) {
            value = connection.getServiceManager().getCharacteristic(uuid);
        }
        return value;
    }

    @Override
    public void onConnectionStateChanged(BleDevice bleDevice, boolean connected) {
        if (!connected) {
            // The queue is kept. A pending reply timeout still fires later and just schedules the
            // next send.
            currentCommand = null;
            pendingCallbacks.clear();
        }
    }

    public final void onCharacteristicResult(final BluetoothGattCharacteristic characteristic, final byte[] data, final int code) {
        if (characteristic == null) {
            return;
        }

        // find the callback registered for the written data
        final String operateCommand = CryptoUtil.toHex(data);
        // The result's value must give exactly the same hex as the written data, or no callback is
        // called.
        final BleCharacteristicCallback bleCharacteristicCallback = pendingCallbacks.remove(operateCommand);
        if (bleCharacteristicCallback == null) {
            return;
        }

        if (code == BluetoothGatt.GATT_SUCCESS) { // 0 success
            bleCharacteristicCallback.onCharacteristicChanged(characteristic);
        } else {
            bleCharacteristicCallback.onStateChanged(code);
            Logger.info("write failed, " + CryptoUtil.toHex(data));
        }
    }

    // trigger the next send command
    public final void scheduleNext() {
        handler.post(sendNextRunnable);
    }

    //the timeout judgment here is only about the waiting time when receiving a command
    public final Runnable replyTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            int cmd = currentCommand != null ? currentCommand.getCmd() : -1;
            int tsn = currentCommand != null ? currentCommand.getTsn() : -1;
            // Frees the slot so a lost reply does not stall the queue. With no current command,
            // cmd and tsn are logged as -1.
            currentCommand = null;
            scheduleNext();
            Logger.infof("waiting for ble reply timeout scheduleNext, [cmd=%d, tsn=%d]", cmd, tsn);
        }
    };

    // send the next ble command if needed
    public final Runnable sendNextRunnable = new Runnable() {
        @Override
        public void run() {
            // remove pending runs of this runnable
            handler.remove(sendNextRunnable);

            CommandRequest request = commandQueue.peek();
            // Empty queue: the next enqueue schedules another pass.
            if (request == null) {
                return;
            }

            BleCommand command = (BleCommand) request.command;
            if (command == null) {
                return;
            }

            // send when the command may go at once or no command is waiting for its reply
            if (command.canSendImmediately() || command.getCmd() == 136 ||
                    currentCommand == null || currentCommand.isComplete()) {
                // At most one request goes out per pass. The next one waits for a reply, a timeout
                // or another enqueue.
                commandQueue.poll();
                // A command sent at once, or cmd 136, replaces any command still waiting, so that
                // command's reply no longer matches.
                currentCommand = command; // set every time
                // A reply is expected within 1000 ms.
                handler.remove(replyTimeoutRunnable);
                handler.postDelayed(replyTimeoutRunnable, 1_000);
                listener.execute(request);
                lastSendTime = System.currentTimeMillis();
            }
        }
    };

    public void setDevice(BleConnection2 device) {
        this.device = device;
    }

    public static void failCallback(BleCharacteristicCallback callback) {
        if (callback != null) {
            callback.onStateChanged(-2); // 写入特征值失败
        }
    }
}
