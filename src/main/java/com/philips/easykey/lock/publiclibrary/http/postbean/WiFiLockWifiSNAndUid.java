/*
 * Request body that pairs a Wi-Fi lock's wifiSN with a uid. The two-argument constructor fills
 * both, while the empty constructor and the setters let a serializer build it field by field.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WiFiLockWifiSNAndUid implements Serializable {
    private String wifiSN;
    private String uid;

    public WiFiLockWifiSNAndUid(String wifiSN, String uid) {
        this.wifiSN = wifiSN;
        this.uid = uid;
    }

    public WiFiLockWifiSNAndUid() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
