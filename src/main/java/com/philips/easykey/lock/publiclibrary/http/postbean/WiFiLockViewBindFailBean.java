/*
 * Pairs a wifiSN with an int result, set by the constructor or by setters; after the empty
 * constructor result reads 0, not null.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WiFiLockViewBindFailBean implements Serializable {
    private String wifiSN;
    /**
     * Any int is accepted; nothing here limits it to known codes.
     */
    private int result;

    public WiFiLockViewBindFailBean(String wifiSN, int result) {
        this.wifiSN = wifiSN;
        this.result = result;
    }

    public WiFiLockViewBindFailBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
