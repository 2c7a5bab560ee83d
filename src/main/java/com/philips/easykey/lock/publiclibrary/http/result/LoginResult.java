/*
 * Adds one data object to BaseResult, so whether the login succeeded is read from the inherited
 * code while the details live in DataBean.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

/** Reply of a login: the session (token, uid) or, on a refusal, what the refusal needs to show. */
public class LoginResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No field here is checked on set; each holds whatever the reply supplied.
     */
    public static class DataBean implements Serializable {
        private String token;
        private String uid;
        /**
         * storeToken is held separately from token; both are plain strings stored as received.
         */
        private String storeToken;
        /**
         * lastLogoutTime, leftTimes and trustedStatus are boxed types, so a reply that omits them
         * gives null, and unboxing them into long or int without a null check throws.
         */
        private Long lastLogoutTime;
        private Integer leftTimes;
        /**
         * unlockUserTime is a primitive long, so an absent value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private long unlockUserTime;
        private Integer trustedStatus;
        /**
         * ip and location are strings returned unchanged; nothing here formats or checks them.
         */
        private String ip;
        private String location;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStoreToken() {
            return storeToken;
        }

        public void setStoreToken(String storeToken) {
            this.storeToken = storeToken;
        }

        public Long getLastLogoutTime() {
            return lastLogoutTime;
        }

        public void setLastLogoutTime(Long lastLogoutTime) {
            this.lastLogoutTime = lastLogoutTime;
        }

        public Integer getLeftTimes() {
            return leftTimes;
        }

        public void setLeftTimes(Integer leftTimes) {
            this.leftTimes = leftTimes;
        }

        public long getUnlockUserTime() {
            return unlockUserTime;
        }

        public void setUnlockUserTime(long unlockUserTime) {
            this.unlockUserTime = unlockUserTime;
        }

        public Integer getTrustedStatus() {
            return trustedStatus;
        }

        public void setTrustedStatus(Integer trustedStatus) {
            this.trustedStatus = trustedStatus;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
