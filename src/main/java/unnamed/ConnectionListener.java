package unnamed;

/**
 * Told when a lock connection comes up or goes down. Those added to a connection hear it as the
 * result of each connect (false with code 0 on a disconnect), by default on the main thread, and
 * the result of its authentication.
 */
public interface ConnectionListener {
    void onConnectionStateChanged(BleDevice device, boolean connected);

    default void onConnectResult(BleDevice device, boolean success, int errorCode) {
        ThreadUtils.mainHandler.post(() -> onConnectionStateChanged(device, success));
    }

    default void onAuthResult(BleDevice device, boolean success, int errorCode) {
    }
}
