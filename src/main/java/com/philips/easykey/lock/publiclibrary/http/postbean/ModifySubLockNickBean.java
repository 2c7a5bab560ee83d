/*
 * Holds the device serial, sub nickname, sub number and user id of a nickname-change request, all
 * set by the constructor. ModifySubNickBean has the same four fields and constructor; this class
 * also pins the JSON keys with @SerializedName, so renaming a Java field here leaves the request
 * unchanged.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class ModifySubLockNickBean {
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("subNickName")
    private String subNickName;
    @SerializedName("subNum")
    private String subNum;
    @SerializedName("uid")
    private String uid;

    /**
     * All four parameters are Strings, and uid comes last here but first in
     * ModifyBlePasswordLockNickBean, so the order must be checked at each call.
     */
    public ModifySubLockNickBean(String deviceSN, String subNickName, String subNum, String uid) {
        this.deviceSN = deviceSN;
        this.subNickName = subNickName;
        this.subNum = subNum;
        this.uid = uid;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getSubNickName() {
        return subNickName;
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

    public void setSubNickName(String subNickName) {
        this.subNickName = subNickName;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
