/*
 * Holds the values for a request that adds a share to a device: an admin id, the shared user's
 * account and nickname, and the device's MAC, name, serial and lock alias. The constructor fills
 * those seven fields; the three region fields (areaCode, countryCode, country) stay null until
 * their setters are called, so callers that need them must set them after construction. No field
 * carries a serialization annotation, so if the bean is written out by field name, the Java names,
 * underscores included, become the keys.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class ENBleAddShareBean {
    private String admin_id;
    private String device_username;  //用户帐号
    private String unickName;   //nickName  用户昵称
    private String devicemac;
    private String devname;
    private String deviceSN;
    private String lockNickName;   //设备别名
    private String areaCode;
    private String countryCode;
    private String country;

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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The argument order must match the field list: all seven parameters are Strings, so swapping
     * two of them compiles without error and sends the wrong values.
     */
    public ENBleAddShareBean(String admin_id, String device_username, String unickName, String devicemac, String devname, String deviceSN, String lockNickName) {

        this.admin_id = admin_id;
        this.device_username = device_username;
        this.unickName = unickName;
        this.devicemac = devicemac;
        this.devname = devname;
        this.deviceSN = deviceSN;
        this.lockNickName = lockNickName;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDevname() {
        return devname;
    }

    public String getLockNickName() {
        return lockNickName;
    }

    public void setDevicemac(String devicemac) {
        this.devicemac = devicemac;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setLockNickName(String lockNickName) {
        this.lockNickName = lockNickName;
    }

    public void setUnickName(String unickName) {
        this.unickName = unickName;
    }



    public String getDevicemac() {
        return devicemac;
    }

    public String getUnickName() {
        return unickName;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getDevice_username() {
        return device_username;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    /**
     * The parameter is named mobile, but the value is stored in device_username, the same field
     * the constructor fills.
     */
    public void setDevice_username(String mobile) {
        this.device_username = mobile;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
}
