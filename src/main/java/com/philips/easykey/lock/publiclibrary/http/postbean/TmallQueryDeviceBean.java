/*
 * Pairs a uid with a wifiSN for a query; both start null, as no constructor takes arguments.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class TmallQueryDeviceBean implements Serializable {
    private String uid;
    private String wifiSN;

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
}
