/*
 * Holds a request that sets a nickname on one password of a device: the user id, device serial,
 * password type, the password's number and the new nickname, all set by the constructor. Each
 * @SerializedName repeats its field name, which pins the JSON keys so that renaming a Java field
 * does not change the request.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import com.google.gson.annotations.SerializedName;

public class ModifyBlePasswordLockNickBean {
    @SerializedName("uid")
    private String uid;
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("pwdType")
    private Integer pwdType;
    @SerializedName("num")
    private String num;
    @SerializedName("nickName")
    private String nickName;

    /**
     * The order is uid, deviceSN, pwdType, num, nickName; num is a String, so passing the number
     * and the nickname in the wrong order still compiles.
     */
    public ModifyBlePasswordLockNickBean(String uid, String deviceSN, Integer pwdType, String num, String nickName) {
        this.uid = uid;
        this.deviceSN = deviceSN;
        this.pwdType = pwdType;
        this.num = num;
        this.nickName = nickName;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNum() {
        return num;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPwdType(Integer pwdType) {
        this.pwdType = pwdType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
