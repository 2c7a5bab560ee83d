/*
 * Request body that changes a push setting of the lock named by wifiSN for uid, carrying the new
 * setting as the int switchNumber.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockUpdatePushSwitchBean implements Serializable {
    private String wifiSN;
    private String uid;
    /**
     * This class does not define what each switchNumber value means; a bean built with no
     * arguments holds 0.
     */
    private int switchNumber;

    public WifiLockUpdatePushSwitchBean(String wifiSN, String uid, int switchNumber) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.switchNumber = switchNumber;
    }

    public WifiLockUpdatePushSwitchBean() {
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

    public int getSwitchNumber() {
        return switchNumber;
    }

    public void setSwitchNumber(int switchNumber) {
        this.switchNumber = switchNumber;
    }
}
