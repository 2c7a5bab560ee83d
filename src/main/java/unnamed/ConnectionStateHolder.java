package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The locks a screen has started connecting to; a lock is forgotten once its connection comes up,
 * fails or goes down.
 */
public class ConnectionStateHolder {
    public static final Set<String> connecting = new CopyOnWriteArraySet<>();

    public static void markConnecting(String mac) {
        connecting.add(mac);
    }

    public static boolean isConnecting(String mac) {
        return connecting.contains(mac);
    }

    /** The connection is up: its lock is no longer connecting. */
    public static void add(BleConnection2 connection) {
        connecting.remove(connection.getConnectParams().getAddress());
    }

    public static void remove(BleDevice device) {
        connecting.remove(device.getAddress());
    }
}
