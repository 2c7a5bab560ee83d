package unnamed;

/**
 * How BleManager sets up a lock connection: the lock protocol that runs on it.
 */
public class ConnectSetup {
    public LockConnection createLockConnection() {
        return new LockController();
    }
}
