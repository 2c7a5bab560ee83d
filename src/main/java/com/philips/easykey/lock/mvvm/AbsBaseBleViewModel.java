/*
 * Shared BLE ViewModel for lock screens. It scans for devices whose names contain a given type,
 * connects to a chosen device, and reports scan hits, connection state, password-factor results
 * and authentication results through observable fields. Callbacks from the BLE manager and the
 * helper singletons write into those fields, so screens observe the fields instead of the
 * callbacks. Connection events carry a code: 1 after services are found, -3 on a failed or
 * impossible connect and on scan errors, and -4 on disconnect. bindDevice and updateDeviceInfo
 * store keys on a device and then send them for authentication.
 */
package com.philips.easykey.lock.mvvm;

import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import android.util.Log;

import com.selsavex.lock.base.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BleConnectEvent;
import unnamed.BleConnection2;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.BluetoothDeviceCallback;
import unnamed.BluetoothHelper;
import unnamed.ConnectSetup;
import unnamed.ConnectionListener;
import unnamed.ConnectionStateHolder;
import unnamed.DataListener;
import unnamed.HexUtils;
import unnamed.LockConnection;
import unnamed.VersionedLiveData;
import unnamed.NotifyCallback;
import unnamed.ScanCallback;
import unnamed.ScanConfig;


public class AbsBaseBleViewModel extends BaseViewModel {

    /**
     * Receives each newly matched device once per scan, in the order the devices are found.
     */
    public VersionedLiveData<BleDevice> deviceLiveData = new VersionedLiveData<>();

    public final VersionedLiveData<BleConnectEvent> connectStatus = new VersionedLiveData<>();

    /**
     * Fed from password-factor reports; the listener installed by registerCallback updates it only
     * for reports of type 3.
     */
    public VersionedLiveData<Boolean> passwordResult = new VersionedLiveData<>();

    public VersionedLiveData<Integer> scanStatus = new VersionedLiveData<>();

    /**
     * Both callback objects set it to true on a device update and to false on a device status
     * report.
     */
    public VersionedLiveData<Boolean> authResult = new VersionedLiveData<>();

    /**
     * Holds the devices matched in the current scan, keyed by MAC address. startScan clears it,
     * and an address already present is never replaced.
     */
    public Map<String, BleDevice> deviceMap = new HashMap<>();

    /**
     * Maps connection events onto the observable fields. Its data listener passes every
     * password-factor status through, whatever the report type.
     */
    public final BluetoothDeviceCallback connectCallback = new BluetoothDeviceCallback() {

        @Override
        public void onConnected(BleConnection2 connection) {
            BluetoothDeviceCallback.super.onConnected(connection);
            if (connection != null && connection.getPairCallback() != null) {
                connection.getPairCallback().setDataListener(new DataListener() {
                    @Override
                    public void onParseFactor(int type, byte[] data, boolean status) {
                        passwordResult.setValue(status);
                    }
                });
            }
        }

        @Override
        public void onDisconnected(BleConnection2 connection) {
            Log.e("ble", "onDisconnected:");
            connectStatus.setValue(new BleConnectEvent(-4));
        }

        @Override
        public void onError(BleConnection2 connection, int error) {
            Log.e("fff", "onConnectFail" );
            connectStatus.setValue(new BleConnectEvent(-3));
            BleManager.getInstance().cancelConnect(null);
        }

        @Override
        public void onServicesDiscovered(BleConnection2 connection) {
            // The connection is reported ready with code 1 before notifications are enabled on the
            // fixed characteristic; the notify callback ignores its result.
            connectStatus.postValue(new BleConnectEvent(1));
            if (connection != null) {
                connection.enableNotify("0000ffc6-0000-1000-8000-00805f9b34fb", true, new NotifyCallback() {
                    @Override
                    public void onNotify(boolean success, int code, String tag, String mac) {

                    }
                });
            }
        }

        @Override
        public void onDeviceStatus(BleConnection2 connection, int status) {
            BluetoothDeviceCallback.super.onDeviceStatus(connection, status);
            Log.e("ble", "onAuthFail:");
            authResult.setValue(false);

        }

        @Override
        public void onDeviceUpdate(BleConnection2 connection) {
            BluetoothDeviceCallback.super.onDeviceUpdate(connection);
            Log.e("ble", "onAuthSuccess:");
            authResult.setValue(true);
        }
    };

    public final ConnectionListener disconnectCallback = new ConnectionListener() {
        @Override
        public void onConnectionStateChanged(BleDevice device, boolean connected) {
            // Only disconnection is reported; a change to connected leaves connectStatus
            // untouched.
            if (!connected) {
                Log.e("ble", "蓝牙断开连接");
                connectStatus.setValue(new BleConnectEvent(-4));
            }
        }
    };

    @Override
    public void onCleared() {
        super.onCleared();
        Log.e("bleWifi", "abs onCleared蓝牙释放");
        // Clearing the ViewModel disconnects every BLE device, not only the one connected here.
        BleManager.getInstance().disconnectAll();
    }

    /**
     * forOpenAlways becomes the device's auto-connect flag. A null device posts code -3 and does
     * not touch the BLE manager.
     */
    public void initDevice(BleDevice device, boolean forOpenAlways) {

        if (device != null) {
            device.setAutoConnect(forOpenAlways);

            ConnectSetup connectSetup = new ConnectSetup();

            device.setSecure(true);
            device.setNotifyEnabled(false);
            device.setMtu(251);
            // Existing connections are dropped before this device is marked connecting, so after
            // this call only the chosen device is being connected through the manager.
            BleManager.getInstance().disconnectAll();

            ConnectionStateHolder.markConnecting(device.getAddress());

            BleManager.getInstance().initConnection(device, connectSetup);

            // The helper listener is installed before connect, so the first callbacks of this
            // connection already reach the observable fields.
            registerCallback();
            BleManager.getInstance().connect(device, BluetoothHelper.getInstance().getGattCallback());
        } else {
            connectStatus.postValue(new BleConnectEvent(-3));
        }
    }

    /**
     * Looks up a device matched in the latest scan; an address that is not in the map gives null.
     */
    public BleDevice getDevice(String mac) {
        return deviceMap.get(mac);
    }


    public VersionedLiveData<BleConnectEvent> getConnectStatus() {
        return connectStatus;
    }

    public VersionedLiveData<Boolean> getPasswordResult() {
        return passwordResult;
    }

    public VersionedLiveData<BleDevice> getDeviceLiveData() {
        return deviceLiveData;
    }

    public boolean isDeviceConnected(String macAddress) {
        return BleManager.getInstance().isConnected(macAddress);
    }

    public boolean isDeviceAuthenticated(String macAddress) {
        return BleManager.getInstance().isAuthenticated(macAddress);
    }

    public boolean isBluetoothEnabled() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    /**
     * Each call installs a new listener on the shared helper. Its events update connectStatus,
     * passwordResult and authResult with the same codes that connectCallback uses.
     */
    public void registerCallback() {
        BluetoothHelper.getInstance().setListener(new BluetoothHelper.BluetoothCallback() {
            @Override
            public void onConnectionChanged(boolean isConnected, int state, String timestamp, String data) {

            }

            @Override
            public void onConnected(BleConnection2 connection) {
                if (connection != null && connection.getPairCallback() != null) {
                    connection.getPairCallback().setDataListener(this::handleData);
                }
            }

            public final void handleData(int type, byte[] data, boolean status) {
                Log.e("fff", "密码因子上报：" + HexUtils.bytesToHex(data) + "   返回boolean：" + status+"  索引："+type);
                // Only type 3 reports change passwordResult, which takes the status as is; other
                // types are only logged.
                if (type == 3 && !status) {
                    passwordResult.setValue(false);
                }
                if (type == 3 && status) {
                    passwordResult.setValue(true);
                }
            }

            @Override
            public void onServicesFound(BleConnection2 connection, List<BluetoothGattService> services) {

            }

            @Override
            public void onServicesDiscovered(BleConnection2 connection) {
                connectStatus.postValue(new BleConnectEvent(1));
                if (connection != null) {
                    connection.enableNotify("0000ffc6-0000-1000-8000-00805f9b34fb", true, new NotifyCallback() {
                        @Override
                        public void onNotify(boolean success, int code, String tag, String mac) {

                        }
                    });
                }
            }

            @Override
            public void onDisconnected(BleConnection2 connection) {
                connectStatus.setValue(new BleConnectEvent(-4));
            }

            @Override
            public void onError(BleConnection2 connection, int error) {
                connectStatus.setValue(new BleConnectEvent(-3));
                // After an error, the pending connect attempt is cancelled through the manager.
                BleManager.getInstance().cancelConnect(null);

            }

            @Override
            public void onDeviceStatus(BleConnection2 connection, int status) {
                authResult.setValue(false);
            }

            @Override
            public void onDeviceUpdate(BleConnection2 connection) {
                authResult.setValue(true);
            }
        });
    }

    public void releaseBle() {
        Log.e("bleWifi", "abs 蓝牙释放");
        BleManager.getInstance().disconnectAll();
    }


    /**
     * Gets the device from the BLE manager rather than deviceMap, stores both keys on it, then
     * starts authentication on its connection. The outcome arrives later through authResult.
     */
    public void bindDevice(String mac, String nikeName, String token) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(mac);
        bleDevice.setPasswords(nikeName, token);
        BleManager.getInstance().getConnection(bleDevice).getAuthHelper().authenticateWithKeys(nikeName, token);
    }


    public void startScan(long timeoutMillis, String deviceType) {
        // The map is cleared and any running scan stopped first, so results from an earlier scan
        // cannot mix in.
        deviceMap.clear();
        BleManager.getInstance().stopScan();
        ScanConfig config = new ScanConfig().setTimeout(timeoutMillis);
        BleManager.getInstance().scan(config, new ScanCallback() {
            @Override
            public void onDeviceFound(BleDevice device) {

                Log.e("fff", "扫描蓝牙："+device.getName()+"   mac:"+device.getAddress()+" esn:"+device.getSn());

                // A device is ignored if its address is empty or already seen, or if its name is
                // empty or does not contain deviceType. Example: with deviceType ABC, a device
                // named X-ABC-1 is kept once and a repeat of its address is dropped.
                if (!TextUtils.isEmpty(device.getAddress()) && deviceMap.get(device.getAddress()) == null) {
                    if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(deviceType)) {
                        deviceMap.put(device.getAddress(), device);
                        deviceLiveData.setValue(device);
                    }
                }
            }

            @Override
            public void onScanResult(BleDevice device) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList, int errorCode) {
                Log.e("fff", "onScanFinished:" + errorCode);
                // Only finish code 12 is forwarded to scanStatus; any other code is only logged.
                if (errorCode == 12) {
                    scanStatus.postValue(12);
                }
            }

            @Override
            public void onScanError(int errorCode) {
                super.onScanError(errorCode);
                Log.e("fff", "onScanFail:" + errorCode);
                // A scan error is reported through connectStatus as code -3, the same code as a
                // failed connection.
                connectStatus.postValue(new BleConnectEvent(-3));
            }
        });
    }

    public void updateDeviceInfo(BleDevice bleDevice, String bindCode, String baseToken) {
        // If either key is empty or the device is null, the method returns without storing
        // anything.
        if (TextUtils.isEmpty(bindCode) || TextUtils.isEmpty(baseToken) || bleDevice == null) {
            return;
        }
        bleDevice.setPasswords(bindCode, baseToken);
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(bleDevice.getAddress());
        // When no lock connection exists for the address, the keys stay stored on the device and
        // no authentication starts.
        if (lockConnection != null) {
            lockConnection.authenticateWithKeys(bindCode, baseToken);
        }
    }

    public void stopScan() {
        BleManager.getInstance().stopScan();
    }

}
