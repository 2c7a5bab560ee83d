package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the lock's Wi-Fi scan (frames 0x98, one network each: [index, total, rssi, length,
 * SSID]) and hands the list over once the last network came.
 */
public class SessionHandler {
    public DeviceListCallback callback;
    public final List<DeviceItem> items = new ArrayList<>();

    public void setCallback(DeviceListCallback callback) {
        this.callback = callback;
        items.clear();
    }

    public void handleResult(int code, byte[] data) {
        if (data == null || data.length < 4) {
            return;
        }
        int index = data[0] & 0xFF;
        int total = data[1] & 0xFF;
        int length = Math.min(data[3] & 0xFF, data.length - 4);
        if (total > 0) {
            items.add(new DeviceItem(new String(data, 4, length, StandardCharsets.UTF_8), data[2]));
        }
        if (index + 1 >= total && callback != null) {
            callback.onDevicesLoaded(new ArrayList<>(items));
            items.clear();
        }
    }
}
