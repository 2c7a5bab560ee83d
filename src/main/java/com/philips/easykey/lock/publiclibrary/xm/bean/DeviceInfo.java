package com.philips.easykey.lock.publiclibrary.xm.bean;

/**
 * What the P2P link (DeviceManager) needs to reach a video lock: its P2P id (device_did), its P2P
 * password, its serial and the P2P service to go through.
 */
public class DeviceInfo {

    private String deviceDid;
    private String p2pPassword;
    private String deviceSn;
    private String serviceString;

    public String getDeviceDid() {
        return deviceDid;
    }

    public void setDeviceDid(String deviceDid) {
        this.deviceDid = deviceDid;
    }

    public String getP2pPassword() {
        return p2pPassword;
    }

    public void setP2pPassword(String p2pPassword) {
        this.p2pPassword = p2pPassword;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getServiceString() {
        return serviceString;
    }

    public void setServiceString(String serviceString) {
        this.serviceString = serviceString;
    }
}
