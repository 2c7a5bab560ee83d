package unnamed;

import android.bluetooth.BluetoothGattDescriptor;

/**
 * The data channel of a lock connection (FFC6/FFC1): Wi-Fi setup, admin mode, the lock's Wi-Fi
 * scan and password factors.
 */
public interface BleFunction {
    void sendWifiConfig(String ssid, String pwd, StateListener listener);

    void setSwitch(boolean switchOn, ResponseListener listener);

    void queryDeviceList(DeviceListCallback callback);

    void setConnection(BleConnection2 connection);

    void setActive(boolean isAdd);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, String deviceMac, int errorCode);

    void setDataListener(DataListener listener);

    void verifyFactor(String userId, FactorCallback callback);
}
