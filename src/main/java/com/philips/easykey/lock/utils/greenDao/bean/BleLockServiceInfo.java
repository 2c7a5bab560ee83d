package com.philips.easykey.lock.utils.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A service record kept per Bluetooth lock; LockServiceRepository deletes the rows of a serial number.
 */
@Entity
public class BleLockServiceInfo {

    @Id(autoincrement = true)
    private Long id;
    private String deviceSN;

    public BleLockServiceInfo(Long id, String deviceSN) {
        this.id = id;
        this.deviceSN = deviceSN;
    }

    public BleLockServiceInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
}
