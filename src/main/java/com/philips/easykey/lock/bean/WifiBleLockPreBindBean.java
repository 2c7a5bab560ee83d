/*
 * Carries the two values given at construction, a Wi-Fi serial number and a uid, with plain
 * getters and setters. There is no no-argument constructor.
 */
package com.philips.easykey.lock.bean;

public class WifiBleLockPreBindBean {
    private String wifiSN;
    private String uid;

    public WifiBleLockPreBindBean(String wifiSN, String uid) {
        this.wifiSN = wifiSN;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }
}
