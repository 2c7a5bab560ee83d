package unnamed;

/**
 * Whether a device's connection is up and authenticated.
 */
public class ConnectionState {
    public boolean connected;
    public boolean authenticated;

    public boolean isConnected() {
        return connected;
    }

    public void copyFrom(ConnectionState other) {
        connected = other.connected;
        authenticated = other.authenticated;
    }
}
