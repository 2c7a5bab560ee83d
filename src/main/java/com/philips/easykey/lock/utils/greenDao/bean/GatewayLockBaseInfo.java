package com.philips.easykey.lock.utils.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A gateway table that DaoSession registers; nothing in the app reads or writes it yet, so it holds
 * only its key and the ids that name the gateway and its device.
 */
@Entity
public class GatewayLockBaseInfo {

    @Id(autoincrement = true)
    private Long id;
    private String gatewayId;
    private String deviceId;

    public GatewayLockBaseInfo(Long id, String gatewayId, String deviceId) {
        this.id = id;
        this.gatewayId = gatewayId;
        this.deviceId = deviceId;
    }

    public GatewayLockBaseInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
