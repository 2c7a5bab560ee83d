/*
 * Unlike the reply classes, it does not extend BaseResult and has no code or msg. Every field is
 * reached through a plain getter and setter, with no checks or conversions.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

/**
 * A Bluetooth lock in the cloud's device list (findAllBindDevice devList): MAC, serial, the
 * pwd1/pwd2 keys (hex), the system id read at binding, function set, admin flag and settings.
 */
public class ServerBleDevice implements Serializable {
    private String macLock;
    private String deviceSN;
    /**
     * password1 and password2 are kept as strings exactly as received; converting them to bytes is
     * left to the code that reads them.
     */
    private String password1;
    private String password2;
    /**
     * functionSet is held as a string, not a number, so code that compares it numerically has to
     * convert it first.
     */
    private String functionSet;
    private String lockNickName;
    private String lockName;
    /**
     * model, softwareVersion, frontPanelVersion and bleVersion are strings, so versions compared
     * as text put "10" before "9".
     */
    private String model;
    private String softwareVersion;
    private String frontPanelVersion;
    private String bleVersion;
    /**
     * is_admin is a string rather than a boolean, so checks compare text, and a missing value is
     * null rather than false.
     */
    private String is_admin;
    /**
     * systemid stays a string as received, with no length or format checked here.
     */
    private String systemid;
    /**
     * safeMode, volume and amMode are primitive ints, so a device entry that omits them reads as
     * 0, the same as an explicit 0.
     */
    private int safeMode;
    private int volume;
    /**
     * This class fixes no set of allowed values for language.
     */
    private String language;
    private int amMode;

    public String getMacLock() {
        return macLock;
    }

    public void setMacLock(String macLock) {
        this.macLock = macLock;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public String getFunctionSet() {
        return functionSet;
    }

    public void setFunctionSet(String functionSet) {
        this.functionSet = functionSet;
    }

    public String getLockNickName() {
        return lockNickName;
    }

    public void setLockNickName(String lockNickName) {
        this.lockNickName = lockNickName;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getFrontPanelVersion() {
        return frontPanelVersion;
    }

    public void setFrontPanelVersion(String frontPanelVersion) {
        this.frontPanelVersion = frontPanelVersion;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public int getSafeMode() {
        return safeMode;
    }

    public void setSafeMode(int safeMode) {
        this.safeMode = safeMode;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getAmMode() {
        return amMode;
    }

    public void setAmMode(int amMode) {
        this.amMode = amMode;
    }
}
