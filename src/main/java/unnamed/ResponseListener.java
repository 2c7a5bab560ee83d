package unnamed;

/**
 * Receives the lock's answer (0x94) to the admin-mode switch.
 */
public interface ResponseListener {
    void onResponse(BleCommand command);
}
