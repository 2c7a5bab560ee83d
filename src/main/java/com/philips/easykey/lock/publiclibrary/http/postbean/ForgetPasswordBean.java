/*
 * Packs a user id, a wifiSN, an int type and a password into one body, filled either at once by
 * the four-argument constructor or field by field after the empty one.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class ForgetPasswordBean implements Serializable {
    private String uid;
    private String wifiSN;
    /**
     * Reads 0 when the empty constructor is used and setType is never called.
     */
    private int type;
    private String password;

    public ForgetPasswordBean(String uid, String wifiSN, int type, String password) {
        this.uid = uid;
        this.wifiSN = wifiSN;
        this.type = type;
        this.password = password;
    }

    public ForgetPasswordBean() {
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
