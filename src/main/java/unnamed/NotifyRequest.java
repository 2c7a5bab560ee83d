package unnamed;

/**
 * Receives every notified value of a connection, before the frame handlers.
 */
public interface NotifyRequest {
    void onNotify(BleDevice device, byte[] value, String uuid);
}
