/*
 * Request body for sharing a lock. wifiSN and adminUid name the lock and the account sharing it,
 * and userNickname, countryCode and userTel describe the recipient.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockShareBean implements Serializable {
    private String wifiSN;
    private String adminUid;
    private String userNickname;
    private String countryCode;
    private String userTel;
    /**
     * country and areaCode are not in the five-argument constructor and stay null unless their
     * setters are called.
     */
    private String country;
    private String areaCode;

    /**
     * Fills the five fields in the order wifiSN, adminUid, userNickname, countryCode, userTel. All
     * are strings, so swapped arguments still compile and are only caught by the caller.
     */
    public WifiLockShareBean(String wifiSN, String adminUid, String userNickname, String countryCode, String userTel) {
        this.wifiSN = wifiSN;
        this.adminUid = adminUid;
        this.userNickname = userNickname;
        this.countryCode = countryCode;
        this.userTel = userTel;
    }

    public WifiLockShareBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
