package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Callback for BLE GATT events
 */
public interface BleCharacteristicCallback {
    /**
     * Callback with a characteristic
     * @param characteristic Characteristic
     */
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

    /**
     * Callback with a state code
     * @param newState State code
     */
    void onStateChanged(int newState);
}
