package com.philips.easykey.lock.bean;

import java.io.Serializable;

/**
 * One device of the home list: its type (3 Bluetooth lock, 5 Wi-Fi lock, 6 Wi-Fi video lock),
 * serial, nickname and the device record itself (BleLockInfo or WifiLockInfo).
 */
public class HomeShowBean implements Serializable {

    private final int deviceType;
    private final String deviceId;
    private final String deviceNickName;
    private final Object object;

    public HomeShowBean(int deviceType, String deviceId, String deviceNickName, Object object) {
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.deviceNickName = deviceNickName;
        this.object = object;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNickName() {
        return deviceNickName;
    }

    public Object getObject() {
        return object;
    }
}
