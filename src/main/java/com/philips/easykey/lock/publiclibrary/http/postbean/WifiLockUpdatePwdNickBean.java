/*
 * Request body renaming one stored entry of a lock. wifiSN and uid name the lock and the account,
 * num and pwdType pick the entry, and passwordId and nickName carry its id and new name.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockUpdatePwdNickBean implements Serializable {
    private String wifiSN;
    private String uid;
    /**
     * num and pwdType are ints with no range set in this class; a bean made by the no-argument
     * constructor holds 0 for both.
     */
    private int num;
    private int pwdType;
    private String passwordId;
    private String nickName;

    /**
     * Takes six positional arguments, four strings and two ints, so swapping wifiSN with uid, or
     * num with pwdType, still compiles.
     */
    public WifiLockUpdatePwdNickBean(String wifiSN, String uid, int num, int pwdType, String passwordId, String nickName) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.num = num;
        this.pwdType = pwdType;
        this.passwordId = passwordId;
        this.nickName = nickName;
    }

    public WifiLockUpdatePwdNickBean() {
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public String getPasswordId() {
        return passwordId;
    }

    public void setPasswordId(String passwordId) {
        this.passwordId = passwordId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
