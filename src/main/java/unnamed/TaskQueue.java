package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the values a lock notifies go, on the main thread: first to every notify request, then,
 * as a frame (BleCommand), to the write queue (a reply frees it for the next command), to the
 * frame handlers whose type and sequence match (a handler bound to one reply or given a timeout
 * is dropped after one frame or at its timeout) and to the read requests. Values of the OTA
 * characteristic go to the notify requests only. On disconnect the handlers still waiting fail.
 */
public class TaskQueue implements ConnectionListener {
    public static final String UUID_OTA = "0000ffa3-0000-1000-8000-00805f9b34fb";
    public final BleConnection2 connection;
    public final List<NotifyRequest> notifyRequests = new CopyOnWriteArrayList<>();
    public final List<AbstractReadHandler> packets = new CopyOnWriteArrayList<>();
    public final List<ReadRequest> readRequests = new CopyOnWriteArrayList<>();
    public BleCommandHandler requestQueue;

    public TaskQueue(BleConnection2 connection) {
        this.connection = connection;
    }

    public void setRequestQueue(BleCommandHandler requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void addNotifyRequest(NotifyRequest request) {
        if (!notifyRequests.contains(request)) {
            notifyRequests.add(request);
        }
    }

    public void addReadRequest(ReadRequest request) {
        if (!readRequests.contains(request)) {
            readRequests.add(request);
        }
    }

    public void addPacket(AbstractReadHandler packet) {
        packets.add(packet);
        if (packet.timeout > 0) {
            ThreadUtils.mainHandler.postDelayed(() -> {
                if (packets.remove(packet)) {
                    packet.onTimeout();
                }
            }, packet.timeout);
        }
    }

    public void removePacket(AbstractReadHandler packet) {
        packets.remove(packet);
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String uuid, byte[] value) {
        ThreadUtils.mainHandler.post(() -> dispatch(uuid, value));
    }

    public void dispatch(String uuid, byte[] value) {
        BleDevice device = connection.getConnectParams();
        for (NotifyRequest request : notifyRequests) {
            request.onNotify(device, value, uuid);
        }
        if (UUID_OTA.equals(uuid)) {
            return;
        }
        BleCommand command = new BleCommand(value);
        Logger.debug("notify " + command);
        if (requestQueue != null) {
            requestQueue.onCommandReply(command);
        }
        for (AbstractReadHandler packet : packets) {
            if (!packet.isSupported(command)) {
                continue;
            }
            if (packet.isOneShot()) {
                packets.remove(packet);
            }
            try {
                packet.onReceive(device, command, uuid);
            } catch (Exception e) {
                Logger.error("handler failed: " + e);
            }
        }
        for (ReadRequest request : readRequests) {
            request.onReceive(device, command, uuid);
        }
    }

    @Override
    public void onConnectionStateChanged(BleDevice device, boolean connected) {
        if (connected) {
            return;
        }
        List<AbstractReadHandler> waiting = new ArrayList<>(packets);
        packets.clear();
        readRequests.clear();
        ThreadUtils.mainHandler.post(() -> {
            for (AbstractReadHandler packet : waiting) {
                packet.onFailure(new IllegalStateException("disconnected"));
            }
        });
    }
}
