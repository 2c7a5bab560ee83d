package unnamed;

/**
 * Told when a lock connection comes up or goes down.
 */
public interface ConnectionListener {
    void onConnectionStateChanged(BleDevice device, boolean connected);
}
