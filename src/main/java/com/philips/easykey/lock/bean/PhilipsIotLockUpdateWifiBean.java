/*
 * Request body that links a Wi-Fi serial to a network SSID; both values are given to the
 * constructor and can be replaced later.
 */
package com.philips.easykey.lock.bean;

public class PhilipsIotLockUpdateWifiBean {

    private String wifiSN;
    private String wifiSSID;

    public PhilipsIotLockUpdateWifiBean(String wifiSN, String wifiSSID) {
        this.wifiSN = wifiSN;
        this.wifiSSID = wifiSSID;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
