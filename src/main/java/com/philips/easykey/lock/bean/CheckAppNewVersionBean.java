/*
 * Response wrapper for an app version check. Beyond BaseResult's fields, it holds one
 * AppVersionInfoBean with a version string, content text, a display frequency, an interval time, a
 * market path and a system string.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class CheckAppNewVersionBean extends BaseResult {
    /**
     * Null until set, so a response without data leaves it null.
     */
    private AppVersionInfoBean data;

    public AppVersionInfoBean getData() {
        return data;
    }

    public void setData(AppVersionInfoBean data) {
        this.data = data;
    }

    public static class AppVersionInfoBean {

        /**
         * The version is a string, so comparing versions needs parsing: plain string order puts
         * "1.10" before "1.9".
         */
        private String appVersion;
        private String content;
        private String displayFrequency;
        /**
         * An unset intervalTime reads 0, while the unset String fields read null.
         */
        private int intervalTime;
        private String marketPath;
        private String system;

        public String getAppVersion() {
            return appVersion;
        }

        public String getContent() {
            return content;
        }

        public String getDisplayFrequency() {
            return displayFrequency;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public String getMarketPath() {
            return marketPath;
        }

        public String getSystem() {
            return system;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDisplayFrequency(String displayFrequency) {
            this.displayFrequency = displayFrequency;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setMarketPath(String marketPath) {
            this.marketPath = marketPath;
        }

        public void setSystem(String system) {
            this.system = system;
        }

    }
}
