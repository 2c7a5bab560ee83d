/*
 * Holds eight string fields for adding a device: a uid, a wifiSN, two open ids, a nickName and
 * three aligenie-prefixed fields. No argument constructor exists, so every field begins null and
 * is filled only through its setter; nothing here checks that any is present or well formed.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class TmallAddDeviceBean implements Serializable {
    private String uid;
    private String wifiSN;
    /**
     * deviceOpenId and userOpenId are separate fields; setting one never fills the other.
     */
    private String deviceOpenId;
    private String userOpenId;
    private String nickName;
    /**
     * The three aligenie-prefixed fields are independent strings; none is derived from wifiSN or
     * from each other.
     */
    private String aligenieDeviceModel;
    private String aligenieMac;
    private String aligenieSN;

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

    public String getDeviceOpenId() {
        return deviceOpenId;
    }

    public void setDeviceOpenId(String deviceOpenId) {
        this.deviceOpenId = deviceOpenId;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAligenieDeviceModel() {
        return aligenieDeviceModel;
    }

    public void setAligenieDeviceModel(String aligenieDeviceModel) {
        this.aligenieDeviceModel = aligenieDeviceModel;
    }

    public String getAligenieMac() {
        return aligenieMac;
    }

    public void setAligenieMac(String aligenieMac) {
        this.aligenieMac = aligenieMac;
    }

    public String getAligenieSN() {
        return aligenieSN;
    }

    public void setAligenieSN(String aligenieSN) {
        this.aligenieSN = aligenieSN;
    }
}
