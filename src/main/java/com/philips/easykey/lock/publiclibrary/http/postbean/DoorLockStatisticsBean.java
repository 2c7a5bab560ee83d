/*
 * Bundles a user id, a wifiSN and a time zone string for a statistics request; all three start
 * null and change only through their setters, with no validation.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class DoorLockStatisticsBean implements Serializable {
    private String uid;
    private String wifiSN;
    private String timeZone;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
