/*
 * Runs one Bluetooth LE link to a device: it opens the GATT connection, discovers services, then
 * carries reads, writes, notification switches, MTU and RSSI requests to the gatt and their
 * replies back to the queues and helpers. Connect, disconnect, release and failure steps are
 * posted onto one work handler so they run in order there. An attempt is guarded by the connecting
 * flag, a connect timer and a discovery timer, and GATT status 133, 62 or 19 leads to up to two
 * retries that keep the caller's callback. Results reach the caller through CallbackDispatcher,
 * which also tells every registered ConnectionListener.
 */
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
public class BleConnection2 {
    /**
     * Used only to open the gatt connection in connectGatt.
     */
    private final Context context;
    /**
     * The device this connection belongs to; connect requests for any other address are ignored,
     * and fields of an accepted request are copied into this object.
     */
    private final BleDevice connectParams;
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
    /**
     * Resolved from the address on the first connect and kept for later attempts; the retry path
     * fetches it again before reconnecting.
     */
    private volatile BluetoothDevice bluetoothDevice;
    /**
     * Connect, disconnect, release, failure and request-failure steps are posted here, so they run
     * one after another on its thread.
     */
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
    /**
     * The pair, bond and auth helpers come from the device's ConnectSetup and may each be null;
     * every use checks for null.
     */
    private final BleWifiConfigurator pairCallback;
    private final BondHelper bondHelper;
    private final LockConnection authHelper;
    /**
     * Read, notify, MTU and RSSI requests are added to commandQueue directly; writes are enqueued
     * on requestQueue, which is built on commandQueue.
     */
    private final CommandQueue commandQueue;
    private final ReadWriteHelper readWriteHelper;
    private final BleCommandHandler requestQueue;
    /**
     * Holds notify, read and packet handlers and is told of each completed characteristic write.
     */
    private final TaskQueue taskQueue;
    /**
     * Handled by handleMessage, which completes the pending read in commandQueue with no data.
     */
    private static final int MSG_NOTIFY_READ_COMPLETE = 10001;
    private NotifyCallback notifyCallback;
    /**
     * Address the gatt reports after connectGatt; RequestExecutor logs when it differs from the
     * device's address.
     */
    private String deviceAddress;//主要用于调试
    private int bleVersion;
    /**
     * Set on gatt events and cleared again on release.
     */
    private volatile boolean notifyReceived = false;//是否接到通知回包
    //未使用
    private volatile long lastActivityTime = 0;

    /**
     * Start time of the current attempt, and 0 once the link is connected; connectInternal uses it
     * to clear a connecting flag held for 5 seconds or more.
     */
    private long lastConnectTime;

    /**
     * 重新连接次数，在status非0的情况下重新连接的次数
     */
    private int retryCount = 2;
    /**
     * 连接超时计时器/内部超时
     */
    private final DelayedTask2 connectTimer = new DelayedTask2(handler.handler, CONNECT_TIMEOUT_MILLIS) {
        @Override
        public void doWork() {
            // Fires when no connected state arrived in time; a link that is already ready is left
            // alone, otherwise the discovery timer is stopped and the attempt fails with -7.
            boolean connected = isConnected();
            Logger.error("connectTimeout connected=" + connected);
            if (connected) {
                return;
            }
            //close discovery
            discoverTimer.cancel();
            scheduleFailure(-7);
        }
    };
    private static final int DISCOVER_TIMEOUT_MILLIS = 10 * 1000;
    /**
     * Armed when the link reports connected and stopped once services are discovered; if the link
     * is still not ready after 10 seconds, the attempt fails with -7.
     */
    private final DelayedTask2 discoverTimer = new DelayedTask2(handler.handler, DISCOVER_TIMEOUT_MILLIS) {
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
     * Builds the helpers in dependency order: the command queue first, then the write handler on
     * top of it, then the task queue that is given the write handler. Heartbeat settings and the
     * optional pair, bond and auth helpers come from BleManager's setup for this address, and each
     * helper present is attached to this connection.
     */
    public BleConnection2(Context context, BleDevice bleDeviceParams) {
        connectParams = bleDeviceParams;
        this.context = context;
        serviceManager = new ServiceManager2(this);
        readWriteHelper = new ReadWriteHelper(this);
        commandQueue = new RequestExecutor(bleDeviceParams);
        requestQueue = new BleCommandHandler(this, commandQueue);
        taskQueue = new TaskQueue(this);
        taskQueue.setRequestQueue(requestQueue);
        heartbeatHelper = new HeartbeatHelper(this);
        ConnectSetup config = BleManager.getInstance().getConfig(bleDeviceParams.getAddress());
        heartbeatHelper.setConfig(config.getHeartbeatConfig());
        pairCallback = config.getPairCallback();
        bondHelper = config.getBondHelper();
        authHelper = config.createLockConnection();
        if (pairCallback != null) {
            pairCallback.setConnection(this);
        }
        if (bondHelper != null) {
            bondHelper.attach(this);
        }
        if (authHelper != null) {
            authHelper.attach(this);
        }
        handler.setCallback(this::handleMessage);
        Logger.debugf("device=%s, %d", describeParams(bleDeviceParams), hashCode());
    }

    /**
     * Executor of the command queue: it runs each request against the current gatt and routes
     * failures back to the request's own callback.
     */
    private final class RequestExecutor extends CommandQueue {
        public RequestExecutor(BleDevice bleDeviceParams) {
            super(bleDeviceParams);
        }

        @Override
        public void execute(CommandRequest request) {
            // Records which gatt the request ran on, or 0 when there is none.
            request.gattId = getGattHash(bluetoothGatt);
            // With no ready link, both queues are emptied and a full disconnect is posted; the
            // request itself gets no callback.
            if (!isConnected()) {
                requestQueue.getQueue().clear();
                commandQueue.clearPending();
                //disconnectState
                //需要释放资源
                Logger.error(describeParams(connectParams) + ", disconnectedState, action=" + ActionNames.nameOf(request.type));
                handler.post(() -> disconnectFromCallback(BleConnection2.this));
                return;
            }
            String mac = connectParams.getAddress();
            if (bluetoothGatt != null) {
                // Only logged; the request still runs.
                if (!Objects.equals(deviceAddress, mac)) {
                    Logger.error(describeParams(connectParams) + ", different mac:" + mac + "=" + deviceAddress);
                }
            }
            switch (request.type) {
                // Type 1 read: the result arrives later through onCharacteristicRead and
                // readWriteHelper.
                case 1://read
                    BleCallback<byte[]> readCallback = (BleCallback<byte[]>) request.callback;
                    // bluetoothGatt is volatile and read again here, so these null branches cover
                    // a release that happened after the isConnected check.
                    if (bluetoothGatt != null) {
                        readWriteHelper.read(bluetoothGatt, request.uuid, readCallback);
                    } else {
                        handler.post(() -> failWith(readCallback));
                    }
                    break;
                // Type 2 write: handed to the write handler with the live gatt; without one, the
                // callback is told -4 at once on the calling thread.
                case 2://write
                    if (bluetoothGatt != null) {
                        requestQueue.writeData(request, bluetoothGatt);
                    } else {
                        if (request.callback != null) {
                            ((BleCharacteristicCallback) (request.callback)).onStateChanged(-4);
                        }
                    }
                    break;
                // Type 3 notify: command holds the on/off flag, and the callback is kept in
                // notifyCallback to be answered in onDescriptorWrite. A characteristic missing
                // from the service cache sends nothing.
                case 3://notify
                    notifyCallback = (NotifyCallback) request.callback;
                    boolean enable = (boolean) request.command;
                    String characterUUID = request.uuid;
                    BluetoothGattCharacteristic characteristic = serviceManager.getCharacteristic(characterUUID);
                    if (bluetoothGatt != null) {
                        if (characteristic != null) {
                            BluetoothUtils2.setNotification(bluetoothGatt, characteristic, enable);
                        }
                    } else {
                        handler.post(() -> notifyWriteFailure(characterUUID));
                    }
                    break;
                // Type 4 MTU: a refused request reports -2 and a missing gatt -4; otherwise
                // onMtuChanged answers and then drops the callback.
                case 4://mtu
                    int mtu = (Integer) request.command;
                    mtuCallback = (MtuCallback) request.callback;
                    if (bluetoothGatt != null) {
                        if (!bluetoothGatt.requestMtu(mtu)) {
                            handler.post(this::notifyMtuTimeout);
                        }
                    } else {
                        handler.post(this::notifyMtuFailure);
                    }
                    break;
                // Type 5 RSSI: -2 when the read is refused and -4 without a gatt; unlike the MTU
                // callback, this one stays set after onReadRemoteRssi.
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

        private void failWith(BleCallback<byte[]> callback) {
            if (callback != null) {
                callback.onError(-4, null);
            }
        }

        private void notifyWriteFailure(String characterUUID) {
            if (notifyCallback != null) {
                notifyCallback.onNotify(false, -4, characterUUID, null);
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
     * Static helper RequestExecutor uses to post a full disconnect.
     */
    private static void disconnectFromCallback(BleConnection2 connector) {
        connector.scheduleDisconnect();
    }

    /**
     * Notify and write characteristics switched by enableDefaultNotify.
     */
    private static final String CHARACTERISTIC_NOTIFY_ID_0xFFE4 = "0000ffe4-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC_WRITE_ID_0xFFC6 = "0000ffc6-0000-1000-8000-00805f9b34fb";
    /**
     * 连接状态/服务发现监听器
     */
    private final GattManager gattCallback = new GattManager(handler, new GattManager.GattEventListener() {
        // Any state change stops the connect timer. On success, connected starts service discovery
        // under the discovery timer and marks the device current, and disconnected runs the full
        // disconnect. On an error status, 133, 62 and 19 retry while retryCount lasts; otherwise a
        // drop after a successful state counts as a disconnect, and anything else fails with the
        // raw status.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            connectTimer.cancel();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                lastStatus = status;
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        notifyReceived = true;
                        gatt.discoverServices();
                        discoverTimer.schedule();
                        getConnectParams().setConnected(true);
                        BleManager.getInstance().setCurrent(getConnectParams());
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        scheduleDisconnect();
                        break;
                }
            } else {
                discoverTimer.cancel();
                //异常说明服务已经断开连接，需要先关闭，再进行重连
                boolean needRetry = status == 133 ||
                        status == 62 ||
                        status == 19;
                if (needRetry) {
                    // retryCount is reset to 2 for each caller connect, and connectGatt resets
                    // lastStatus to -1. For example, statuses 133, 133, 133 in one attempt give
                    // two retries and then failure code 133.
                    if (retryCount > 0) {
                        retryCount--;
                        int pid = getGattHash(bluetoothGatt);
                        // Queued work of the failed link is dropped and the device is fetched
                        // again; release and retry then run together on the handler.
                        handler.removeAllMessages();
                        bluetoothDevice = BluetoothUtils2.getRemoteDevice(getConnectParams().getAddress());
                        handler.post(() -> {
                            releaseInternal();
                            retry(pid);
                        });
                        return;
                    }
                }
                // lastStatus still holds the previous status here, so a link that had reported
                // success and now drops with an error takes the disconnect path instead of
                // failing.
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

        // Completes the pending type 3 request, then tells the auth and pair helpers, the connect
        // callback (value as hex) and the last notify callback; success means GATT_SUCCESS.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, String UUID_CHARACTERISTIC, byte[] value, int status) {
            commandQueue.onResponse(status, 3, value, heartbeatHelper.getHeartbeatId());
            if (getAuthHelper() != null) {
                getAuthHelper().onDescriptorWrite(descriptor, UUID_CHARACTERISTIC, status);
            }
            if (pairCallback != null) {
                pairCallback.onDescriptorWrite(descriptor, UUID_CHARACTERISTIC, status);
            }
            String hex = HexUtils.bytesToHex(value);
            if (connectCallback != null) {
                connectCallback.onConnectionChanged(status == BluetoothGatt.GATT_SUCCESS, status, UUID_CHARACTERISTIC, hex);
            }
            if (notifyCallback != null) {
                notifyCallback.onNotify(status == BluetoothGatt.GATT_SUCCESS,
                        status, UUID_CHARACTERISTIC, hex);
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.info("enableNotify success, characteristic=" + UuidUtils.shortName(UUID_CHARACTERISTIC));
            } else {
                Logger.error("enableNotify fail, characteristic " + UuidUtils.shortName(UUID_CHARACTERISTIC) + " status=" + status);
            }
        }

        // Completes the pending type 1 request, passes the value to readWriteHelper and counts as
        // a response for the heartbeat.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value, int status) {
            commandQueue.onResponse(status, 1, value, heartbeatHelper.getHeartbeatId());
            readWriteHelper.onCharacteristicRead(gatt, characteristic, value, status);
            notifyReceived = true;
            lastActivityTime = System.currentTimeMillis();
            heartbeatHelper.setLastResponseTime(System.currentTimeMillis());
        }

        // Completes the pending type 2 request as GATT_SUCCESS, since no status is passed here;
        // the completion is timed, and a log line is written when it takes over 100 ms.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value) {
            long start = System.currentTimeMillis();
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

        // Notifications from the device are passed to requestQueue and refresh the heartbeat's
        // last notify time.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, String UUID_CHARACTERISTIC, byte[] value, int status) {
            requestQueue.onCharacteristicWrite(gatt, characteristic, value, status);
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

        // Stops the discovery timer; a failed discovery or an empty service list fails the attempt
        // with -6.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            discoverTimer.cancel();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = gatt.getServices();
                Logger.info("discovered services, size=" + gattServices.size());
                if (gattServices.size() > 0) {
                    onGattServices(gattServices, gatt, status);
                    return;
                }
            }
            scheduleFailure(-6);
        }

        // Only the low byte of the MTU reaches the queue: 247 becomes (byte) 0xF7, and 517 (0x205)
        // becomes 5. The callback is cleared after one answer.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            commandQueue.onResponse(status, 4,
                    new byte[]{(byte) mtu}, heartbeatHelper.getHeartbeatId());
            if (mtuCallback != null) {
                mtuCallback.onMtuChanged(mtu, status);
                mtuCallback = null;
            }
        }

        // Runs on the work handler after releaseInternal, blocking that thread for a second, then
        // reconnects with a RetryAction, which keeps the caller's callback, timeout and retry
        // count.
        private void retry(int pid) {
            Logger.error("retry when status 133,62 or 19, gid=" + pid);
            //pause a while
            ThreadUtils.sleep(1000L);
            connect(getConnectParams(), new RetryAction());
        }
    });
    private MtuCallback mtuCallback;
    private RssiCallback rssiCallback;

    /**
     * Releases the link and reports errorCode; CallbackDispatcher also tells listeners the connect
     * failed.
     */
    private void releaseAndNotify(int errorCode) {
        release();
        if (connectCallback != null) {
            connectCallback.onError(this, errorCode);
        }
    }

    /**
     * Returns at once; the attempt runs on the work handler.
     */
    public void connect(BleDevice device, BluetoothDeviceCallback callback) {
        handler.post(() -> connectInternal(device, callback));
    }

    /**
     * Only a request for this connection's address is taken. A caller connect installs a new
     * dispatcher, applies the device's connect timeout and resets retryCount to 2; a RetryAction
     * keeps all three.
     */
    private void connectInternal(BleDevice device, BluetoothDeviceCallback callback) {
        if (device != null && Objects.equals(connectParams.getAddress(), device.getAddress())) {
            connectParams.updateFrom(device);
            boolean isRetry = callback instanceof RetryAction;
            if (!isRetry) {
                // The new dispatcher is installed before the busy check, so a call turned away as
                // busy still takes over the callbacks of the running attempt.
                connectCallback = new CallbackDispatcher(callback);
                if (connectParams.getConnectTimeout() > 0) {
                    connectTimer.setDelay(connectParams.getConnectTimeout());
                }
            }
            //处理特殊情况，导致状态无法复位
            if (lastConnectTime > 0 && System.currentTimeMillis() - lastConnectTime >= 5000) {
                // Example: an attempt started at t has not finished. A call at t+6000 ms clears
                // the flag and proceeds, while a call at t+2000 ms is turned away as busy.
                // onConnected sets lastConnectTime to 0, so a connected link skips this check.
                connecting.set(false);
            }
            if (!connecting.compareAndSet(false, true)) {
                Logger.error("device busy, connecting to " + describeParams(connectParams));
                return;
            }
            lastConnectTime = System.currentTimeMillis();
            Logger.infof("%s param=%s,%s,%s key=%s, connectState=%s, cid=%d", connectParams.getName(),
                    Logger.mask(connectParams.getAuthInfo().getKey1()),
                    Logger.mask(connectParams.getAuthInfo().getKey2()),
                    String.valueOf(connectParams.getMode()),
                    String.valueOf(connectParams.getAuthInfo().getKey()),
                    String.valueOf(isConnected()), hashCode()
            );
            Logger.debugf("heartbeatEnable=%b, forceHeartbeat=%b", heartbeatHelper.isEnabled(), connectParams.isForceHeartbeat());
            // Old queued requests, heartbeat state, the service cache and handler messages are
            // cleared before the connect timer is armed.
            clearResources();
            connectTimer.schedule();
            if (!isRetry) {
                retryCount = 2;
                // The caller's onConnected fires here, when the attempt starts and before the gatt
                // is opened; it goes to the raw callback, not the dispatcher.
                if (callback != null) {
                    callback.onConnected(this);
                }
            }
            connectGatt();
            lastActivityTime = System.currentTimeMillis();
        } else {
            Logger.error("connectDevice, not same mac");
        }
    }

    /**
     * write and writeData pass an empty characteristic UUID to writeDataTo.
     */
    public void write(byte[] value, BleCharacteristicCallback callback2) {
        writeData(new BleCommand(value), callback2);
    }

    public void writeData(BleCommand value, BleCharacteristicCallback callback2) {
        writeDataTo("", value, callback2);
    }

    public boolean isAutoConnect() {
        return connectParams.isAutoConnect();
    }

    /**
     * Returns false for other codes, so the handler treats them as not handled.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY_READ_COMPLETE:
                commandQueue.onResponse(BluetoothGatt.GATT_SUCCESS, 1, null, heartbeatHelper.getHeartbeatId());
                Logger.error("notify_read_complete");
                return true;
            default:
                return false;
        }
    }

    public BleDevice getConnectParams() {
        return connectParams;
    }

    /**
     * 在工作线程中断开并释放资源
     */
    private void scheduleDisconnect() {
        // Posted, so the teardown runs on the work handler after the work already queued there.
        handler.post(this::disconnectInternal);
    }

    /**
     * Clears queued messages first, then posts the disconnected state and the release, so those
     * two survive the clear. The caller's onDisconnected and the listeners' failed-connect result
     * fire before the gatt is closed, and the connection is removed from BleManager and
     * ConnectionStateHolder.
     */
    private void disconnectInternal() {
        connecting.set(false);
        //避免内存泄漏
        connectParams.getAuthInfo().setListener(null);
        handler.removeAllMessages();
        updateConnectedState(false);
        if (connectCallback != null) {
            connectCallback.onDisconnected(this);
        }
        discoverTimer.cancel();
        BleManager.getInstance().setCurrent(null);
        handler.post(this::releaseInternal);
        ConnectionStateHolder.remove(connectParams);
        BleManager.getInstance().remove(this);
    }

    /**
     * Closes the gatt before shutting the command queue down, then clears queues, heartbeat and
     * cache. It also frees the connecting flag so a retry can start. An exception while closing is
     * logged and leaves bluetoothGatt set.
     */
    private void releaseInternal() {
        notifyReceived = false;
        connecting.set(false);
        int pid1 = getGattHash(bluetoothGatt);
        if (bluetoothGatt != null) {
            try {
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

    /**
     * Also removes every message on the work handler, so posts queued before this call do not run.
     */
    private void clearResources() {
        commandQueue.clearPending();
        requestQueue.getQueue().clear();
        heartbeatHelper.reset();
        serviceManager.getCache().clear();
        handler.removeAllMessages();
    }

    // connect device
    @SuppressLint("MissingPermission")
    private void connectGatt() {
        if (bluetoothDevice == null) {
            bluetoothDevice = BluetoothUtils2.getRemoteDevice(connectParams.getAddress());
        }

        if (bluetoothDevice == null) {
            // -3: no device could be obtained for the address.
            scheduleFailure(-3);
            Logger.error(connectParams.getName() + ", bluetoothDevice is null");
            return;
        }
        // Reset so onConnectionStateChange judges this link only by its own statuses.
        lastStatus = -1;//最后一次连接
        // A leftover gatt is disconnected and closed. A 50 ms pause comes before opening the
        // next one.
        if (bluetoothGatt != null) {
            BluetoothUtils2.disconnect(bluetoothGatt);//要么关闭，要么释放资源
            BluetoothUtils2.close(bluetoothGatt);
            bluetoothGatt = null;
            ThreadUtils.sleep(50L);
        }
        // autoConnect false asks for a direct connection over LE; the connect timer armed in
        // connectInternal limits how long it may take.
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (bluetoothGatt != null) {
            deviceAddress = bluetoothGatt.getDevice() != null ?
                    bluetoothGatt.getDevice().getAddress() : "";
            Logger.infof("connectGatt %s gid=%d, cid=%d", deviceAddress, bluetoothGatt.hashCode(), hashCode());
        } else {
            // -4: the gatt could not be opened.
            scheduleFailure(-4);
        }
    }

    /**
     * A false value is ignored while isConnected still reports a ready link; otherwise the new
     * state is posted.
     */
    private void updateConnectedState(boolean value) {
        if (!value) {
            if (isConnected()) {
                Logger.error("updateConnectedState false, but is connected");
                return;
            }
        }
        handler.post(() -> notifyConnectionState(value));
    }

    /**
     * On true, the device becomes current and onServicesDiscovered goes out, which also tells
     * listeners the connect succeeded. Both values free the connecting flag and reach the auth,
     * pair and bond helpers and any of the three queues that is a ConnectionListener.
     */
    private void notifyConnectionState(boolean value) {
        connecting.set(false);
        if (value) {
            if (connectCallback != null) {
                BleManager.getInstance().setCurrent(connectParams);
                connectCallback.onServicesDiscovered(this);
            }
        }
        if (authHelper != null) {
            authHelper.setConnected(value);
        }
        if (pairCallback != null) {
            pairCallback.setActive(value);
        }
        if (bondHelper != null) {
            bondHelper.onConnectedChanged(value);
        }
        if (readWriteHelper instanceof ConnectionListener) {
            ((ConnectionListener) readWriteHelper).onConnectionStateChanged(connectParams, value);
        }
        if (requestQueue instanceof ConnectionListener) {
            ((ConnectionListener) requestQueue).onConnectionStateChanged(connectParams, value);
        }
        if (taskQueue instanceof ConnectionListener) {
            ((ConnectionListener) taskQueue).onConnectionStateChanged(connectParams, value);
        }
    }

    private void onGattServices(List<BluetoothGattService> gattServices, BluetoothGatt gatt, int status) {

        // The protocol version detected from the services is stored on the device before the
        // services are processed.
        bleVersion = serviceManager.detectBleVersion(gattServices, gatt);
        connectParams.setProtocolVersion(bleVersion);
        Logger.info(connectParams.getModel() + " bleVersion=" + bleVersion);
        // processed is true when processing succeeded. A false result returns without
        // scheduling any failure.
        boolean processed = serviceManager.processGattService(gattServices, gatt, status);
        if (!processed) {
            Logger.info("processGattService false");
            return;
        }
        if (connectCallback != null) {
            connectCallback.onServicesFound(this, gattServices);
        }
        if (serviceManager.isReady()) {
            onConnected(gatt);
        } else {
            // -5: the needed characteristics were not all found.
            scheduleFailure(-5);
            Logger.error("Write or Read CHARACTERISTIC_NOT_FOUND");
        }
    }

    /**
     * Registers the link, asks for high connection priority, posts the connected state and starts
     * the heartbeat; lastConnectTime 0 marks the attempt as finished.
     */
    private void onConnected(BluetoothGatt gatt) {
        Logger.infof("连接成功 %s %s %d",
                describeParams(connectParams),
                connectParams.getModel(),
                bleVersion);
        ConnectionStateHolder.add(this);
        BluetoothUtils2.setHighPriority(gatt, true);
        updateConnectedState(true);
        lastConnectTime = 0;
        heartbeatHelper.start();
    }

    public void enableNotify(String UUID_CHARACTERISTIC, boolean enable, NotifyCallback callback) {
        // Queued as a type 3 request; the answer comes from onDescriptorWrite.
        CommandRequest request = CommandRequest.ofNotify(UUID_CHARACTERISTIC, enable, callback);
        commandQueue.add(request);
    }

    public void read(String UUID_CHARACTERISTIC, BleCallback<byte[]> callback) {
        commandQueue.add(CommandRequest.ofRead(UUID_CHARACTERISTIC, callback));
    }

    @Deprecated
    public void enableDefaultNotify(boolean enable, NotifyCallback callback) {
        // The two isNotifyEnabled calls only log; both characteristics are switched either way,
        // and the one callback answers for both.
        isNotifyEnabled(CHARACTERISTIC_NOTIFY_ID_0xFFE4);
        isNotifyEnabled(CHARACTERISTIC_WRITE_ID_0xFFC6);
        enableNotify(CHARACTERISTIC_NOTIFY_ID_0xFFE4, enable, callback);
        enableNotify(CHARACTERISTIC_WRITE_ID_0xFFC6, enable, callback);
    }

    public void addNotifyRequest(NotifyRequest request) {
        taskQueue.addNotifyRequest(request);
    }

    public void addPacket(AbstractReadHandler request) {
        taskQueue.addPacket(request);
    }

    public void removePacket(AbstractReadHandler request) {
        taskQueue.removePacket(request);
    }

    public void addReadRequest(ReadRequest request) {
        taskQueue.addReadRequest(request);
    }

    public void writeTo(String UUID_CHARACTERISTIC_WRITE, byte[] value, BleCharacteristicCallback callback2) {
        writeDataTo(UUID_CHARACTERISTIC_WRITE, new BleCommand(value), callback2);
    }

    /**
     * Ready means a gatt exists, the system reports the device connected and the service manager
     * has found what it needs, so it is false during discovery.
     */
    public boolean isConnected() {
        return bluetoothGatt != null && BluetoothUtils2.isConnected(bluetoothDevice)
                && serviceManager.isReady();
    }

    public void requestMtu(int mtu, MtuCallback callback) {
        // Checked on the calling thread, 23 to 517 inclusive: 20 or 600 throw, and 247 is queued.
        if (mtu < 23 || mtu > 517) {
            Logger.error("mtu must in 23~517");
            throw new IllegalArgumentException("mtu must in 23~517");
        }
        commandQueue.add(CommandRequest.ofMtu(mtu, callback));
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public LockConnection getAuthHelper() {
        return authHelper;
    }

    public BleWifiConfigurator getPairCallback() {
        return pairCallback;
    }

    public BondHelper getBondHelper() {
        return bondHelper;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Messages are removed first, so queued work does not run on a link being released;
        // releaseInternal itself is then posted.
        handler.removeAllMessages();//需要先取消消息
        handler.post(BleConnection2.this::releaseInternal);
    }

    /**
     * 检查特征值的notify是否已经开启
     */
    public boolean isNotifyEnabled(String UUID_CHARACTERISTIC) {
        // True only when the characteristic is cached and its 0x2902 client configuration
        // descriptor holds the enable-notification value; an indication value counts as off.
        BluetoothGattCharacteristic characteristic = serviceManager.getCharacteristic(UUID_CHARACTERISTIC);
        if (characteristic == null) {
            return false;
        }
        BluetoothGattDescriptor descriptor =
                characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor == null) {
            return false;
        }
        if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue())) {
            Logger.infof("enableNotify, characteristic=%s, already enable", UUID_CHARACTERISTIC);
            return true;
        }
        return false;
    }

    public void writeDataTo(String UUID_CHARACTERISTIC_WRITE, BleCommand value, BleCharacteristicCallback callback2) {
        // Writes go to requestQueue, unlike reads and notify switches, which go straight to
        // commandQueue.
        requestQueue.enqueue(CommandRequest.ofWrite(UUID_CHARACTERISTIC_WRITE, value, callback2));
    }

    /**
     * Ends the attempt: frees the connecting flag, stops the connect timer and reports the code,
     * which CallbackDispatcher also passes to listeners as a failed auth. The link is released
     * only when the device asks for that.
     */
    public void onAuthFail(BleConnection2 device, int errorCode) {
        connecting.set(false);
        connectTimer.cancel();
        if (connectCallback != null) {
            connectCallback.onDeviceStatus(device, errorCode);
        }
        if (connectParams.isReleaseOnAuthFail()) {
            Logger.error("release when auth fail " + ErrorCodes.getMessage(errorCode));
            release();
        }
    }

    /**
     * Ends the attempt the same way with a success; listeners get a successful auth result.
     */
    public void onAuthSuccess(BleConnection2 device) {
        connecting.set(false);
        connectTimer.cancel();
        if (connectCallback != null) {
            connectCallback.onDeviceUpdate(device);
        }
    }

    public WorkHandler getHandler() {
        return handler;
    }


    public void setHeartbeatEnabled(boolean value) {
        heartbeatHelper.setEnabled(value);
    }

    public void addListener(ConnectionListener listener) {
        // Null and duplicate listeners are ignored; the copy-on-write list lets listeners be added
        // while a dispatch loops over it.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public ServiceManager2 getServiceManager() {
        return serviceManager;
    }

    public ReadWriteHelper getReader() {
        return readWriteHelper;
    }

    /** Turns reconnecting after an unexpected disconnect on or off. */
    public void reconnect(boolean enable, BleCallback<Boolean> callback) {
        // Only sets the device flag and reports the new value at once; no link is touched here.
        connectParams.setAutoReconnect(enable);
        if (callback != null) {
            callback.onSuccess(enable);
        }
    }

    /**
     * Wraps the caller's callback, which may be null, and after each forward tells listeners:
     * disconnects and errors as a failed connect, discovered services as a successful one, and
     * device status and update as the auth result.
     */
    private class CallbackDispatcher implements BluetoothDeviceCallback {
        private BluetoothDeviceCallback delegate;

        public CallbackDispatcher(BluetoothDeviceCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onConnectionChanged(boolean enable, int status, String characteristic, String data) {
            if (delegate != null) {
                delegate.onConnectionChanged(enable, status, characteristic, data);
            }
        }

        @Override
        public void onConnected(BleConnection2 device) {
            if (delegate != null) {
                delegate.onConnected(device);
            }
        }

        @Override
        public void onDisconnected(BleConnection2 device) {
            if (delegate != null) {
                delegate.onDisconnected(device);
            }
            dispatchConnect(false, 0);
        }

        @Override
        public void onError(BleConnection2 device, int errorCode) {
            if (delegate != null) {
                delegate.onError(device, errorCode);
            }
            dispatchConnect(false, errorCode);
        }

        @Override
        public void onServicesDiscovered(BleConnection2 device) {
            if (delegate != null) {
                delegate.onServicesDiscovered(device);
            }
            dispatchConnect(true, 0);
        }

        @Override
        public void onServicesFound(BleConnection2 device, List<BluetoothGattService> gattServices) {
            if (delegate != null) {
                delegate.onServicesFound(device, gattServices);
            }
        }

        @Override
        public void onDeviceStatus(BleConnection2 device, int errorCode) {
            if (delegate != null) {
                delegate.onDeviceStatus(device, errorCode);
            }
            dispatchDisconnect(false, errorCode);
        }

        @Override
        public void onDeviceUpdate(BleConnection2 device) {
            if (delegate != null) {
                delegate.onDeviceUpdate(device);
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

        /**
         * Reports onAuthResult with the given outcome to every listener.
         */
        private void dispatchDisconnect(boolean connected, int errorCode) {
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onAuthResult(getConnectParams(), connected, errorCode);
                }
            }
        }
    }

    /**
     * Codes used here: -3 no device, -4 no gatt, -5 characteristics missing, -6 discovery failed,
     * -7 timeout, or a raw GATT status from onConnectionStateChange.
     */
    private void scheduleFailure(int errorCode) {
        handler.post(() -> releaseAndNotify(errorCode));
    }

    /**
     * 获取蓝牙连接的pid，方便调试使用
     *
     * @param gatt 蓝牙连接框架
     * @return gatt哈希值
     */
    private int getGattHash(BluetoothGatt gatt) {
        // 0 stands for no gatt in logs and request stamps.
        return gatt != null ? gatt.hashCode() : 0;
    }

    /**
     * 描述请求参数
     *
     * @param bleDeviceParams 请求参数
     * @return 请求参数描述
     */
    private String describeParams(BleDevice bleDeviceParams) {
        return bleDeviceParams.getName() + "&" + bleDeviceParams.getAddress();
    }

}
