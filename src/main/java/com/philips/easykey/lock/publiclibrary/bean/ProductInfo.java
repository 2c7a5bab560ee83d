/*
 * Holds one product's description as twenty-eight plain fields plus a nested KeyUpperLimit. An
 * instance is built either in one step by the all-field constructor or field by field through
 * setters on an empty instance. No value is checked, derived or defaulted beyond Java's zero,
 * false and null, and no field is looked up from another.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

/** The cloud's description of one lock product (by serial), stored in the database for offline use. */
public class ProductInfo implements Serializable {
    /**
     * A boxed Long, so it can stay null until a value is assigned; the int fields read as 0 when
     * never set.
     */
    private Long id;
    /**
     * A string key; this class never checks its format or whether it is unique across instances.
     */
    private String esn;
    /**
     * Stored as one string; this class does not split or parse it.
     */
    private String functionSet;
    private String productImgUrl;
    private String saleId;
    /**
     * An int copied as is; this class gives no meaning to particular values or bits.
     */
    private int productAttributes;
    private String featureSetSubset;
    /**
     * Another string identifier kept beside esn, saleId and researchId; this class enforces no
     * relation among them.
     */
    private String pid;
    private String abbreviation;
    private String distributionModel;
    private String researchId;
    private String account;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are kept unchanged.
     */
    private int bindStatus;
    /**
     * Stored as given; the class neither normalizes case nor checks the separator format.
     */
    private String mac;
    /**
     * Held apart from esn; nothing here keeps the two in step when one of them is set.
     */
    private String lockSn;
    /**
     * A nested object held by reference. It is null on an empty instance, so check it before
     * reading the group counts.
     */
    private KeyUpperLimit keyUpperLimit;
    private boolean useUTC;
    /**
     * An int code kept as given; nothing here ties it to the fingerprint group count in
     * KeyUpperLimit.
     */
    private int adminFingerprintCode;
    /**
     * Nine URL strings follow, in three groups of admin, device list and auth, one group each for
     * the 1x, 2x and 3x suffixes. The class stores each of them independently and never chooses
     * among them.
     */
    private String adminUrl1x;
    private String deviceListUrl1x;
    private String authUrl1x;
    private String adminUrl2x;
    private String deviceListUrl2x;
    private String authUrl2x;
    private String adminUrl3x;
    private String deviceListUrl3x;
    private String authUrl3x;
    /**
     * A string, unlike the long creation times of the password beans, so it cannot be compared as
     * a number without parsing.
     */
    private String createTime;

    /**
     * Takes every field in declaration order. With this many adjacent String parameters, a swapped
     * pair at a call site compiles silently, so match names against this list when editing a call.
     */
    public ProductInfo(Long id, String esn, String functionSet, String productImgUrl, String saleId, int productAttributes, String featureSetSubset, String pid, String abbreviation, String distributionModel, String researchId, String account, int bindStatus, String mac, String lockSn, KeyUpperLimit keyUpperLimit, boolean useUTC, int adminFingerprintCode, String adminUrl1x, String deviceListUrl1x, String authUrl1x, String adminUrl2x, String deviceListUrl2x, String authUrl2x, String adminUrl3x, String deviceListUrl3x, String authUrl3x, String createTime) {
        this.id = id;
        this.esn = esn;
        this.functionSet = functionSet;
        this.productImgUrl = productImgUrl;
        this.saleId = saleId;
        this.productAttributes = productAttributes;
        this.featureSetSubset = featureSetSubset;
        this.pid = pid;
        this.abbreviation = abbreviation;
        this.distributionModel = distributionModel;
        this.researchId = researchId;
        this.account = account;
        this.bindStatus = bindStatus;
        this.mac = mac;
        this.lockSn = lockSn;
        this.keyUpperLimit = keyUpperLimit;
        this.useUTC = useUTC;
        this.adminFingerprintCode = adminFingerprintCode;
        this.adminUrl1x = adminUrl1x;
        this.deviceListUrl1x = deviceListUrl1x;
        this.authUrl1x = authUrl1x;
        this.adminUrl2x = adminUrl2x;
        this.deviceListUrl2x = deviceListUrl2x;
        this.authUrl2x = authUrl2x;
        this.adminUrl3x = adminUrl3x;
        this.deviceListUrl3x = deviceListUrl3x;
        this.authUrl3x = authUrl3x;
        this.createTime = createTime;
    }

    /**
     * Leaves every field at its Java default: null for the strings, the Long id and keyUpperLimit,
     * 0 for the ints, and false for useUTC.
     */
    public ProductInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEsn() {
        return esn;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public String getFunctionSet() {
        return functionSet;
    }

    public void setFunctionSet(String functionSet) {
        this.functionSet = functionSet;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public int getProductAttributes() {
        return productAttributes;
    }

    public void setProductAttributes(int productAttributes) {
        this.productAttributes = productAttributes;
    }

    public String getFeatureSetSubset() {
        return featureSetSubset;
    }

    public void setFeatureSetSubset(String featureSetSubset) {
        this.featureSetSubset = featureSetSubset;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getDistributionModel() {
        return distributionModel;
    }

    public void setDistributionModel(String distributionModel) {
        this.distributionModel = distributionModel;
    }

    public String getResearchId() {
        return researchId;
    }

    public void setResearchId(String researchId) {
        this.researchId = researchId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLockSn() {
        return lockSn;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    /**
     * Returns the stored nested object itself, so setters called on the result change this
     * product's limits.
     */
    public KeyUpperLimit getKeyUpperLimit() {
        return keyUpperLimit;
    }

    /**
     * Stores the given reference, so edits made elsewhere to a shared KeyUpperLimit also change
     * this product.
     */
    public void setKeyUpperLimit(KeyUpperLimit keyUpperLimit) {
        this.keyUpperLimit = keyUpperLimit;
    }

    public boolean getUseUTC() {
        return useUTC;
    }

    public void setUseUTC(boolean useUTC) {
        this.useUTC = useUTC;
    }

    public int getAdminFingerprintCode() {
        return adminFingerprintCode;
    }

    public void setAdminFingerprintCode(int adminFingerprintCode) {
        this.adminFingerprintCode = adminFingerprintCode;
    }

    public String getAdminUrl1x() {
        return adminUrl1x;
    }

    public void setAdminUrl1x(String adminUrl1x) {
        this.adminUrl1x = adminUrl1x;
    }

    public String getDeviceListUrl1x() {
        return deviceListUrl1x;
    }

    public void setDeviceListUrl1x(String deviceListUrl1x) {
        this.deviceListUrl1x = deviceListUrl1x;
    }

    public String getAuthUrl1x() {
        return authUrl1x;
    }

    public void setAuthUrl1x(String authUrl1x) {
        this.authUrl1x = authUrl1x;
    }

    public String getAdminUrl2x() {
        return adminUrl2x;
    }

    public void setAdminUrl2x(String adminUrl2x) {
        this.adminUrl2x = adminUrl2x;
    }

    public String getDeviceListUrl2x() {
        return deviceListUrl2x;
    }

    public void setDeviceListUrl2x(String deviceListUrl2x) {
        this.deviceListUrl2x = deviceListUrl2x;
    }

    public String getAuthUrl2x() {
        return authUrl2x;
    }

    public void setAuthUrl2x(String authUrl2x) {
        this.authUrl2x = authUrl2x;
    }

    public String getAdminUrl3x() {
        return adminUrl3x;
    }

    public void setAdminUrl3x(String adminUrl3x) {
        this.adminUrl3x = adminUrl3x;
    }

    public String getDeviceListUrl3x() {
        return deviceListUrl3x;
    }

    public void setDeviceListUrl3x(String deviceListUrl3x) {
        this.deviceListUrl3x = deviceListUrl3x;
    }

    public String getAuthUrl3x() {
        return authUrl3x;
    }

    public void setAuthUrl3x(String authUrl3x) {
        this.authUrl3x = authUrl3x;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /** How many passwords, fingerprints, cards and faces the product holds. */
    public static class KeyUpperLimit implements Serializable {
        /**
         * The four counts start at 0 and are stored without checks, so zero or negative limits
         * pass through.
         */
        private int pwdGroupNum;
        private int fingerGroupNum;
        private int cardGroupNum;
        private int faceGroupNum;

        public int getPwdGroupNum() {
            return pwdGroupNum;
        }

        public void setPwdGroupNum(int pwdGroupNum) {
            this.pwdGroupNum = pwdGroupNum;
        }

        public int getFingerGroupNum() {
            return fingerGroupNum;
        }

        public void setFingerGroupNum(int fingerGroupNum) {
            this.fingerGroupNum = fingerGroupNum;
        }

        public int getCardGroupNum() {
            return cardGroupNum;
        }

        public void setCardGroupNum(int cardGroupNum) {
            this.cardGroupNum = cardGroupNum;
        }

        public int getFaceGroupNum() {
            return faceGroupNum;
        }

        public void setFaceGroupNum(int faceGroupNum) {
            this.faceGroupNum = faceGroupNum;
        }
    }
}
