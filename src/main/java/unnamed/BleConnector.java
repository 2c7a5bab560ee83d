package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Message;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 蓝牙连接执行类
 */
@SuppressLint("MissingPermission")
public class BleConnector implements BleConnection {
    private final Context context;
    private final ConnectParams connectParams;
    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000;
    /**
     * 状态机 防止连接多次调用
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * 连接回调
     */
    private CallbackDispatcher connectCallback;
    /**
     * 蓝牙连接对象
     */
    private volatile BluetoothGatt bluetoothGatt;
    private volatile BluetoothDevice bluetoothDevice;
    private final WorkHandler handler = new WorkHandler("BleConnectorHandler");
    /**
     * 服务集合 每一个服务下包含着多个特征值
     */
    private final ServiceManager2 serviceManager;
    /**
     * 心跳帮助类
     */
    private final HeartbeatHelper heartbeatHelper;
    /**
     * 连接状态监听器
     */
    private final CopyOnWriteArrayList<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final PairCallback pairCallback;
    private final BondHelper bondHelper;
    private final AuthHelper authHelper;
    private final CommandQueue commandQueue;
    private final ReadWriteHelper readWriteHelper;
    private final RequestQueue requestQueue;
    private final TaskQueue taskQueue;
    private static final int MSG_NOTIFY_READ_COMPLETE = 10001;
    private NotifyCallback notifyCallback;
    private String deviceAddress;//主要用于调试
    private int bleVersion;
    private volatile boolean notifyReceived = false;//是否接到通知回包
    //未使用
    private volatile long lastActivityTime = 0;

    private long lastConnectTime;

    /**
     * 重新连接次数，在status非0的情况下重新连接的次数
     */
    private int retryCount = 2;
    /**
     * 连接超时计时器/内部超时
     */
    private final CountdownTimer connectTimer = new CountdownTimer(handler, CONNECT_TIMEOUT_MILLIS) {
        @Override
        public void doWork() {
            // If the link reached the connected state in the meantime, the timeout does nothing.
            boolean connected = isConnected();
            Logger.error("connectTimeout connected=" + connected);
            if (connected) {
                return;
            }
            //close discovery
            discoverTimer.cancel();
            // Discovery is stopped first so its own timeout cannot report a second -7.
            scheduleFailure(-7);
        }
    };
    private static final int DISCOVER_TIMEOUT_MILLIS = 10 * 1000;
    private final CountdownTimer discoverTimer = new CountdownTimer(handler, DISCOVER_TIMEOUT_MILLIS) {
        @Override
        public void doWork() {
            Logger.error("discoverTimeout");
            if (!isConnected()) {
                scheduleFailure(-7);
            }
        }
    };
    /**
     * 最后的连接状态
     */
    private int lastStatus = -1;

    /**
     * Helpers come from the per-MAC config and any may be null; each one that exists is attached
     * to this connector.
     */
    public BleConnector(Context context, ConnectParams bleDeviceParams) {
        connectParams = bleDeviceParams;
        this.context = context;
        serviceManager = new ServiceManagerImpl(this);
        readWriteHelper = new ReadWriteHelperImpl(this);
        commandQueue = new RequestExecutor(bleDeviceParams);
        requestQueue = new BleCommandHandler(this, commandQueue);
        taskQueue = new TaskQueueImpl(this);
        taskQueue.setRequestQueue(requestQueue);
        heartbeatHelper = new HeartbeatHelper(this);
        ConnectorConfig config = ConnectorFactory.getConfig(bleDeviceParams.getMac());
        heartbeatHelper.setConfig(config.getHeartbeatConfig());
        pairCallback = config.getPairCallback();
        bondHelper = config.getBondHelper();
        authHelper = config.getAuthHelper();
        if (pairCallback != null) {
            pairCallback.attach(this);
        }
        if (bondHelper != null) {
            bondHelper.attach(this);
        }
        if (authHelper != null) {
            authHelper.attach(this);
        }
        // Handler messages are routed here so MSG_NOTIFY_READ_COMPLETE is handled on the work
        // thread.
        handler.setCallback(this::handleMessage);
        Logger.debugf("device=%s, %d", describeParams(bleDeviceParams), hashCode());
    }

    /**
     * Runs queued requests against the current gatt. Every branch that cannot reach the device
     * reports through the request's own callback, using -4 when there is no gatt and -2 when the
     * platform call returns false.
     */
    private final class RequestExecutor extends CommandQueue {
        public RequestExecutor(ConnectParams bleDeviceParams) {
            super(bleDeviceParams);
        }

        @Override
        public void execute(Request2 request) {
            // Requests are stamped with the gatt they ran on, or 0 when there is none.
            request.gattId = getGattHash(bluetoothGatt);
            // When not connected, pending work in both queues is dropped and a disconnect is
            // posted to the handler thread. The request itself gets no callback.
            if (!isConnected()) {
                requestQueue.getPending().clear();
                commandQueue.clearPending();
                //disconnectState
                //需要释放资源
                Logger.error(describeParams(connectParams) + ", disconnectedState, action=" + ActionNames.nameOf(request.action));
                handler.post(() -> disconnectFromCallback(BleConnector.this));
                return;
            }
            String mac = connectParams.getMac();
            if (bluetoothGatt != null) {
                // This mismatch is only logged. The request still runs on the current gatt.
                if (!Objects.equals(deviceAddress, mac)) {
                    Logger.error(describeParams(connectParams) + ", different mac:" + mac + "=" + deviceAddress);
                }
            }
            switch (request.action) {
                case 1://read
                    ReadCallback readCallback = (ReadCallback) request.callback;
                    if (bluetoothGatt != null) {
                        readWriteHelper.read(bluetoothGatt, request.uuid, readCallback);
                    } else {
                        handler.post(() -> failWith(readCallback));
                    }
                    break;
                case 2://write
                    if (bluetoothGatt != null) {
                        requestQueue.execute(request, bluetoothGatt);
                    } else {
                        if (request.callback != null) {
                            ((WriteCallback) (request.callback)).onResult(-4);
                        }
                    }
                    break;
                case 3://notify
                    // This field is overwritten by every notify request, so descriptor-write
                    // results go to the callback of the most recent request.
                    notifyCallback = (NotifyCallback) request.callback;
                    boolean enable = (boolean) request.value;
                    String characterUUID = request.uuid;
                    BluetoothGattCharacteristic characteristic = serviceManager.getCharacteristic(characterUUID);
                    if (bluetoothGatt != null) {
                        // An unknown characteristic UUID is skipped without calling back.
                        if (characteristic != null) {
                            BluetoothUtils2.setNotification(bluetoothGatt, characteristic, enable);
                        }
                    } else {
                        handler.post(() -> notifyWriteFailure(characterUUID));
                    }
                    break;
                case 4://mtu
                    int mtu = (Integer) request.value;
                    mtuCallback = (MtuCallback) request.callback;
                    if (bluetoothGatt != null) {
                        // A false return means the request was not sent; it is reported as status
                        // -2 with mtu 0.
                        if (!bluetoothGatt.requestMtu(mtu)) {
                            handler.post(this::notifyMtuTimeout);
                        }
                    } else {
                        handler.post(this::notifyMtuFailure);
                    }
                    break;
                case 5://rssi
                    rssiCallback = (RssiCallback) request.callback;
                    if (bluetoothGatt != null) {
                        boolean result = bluetoothGatt.readRemoteRssi();
                        if (!result) {
                            handler.post(this::notifyRssiTimeout);
                        }
                    } else {
                        handler.post(this::notifyRssiFailure);
                    }
                    break;
                default:
                    break;
            }
        }

        private void failWith(ReadCallback callback) {
            if (callback != null) {
                callback.onError(-4);
            }
        }

        private void notifyWriteFailure(String characterUUID) {
            if (notifyCallback != null) {
                notifyCallback.onNotifyResult(false, -4, characterUUID, null);
            }
        }

        private void notifyMtuTimeout() {
            if (mtuCallback != null) {
                mtuCallback.onMtuChanged(0, -2);
            }
        }

        private void notifyMtuFailure() {
            if (mtuCallback != null) {
                mtuCallback.onMtuChanged(0, -4);
            }
        }

        private void notifyRssiTimeout() {
            if (rssiCallback != null) {
                rssiCallback.onRssiRead(0, -2);
            }
        }

        private void notifyRssiFailure() {
            if (rssiCallback != null) {
                rssiCallback.onRssiRead(0, -4);
            }
        }
    }

    /**
     * Static, so the posted task does not rely on the inner executor instance.
     */
    private static void disconnectFromCallback(BleConnector connector) {
        connector.scheduleDisconnect();
    }

    private static final String CHARACTERISTIC_NOTIFY_ID_0xFFE4 = "0000ffe4-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC_WRITE_ID_0xFFC6 = "0000ffc6-0000-1000-8000-00805f9b34fb";
    /**
     * 连接状态/服务发现监听器
     */
    private final GattManager gattCallback = new GattManager(handler, new GattManager.GattEventListener() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any state change, success or error, stops the connect timeout. From here on, only
            // the discovery timer guards the attempt.
            connectTimer.cancel();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                lastStatus = status;
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        // The discovery timer is armed only after discoverServices is issued. It
                        // fails the attempt with -7 unless isConnected() has become true, which
                        // needs services ready.
                        notifyReceived = true;
                        gatt.discoverServices();
                        discoverTimer.start();
                        getConnectParams().setConnected(true);
                        ConnectionRegistry.getInstance().setCurrent(getConnectParams());
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        scheduleDisconnect();
                        break;
                }
            } else {
                discoverTimer.cancel();
                //异常说明服务已经断开连接，需要先关闭，再进行重连
                boolean needRetry = status == BluetoothGatt.GATT_ERROR ||
                        status == 62 ||
                        status == 19;
                if (needRetry) {
                    if (retryCount > 0) {
                        retryCount--;
                        // The gatt hash is captured before release so the retry log can name the
                        // connection being dropped.
                        int pid = getGattHash(bluetoothGatt);
                        release();
                        // The device is fetched again from the MAC so the retry does not reuse the
                        // old BluetoothDevice.
                        bluetoothDevice = BluetoothUtils2.getRemoteDevice(getConnectParams().getMac());
                        handler.execute(() -> retry(pid));
                        return;
                    }
                }
                // A drop after a successful state is treated as a disconnect rather than a connect
                // failure. lastStatus is updated afterwards, so a second error in a row goes to
                // scheduleFailure.
                if (lastStatus == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                    scheduleDisconnect();
                } else {
                    scheduleFailure(status);
                }
                lastStatus = status;
            }

        }

        @Override
        public int getHeartbeatId() {
            return heartbeatHelper.getHeartbeatId();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, String UUID_CHARACTERISTIC, byte[] value, int status) {
            // The action codes passed to onResponse match Request2 actions: 1 read, 2 write, 3
            // notify, 4 mtu.
            commandQueue.onResponse(status, 3, value, heartbeatHelper.getHeartbeatId());
            if (getAuthHelper() != null) {
                getAuthHelper().onDescriptorWrite(descriptor, UUID_CHARACTERISTIC, status);
            }
            if (pairCallback != null) {
                pairCallback.onDescriptorWrite(descriptor, UUID_CHARACTERISTIC, status);
            }
            String hex = HexUtils.toHex(value);
            if (connectCallback != null) {
                connectCallback.onNotifyResult(status == BluetoothGatt.GATT_SUCCESS, status, UUID_CHARACTERISTIC, hex);
            }
            if (notifyCallback != null) {
                notifyCallback.onNotifyResult(status == BluetoothGatt.GATT_SUCCESS,
                        status, UUID_CHARACTERISTIC, hex);
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.info("enableNotify success, characteristic=" + UuidUtils.shortName(UUID_CHARACTERISTIC));
            } else {
                Logger.error("enableNotify fail, characteristic " + UuidUtils.shortName(UUID_CHARACTERISTIC) + " status=" + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value, int status) {
            commandQueue.onResponse(status, 1, value, heartbeatHelper.getHeartbeatId());
            readWriteHelper.onCharacteristicRead(gatt, characteristic, value, status);
            notifyReceived = true;
            lastActivityTime = System.currentTimeMillis();
            heartbeatHelper.setLastResponseTime(System.currentTimeMillis());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value) {
            long start = System.currentTimeMillis();
            // Completing a write can be slow; the call is timed and anything over 100 ms is
            // logged.
            commandQueue.onResponse(BluetoothGatt.GATT_SUCCESS, 2, value, heartbeatHelper.getHeartbeatId());
            long cost = System.currentTimeMillis() - start;
            if (cost > 100L) {
                Logger.error("requestComplete cost=" + cost);
            }
            //更新
            taskQueue.onCharacteristicWrite(gatt, characteristic, UUID_CHARACTERISTIC, value);
            notifyReceived = true;
            lastActivityTime = System.currentTimeMillis();
            heartbeatHelper.setLastResponseTime(System.currentTimeMillis());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value, int status) {
            requestQueue.onCharacteristicChanged(gatt, characteristic, value, status);
            notifyReceived = true;
            heartbeatHelper.setLastNotifyTime(System.currentTimeMillis());
            lastActivityTime = System.currentTimeMillis();
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (rssiCallback != null) {
                rssiCallback.onRssiRead(rssi, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            discoverTimer.cancel();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = gatt.getServices();
                Logger.info("discovered services, size=" + gattServices.size());
                // A successful discovery that returns no services is still a failure (-6).
                if (gattServices.size() > 0) {
                    onGattServices(gattServices, gatt, status);
                    return;
                }
            }
            scheduleFailure(-6);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            commandQueue.onResponse(status, 4,
                    new byte[]{(byte) mtu}, heartbeatHelper.getHeartbeatId());
            if (mtuCallback != null) {
                mtuCallback.onMtuChanged(mtu, status);
                // The callback is cleared after its first result, so a later MTU change reaches no
                // one.
                mtuCallback = null;
            }
        }

        private void retry(int pid) {
            Logger.error("retry when status 133,62 or 19, gid=" + pid);
            //pause a while
            Sleeper.sleep(1000L);
            // RetryAction makes connectInternal keep the existing connectCallback, timeout and
            // retryCount.
            connect(getConnectParams(), new RetryAction());
        }
    });
    private MtuCallback mtuCallback;
    private RssiCallback rssiCallback;

    private void releaseAndNotify(int errorCode) {
        release();
        if (connectCallback != null) {
            connectCallback.onConnectFail(this, errorCode);
        }
    }

    @Override
    public void connect(ConnectParams device, ConnectCallback callback) {
        // All connection work is serialized on the handler thread.
        handler.post(() -> connectInternal(device, callback));
    }

    private void connectInternal(ConnectParams device, ConnectCallback callback) {
        // Only params with the same MAC as the constructor params are accepted. Anything else is
        // logged and dropped without calling back.
        if (device != null && Objects.equals(connectParams.getMac(), device.getMac())) {
            connectParams.update(device);
            boolean isRetry = callback instanceof RetryAction;
            if (!isRetry) {
                connectCallback = new CallbackDispatcher(callback);
                // Only a positive timeout replaces the default of 15 s. Retries keep whatever
                // timeout the first attempt set.
                if (connectParams.getConnectTimeout() > 0) {
                    connectTimer.setTimeout(connectParams.getConnectTimeout());
                }
            }
            //处理特殊情况，导致状态无法复位
            if (lastConnectTime > 0 && System.currentTimeMillis() - lastConnectTime >= 5000) {
                connecting.set(false);
            }
            // A second connect while one is in progress is logged and ignored, and its callback is
            // never invoked.
            if (!connecting.compareAndSet(false, true)) {
                Logger.error("device busy, connecting to " + describeParams(connectParams));
                return;
            }
            lastConnectTime = System.currentTimeMillis();
            connectTimer.start();
            Logger.infof("%s param=%s,%s,%s key=%s, connectState=%s, cid=%d", connectParams.getName(),
                    Logger.mask(connectParams.getAuthInfo().getAccount()),
                    Logger.mask(connectParams.getAuthInfo().getToken()),
                    String.valueOf(connectParams.getMode()),
                    String.valueOf(connectParams.getAuthInfo().getKey()),
                    String.valueOf(isConnected()), hashCode()
            );
            Logger.debugf("heartbeatEnable=%b, forceHeartbeat=%b", heartbeatHelper.isEnabled(), connectParams.isForceHeartbeat());
            // Queues, heartbeat state, the service cache and pending handler messages are cleared
            // before the new gatt is opened.
            clearResources();
            if (!isRetry) {
                // The retry budget is restored only for a caller-initiated connect, never on a
                // retry.
                retryCount = 2;
                if (callback != null) {
                    callback.onConnectStart(this);
                }
            }
            connectGatt();
            lastActivityTime = System.currentTimeMillis();
        } else {
            Logger.error("connectDevice, not same mac");
        }
    }

    @Override
    public void write(byte[] value, WriteCallback callback2) {
        writeData(new ByteData(value), callback2);
    }

    @Override
    public void writeData(ByteData value, WriteCallback callback2) {
        writeDataTo("", value, callback2);
    }

    @Override
    public boolean isAutoConnect() {
        return connectParams.isAutoConnect();
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_READ_COMPLETE:
                // This is a read completion that arrives without data, so it passes null as the
                // value.
                commandQueue.onResponse(BluetoothGatt.GATT_SUCCESS, 1, null, heartbeatHelper.getHeartbeatId());
                Logger.error("notify_read_complete");
                return true;
            default:
                return false;
        }
    }

    @Override
    public ConnectParams getConnectParams() {
        return connectParams;
    }

    /**
     * 在工作线程中断开并释放资源
     */
    private void scheduleDisconnect() {
        handler.post(this::disconnectInternal);
    }

    private void disconnectInternal() {
        // Order matters here. Listeners hear the disconnect before release and before the
        // connector leaves the holder and factory maps.
        connecting.set(false);
        //避免内存泄漏
        connectParams.getAuthInfo().setListener(null);
        // This is skipped while isConnected() still reports true.
        updateConnectedState(false);
        if (connectCallback != null) {
            connectCallback.onDisconnected(this);
        }
        discoverTimer.cancel();
        ConnectionRegistry.getInstance().setCurrent(null);
        release();
        ConnectionStateHolder.remove(connectParams);
        ConnectorFactory.remove(connectParams);
    }

    private void releaseInternal() {
        notifyReceived = false;
        connecting.set(false);
        int pid1 = getGattHash(bluetoothGatt);
        if (bluetoothGatt != null) {
            try {
                // The gatt is nulled only if both disconnect and close succeed. If either throws,
                // the field keeps the old gatt.
                BluetoothUtils2.disconnect(bluetoothGatt);
                BluetoothUtils2.close(bluetoothGatt);
                bluetoothGatt = null;
            } catch (Exception e) {
                Logger.error("release error: " + e.getMessage());
            }
        }
        commandQueue.shutdown();//需要先释放gatt
        clearResources();
        Logger.infof("release %s, gid=%d, cid=%d, thread=%s", describeParams(connectParams), pid1, hashCode(), Thread.currentThread().getName());
    }

    private void clearResources() {
        commandQueue.clearPending();
        requestQueue.getPending().clear();
        heartbeatHelper.reset();
        serviceManager.getCache().clear();
        handler.removeAllMessages();
    }

    // connect device
    @SuppressLint("MissingPermission")
    private void connectGatt() {
        if (bluetoothDevice == null) {
            bluetoothDevice = BluetoothUtils2.getRemoteDevice(connectParams.getMac());
        }

        if (bluetoothDevice == null) {
            scheduleFailure(-3);
            Logger.error(connectParams.getName() + ", bluetoothDevice is null");
            return;
        }
        lastStatus = -1;//最后一次连接
        // A leftover gatt is disconnected but not closed. A 50 ms pause comes before opening the
        // next one.
        if (bluetoothGatt != null) {
            BluetoothUtils2.disconnect(bluetoothGatt);//要么关闭，要么释放资源
            bluetoothGatt = null;
            Sleeper.sleep(50L);
        }
        // autoConnect is false and the transport is forced to LE. A null result is a failure with
        // -4.
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (bluetoothGatt != null) {
            deviceAddress = bluetoothGatt.getDevice() != null ?
                    bluetoothGatt.getDevice().getAddress() : "";
            Logger.infof("connectGatt %s gid=%d, cid=%d", deviceAddress, bluetoothGatt.hashCode(), hashCode());
        } else {
            scheduleFailure(-4);
        }
    }

    private void updateConnectedState(boolean value) {
        // A "disconnected" update is ignored while the link still checks as connected.
        if (!value) {
            if (isConnected()) {
                Logger.error("updateConnectedState false, but is connected");
                return;
            }
        }
        // Posting puts listener calls after the current handler task finishes.
        handler.post(() -> notifyConnectionState(value));
    }

    private void notifyConnectionState(boolean value) {
        connecting.set(false);
        if (value) {
            if (connectCallback != null) {
                // The registry is updated here only when a connect callback exists.
                ConnectionRegistry.getInstance().setCurrent(connectParams);
                connectCallback.onConnected(this);
            }
        }
        if (authHelper != null) {
            authHelper.onConnectedChanged(value);
        }
        if (pairCallback != null) {
            pairCallback.onConnectedChanged(value);
        }
        if (bondHelper != null) {
            bondHelper.onConnectedChanged(value);
        }
        if (readWriteHelper instanceof ConnectionListener) {
            ((ConnectionListener) readWriteHelper).onConnectStateChanged(connectParams, value);
        }
        if (requestQueue instanceof ConnectionListener) {
            ((ConnectionListener) requestQueue).onConnectStateChanged(connectParams, value);
        }
        if (taskQueue instanceof ConnectionListener) {
            ((ConnectionListener) taskQueue).onConnectStateChanged(connectParams, value);
        }
    }

    private void onGattServices(List<BluetoothGattService> gattServices, BluetoothGatt gatt, int status) {

        bleVersion = serviceManager.detectBleVersion(gattServices, gatt);
        connectParams.setBleVersion(bleVersion);
        Logger.info(connectParams.getModel() + " bleVersion=" + bleVersion);
        // Despite the name, true means processing succeeded. A false result returns without
        // scheduling any failure.
        boolean error = serviceManager.processGattService(gattServices, gatt, status);
        if (!error) {
            Logger.info("processGattService false");
            return;
        }
        if (connectCallback != null) {
            connectCallback.onServicesDiscovered(this, gattServices);
        }
        // serviceManager.isReady() is also part of isConnected(). Without it the link never counts
        // as connected and the attempt fails with -5.
        if (serviceManager.isReady()) {
            onConnected(gatt);
        } else {
            scheduleFailure(-5);
            Logger.error("Write or Read CHARACTERISTIC_NOT_FOUND");
        }
    }

    private void onConnected(BluetoothGatt gatt) {
        Logger.infof("连接成功 %s %s %d",
                describeParams(connectParams),
                connectParams.getModel(),
                bleVersion);
        ConnectionStateHolder.add(this);
        // High priority is requested on the gatt only once services are ready.
        BluetoothUtils2.setHighPriority(gatt, true);
        updateConnectedState(true);
        lastConnectTime = 0;
        heartbeatHelper.start();
    }

    @Override
    public void enableNotify(String UUID_CHARACTERISTIC, boolean enable, NotifyCallback callback) {
        Request2 request = Request2.ofNotify(UUID_CHARACTERISTIC, enable, callback);
        commandQueue.add(request);
    }

    @Override
    public void read(String UUID_CHARACTERISTIC, ReadCallback callback) {
        commandQueue.add(Request2.ofRead(UUID_CHARACTERISTIC, callback));
    }

    @Deprecated
    @Override
    public void enableDefaultNotify(boolean enable, NotifyCallback callback) {
        // The return values are ignored. These calls only log when notify is already on.
        isNotifyEnabled(CHARACTERISTIC_NOTIFY_ID_0xFFE4);
        isNotifyEnabled(CHARACTERISTIC_WRITE_ID_0xFFC6);
        enableNotify(CHARACTERISTIC_NOTIFY_ID_0xFFE4, enable, callback);
        enableNotify(CHARACTERISTIC_WRITE_ID_0xFFC6, enable, callback);
    }

    @Override
    public void addNotifyRequest(NotifyRequest request) {
        taskQueue.addNotifyRequest(request);
    }

    @Override
    public void addPacket(PacketData request) {
        taskQueue.addPacket(request);
    }

    @Override
    public void removePacket(PacketData request) {
        taskQueue.removePacket(request);
    }

    @Override
    public void addReadRequest(ReadRequest request) {
        taskQueue.addReadRequest(request);
    }

    @Override
    public void writeTo(String UUID_CHARACTERISTIC_WRITE, byte[] value, WriteCallback callback2) {
        writeDataTo(UUID_CHARACTERISTIC_WRITE, new ByteData(value), callback2);
    }

    @Override
    public boolean isConnected() {
        // Connected means all three: a gatt exists, the device reports connected, and the required
        // characteristics were found.
        return bluetoothGatt != null && BluetoothUtils2.isConnected(bluetoothDevice)
                && serviceManager.isReady();
    }

    @Override
    public void requestMtu(int mtu, MtuCallback callback) {
        // Range is inclusive, 23 to 517. Out-of-range values throw before anything is queued.
        if (mtu < 23 || mtu > 517) {
            Logger.error("mtu must in 23~517");
            throw new IllegalArgumentException("mtu must in 23~517");
        }
        commandQueue.add(Request2.ofMtu(mtu, callback));
    }

    @Override
    public int getBleVersion() {
        return bleVersion;
    }

    @Override
    public AuthHelper getAuthHelper() {
        return authHelper;
    }

    @Override
    public PairCallback getPairCallback() {
        return pairCallback;
    }

    @Override
    public BondHelper getBondHelper() {
        return bondHelper;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Clearing first drops work still queued on the handler, such as a pending failure, so
        // release is not run after it.
        handler.removeAllMessages();//需要先取消消息
        handler.post(BleConnector.this::releaseInternal);
    }

    /**
     * 检查特征值的notify是否已经开启
     */
    public boolean isNotifyEnabled(String UUID_CHARACTERISTIC) {
        BluetoothGattCharacteristic characteristic = serviceManager.getCharacteristic(UUID_CHARACTERISTIC);
        if (characteristic == null) {
            return false;
        }
        BluetoothGattDescriptor descriptor =
                characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor == null) {
            return false;
        }
        // Only the notification value counts. A descriptor set for indication returns false.
        if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue())) {
            Logger.infof("enableNotify, characteristic=%s, already enable", UUID_CHARACTERISTIC);
            return true;
        }
        return false;
    }

    @Override
    public void writeDataTo(String UUID_CHARACTERISTIC_WRITE, ByteData value, WriteCallback callback2) {
        requestQueue.add(Request2.ofWrite(UUID_CHARACTERISTIC_WRITE, value, callback2));
    }

    @Override
    public void onAuthFail(BleConnection device, int errorCode) {
        // Either auth result ends the connecting state and stops the connect timeout.
        connecting.set(false);
        connectTimer.cancel();
        if (connectCallback != null) {
            connectCallback.onAuthFail(device, errorCode);
        }
        // Release after auth failure happens only when the params ask for it. Otherwise the link
        // stays open.
        if (connectParams.isReleaseOnAuthFail()) {
            Logger.error("release when auth fail " + ErrorCodes.messageOf(errorCode));
            release();
        }
    }

    @Override
    public void onAuthSuccess(BleConnection device) {
        connecting.set(false);
        connectTimer.cancel();
        if (connectCallback != null) {
            connectCallback.onAuthSuccess(device);
        }
    }

    @Override
    public WorkHandler getHandler() {
        return handler;
    }


    @Override
    public void setHeartbeatEnabled(boolean value) {
        heartbeatHelper.setEnabled(value);
    }

    @Override
    public void addListener(ConnectionListener listener) {
        // Null and duplicate listeners are ignored. The copy-on-write list lets dispatch iterate
        // while listeners are added.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public ServiceManager2 getServiceManager() {
        return serviceManager;
    }

    /**
     * Forwards each event to the caller's callback when present, then fans connect and auth
     * outcomes out to every registered listener.
     */
    private class CallbackDispatcher implements ConnectCallback {
        private ConnectCallback delegate;

        public CallbackDispatcher(ConnectCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onNotifyResult(boolean enable, int status, String characteristic, String data) {
            if (delegate != null) {
                delegate.onNotifyResult(enable, status, characteristic, data);
            }
        }

        @Override
        public void onConnectStart(BleConnection device) {
            if (delegate != null) {
                delegate.onConnectStart(device);
            }
        }

        @Override
        public void onDisconnected(BleConnection device) {
            if (delegate != null) {
                delegate.onDisconnected(device);
            }
            // Listeners see a disconnect as a failed connect result with error code 0.
            dispatchConnect(false, 0);
        }

        @Override
        public void onConnectFail(BleConnection device, int errorCode) {
            if (delegate != null) {
                delegate.onConnectFail(device, errorCode);
            }
            dispatchConnect(false, errorCode);
        }

        @Override
        public void onConnected(BleConnection device) {
            if (delegate != null) {
                delegate.onConnected(device);
            }
            dispatchConnect(true, 0);
        }

        @Override
        public void onServicesDiscovered(BleConnection device, List<BluetoothGattService> gattServices) {
            if (delegate != null) {
                delegate.onServicesDiscovered(device, gattServices);
            }
        }

        @Override
        public void onAuthFail(BleConnection device, int errorCode) {
            if (delegate != null) {
                delegate.onAuthFail(device, errorCode);
            }
            // Auth outcomes go to onAuthResult, separate from onConnectResult.
            dispatchDisconnect(false, errorCode);
        }

        @Override
        public void onAuthSuccess(BleConnection device) {
            if (delegate != null) {
                delegate.onAuthSuccess(device);
            }
            dispatchDisconnect(true, 0);
        }

        /**
         * 连接完成通知监听器
         * @param success 是否成功
         * @param errorCode 错误码
         */
        private void dispatchConnect(boolean success, int errorCode) {
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onConnectResult(getConnectParams(), success, errorCode);
                }
            }
        }

        private void dispatchDisconnect(boolean connected, int errorCode) {
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onAuthResult(getConnectParams(), connected, errorCode);
                }
            }
        }
    }

    private void scheduleFailure(int errorCode) {
        // Failures always go through the handler, so they run in order with other connection work.
        handler.post(() -> releaseAndNotify(errorCode));
    }

    /**
     * 获取蓝牙连接的pid，方便调试使用
     *
     * @param gatt 蓝牙连接框架
     * @return gatt哈希值
     */
    private int getGattHash(BluetoothGatt gatt) {
        // A null gatt hashes to 0, which the logs show as gid=0.
        return gatt != null ? gatt.hashCode() : 0;
    }

    /**
     * 描述请求参数
     *
     * @param bleDeviceParams 请求参数
     * @return 请求参数描述
     */
    private String describeParams(ConnectParams bleDeviceParams) {
        return bleDeviceParams.getName() + "&" + bleDeviceParams.getMac();
    }

}
