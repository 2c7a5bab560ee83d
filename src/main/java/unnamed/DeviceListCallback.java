/*
 * Receives the device items once they are loaded.
 */
package unnamed;

import java.util.List;

public interface DeviceListCallback {
    void onDevicesLoaded(List<DeviceItem> devices);
}
