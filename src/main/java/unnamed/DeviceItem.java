package unnamed;

/**
 * A Wi-Fi network the lock sees.
 */
public class DeviceItem {
    public final String ssid;
    public final int rssi;

    public DeviceItem(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }
}
