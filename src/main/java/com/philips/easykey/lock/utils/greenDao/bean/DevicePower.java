/*
 * greenDAO entity whose key is a caller-built string rather than an auto number, holding a device
 * serial and an int power level.
 */
package com.philips.easykey.lock.utils.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Last battery level seen for a device, keyed by device id + user id.
 */
@Entity
public class DevicePower {

    /**
     * A string key gets no auto increment, so the caller must set it before insert, and a second
     * plain insert with the same key breaks the primary-key rule; use insertOrReplace or update to
     * change a stored level.
     */
    @Id
    private String deviceIdUid;
    private String deviceSN;
    private int power;

    public DevicePower(String deviceIdUid, String deviceSN, int power) {
        this.deviceIdUid = deviceIdUid;
        this.deviceSN = deviceSN;
        this.power = power;
    }

    public DevicePower() {
    }

    public String getDeviceIdUid() {
        return deviceIdUid;
    }

    public void setDeviceIdUid(String deviceIdUid) {
        this.deviceIdUid = deviceIdUid;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
