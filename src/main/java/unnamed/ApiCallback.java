package unnamed;

/**
 * What a Bluetooth lock presenter (BleLockPresenter and its subclasses) reports to its view: the
 * link state, the lock found by a scan, the end of authentication, data the lock sends and errors.
 */
public interface ApiCallback {

    /** The link to the lock went up (after notifications are on) or down; device may be null. */
    void onConnectStateChanged(boolean connected, BleDevice device);

    /** The scanned lock whose name matched, or null when the scan ended without it. */
    void onBleScanResult(BleDevice device);

    /** Authentication with the lock succeeded (true) or the link failed (false). */
    void onBleConnectResult(boolean result);

    /** Notification bytes the lock sent. */
    void onDataReceived(byte[] data);

    /** The reply to a command: the command sent (hex), the characteristic it came on and its bytes. */
    void onDataPacket(String command, String uuid, byte[] data);

    /** A command could not be sent or its reply was empty. */
    void onRequestError(Throwable throwable);
}
