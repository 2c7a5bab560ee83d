/*
 * Bundles parameters: a pid, a Wi-Fi serial, an order id, a lock nickname, a preview image URL, a
 * client string and a nested AppData describing the app session. Both classes are Serializable,
 * and every field is a String or the nested Serializable type, so the whole bundle, appData
 * included, can go through Java serialization.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

public class H5ParameterBean implements Serializable {
    private String pid;
    private String wifiSN;
    private String goodsOrderId;
    private String lockNickname;
    private String previewThumbUrl;
    private String client;
    /**
     * Stays null until setAppData, so code reading the session fields must handle a missing
     * appData.
     */
    private AppData appData;


    public AppData getAppData() {
        return appData;
    }

    public String getClient() {
        return client;
    }

    public String getGoodsOrderId() {
        return goodsOrderId;
    }

    public String getLockNickname() {
        return lockNickname;
    }

    public String getPid() {
        return pid;
    }

    public String getPreviewThumbUrl() {
        return previewThumbUrl;
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setGoodsOrderId(String goodsOrderId) {
        this.goodsOrderId = goodsOrderId;
    }

    public void setLockNickname(String lockNickname) {
        this.lockNickname = lockNickname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPreviewThumbUrl(String previewThumbUrl) {
        this.previewThumbUrl = previewThumbUrl;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    /**
     * Session and device description kept entirely as strings: app version, code number, language,
     * source region, token, uid, phone model, source, system version, a timer value and a bundle
     * name.
     */
    public static class AppData implements Serializable {

        private String appVersion;
        private String codeNo;
        private String lang;
        private String sourceRegion;
        /**
         * Stored as plain text and included whenever the object is serialized.
         */
        private String token;
        private String uid;
        private String phoneModel;
        private String source;
        private String systemVersion;
        /**
         * A String, so whatever time value it carries stays in the caller's text format, unparsed.
         */
        private String timer;
        private String bundleName;

        public String getAppVersion() {
            return appVersion;
        }

        public String getBundleName() {
            return bundleName;
        }

        public String getCodeNo() {
            return codeNo;
        }

        public String getLang() {
            return lang;
        }

        public String getPhoneModel() {
            return phoneModel;
        }

        public String getSource() {
            return source;
        }

        public String getSourceRegion() {
            return sourceRegion;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public String getTimer() {
            return timer;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setBundleName(String bundleName) {
            this.bundleName = bundleName;
        }

        public void setCodeNo(String codeNo) {
            this.codeNo = codeNo;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceRegion(String sourceRegion) {
            this.sourceRegion = sourceRegion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
