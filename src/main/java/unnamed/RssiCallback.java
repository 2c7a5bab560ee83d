package unnamed;

/**
 * Result of reading a connection's signal strength.
 */
public interface RssiCallback {
    void onRssiRead(int rssi, int status);
}
