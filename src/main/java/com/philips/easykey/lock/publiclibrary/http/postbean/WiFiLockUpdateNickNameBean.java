/*
 * Carries a wifiSN, a uid and a new lockNickname, set together by the constructor or one by one;
 * the lower-case n in lockNickname, unlike lockNickName in WiFiLockBindBean, carries into its
 * accessor names.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WiFiLockUpdateNickNameBean implements Serializable {
    private String wifiSN;
    private String uid;
    private String lockNickname;

    public WiFiLockUpdateNickNameBean(String wifiSN, String uid, String lockNickname) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.lockNickname = lockNickname;
    }

    /**
     * Leaves all three fields null until set.
     */
    public WiFiLockUpdateNickNameBean() {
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

    public String getLockNickname() {
        return lockNickname;
    }

    public void setLockNickname(String lockNickname) {
        this.lockNickname = lockNickname;
    }
}
