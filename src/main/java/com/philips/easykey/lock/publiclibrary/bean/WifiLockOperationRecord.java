/*
 * Carries one entry of a lock's operation log: the lock's wifiSN, a long time, an int type, the
 * key involved as pwdType and pwdNum, three name strings and a share account. All fields are plain
 * values set and read through accessors with no checks.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

/** One operation record of a Wi-Fi lock. */
public class WifiLockOperationRecord implements Serializable {
    private String wifiSN;
    /**
     * A long stored as given; nothing here converts it or validates its unit.
     */
    private long time;
    private int type;
    private int pwdType;
    private int pwdNum;
    /**
     * Names are held as text on the record itself, so renaming a key elsewhere later does not
     * alter a record already built.
     */
    private String pwdNickname;
    private String userNickname;
    private String shareAccount;
    private String shareUserNickname;

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public int getPwdNum() {
        return pwdNum;
    }

    public void setPwdNum(int pwdNum) {
        this.pwdNum = pwdNum;
    }

    public String getPwdNickname() {
        return pwdNickname;
    }

    public void setPwdNickname(String pwdNickname) {
        this.pwdNickname = pwdNickname;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getShareAccount() {
        return shareAccount;
    }

    public void setShareAccount(String shareAccount) {
        this.shareAccount = shareAccount;
    }

    public String getShareUserNickname() {
        return shareUserNickname;
    }

    public void setShareUserNickname(String shareUserNickname) {
        this.shareUserNickname = shareUserNickname;
    }
}
