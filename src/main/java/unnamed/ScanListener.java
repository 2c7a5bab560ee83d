package unnamed;

/**
 * Events of BleDeviceScanner, on its worker thread.
 */
public interface ScanListener {
    void onDeviceMatched(BleDevice device);

    void onDeviceFound(BleDevice device);

    void onScanStopped(int code);

    void onScanFailed(int code);
}
