package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The locks a screen has started connecting to; BleManager forgets a lock once its connection
 * comes up or fails.
 */
public class ConnectionStateHolder {
    public static final Set<String> connecting = new CopyOnWriteArraySet<>();

    public static void markConnecting(String mac) {
        connecting.add(mac);
    }

    public static boolean isConnecting(String mac) {
        return connecting.contains(mac);
    }
}
