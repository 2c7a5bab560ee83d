/*
 * Describes a re-bind with eleven fields: wifiSN, productModel, randomCode, wifiName and
 * distributionNetwork, the device_did, p2p_password and device_sn identifiers, and timeZone,
 * country and countryCode. It does not extend WiFiLockBindBean and has no uid or lockNickName
 * field. The seven-argument constructor fills only the first seven in its parameter order, so
 * device_sn and the three location fields must be set afterward.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a video lock re-bind after its Wi-Fi changed. */
public class WiFiLockVideoUpdateBindBean implements Serializable {
    private String wifiSN;
    private String productModel;
    private String randomCode;
    private String wifiName;
    /**
     * An int that reads 0 when unset, unlike the String fields, which read null.
     */
    private int distributionNetwork;
    private String device_did;
    private String p2p_password;
    /**
     * Declared after p2p_password but outside the constructor, so it stays null unless
     * setDevice_sn is called.
     */
    private String device_sn;
    /**
     * timeZone, country and countryCode likewise need their own setters.
     */
    private String timeZone;
    private String country;
    private String countryCode;

    /**
     * Assigns parameters without checks; six of the seven are Strings, so misordered arguments
     * compile and land in the wrong fields.
     */
    public WiFiLockVideoUpdateBindBean(String wifiSN, String productModel, String randomCode, String wifiName, int distributionNetwork, String device_did, String p2p_password) {
        this.wifiSN = wifiSN;
        this.productModel = productModel;
        this.randomCode = randomCode;
        this.wifiName = wifiName;
        this.distributionNetwork = distributionNetwork;
        this.device_did = device_did;
        this.p2p_password = p2p_password;
    }

    /**
     * Leaves all eleven fields at null or 0.
     */
    public WiFiLockVideoUpdateBindBean() {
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

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getDistributionNetwork() {
        return distributionNetwork;
    }

    public void setDistributionNetwork(int distributionNetwork) {
        this.distributionNetwork = distributionNetwork;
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

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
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
