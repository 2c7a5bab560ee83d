/*
 * Relays Bluetooth connection events from one BluetoothDeviceCallback to a single registered
 * BluetoothCallback. getInstance lazily creates a shared helper, and the constructor builds the
 * relay callback that getGattCallback hands to whatever drives the connection. Each relay method
 * may run the interface's default method through super, logs some events, and forwards to the
 * listener only when one is set. The callback lives in a static field while the listener belongs
 * to the instance, so whichever helper was constructed last decides where events go.
 */
package unnamed;

import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.List;

/**
 * 描述    蓝牙连接助手类
 */

public class BluetoothHelper {

    private static volatile BluetoothHelper instance;

    /**
     * The constructor is public, so constructing another helper rebuilds the static callback and
     * ties it to the new instance's listener, not to the singleton's.
     */
    public BluetoothHelper() {
        initGattCallback();
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating a helper, and the volatile field makes the finished object visible
     * to other threads.
     */
    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Holds one listener at a time: setListener replaces it, and null stops all forwarding.
     */
    private BluetoothCallback listener;
    /**
     * Static, so it is shared across instances and overwritten by every call to initGattCallback.
     */
    private static BluetoothDeviceCallback gattCallback;

    public BluetoothDeviceCallback getGattCallback() {
        return gattCallback;
    }

    public final void initGattCallback() {
        gattCallback = new BluetoothDeviceCallback() {
            @Override
            public void onConnectionChanged(boolean isConnected, int status, String address, String name) {
                BluetoothDeviceCallback.super.onConnectionChanged(isConnected, status, address, name);
                // The listener is read when each event arrives, so events before setListener are
                // dropped, and a later swap takes effect on the next event.
                if (listener != null) {
                    listener.onConnectionChanged(isConnected, status, address, name);
                }
            }

            @Override
            public void onConnected(BleConnection2 conn) {
                BluetoothDeviceCallback.super.onConnected(conn);
                if (listener != null) {
                    listener.onConnected(conn);
                }
            }

            @Override
            public void onDisconnected(BleConnection2 conn) {
                Log.e("helper", "onDisconnected 断开连接");
                BluetoothDeviceCallback.super.onDisconnected(conn);
                if (listener != null) {
                    listener.onDisconnected(conn);
                }
            }

            // Unlike most of the other handlers, this one does not call the interface's default
            // method and only logs and forwards.
            @Override
            public void onError(BleConnection2 conn, int error) {
                Log.e("helper", "onConnectFail 蓝牙连接失败");
                if (listener != null) {
                    listener.onError(conn, error);
                }
            }

            @Override
            public void onServicesDiscovered(BleConnection2 conn) {
                Log.e("helper", "onConnectSuccess 蓝牙连接成功");
                if (listener != null) {
                    listener.onServicesDiscovered(conn);
                }
            }

            @Override
            public void onServicesFound(BleConnection2 conn, List<BluetoothGattService> serviceList) {
                BluetoothDeviceCallback.super.onServicesFound(conn, serviceList);
                // Null or empty lists skip the UUID logging but are still passed on to the
                // listener unchanged.
                if (serviceList != null && serviceList.size() > 0) {
                    for (BluetoothGattService gatService : serviceList) {
                        Log.e("helper", "服务特征：" + gatService.getUuid());
                    }
                }
                if (listener != null) {
                    listener.onServicesFound(conn, serviceList);
                }
            }

            @Override
            public void onDeviceStatus(BleConnection2 conn, int status) {
                BluetoothDeviceCallback.super.onDeviceStatus(conn, status);
                if (listener != null) {
                    listener.onDeviceStatus(conn, status);
                }
                Log.e("helper", "onAuthFail 蓝牙鉴权失败");
            }

            @Override
            public void onDeviceUpdate(BleConnection2 conn) {
                BluetoothDeviceCallback.super.onDeviceUpdate(conn);
                Log.e("helper", "onAuthSuccess 蓝牙鉴权成功");
                if (listener != null) {
                    listener.onDeviceUpdate(conn);
                }
            }
        };
    }

    public void setListener(BluetoothCallback listener) {
        this.listener = listener;
    }

    public interface BluetoothCallback {
        void onConnectionChanged(boolean isConnected, int status, String address, String name);

        void onConnected(BleConnection2 conn);

        void onDisconnected(BleConnection2 conn);

        void onError(BleConnection2 conn, int error);

        void onServicesDiscovered(BleConnection2 conn);

        void onServicesFound(BleConnection2 conn, List<BluetoothGattService> serviceList);

        void onDeviceStatus(BleConnection2 conn, int status);

        void onDeviceUpdate(BleConnection2 conn);
    }
}
