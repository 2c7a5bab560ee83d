package unnamed;

/**
 * Told when Bluetooth is switched on or off.
 */
public interface ScanCallbackListener {
    void onBluetoothStateChanged(boolean enabled);
}
