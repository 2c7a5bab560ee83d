package com.philips.easykey.lock.publiclibrary.bean;

import com.philips.easykey.lock.publiclibrary.http.result.ServerBleDevice;

import java.io.Serializable;

/**
 * A Bluetooth lock bound to the user: the cloud's record of it and what the app learned from the
 * lock over Bluetooth (connected, authenticated, battery, lock state, motor calibration, arm mode).
 */
public class BleLockInfo implements Serializable {
    private ServerBleDevice serverLockInfo;
    private boolean connected;
    private boolean auth;
    /** -1 until read from the lock. */
    private int battery = -1;
    private long readBatteryTime;
    /** 1 open (unlocked), 0 locked, -1 unknown. */
    private int lockState = -1;
    private boolean check = true;
    private int armMode;

    public BleLockInfo(ServerBleDevice serverLockInfo) {
        this.serverLockInfo = serverLockInfo;
    }

    public ServerBleDevice getServerLockInfo() {
        return serverLockInfo;
    }

    public void setServerLockInfo(ServerBleDevice serverLockInfo) {
        this.serverLockInfo = serverLockInfo;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public long getReadBatteryTime() {
        return readBatteryTime;
    }

    public void setReadBatteryTime(long readBatteryTime) {
        this.readBatteryTime = readBatteryTime;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getArmMode() {
        return armMode;
    }

    public void setArmMode(int armMode) {
        this.armMode = armMode;
    }
}
