package com.philips.easykey.lock.utils.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A history row kept per device; only its key and device serial are stored.
 */
@Entity
public class HistoryInfo {

    @Id(autoincrement = true)
    private Long id;
    private String deviceSN;

    public HistoryInfo(Long id, String deviceSN) {
        this.id = id;
        this.deviceSN = deviceSN;
    }

    public HistoryInfo() {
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
