package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/**
 * Body of the duress alarm of one password of a lock: the password (type and number), whether
 * using it raises the alarm, and who is told (account, 1 phone number or 2 e-mail, area code).
 */
public class SettingPwdDuressAlarmBean implements Serializable {
    private String wifiSN;
    private String uid;
    private int pwdType;
    private int num;
    private int pwdDuressSwitch;
    private String duressAlarmAccount;
    private int accountType;
    private String areaCode;

    public SettingPwdDuressAlarmBean(String wifiSN, String uid, int pwdType, int num, int pwdDuressSwitch,
                                     String duressAlarmAccount, int accountType, String areaCode) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.pwdType = pwdType;
        this.num = num;
        this.pwdDuressSwitch = pwdDuressSwitch;
        this.duressAlarmAccount = duressAlarmAccount;
        this.accountType = accountType;
        this.areaCode = areaCode;
    }
}
