package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The characteristics of a connection's services, by UUID (lower case). The link is ready once a
 * write characteristic of the lock is found: FFE9, or FFC1 on locks of the newer protocol, which
 * offer no FFE9 (BLE version 4; other locks keep the version they advertised).
 */
public class ServiceManager2 {
    public static final String UUID_WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";
    public static final String UUID_WRITE_FFC1 = "0000ffc1-0000-1000-8000-00805f9b34fb";
    public final BleConnection2 connection;
    public final Map<String, BluetoothGattCharacteristic> cache = new ConcurrentHashMap<>();

    public ServiceManager2(BleConnection2 connection) {
        this.connection = connection;
    }

    public Map<String, BluetoothGattCharacteristic> getCache() {
        return cache;
    }

    public BluetoothGattCharacteristic getCharacteristic(String uuid) {
        return uuid == null ? null : cache.get(uuid.toLowerCase());
    }

    public int detectBleVersion(List<BluetoothGattService> services, BluetoothGatt gatt) {
        boolean ffe9 = false;
        boolean ffc1 = false;
        for (BluetoothGattService service : services) {
            ffe9 |= service.getCharacteristic(UUID.fromString(UUID_WRITE)) != null;
            ffc1 |= service.getCharacteristic(UUID.fromString(UUID_WRITE_FFC1)) != null;
        }
        return !ffe9 && ffc1 ? 4 : connection.getConnectParams().protocolVersion;
    }

    /** Keeps the characteristics of the services; false when the discovery failed. */
    public boolean processGattService(List<BluetoothGattService> services, BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return false;
        }
        cache.clear();
        for (BluetoothGattService service : services) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                cache.putIfAbsent(characteristic.getUuid().toString().toLowerCase(), characteristic);
            }
        }
        return true;
    }

    public boolean isReady() {
        return getCharacteristic(UUID_WRITE) != null || getCharacteristic(UUID_WRITE_FFC1) != null;
    }
}
