/*
 * Presenter that drives a BLE lock through the BleManager and BluetoothHelper singletons,
 * reporting to an attached view and to three PublishSubjects. Each subject is created once per
 * presenter and shared by every call that returns it. connectAndObserve scans and emits the
 * matching device on scanResult. connectDeviceState connects and registers the helper callback,
 * whose services-discovered handler enables notifications and emits on connectResult. unlock
 * starts authentication and returns lockState, which receives true from onDeviceUpdate and false
 * from onDeviceStatus.
 */
package unnamed;

import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public abstract class BleLockPresenter<T extends ApiCallback> extends BasePresenter<T>{


    /**
     * Added to each connection once its services are discovered; it forwards only disconnects to
     * the view, while connects arrive through the BluetoothHelper callback.
     */
    public ConnectionListener connectStateListener;

    public PublishSubject<BleDevice> scanResult=PublishSubject.create();
    public PublishSubject<BleDevice> connectResult=PublishSubject.create();
    public PublishSubject<Boolean> lockState=PublishSubject.create();
    public Stoppable stoppable;
    public final String tag="BaseENBleLockPresenter";
    public BleLockPresenter(){

        connectStateListener = new ConnectionListener() {
            @Override
            public void onConnectionStateChanged(BleDevice bleDevice, boolean connected) {
                if (isViewAttached() && !connected){
                    viewRef.get().onConnectStateChanged(false,null);
                }
                Logger.info("callback onConnectStateChange "+connected);
            }
        };
    }


    @Override
    public void attachView(T baseView) {
        super.attachView(baseView);
    }

    //断开蓝牙连接
    public void disconnect(){
        BleManager.getInstance().disconnectAll();
    }
    //蓝牙连接
    public void connect(BleDevice bleDevice){
        if (bleDevice==null){
            return;
        }
        // Every existing connection is dropped first, so connecting to a new device ends any
        // earlier session.
        BleManager.getInstance().disconnectAll();
        // These settings are applied before connect is called so they are in place for this
        // connection: no auto-connect, auto-reconnect on, high priority, and the fixed MTU.
        bleDevice.setMtu(251);
        bleDevice.setAutoConnect(false);
        bleDevice.setAutoReconnect(true);
        bleDevice.setHighPriority(true);

        BleManager.getInstance().connect(bleDevice,BluetoothHelper.getInstance().getGattCallback());

        // The helper callback is registered again on every connect, after the connection attempt
        // has been started.
        listenConnectState();
    }

    //获取已连接上的设备的信息
    public int getRssi(String address){
        BleDevice bleDevice=BleManager.getInstance().getDevice(address);
        return bleDevice.getRssi();
    }
    public BleDevice getDevice(String address){
        return BleManager.getInstance().getDevice(address);
    }
    public byte[] getAdvertisementBytes(String address){
        BleDevice bleDevice;
        // Returns null when the address is unknown or the device has no scan record.
        if ((BleManager.getInstance().getDevice(address)==null)
                ||(BleManager.getInstance().getDevice(address).getScanRecord()==null)){
            return null;
        }else {
            bleDevice=BleManager.getInstance().getDevice(address);
            return bleDevice.getScanRecord();
        }
    }
    public boolean isConnected(String address){
        return BleManager.getInstance().isConnected(address);
    }
    //设置连接状态监听器
    public void listenConnectState(){
        Log.e("helper","设置监听 listenerConnectState");
        BluetoothHelper.getInstance().setListener(new BluetoothHelper.BluetoothCallback() {
            @Override
            public void onError(BleConnection2 connection, int error) {

            }


            @Override
            public void onConnected(final BleConnection2 connection) {
                // Here the view is told false along with the connection params; true is sent only
                // from the notify callback after services are discovered.
                if (isViewAttached() && connection != null){
                    viewRef.get().onConnectStateChanged(false,connection.getConnectParams());


                }

            }

            @Override
            public void onDisconnected(BleConnection2 connection) {
                if (isViewAttached()){
                    viewRef.get().onConnectStateChanged(false,null);
                }
            }

            @Override
            public void onServicesDiscovered(final BleConnection2 connection) {
                if (isViewAttached()) {
                    // Each notification on this characteristic reports true to the view and emits
                    // the params on connectResult, so that subject can emit more than once per
                    // connection.
                    connection.enableNotify("0000ffe4-0000-1000-8000-00805f9b34fb", true, new NotifyCallback() {
                        @Override
                        public void onNotify(boolean success, int status, String uuid, String data) {
                            //通知数据返回
                            viewRef.get().onConnectStateChanged(true, connection.getConnectParams());
                            connectResult.onNext(connection.getConnectParams());
                        }
                    });
                }
                // The connection listener is attached whether or not a view is attached.
                connection.addListener(connectStateListener);
            }


            @Override
            public void onServicesFound(BleConnection2 connection, List<BluetoothGattService> discoveredServices) {


            }

            @Override
            public void onDeviceStatus(BleConnection2 connection, int errorCode) {
                // lockState emits only while a view is attached; if the view is detached, status
                // and update events produce nothing on the subject.
                if (isViewAttached()){
                    viewRef.get().onBleConnectResult(false);
                    lockState.onNext(false);
                }
            }

            @Override
            public void onDeviceUpdate(BleConnection2 connection) {
                if (isViewAttached()) {
                    viewRef.get().onBleConnectResult(true);
                    lockState.onNext(true);
                }
            }

            @Override
            public void onConnectionChanged(boolean success, int code, String uuid, String rawData) {
            }
        });
    }

    //扫描指定设备并返回扫描结果
    public PublishSubject<BleDevice> connectAndObserve(final String mac){

        // The scan is started before the subject is returned; the match is emitted later from the
        // scan callback.
        scanDevice(mac);

        return scanResult;

    }

    //读取设备数据
    public void readData(String address){
        // Each call adds another notify request on the connection; responses go to the view as raw
        // bytes.
        BleManager.getInstance().getConnection(address).addNotifyRequest(new NotifyRequest() {

            @Override
            public void onNotify(BleDevice device, byte[] response, String uuid) {
                if (isViewAttached()) {
                    viewRef.get().onDataReceived(response);
                }
            }
        });
    }
    //扫描指定设备
    public void scanDevice(final String mac){
        // Any running scan is stopped first, and the new scan is configured with a 15000 timeout.
        BleManager.getInstance().stopScan();
        ScanState.scanning = true;
        ScanConfig config = new ScanConfig().setTimeout(15000);
        BleManager.getInstance().scan(config, new ScanCallback() {
            @Override
            public void onDeviceFound(BleDevice device) {

            }
            @Override
            public void onScanError(int id) {
                super.onScanError(id);
            }

            @Override
            public void onScanResult(final BleDevice bleDevice) {
                Log.e("fff", "扫描蓝牙：" + bleDevice.getName() + "   mac:" + bleDevice.getAddress());

                // Scan results with an empty address are ignored.
                if (TextUtils.isEmpty(bleDevice.getAddress())) {
                    return;
                }

                // The argument is matched against the advertised device name. A match is reported
                // to the view, then the scan is stopped and the device is emitted on scanResult.
                if (TextUtils.equals(mac, bleDevice.getName())) {
                    if (isViewAttached()){
                        viewRef.get().onBleScanResult(bleDevice);
                    }
                    BleManager.getInstance().stopScan();
                    if (scanResult!=null){
                        scanResult.onNext(bleDevice);
                    }
                }

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList,int id) {
                Log.e("fff", "onScanFinished:" + id);
                // Only finish ids 10 and 12 report null to the view; the view hears nothing for
                // other ids.
                if (id == 10 ||
                        id == 12){

                    if (isViewAttached()) {
                        viewRef.get().onBleScanResult(null);
                    }
                }
            }
        });
    }

    /**
     * 写入数据
     */
    public void writeData(String address,final byte[] buffer){
        BleDevice device = BleManager.getInstance().getDevice(address);

        // The connection is looked up through the device, and the buffer is written with a null
        // callback, so no completion is reported.
        BleConnection2 connection = BleManager.getInstance().getConnection(device);

        connection.write(buffer, null);
    }
    //设置设备名称
    public void setDeviceName(String address, final byte[] buffer,String name,String password){
        BleDevice device=BleManager.getInstance().getDevice(address);
        // Authentication runs only when name and password are non-empty and the device is known;
        // otherwise the call does nothing.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(password)
                && device!=null) {
            device.setPasswords(name, password);
            BleConnection2 connection = BleManager.getInstance().getConnection(device);
            connection.getAuthHelper().authenticateWithKeys(name, password);
        }

    }
    /**
     * 发送命令
     */
    public void sendCommand(String address, final String command){

        // An empty command is reported to the view as an error and nothing is written.
        if (TextUtils.isEmpty(command)){
            viewRef.get().onRequestError(new NullPointerException());
            return;
        }

        BleDevice device = BleManager.getInstance().getDevice(address);

        BleConnection2 connection = BleManager.getInstance().getConnection(device);

        // The command is a hex string, converted to bytes. The frame is written, then a handler
        // keyed by the type and tsn parsed from it is registered, and the reply is forwarded with
        // the original command string.
        byte[] frame = CryptoUtil.hexToBytes(command);
        connection.write(frame, null);
        connection.addPacket(new AbstractReadHandler(BleCommand.parseType(frame), BleCommand.parseTsn(frame)) {

            @Override
            public void onReceive(BleDevice device1, BleCommand bleCommand, String attribute) {
                if (isViewAttached()) {
                    if (bleCommand == null) {
                        viewRef.get().onRequestError(new Throwable("command is null"));
                    } else {
                        viewRef.get().onDataPacket(command, attribute, bleCommand.getRawData());
                    }
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // =======开锁
    ///////////////////////////////////////////////////////////////////////////
    /**
     *  开锁
     */
    public PublishSubject<Boolean> unlock(String address,String password,String name,String pwd){

        // The hex password becomes the buffer, and authentication uses name and pwd; the outcome
        // arrives later on lockState.
        setDeviceName(address, CryptoUtil.hexToBytes(password),name,pwd);
        return lockState;
    }

    /**
     * 连接设备
     * @param bleDevice 设备
     */
    public PublishSubject<BleDevice> connectDeviceState(BleDevice bleDevice){
        // The returned connectResult emits only once notifications arrive after services are
        // discovered.
        connect(bleDevice);
        return connectResult;
    }
}
