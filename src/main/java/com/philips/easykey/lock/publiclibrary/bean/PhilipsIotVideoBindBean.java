/*
 * Carries the values used to bind a device. The constructor takes the Wi-Fi serial, lock nickname,
 * Wi-Fi name, random code and product ID, and the country code and zone ID are set afterwards. It
 * has getters and setters only, and nothing is validated.
 */
package com.philips.easykey.lock.publiclibrary.bean;

public class PhilipsIotVideoBindBean {
    private String wifiSN;
    private String lockNickName;
    private String wifiName;
    private String randomCode;
    private String coutryCode;
    private String productID;
    private String zoneId;

    /**
     * This is the only constructor, so it replaces the implicit no-argument one and the class
     * cannot be created without these five values. coutryCode and zoneId stay null until their
     * setters are called, and the constructor accepts nulls without checking.
     */
    public PhilipsIotVideoBindBean(String wifiSN, String lockNickName, String wifiName, String randomCode, String productID) {
        this.wifiSN = wifiSN;
        this.lockNickName = lockNickName;
        this.wifiName = wifiName;
        this.randomCode = randomCode;
        this.productID = productID;
    }

    public String getCoutryCode() {
        return coutryCode;
    }

    public String getLockNickName() {
        return lockNickName;
    }

    public String getProductID() {
        return productID;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setCoutryCode(String coutryCode) {
        this.coutryCode = coutryCode;
    }

    public void setLockNickName(String lockNickName) {
        this.lockNickName = lockNickName;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
