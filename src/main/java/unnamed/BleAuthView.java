package unnamed;

/**
 * What LockAuthPresenter reports while it finds, connects to and authenticates with a Bluetooth
 * lock, on top of the link and data events of ApiCallback.
 */
public interface BleAuthView extends ApiCallback {

    /** Connecting to the lock has begun. */
    void onStartConnect();

    /** The lock accepted the stored keys (or the link was already up). */
    void onAuthSuccess();

    /** The lock was not found, not connected or did not accept the keys; the reason. */
    void onAuthFailed(String message);

    /** The link of the manager's lock went up (true) or down (false). */
    default void onConnectStateChanged(boolean connected) {
    }
}
