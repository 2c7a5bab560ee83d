package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/**
 * Body of the duress-alarm switch of a lock: its serial, the user and 1 (on) or 0 (off).
 */
public class SettingPwdDuressAlarmSwitchBean implements Serializable {
    private String wifiSN;
    private String uid;
    private int duressAlarmSwitch;

    public SettingPwdDuressAlarmSwitchBean(String wifiSN, String uid, int duressAlarmSwitch) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.duressAlarmSwitch = duressAlarmSwitch;
    }
}
