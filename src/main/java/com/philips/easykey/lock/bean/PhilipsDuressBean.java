/*
 * Keeps one lock's duress-password entry as plain serializable fields, each with a getter and
 * setter. Nothing is checked or derived, so every value a caller sets is kept exactly as given.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** One duress password of a lock and the account alerted when it is used. */
public class PhilipsDuressBean implements Serializable {
    private String wifiSN;
    private int num;
    private int pwdType;
    /**
     * An int rather than a boolean, so any value put here is kept; this class does not map it to
     * on or off.
     */
    private int pwdDuressSwitch;
    private String duressAlarmAccount;

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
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

    public int getPwdDuressSwitch() {
        return pwdDuressSwitch;
    }

    public void setPwdDuressSwitch(int pwdDuressSwitch) {
        this.pwdDuressSwitch = pwdDuressSwitch;
    }

    public String getDuressAlarmAccount() {
        return duressAlarmAccount;
    }

    public void setDuressAlarmAccount(String duressAlarmAccount) {
        this.duressAlarmAccount = duressAlarmAccount;
    }
}
