package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockUpdateShareNickBean implements Serializable {
    private String wifiSN;
    private String uid;
    private String userNickname;

    public WifiLockUpdateShareNickBean(String wifiSN, String uid, String userNickname) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.userNickname = userNickname;
    }

    public WifiLockUpdateShareNickBean() {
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

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
