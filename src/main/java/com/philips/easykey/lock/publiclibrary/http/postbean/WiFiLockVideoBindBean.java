package com.philips.easykey.lock.publiclibrary.http.postbean;

/**
 * Body of a video lock bind: the fields are named after the values the admin-password step passes
 * (those of a Wi-Fi lock bind: the lock's serial, its nickname, the user, the key proving the admin
 * password, the Wi-Fi name, functions, pairing way; then the camera's serial, MAC and P2P identity).
 */
public class WiFiLockVideoBindBean extends WiFiLockBindBean {
    private String device_sn;
    private String mac;
    private String device_did;
    private String p2p_password;
    private String timeZone;
    private String country;
    private String countryCode;

    public WiFiLockVideoBindBean(String wifiSN, String lockNickName, String uid, String randomCode, String wifiName, int functionSet, int distributionNetwork, String device_sn, String mac, String device_did, String p2p_password) {
        super(wifiSN, lockNickName, uid, randomCode, wifiName, functionSet, distributionNetwork);
        this.device_sn = device_sn;
        this.mac = mac;
        this.device_did = device_did;
        this.p2p_password = p2p_password;
    }

    public WiFiLockVideoBindBean() {
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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
