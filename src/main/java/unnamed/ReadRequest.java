package unnamed;

/**
 * Receives the frames a lock notifies.
 */
public interface ReadRequest {
    void onReceive(BleDevice device, BleCommand command, String uuid);
}
