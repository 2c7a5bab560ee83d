package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class BleLockUpdatePushSwitchBean {
    private String wifiSN;
    private String uid;
    /**
     * switch is a Java keyword, so the field is switchX and the annotation restores the key
     * "switch".
     */
    @SerializedName("switch")
    private int switchX;

    /**
     * wifiSN and uid carry no annotation, so their keys are the field names.
     */
    public BleLockUpdatePushSwitchBean(String wifiSN, String uid, int switchX) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.switchX = switchX;
    }

    public int getSwitchX() {
        return switchX;
    }

    public String getUid() {
        return uid;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }
}
