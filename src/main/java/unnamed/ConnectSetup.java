package unnamed;

/**
 * How BleManager sets up a lock connection: the lock protocol that runs on it, the Wi-Fi setup
 * and password-factor channel beside it, no bonding and no heartbeat (the lock protocol keeps the
 * link busy itself).
 */
public class ConnectSetup {
    public LockConnection createLockConnection() {
        return new LockController();
    }

    public BleWifiConfigurator getPairCallback() {
        return new BleWifiConfigurator();
    }

    public BondHelper getBondHelper() {
        return null;
    }

    /** The heartbeat interval in milliseconds, 0 for none. */
    public long getHeartbeatConfig() {
        return 0L;
    }
}
