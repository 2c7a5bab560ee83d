/*
 * Bundles a user id, a device serial, a lock mode and a delay time, set by the constructor and
 * changeable through setters.
 */
package com.philips.easykey.lock.publiclibrary.ble.bean;

public class LockModeBean {
    private String uid;
    private String deviceSN;
    private Integer lockMode;
    private Integer delayedTime;

    /**
     * lockMode and delayedTime are boxed Integers, so null is accepted here. Unboxing a null
     * getter result to int throws NullPointerException.
     */
    public LockModeBean(String uid, String deviceSN, Integer lockMode, Integer delayedTime) {
        this.uid = uid;
        this.deviceSN = deviceSN;
        this.lockMode = lockMode;
        this.delayedTime = delayedTime;
    }

    public Integer getDelayedTime() {
        return delayedTime;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public Integer getLockMode() {
        return lockMode;
    }

    public String getUid() {
        return uid;
    }

    public void setDelayedTime(Integer delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setLockMode(Integer lockMode) {
        this.lockMode = lockMode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
