/*
 * Lists the device connection types, each with a fixed string name that getNetworkType returns.
 */
package unnamed;

public enum NetworkType {
    TYPE_WIFI_BLE("PHILIPS_WiFi&BLE_fast"),
    TYPE_WIFI_XM("PHILIPS_WiFi_camera"),
    TYPE_WIFI_IOT("PHILIPS_WiFi_camera_pro"),
    TYPE_WIFI_XM_IOT("PHILIPS_WiFi_camera_plus"),
    TYPE_BLE_501("BLE_fast"),
    TYPE_BLE_501_SUBSET("BLE_fast_ex"),
    TYPE_BLE_502("BLE"),
    TYPE_WIFI_AP("PHILIPS_WiFi_Fast");
    
    private String networkType;

    NetworkType(String type) {
        this.networkType = type;
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * Builds a new array of all eight constants in declaration order, so a caller that changes it
     * does not affect other callers.
     */
    public static NetworkType[] getAllTypes() {
        return new NetworkType[]{TYPE_WIFI_BLE, TYPE_WIFI_XM, TYPE_WIFI_IOT, TYPE_WIFI_XM_IOT,
                TYPE_BLE_501, TYPE_BLE_501_SUBSET, TYPE_BLE_502, TYPE_WIFI_AP
        };
    }
}
