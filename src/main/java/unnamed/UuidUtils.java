package unnamed;

/**
 * Short forms of Bluetooth UUIDs for the logs.
 */
public class UuidUtils {
    /** The 16-bit form (ffe4) of a UUID on the Bluetooth base, else the UUID as given. */
    public static String shortName(String uuid) {
        if (uuid != null && uuid.length() == 36 && uuid.startsWith("0000") && uuid.endsWith("-0000-1000-8000-00805f9b34fb")) {
            return uuid.substring(4, 8);
        }
        return uuid;
    }
}
