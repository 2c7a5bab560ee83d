/*
 * Names one user, one device and one password type, which Gson writes under "uid", "deviceSN" and
 * "pwdType".
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class BleUserPasswordBean {
    @SerializedName("uid")
    private String uid;
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("pwdType")
    private Integer pwdType;

    /**
     * pwdType is a boxed Integer, so null is allowed. Under Gson's defaults, a null drops the
     * "pwdType" key from the JSON rather than sending 0.
     */
    public BleUserPasswordBean(String uid, String deviceSN, Integer pwdType) {
        this.uid = uid;
        this.deviceSN = deviceSN;
        this.pwdType = pwdType;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public Integer getPwdType() {
        return pwdType;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setPwdType(Integer pwdType) {
        this.pwdType = pwdType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
