/*
 * Collects the string fields sent when registering a lock: identity values such as devmac, mac,
 * zigbeeId, modelId and brand, the software, hardware and front panel versions, the user_id, and
 * password1, timestamp, method and code. The long constructor fills thirteen of the fourteen
 * fields and leaves frontPanelVersion null until its setter runs. The empty constructor leaves all
 * fourteen null.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a lock registration. */
public class AddDeviceBean implements Serializable {
    /**
     * devmac and mac are two independent fields; the long constructor takes them as its first and
     * fifth arguments.
     */
    private String devmac;
    private String deviceName;
    private String softwareVersion;
    private String hardwareVersion;
    private String mac;
    private String zigbeeId;
    private String brand;
    private String method;
    private String password1;
    /**
     * Held as a String, so no number format is checked or applied here.
     */
    private String timestamp;
    private String modelId;
    private String user_id;
    private String code;
    /**
     * Not a constructor parameter; only setFrontPanelVersion sets it.
     */
    private String frontPanelVersion;

    /**
     * All thirteen parameters are Strings, so passing two in swapped order still compiles; the
     * order is devmac, deviceName, softwareVersion, hardwareVersion, mac, zigbeeId, brand, method,
     * password1, timestamp, modelId, user_id, code.
     */
    public AddDeviceBean(String devmac, String deviceName, String softwareVersion, String hardwareVersion, String mac, String zigbeeId, String brand, String method, String password1, String timestamp, String modelId, String user_id, String code) {
        this.devmac = devmac;
        this.deviceName = deviceName;
        this.softwareVersion = softwareVersion;
        this.hardwareVersion = hardwareVersion;
        this.mac = mac;
        this.zigbeeId = zigbeeId;
        this.brand = brand;
        this.method = method;
        this.password1 = password1;
        this.timestamp = timestamp;
        this.modelId = modelId;
        this.user_id = user_id;
        this.code = code;
    }

    /**
     * Leaves every field null, so each one must be filled through its setter.
     */
    public AddDeviceBean() {
    }

    public String getDevmac() {
        return devmac;
    }

    public void setDevmac(String devmac) {
        this.devmac = devmac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getZigbeeId() {
        return zigbeeId;
    }

    public void setZigbeeId(String zigbeeId) {
        this.zigbeeId = zigbeeId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFrontPanelVersion() {
        return frontPanelVersion;
    }

    public void setFrontPanelVersion(String frontPanelVersion) {
        this.frontPanelVersion = frontPanelVersion;
    }
}
