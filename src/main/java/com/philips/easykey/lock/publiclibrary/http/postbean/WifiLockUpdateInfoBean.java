/*
 * Request body reporting a lock's details for wifiSN and uid: its softFirmVersion, its
 * serialNumber and an int type code.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockUpdateInfoBean implements Serializable {
    private String wifiSN;
    private String uid;
    private String softFirmVersion;
    private String serialNumber;
    /**
     * This class does not define the values of type; the no-argument constructor leaves it at 0.
     */
    private int type;

    /**
     * All five values are stored unchanged. Four of them are strings, so argument order is checked
     * only by the caller and a swap compiles without error.
     */
    public WifiLockUpdateInfoBean(String wifiSN, String uid, String softFirmVersion, String serialNumber, int type) {
        this.wifiSN = wifiSN;
        this.uid = uid;
        this.softFirmVersion = softFirmVersion;
        this.serialNumber = serialNumber;
        this.type = type;
    }

    public WifiLockUpdateInfoBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSoftFirmVersion() {
        return softFirmVersion;
    }

    public void setSoftFirmVersion(String softFirmVersion) {
        this.softFirmVersion = softFirmVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
