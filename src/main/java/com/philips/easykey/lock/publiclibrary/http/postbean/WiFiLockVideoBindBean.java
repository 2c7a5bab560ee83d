package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a video lock bind. */
public class WiFiLockVideoBindBean implements Serializable {
    private String wifiSN;
    private String productModel;
    private String randomCode;
    private String timeZone;
    private String wifiName;
    private int verifyType;
    private int distributionNetwork;
    private String password;
    private String device_did;
    private String p2p_password;
    private String cateyeRandomCode;
    private String country;
    private String countryCode;

    public WiFiLockVideoBindBean(String wifiSN, String productModel, String randomCode, String timeZone, String wifiName, int verifyType, int distributionNetwork, String password, String device_did, String p2p_password, String cateyeRandomCode) {
        this.wifiSN = wifiSN;
        this.productModel = productModel;
        this.randomCode = randomCode;
        this.timeZone = timeZone;
        this.wifiName = wifiName;
        this.verifyType = verifyType;
        this.distributionNetwork = distributionNetwork;
        this.password = password;
        this.device_did = device_did;
        this.p2p_password = p2p_password;
        this.cateyeRandomCode = cateyeRandomCode;
    }

    public WiFiLockVideoBindBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public int getDistributionNetwork() {
        return distributionNetwork;
    }

    public void setDistributionNetwork(int distributionNetwork) {
        this.distributionNetwork = distributionNetwork;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDevice_did() {
        return device_did;
    }

    public void setDevice_did(String device_did) {
        this.device_did = device_did;
    }

    public String getP2p_password() {
        return p2p_password;
    }

    public void setP2p_password(String p2p_password) {
        this.p2p_password = p2p_password;
    }

    public String getCateyeRandomCode() {
        return cateyeRandomCode;
    }

    public void setCateyeRandomCode(String cateyeRandomCode) {
        this.cateyeRandomCode = cateyeRandomCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
