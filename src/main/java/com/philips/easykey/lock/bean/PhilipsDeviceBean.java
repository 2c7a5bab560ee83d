/*
 * A plain mutable holder for one device card. Every field is private with a plain getter and
 * setter, and none validates or derives anything, so a card shows whatever value was set last.
 * Unlike HomeShowBean it does not implement Serializable, so it cannot travel as a Serializable
 * extra.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;

import java.util.List;

/**
 * One device card of the home screen (grid pager and list), filled from the application's home
 * list and updated by Bluetooth, MQTT and HTTP results. Device types: 3 Bluetooth lock, 5 Wi-Fi
 * lock, 6 Wi-Fi video lock.
 */
public class PhilipsDeviceBean {

    /**
     * Null until set, like every object field here.
     */
    private String deviceName;
    /**
     * Primitive ints default to 0, so a 0 here and in the other int fields cannot be told apart
     * from a value never set.
     */
    private int deviceType;
    /**
     * Serial of a Wi-Fi device; null for a card that was never given one.
     */
    private String wifiSn;
    /**
     * Bluetooth address; null when never set.
     */
    private String bleMac;
    private String productModel;
    private String timezone;
    private String funSet;
    /**
     * Stored as given: the setter accepts any int, negative or above a percentage range.
     */
    private int power;
    private int powerSave;
    /**
     * Permission value as set by the caller; no range is checked.
     */
    private int purview;
    private int lockState;
    private int safeMode;
    private int armMode;
    private int cloudStorage;
    private int goodsCloudStatus;
    private int goodsCloudDisabled;
    /**
     * A single banner address, kept next to the list below; the two are set independently.
     */
    private String bannerUrl;
    /**
     * The list is stored by reference, so later changes to the caller's list show here too.
     */
    private List<BannerUrlBean> bannerUrls;
    /**
     * False until set, so a card starts as not connected.
     */
    private boolean bleConnect;
    /**
     * False until set.
     */
    private boolean check;
    /**
     * Latest Wi-Fi lock operation; null until set.
     */
    private WifiLockOperationRecord lastRecordDetail;
    /**
     * Latest alarm and doorbell records are held as the nested types of LastRecordBean, each null
     * until set.
     */
    private LastRecordBean.AlarmRecordBean alarmRecordBean;
    private LastRecordBean.DoorbellRecordBean doorbellRecordBean;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Any int is accepted; the type codes in the class comment are not enforced.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getWifiSn() {
        return wifiSn;
    }

    public void setWifiSn(String wifiSn) {
        this.wifiSn = wifiSn;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getFunSet() {
        return funSet;
    }

    public void setFunSet(String funSet) {
        this.funSet = funSet;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPowerSave() {
        return powerSave;
    }

    public void setPowerSave(int powerSave) {
        this.powerSave = powerSave;
    }

    public int getPurview() {
        return purview;
    }

    public void setPurview(int purview) {
        this.purview = purview;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getSafeMode() {
        return safeMode;
    }

    public void setSafeMode(int safeMode) {
        this.safeMode = safeMode;
    }

    public int getArmMode() {
        return armMode;
    }

    public void setArmMode(int armMode) {
        this.armMode = armMode;
    }

    public int getCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(int cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public int getGoodsCloudStatus() {
        return goodsCloudStatus;
    }

    public void setGoodsCloudStatus(int goodsCloudStatus) {
        this.goodsCloudStatus = goodsCloudStatus;
    }

    public int getGoodsCloudDisabled() {
        return goodsCloudDisabled;
    }

    public void setGoodsCloudDisabled(int goodsCloudDisabled) {
        this.goodsCloudDisabled = goodsCloudDisabled;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public List<BannerUrlBean> getBannerUrls() {
        return bannerUrls;
    }

    public void setBannerUrls(List<BannerUrlBean> bannerUrls) {
        this.bannerUrls = bannerUrls;
    }

    public boolean isBleConnect() {
        return bleConnect;
    }

    public void setBleConnect(boolean bleConnect) {
        this.bleConnect = bleConnect;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public WifiLockOperationRecord getLastRecordDetail() {
        return lastRecordDetail;
    }

    public void setLastRecordDetail(WifiLockOperationRecord lastRecordDetail) {
        this.lastRecordDetail = lastRecordDetail;
    }

    public LastRecordBean.AlarmRecordBean getAlarmRecordBean() {
        return alarmRecordBean;
    }

    public void setAlarmRecordBean(LastRecordBean.AlarmRecordBean alarmRecordBean) {
        this.alarmRecordBean = alarmRecordBean;
    }

    public LastRecordBean.DoorbellRecordBean getDoorbellRecordBean() {
        return doorbellRecordBean;
    }

    public void setDoorbellRecordBean(LastRecordBean.DoorbellRecordBean doorbellRecordBean) {
        this.doorbellRecordBean = doorbellRecordBean;
    }
}
