package unnamed;

/**
 * Result of pairing with the admin password: the reply frame and the lock's pwd2 as hex.
 */
public interface SystemIdCallback {
    void onPaired(BleCommand command, String pwd2);
}
