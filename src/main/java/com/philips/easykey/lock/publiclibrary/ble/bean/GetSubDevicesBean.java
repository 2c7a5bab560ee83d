/*
 * Pairs a device serial with a user id under the Gson keys "deviceSN" and "uid". With only the
 * default constructor, both start null until set or filled by Gson.
 */
package com.philips.easykey.lock.publiclibrary.ble.bean;

import com.google.gson.annotations.SerializedName;

public class GetSubDevicesBean {
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("uid")
    private String uid;

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
