package unnamed;

import java.util.List;

/**
 * Results of BleManager.scan, on the main thread: every advertising lock goes to onDeviceFound
 * and onScanResult; the end (10 Bluetooth off, 11 stopped, 12 timeout, 13 target found) to
 * onScanFinished; a failure to start to onScanError.
 */
public abstract class ScanCallback {
    public void onDeviceFound(BleDevice device) {
    }

    public void onScanResult(BleDevice device) {
    }

    public void onScanFinished(List<BleDevice> devices, int code) {
    }

    public void onScanError(int code) {
    }
}
