package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to one lock over BluetoothGatt: connects, discovers the lock service, turns on
 * notifications of FFE4 (and FFC6 where present), writes frames one at a time through
 * BleCommandHandler (FFE9, FFC1 for lock type 4, FFA3 for OTA data) and hands every notified frame
 * to the added handlers and to the lock protocol (LockConnection). All of it runs on the main
 * thread.
 */
@SuppressLint("MissingPermission")
public class BleConnection2 extends BluetoothGattCallback implements CommandCallbackHolder {
    public static final String UUID_WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";
    public static final String UUID_NOTIFY = "0000ffe4-0000-1000-8000-00805f9b34fb";
    public static final String UUID_NOTIFY_WIFI = "0000ffc6-0000-1000-8000-00805f9b34fb";
    public static final String UUID_OTA = "0000ffa3-0000-1000-8000-00805f9b34fb";
    public static final String UUID_SYSTEM_ID = "00002a23-0000-1000-8000-00805f9b34fb";
    public static final UUID UUID_CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final long CONNECT_TIMEOUT = 15000L;

    public final Context context;
    public final BleDevice device;
    public final WorkHandler handler = new WorkHandler(Looper.getMainLooper());
    public final BleCommandHandler commandHandler;
    public final ReadWriteHelper reader;
    public final LockConnection authHelper;
    public final List<AbstractReadHandler> handlers = new CopyOnWriteArrayList<>();
    public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    /** Descriptor writes and reads, one at a time. */
    public final Deque<Runnable> gattOps = new ArrayDeque<>();
    public boolean gattBusy;
    public BluetoothDeviceCallback callback;
    public ReadRequest defaultHandler;
    public NotifyRequest notifyRequest;
    public NotifyCallback pendingNotifyCallback;
    public BleCallback<byte[]> pendingReadCallback;
    public BleCallback<Integer> mtuCallback;
    public BleWifiConfigurator dataChannel;
    public volatile BluetoothGatt gatt;
    public boolean ready;
    public boolean enabled = true;
    public boolean released;

    public final Runnable connectTimeout = () -> {
        if (!ready) {
            Logger.error("connect timeout " + getAddress());
            fail(-7);
        }
    };

    public BleConnection2(Context context, BleDevice device, LockConnection authHelper) {
        this.context = context;
        this.device = device;
        this.commandHandler = new BleCommandHandler(this, this);
        this.reader = new ReadWriteHelper(this);
        this.authHelper = authHelper;
        authHelper.attach(this);
    }

    public void connect(BluetoothDeviceCallback callback) {
        this.callback = callback;
        released = false;
        closeGatt();
        BluetoothDevice remote = device.getDevice();
        if (remote == null) {
            remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress());
        }
        Logger.info("connectGatt " + getAddress());
        gatt = remote.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            fail(-4);
            return;
        }
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT);
    }

    public String getAddress() {
        return device.getAddress();
    }

    public BleDevice getConnectParams() {
        return device;
    }

    public WorkHandler getHandler() {
        return handler;
    }

    public ReadWriteHelper getReader() {
        return reader;
    }

    public LockConnection getAuthHelper() {
        return authHelper;
    }

    /** The lock type of the device (BleDevice.getMode). */
    public int getState() {
        return device.getMode();
    }

    public boolean isConnected() {
        return gatt != null && ready;
    }

    /** The Wi-Fi setup and password-factor channel of this connection (FFC6). */
    public BleWifiConfigurator getDataChannel() {
        if (dataChannel == null) {
            dataChannel = new BleWifiConfigurator();
            dataChannel.setConnection(this);
            dataChannel.setActive(true);
        }
        return dataChannel;
    }

    /** Whether the lock protocol gets the notified frames (it does not during an OTA). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDefaultHandler(ReadRequest handler) {
        defaultHandler = handler;
    }

    public void setNotifyCallback(NotifyRequest request) {
        notifyRequest = request;
    }

    public void addListener(ConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addHandler(AbstractReadHandler readHandler) {
        handlers.add(readHandler);
        if (readHandler.timeout > 0) {
            handler.postDelayed(() -> {
                if (handlers.remove(readHandler)) {
                    readHandler.onTimeout();
                }
            }, readHandler.timeout);
        }
    }

    public void removeHandler(AbstractReadHandler readHandler) {
        handlers.remove(readHandler);
    }

    public BluetoothGattCharacteristic getCharacteristic(String uuid) {
        BluetoothGatt current = gatt;
        if (current == null) {
            return null;
        }
        UUID id = UUID.fromString(uuid);
        for (BluetoothGattService service : current.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(id);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    /** Queues a frame for the default write characteristic. */
    public void write(byte[] value, BleCharacteristicCallback callback) {
        writeTo("", value, callback);
    }

    public void writeTo(String uuid, byte[] value, BleCharacteristicCallback callback) {
        commandHandler.enqueue(new CommandRequest(2, uuid, callback, new BleCommand(value)));
    }

    @Override
    public void send(CommandRequest request) {
        commandHandler.writeData(request, gatt);
    }

    public void requestMtu(int mtu, BleCallback<Integer> callback) {
        mtuCallback = callback;
        if (gatt == null || !gatt.requestMtu(mtu)) {
            mtuCallback = null;
            if (callback != null) {
                callback.onError(-2, "requestMtu");
            }
        }
    }

    /** Turns reconnecting after an unexpected disconnect on or off. */
    public void reconnect(boolean enable, BleCallback<Boolean> callback) {
        device.setAutoReconnect(enable);
        if (callback != null) {
            callback.onSuccess(enable);
        }
    }

    public void enableNotify(String uuid, boolean enable, NotifyCallback callback) {
        runGattOp(() -> {
            BluetoothGattCharacteristic characteristic = getCharacteristic(uuid);
            BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(UUID_CCCD);
            if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
                if (callback != null) {
                    callback.onNotify(false, -5, uuid, null);
                }
                gattOpDone();
                return;
            }
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            pendingNotifyCallback = callback;
            if (!gatt.writeDescriptor(descriptor)) {
                pendingNotifyCallback = null;
                if (callback != null) {
                    callback.onNotify(false, -2, uuid, null);
                }
                gattOpDone();
            }
        });
    }

    public void read(String uuid, BleCallback<byte[]> callback) {
        runGattOp(() -> {
            BluetoothGattCharacteristic characteristic = getCharacteristic(uuid);
            pendingReadCallback = callback;
            if (characteristic == null || !gatt.readCharacteristic(characteristic)) {
                pendingReadCallback = null;
                if (callback != null) {
                    callback.onError(characteristic == null ? -5 : -2, uuid);
                }
                gattOpDone();
            }
        });
    }

    public void runGattOp(Runnable op) {
        handler.execute(() -> {
            if (gatt == null) {
                return;
            }
            gattOps.add(op);
            if (!gattBusy) {
                gattOpDone();
            }
        });
    }

    public void gattOpDone() {
        Runnable next = gattOps.poll();
        gattBusy = next != null;
        if (next != null) {
            next.run();
        }
    }

    public void onAuthSuccess(BleConnection2 connection) {
        device.connectionState.authenticated = true;
        Logger.info("auth success " + getAddress());
        if (callback != null) {
            callback.onDeviceUpdate(this);
        }
        BleManager.getInstance().onConnectionChanged(this);
    }

    public void onAuthFail(BleConnection2 connection, int errorCode) {
        device.connectionState.authenticated = false;
        Logger.error("auth failed " + getAddress() + " " + ErrorCodes.getMessage(errorCode));
        if (callback != null) {
            callback.onDeviceStatus(this, errorCode);
        }
    }

    /** Closes the link; the callback hears onDisconnected. */
    public void release() {
        released = true;
        handler.remove(connectTimeout);
        if (gatt != null) {
            onLinkDown(0);
        }
    }

    public void closeGatt() {
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            try {
                current.disconnect();
                current.close();
            } catch (Exception e) {
                Logger.error("close gatt: " + e.getMessage());
            }
        }
    }

    public void fail(int errorCode) {
        handler.remove(connectTimeout);
        closeGatt();
        ready = false;
        if (callback != null) {
            callback.onError(this, errorCode);
        }
        BleManager.getInstance().onConnectionChanged(this);
    }

    public void onLinkDown(int status) {
        boolean wasReady = ready;
        ready = false;
        closeGatt();
        gattOps.clear();
        gattBusy = false;
        device.connectionState.connected = false;
        device.connectionState.authenticated = false;
        List<AbstractReadHandler> pending = new ArrayList<>(handlers);
        handlers.clear();
        for (AbstractReadHandler readHandler : pending) {
            readHandler.onFailure(new IllegalStateException("disconnected"));
        }
        commandHandler.onConnectionStateChanged(device, false);
        authHelper.setConnected(false);
        if (callback != null) {
            callback.onConnectionChanged(false, status, getAddress(), device.getName());
            if (wasReady) {
                callback.onDisconnected(this);
            } else {
                callback.onError(this, status == 0 ? -3 : status);
            }
        }
        for (ConnectionListener listener : listeners) {
            listener.onConnectionStateChanged(device, false);
        }
        BleManager.getInstance().onConnectionChanged(this);
        if (wasReady && !released && device.isAutoReconnect()) {
            Logger.info("reconnect " + getAddress());
            handler.postDelayed(() -> {
                if (!released && gatt == null) {
                    connect(callback);
                }
            }, 2000L);
        }
    }

    public void onServicesReady(BluetoothGatt current) {
        List<BluetoothGattService> services = current.getServices();
        if (callback != null) {
            callback.onServicesFound(this, services);
        }
        if (getCharacteristic(UUID_WRITE) == null && getCharacteristic("0000ffc1-0000-1000-8000-00805f9b34fb") == null) {
            Logger.error("write characteristic not found");
            fail(-5);
            return;
        }
        handler.remove(connectTimeout);
        ready = true;
        device.connectionState.connected = true;
        authHelper.setConnected(true);
        enableNotify(UUID_NOTIFY, true, null);
        if (getCharacteristic(UUID_NOTIFY_WIFI) != null) {
            enableNotify(UUID_NOTIFY_WIFI, true, null);
        }
        if (callback != null) {
            callback.onServicesDiscovered(this);
        }
        for (ConnectionListener listener : listeners) {
            listener.onConnectionStateChanged(device, true);
        }
        BleManager.getInstance().onConnectionChanged(this);
    }

    public void dispatch(String uuid, byte[] value) {
        if (notifyRequest != null) {
            notifyRequest.onNotify(device, value, uuid);
        }
        if (UUID_OTA.equals(uuid)) {
            return;
        }
        BleCommand command = new BleCommand(value);
        Logger.debug("notify " + command);
        commandHandler.onCommandReply(command);
        for (AbstractReadHandler readHandler : handlers) {
            if (!readHandler.isSupported(command)) {
                continue;
            }
            if (readHandler.isOneShot()) {
                handlers.remove(readHandler);
            }
            try {
                readHandler.onReceive(device, command, uuid);
            } catch (Exception e) {
                Logger.error("handler failed: " + e);
            }
        }
        if (enabled && defaultHandler != null) {
            defaultHandler.onReceive(device, command, uuid);
        }
    }

    // BluetoothGattCallback: these arrive on a binder thread and are moved to the main thread.

    @Override
    public void onConnectionStateChange(BluetoothGatt current, int status, int newState) {
        handler.post(() -> {
            if (current != gatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                if (callback != null) {
                    callback.onConnectionChanged(true, status, getAddress(), device.getName());
                    callback.onConnected(this);
                }
                if (!current.discoverServices()) {
                    fail(-6);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                onLinkDown(status);
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt current, int status) {
        handler.post(() -> {
            if (current != gatt) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS || current.getServices().isEmpty()) {
                fail(-6);
                return;
            }
            onServicesReady(current);
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt current, BluetoothGattDescriptor descriptor, int status) {
        handler.post(() -> {
            if (current != gatt) {
                return;
            }
            String uuid = descriptor.getCharacteristic().getUuid().toString();
            NotifyCallback notify = pendingNotifyCallback;
            pendingNotifyCallback = null;
            if (notify != null) {
                notify.onNotify(status == BluetoothGatt.GATT_SUCCESS, status, uuid, CryptoUtil.toHex(descriptor.getValue()));
            }
            authHelper.onDescriptorWrite(descriptor, uuid, status);
            gattOpDone();
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicRead(BluetoothGatt current, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue() == null ? null : characteristic.getValue().clone();
        handler.post(() -> {
            BleCallback<byte[]> read = pendingReadCallback;
            pendingReadCallback = null;
            if (read != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    read.onSuccess(value);
                } else {
                    read.onError(status, characteristic.getUuid().toString());
                }
            }
            gattOpDone();
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicWrite(BluetoothGatt current, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
        commandHandler.onCharacteristicWrite(current, characteristic, value, status);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt current, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
        String uuid = characteristic.getUuid().toString();
        handler.post(() -> {
            if (current == gatt) {
                dispatch(uuid, value);
            }
        });
    }

    @Override
    public void onMtuChanged(BluetoothGatt current, int mtu, int status) {
        handler.post(() -> {
            BleCallback<Integer> mtuResult = mtuCallback;
            mtuCallback = null;
            if (mtuResult != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuResult.onSuccess(mtu);
                } else {
                    mtuResult.onError(status, "mtu");
                }
            }
        });
    }
}
