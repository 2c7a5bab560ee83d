/*
 * Carries a uid, a wifiSN, a deviceOpenId and a userOpenId, each null until its setter is called;
 * it repeats the first four fields of TmallAddDeviceBean but does not extend it.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class TmallDelDeviceBean implements Serializable {
    private String uid;
    private String wifiSN;
    /**
     * Distinct from userOpenId below; both are kept as given.
     */
    private String deviceOpenId;
    private String userOpenId;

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
}
