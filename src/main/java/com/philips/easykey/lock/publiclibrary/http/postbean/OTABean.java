/*
 * Describes an update query by customer number, deviceName, version string and devNum, set all at
 * once by the constructor or field by field after the empty one.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class OTABean implements Serializable {
    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int customer;
    private String deviceName;
    private String version;
    /**
     * Also an int defaulting to 0; the constructor takes it last, after version.
     */
    private int devNum;

    public OTABean(int customer, String deviceName, String version, int devNum) {
        this.customer = customer;
        this.deviceName = deviceName;
        this.version = version;
        this.devNum = devNum;
    }

    public OTABean() {
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDevNum() {
        return devNum;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }
}
