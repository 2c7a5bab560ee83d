package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;
import com.selsavex.lock.ble.core.BluetoothStateReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The app's entry to its Bluetooth locks: the adapter state, scanning (BleDeviceScanner), the
 * devices seen, and one connection (BleConnection2 with LockController on it) per lock MAC.
 * Callbacks arrive on the main thread.
 */
public class BleManager implements ScanCallbackListener, ConnectionListener {
    public static BleManager instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<String, BleDevice> devices = new LinkedHashMap<>();
    public final Map<String, BleConnection2> connections = new LinkedHashMap<>();
    public final Map<String, ConnectSetup> setups = new LinkedHashMap<>();
    public final List<Consumer<Boolean>> stateListeners = new CopyOnWriteArrayList<>();
    public Consumer<Boolean> bleStateListener;
    public Consumer<Boolean> connectStateListener;
    public BleDeviceScanner scanner;
    public BleConnection2 currentConnection;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public Context getContext() {
        return MyApplication.getInstance();
    }

    public BluetoothAdapter getAdapter() {
        return BluetoothAdapterProvider.getAdapter();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---- Bluetooth on/off and connection listeners

    /** Adds a listener told when Bluetooth is switched on (true) or off (false). */
    public void addStateListener(Consumer<Boolean> listener) {
        stateListeners.add(listener);
        BluetoothStateReceiver.register(this);
    }

    /** Replaces the one Bluetooth on/off listener. */
    public void setBleStateListener(Consumer<Boolean> listener) {
        bleStateListener = listener;
        BluetoothStateReceiver.register(this);
    }

    /** Replaces the one listener told when a lock connection comes up (true) or goes down. */
    public void setConnectStateListener(Consumer<Boolean> listener) {
        connectStateListener = listener;
    }

    @Override
    public void onBluetoothStateChanged(boolean enabled) {
        mainHandler.post(() -> {
            for (Consumer<Boolean> listener : stateListeners) {
                listener.accept(enabled);
            }
            if (bleStateListener != null) {
                bleStateListener.accept(enabled);
            }
            if (!enabled) {
                disconnectAll();
            }
        });
    }

    // ---- scanning

    public void scan(ScanConfig config, ScanCallback callback) {
        if (scanner == null) {
            scanner = new BleDeviceScanner(getAdapter());
        }
        List<BleDevice> found = new ArrayList<>();
        scanner.startScan2(config, new ScanListener() {
            @Override
            public void onDeviceMatched(BleDevice device) {
            }

            @Override
            public void onDeviceFound(BleDevice device) {
                mainHandler.post(() -> {
                    BleDevice known = remember(device);
                    if (!found.contains(known)) {
                        found.add(known);
                    }
                    callback.onDeviceFound(known);
                    callback.onScanResult(known);
                });
            }

            @Override
            public void onScanStopped(int code) {
                mainHandler.post(() -> callback.onScanFinished(new ArrayList<>(found), code));
            }

            @Override
            public void onScanFailed(int code) {
                mainHandler.post(() -> callback.onScanError(code));
            }
        });
    }

    public void stopScan() {
        if (scanner != null && scanner.scanning.get()) {
            scanner.stopScan();
        }
    }

    /** Keeps one BleDevice per address; a newer advertisement refreshes the kept one. */
    public BleDevice remember(BleDevice device) {
        String mac = device.getAddress();
        BleDevice known = devices.get(mac);
        if (known == null) {
            devices.put(mac, device);
            return device;
        }
        known.updateFrom(device);
        known.setSn(device.getSn());
        known.setVersion(device.getVersion());
        known.setFunctions(device.getFunctions());
        return known;
    }

    // ---- devices and connections

    /**
     * The device seen with this address (or name or serial); a valid address not seen yet gives a
     * new device for it; else null.
     */
    public BleDevice getDevice(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        BleDevice device = devices.get(mac.toUpperCase());
        if (device == null) {
            device = devices.get(mac);
        }
        if (device == null) {
            for (BleDevice known : devices.values()) {
                if (TextUtils.equals(known.getName(), mac) || TextUtils.equals(known.getSn(), mac)) {
                    return known;
                }
            }
        }
        if (device == null && BluetoothAdapter.checkBluetoothAddress(mac) && getAdapter() != null) {
            device = remember(new BleDevice(getAdapter().getRemoteDevice(mac)));
        }
        return device;
    }

    /** The connection of the lock with this address (or name), or null. */
    public BleConnection2 getConnection(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        BleConnection2 connection = connections.get(mac);
        if (connection == null) {
            connection = connections.get(mac.toUpperCase());
        }
        if (connection == null) {
            BleDevice device = getDevice(mac);
            if (device != null) {
                connection = connections.get(device.getAddress());
            }
        }
        return connection;
    }

    public BleConnection2 getConnection(BleDevice device) {
        return device == null ? null : getConnection(device.getAddress());
    }

    public LockConnection getLockConnection(String mac) {
        BleConnection2 connection = getConnection(mac);
        return connection == null ? null : connection.getAuthHelper();
    }

    /** The bond state of the lock with this name or address, or null when it was not seen. */
    public BondHelper getBondHelper(String name) {
        BleDevice device = getDevice(name);
        return device == null || device.getDevice() == null ? null : new BondHelper(device.getDevice());
    }

    /** The Wi-Fi setup and password-factor channel of the device's connection, or null. */
    public BleWifiConfigurator getDataChannel(BleDevice device) {
        BleConnection2 connection = getConnection(device);
        return connection == null ? null : connection.getPairCallback();
    }

    /** The device of the connection made last. */
    public BleDevice getConnectedDevice() {
        return currentConnection == null ? null : currentConnection.getConnectParams();
    }

    public boolean isConnected(String mac) {
        BleConnection2 connection = getConnection(mac);
        return connection != null && connection.isConnected();
    }

    /**
     * Whether the link's own handshake passed: it counts from the connection's connect handshake
     * (the lock's services found, its lock protocol, the connection's AuthHelper, set up on it)
     * and again from each authentication the lock protocol passes, until the lock reports a failed
     * authentication or the link goes down. The admin password is checked on such a link.
     */
    public boolean isAuthenticated(String mac) {
        BleConnection2 connection = getConnection(mac);
        return connection != null && connection.isConnected()
                && connection.getConnectParams().getConnectionState().authenticated;
    }

    /** Sets the protocol the next connection to this device runs. */
    public void initConnection(BleDevice device, ConnectSetup setup) {
        setups.put(device.getAddress(), setup);
    }

    /** The setup of the connection being made to this address (set by initConnection, else the default). */
    public ConnectSetup getConfig(String mac) {
        ConnectSetup setup = setups.remove(mac);
        return setup == null ? new ConnectSetup() : setup;
    }

    public void setCurrent(BleDevice device) {
        BleConnection2 connection = device == null ? null : connections.get(device.getAddress());
        if (connection != null || device == null) {
            currentConnection = connection;
        }
    }

    /** Connects to the device, dropping an earlier connection to it. */
    public BleConnection2 connect(BleDevice device, BluetoothDeviceCallback callback) {
        BleDevice known = remember(device);
        String mac = known.getAddress();
        BleConnection2 old = connections.remove(mac);
        if (old != null) {
            old.release();
        }
        BleConnection2 connection = new BleConnection2(getContext(), known);
        connection.addListener(this);
        connections.put(mac, connection);
        currentConnection = connection;
        connection.connect(known, new MainThreadCallback(callback));
        return connection;
    }

    /** A connection went down for good: it is forgotten. */
    public void remove(BleConnection2 connection) {
        String mac = connection.getConnectParams().getAddress();
        if (connections.get(mac) == connection) {
            connections.remove(mac);
        }
        if (currentConnection == connection) {
            currentConnection = null;
        }
    }

    @Override
    public void onConnectionStateChanged(BleDevice device, boolean connected) {
    }

    @Override
    public void onConnectResult(BleDevice device, boolean success, int errorCode) {
        device.getConnectionState().authenticated = success;
        mainHandler.post(() -> {
            ConnectionStateHolder.remove(device);
            if (connectStateListener != null) {
                connectStateListener.accept(success);
            }
        });
    }

    @Override
    public void onAuthResult(BleDevice device, boolean success, int errorCode) {
        device.getConnectionState().authenticated = success;
    }

    /** Gives up the connections still connecting (all, or the one of device). */
    public void cancelConnect(BleDevice device) {
        for (BleConnection2 connection : new ArrayList<>(connections.values())) {
            if (!connection.isConnected() && (device == null || connection.getConnectParams() == device)) {
                connection.release();
                connections.remove(connection.getConnectParams().getAddress());
            }
        }
    }

    public void disconnect(String mac) {
        BleConnection2 connection = getConnection(mac);
        if (connection != null) {
            connections.remove(connection.getConnectParams().getAddress());
            connection.release();
        }
    }

    /** Disconnects the connection made last. */
    public void disconnect() {
        if (currentConnection != null) {
            disconnect(currentConnection.getConnectParams().getAddress());
        }
    }

    public void disconnectAll() {
        for (BleConnection2 connection : new ArrayList<>(connections.values())) {
            connection.release();
        }
        connections.clear();
        currentConnection = null;
    }

    /** Hands a connection's events to the app's callback on the main thread. */
    public class MainThreadCallback implements BluetoothDeviceCallback {
        public final BluetoothDeviceCallback callback;

        public MainThreadCallback(BluetoothDeviceCallback callback) {
            this.callback = callback;
        }

        public void post(Consumer<BluetoothDeviceCallback> event) {
            if (callback != null) {
                mainHandler.post(() -> event.accept(callback));
            }
        }

        @Override
        public void onConnectionChanged(boolean success, int status, String uuid, String data) {
            post(c -> c.onConnectionChanged(success, status, uuid, data));
        }

        @Override
        public void onConnected(BleConnection2 connection) {
            post(c -> c.onConnected(connection));
        }

        @Override
        public void onDisconnected(BleConnection2 connection) {
            post(c -> c.onDisconnected(connection));
        }

        @Override
        public void onServicesFound(BleConnection2 connection, List<BluetoothGattService> services) {
            post(c -> c.onServicesFound(connection, services));
        }

        @Override
        public void onServicesDiscovered(BleConnection2 connection) {
            post(c -> c.onServicesDiscovered(connection));
        }

        @Override
        public void onError(BleConnection2 connection, int errorCode) {
            post(c -> c.onError(connection, errorCode));
        }

        @Override
        public void onDeviceUpdate(BleConnection2 connection) {
            post(c -> c.onDeviceUpdate(connection));
        }

        @Override
        public void onDeviceStatus(BleConnection2 connection, int status) {
            post(c -> c.onDeviceStatus(connection, status));
        }
    }
}
