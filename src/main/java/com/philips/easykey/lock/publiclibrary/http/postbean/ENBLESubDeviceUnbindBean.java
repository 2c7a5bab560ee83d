/*
 * Names a device serial, a sub-device number and a user id, which Gson writes under their
 * annotated keys.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class ENBLESubDeviceUnbindBean {
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("subNum")
    private String subNum;
    @SerializedName("uid")
    private String uid;

    /**
     * All three arguments are Strings in the order deviceSN, subNum, uid. A misordered call
     * compiles and puts each value under the wrong key.
     */
    public ENBLESubDeviceUnbindBean(String deviceSN, String subNum, String uid) {
        this.deviceSN = deviceSN;
        this.subNum = subNum;
        this.uid = uid;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getSubNum() {
        return subNum;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
