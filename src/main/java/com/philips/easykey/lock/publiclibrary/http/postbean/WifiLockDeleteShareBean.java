/*
 * Request body naming one share to remove: the lock's wifiSN, the uid of the request and the
 * shareId, all plain strings held as given.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockDeleteShareBean implements Serializable {
    private String wifiSN;
    private String uid;
    private String shareId;

    public WifiLockDeleteShareBean(String wifiSN, String uid, String shareId) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.shareId = shareId;
    }

    /**
     * The no-argument form leaves all three fields null until the setters run.
     */
    public WifiLockDeleteShareBean() {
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

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
