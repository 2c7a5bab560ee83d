package unnamed;

/**
 * Result of asking a connection for an MTU.
 */
public interface MtuCallback {
    void onMtuChanged(int mtu, int status);
}
