/*
 * Holds one lock's entry in a sharing list. The fields are a serial, a nickname, a bind flag, two
 * open ids, three further model, mac and sn strings, a product model, an _id and a selece flag.
 * Each has a plain getter and setter, and none is checked.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

/** A lock that can be shared to the smart speaker. */
public class TmallDeviceListBean implements Serializable {
    private String wifiSN;
    private String lockNickname;
    /**
     * An int flag that this class leaves uninterpreted; a value other than 0 or 1 is stored as is.
     */
    private int isBind;
    private String deviceOpenId;
    /**
     * Both open id strings start null and are stored without any check that they match each other
     * or the lock.
     */
    private String userOpenId;
    private String aligenieDeviceModel;
    private String aligenieMac;
    private String aligenieSN;
    private String productModel;
    /**
     * Its accessors are get_id and set_id, so the underscore stays in the property name.
     */
    private String _id;
    /**
     * Defaults to false, so a new entry is unselected until setSelece(true) is called; nothing
     * here clears other entries when one is selected.
     */
    private boolean selece;

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public String getLockNickname() {
        return lockNickname;
    }

    public void setLockNickname(String lockNickname) {
        this.lockNickname = lockNickname;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getDeviceOpenId() {
        return deviceOpenId;
    }

    public void setDeviceOpenId(String deviceOpenId) {
        this.deviceOpenId = deviceOpenId;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getAligenieDeviceModel() {
        return aligenieDeviceModel;
    }

    public void setAligenieDeviceModel(String aligenieDeviceModel) {
        this.aligenieDeviceModel = aligenieDeviceModel;
    }

    public String getAligenieMac() {
        return aligenieMac;
    }

    public void setAligenieMac(String aligenieMac) {
        this.aligenieMac = aligenieMac;
    }

    public String getAligenieSN() {
        return aligenieSN;
    }

    public void setAligenieSN(String aligenieSN) {
        this.aligenieSN = aligenieSN;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean isSelece() {
        return selece;
    }

    public void setSelece(boolean selece) {
        this.selece = selece;
    }
}
