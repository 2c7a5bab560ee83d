/*
 * Holds what the app keeps about one bound lock as flat fields: its identifiers, admin and user
 * ids, switch and status values stored as ints, video link fields, screen settings, a nested
 * SetPirBean, and one version string per module. Two identifiers sit side by side, the String _id
 * and the Long id, and setting either never touches the other. Every field is set and read through
 * plain accessors with no validation, so out-of-range ints or empty strings are stored as given.
 * Unset fields read as null for objects and 0 for numbers.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

/** A Wi-Fi (or video) lock bound to the account, as the cloud's device list describes it. */
public class WifiLockInfo implements Serializable {
    /** Local row key of WifiLockInfoDao (null until saved). */
    private Long id;
    /**
     * Separate from the Long id above; equals is not overridden, so two beans with the same _id
     * are still distinct objects to any comparison.
     */
    private String _id;
    /**
     * Plain text serial; no format or length is enforced.
     */
    private String wifiSN;
    private String lockNickname;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored as given.
     */
    private int isAdmin;
    private String adminUid;
    private String uid;
    private String productSN;
    private String productModel;
    /**
     * Kept as unparsed text; code that reads it as a number must parse it and handle text that is
     * not numeric.
     */
    private String functionSet;
    private String randomCode;
    private String wifiName;
    /**
     * No range check is applied; setPower(150) or setPower(-1) is stored unchanged.
     */
    private int power;
    private int powerSave;
    private int openStatus;
    private int pushSwitch;
    /**
     * A lock-wide switch, separate from the per-password pwdDuressSwitch in WiFiLockPassword;
     * nothing here combines the two.
     */
    private int duressAlarmSwitch;
    /**
     * Stored as received text and not parsed into a time zone object here.
     */
    private String timeZone;
    private String country;
    private String countryCode;
    private String deviceName;
    private String device_did;
    private String device_sn;
    /**
     * A credential string held as an ordinary non-transient field, so it is included whenever this
     * object is serialized.
     */
    private String p2p_password;
    /**
     * cloudStorage, goodsCloudStatus and goodsCloudDisabled are three independent ints; this class
     * does not derive one from another.
     */
    private int cloudStorage;
    private int goodsCloudStatus;
    private int goodsCloudDisabled;
    /**
     * A link kept as text; it is neither parsed nor checked.
     */
    private String bannerUrl;
    private String voiceType;
    /**
     * The three screen-light values are independent ints with no limits applied.
     */
    private int screenLightLevel;
    private int screenLightSwitch;
    private int screenLightTime;
    private int stay_status;
    /**
     * Null until setSetPir runs; getSetPir returns the same object, so calling its setters changes
     * this lock's settings in place.
     */
    private SetPirBean setPir;
    /**
     * Each module's version is its own String; plain String comparison orders "1.10" before "1.9",
     * so ordering versions needs a version-aware comparison.
     */
    private String wifiVersion;
    private String lockFirmwareVersion;
    private String frontPanelVersion;
    private String backPanelVersion;
    private String faceVersion;
    private String veinVersion;
    private String voiceVersion;
    private String mcu_version;
    private String camera_version;
    private String screen_version;
    /**
     * A long with no unit conversion here; 0 means it was never set or was set to 0.
     */
    private long createTime;

    /**
     * Returns the boxed Long, which is null until setId; unboxing a null result into a long throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the string id, which is unrelated to getId.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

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

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getAdminUid() {
        return adminUid;
    }

    public void setAdminUid(String adminUid) {
        this.adminUid = adminUid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductSN() {
        return productSN;
    }

    public void setProductSN(String productSN) {
        this.productSN = productSN;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getFunctionSet() {
        return functionSet;
    }

    public void setFunctionSet(String functionSet) {
        this.functionSet = functionSet;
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

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public int getDuressAlarmSwitch() {
        return duressAlarmSwitch;
    }

    public void setDuressAlarmSwitch(int duressAlarmSwitch) {
        this.duressAlarmSwitch = duressAlarmSwitch;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevice_did() {
        return device_did;
    }

    public void setDevice_did(String device_did) {
        this.device_did = device_did;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getP2p_password() {
        return p2p_password;
    }

    public void setP2p_password(String p2p_password) {
        this.p2p_password = p2p_password;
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

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public int getScreenLightLevel() {
        return screenLightLevel;
    }

    public void setScreenLightLevel(int screenLightLevel) {
        this.screenLightLevel = screenLightLevel;
    }

    public int getScreenLightSwitch() {
        return screenLightSwitch;
    }

    public void setScreenLightSwitch(int screenLightSwitch) {
        this.screenLightSwitch = screenLightSwitch;
    }

    public int getScreenLightTime() {
        return screenLightTime;
    }

    public void setScreenLightTime(int screenLightTime) {
        this.screenLightTime = screenLightTime;
    }

    public int getStay_status() {
        return stay_status;
    }

    public void setStay_status(int stay_status) {
        this.stay_status = stay_status;
    }

    public SetPirBean getSetPir() {
        return setPir;
    }

    public void setSetPir(SetPirBean setPir) {
        this.setPir = setPir;
    }

    public String getWifiVersion() {
        return wifiVersion;
    }

    public void setWifiVersion(String wifiVersion) {
        this.wifiVersion = wifiVersion;
    }

    public String getLockFirmwareVersion() {
        return lockFirmwareVersion;
    }

    public void setLockFirmwareVersion(String lockFirmwareVersion) {
        this.lockFirmwareVersion = lockFirmwareVersion;
    }

    public String getFrontPanelVersion() {
        return frontPanelVersion;
    }

    public void setFrontPanelVersion(String frontPanelVersion) {
        this.frontPanelVersion = frontPanelVersion;
    }

    public String getBackPanelVersion() {
        return backPanelVersion;
    }

    public void setBackPanelVersion(String backPanelVersion) {
        this.backPanelVersion = backPanelVersion;
    }

    public String getFaceVersion() {
        return faceVersion;
    }

    public void setFaceVersion(String faceVersion) {
        this.faceVersion = faceVersion;
    }

    public String getVeinVersion() {
        return veinVersion;
    }

    public void setVeinVersion(String veinVersion) {
        this.veinVersion = veinVersion;
    }

    public String getVoiceVersion() {
        return voiceVersion;
    }

    public void setVoiceVersion(String voiceVersion) {
        this.voiceVersion = voiceVersion;
    }

    public String getMcu_version() {
        return mcu_version;
    }

    public void setMcu_version(String mcu_version) {
        this.mcu_version = mcu_version;
    }

    public String getCamera_version() {
        return camera_version;
    }

    public void setCamera_version(String camera_version) {
        this.camera_version = camera_version;
    }

    public String getScreen_version() {
        return screen_version;
    }

    public void setScreen_version(String screen_version) {
        this.screen_version = screen_version;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** The presence sensor settings. */
    public static class SetPirBean implements Serializable {
        /**
         * Both values are ints with no range or unit handling in this class.
         */
        private int stay_time;
        private int pir_sen;

        public int getStay_time() {
            return stay_time;
        }

        public void setStay_time(int stay_time) {
            this.stay_time = stay_time;
        }

        public int getPir_sen() {
            return pir_sen;
        }

        public void setPir_sen(int pir_sen) {
            this.pir_sen = pir_sen;
        }
    }
}
