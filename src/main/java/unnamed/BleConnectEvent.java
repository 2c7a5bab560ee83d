package unnamed;

/**
 * A connection step a screen is told about: 1 services found, -3 connect or scan failed, -4
 * disconnected.
 */
public class BleConnectEvent {
    public final int state;

    public BleConnectEvent(int state) {
        this.state = state;
    }
}
