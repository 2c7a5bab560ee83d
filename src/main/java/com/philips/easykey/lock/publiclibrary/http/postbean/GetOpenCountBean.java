/*
 * Carries a deviceId and a uid; the one-argument constructor sets only deviceId, so uid stays null
 * until setUid is called.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class GetOpenCountBean implements Serializable {
    private String deviceId;
    private String uid;

    public GetOpenCountBean(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Leaves both fields null for setter-based filling.
     */
    public GetOpenCountBean() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
