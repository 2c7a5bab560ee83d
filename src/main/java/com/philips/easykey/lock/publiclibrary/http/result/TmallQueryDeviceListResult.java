/*
 * Holds a list reply: data carries one TmallQueryDeviceList per entry. Each entry is a plain
 * Serializable holder of seven strings: the lock's serial and nickname, two open ids, and the
 * aligenie model, MAC and serial. Nothing is computed or checked; every getter returns exactly
 * what the matching setter stored.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;
import java.util.List;

/** The speaker devices a lock is shared to. */
public class TmallQueryDeviceListResult extends BaseResult {
    /**
     * Null, not empty, until setData runs; getData returns this same list object, so a caller that
     * edits it changes the result too.
     */
    private List<TmallQueryDeviceList> data;

    public List<TmallQueryDeviceList> getData() {
        return data;
    }

    public void setData(List<TmallQueryDeviceList> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so any value absent from the reply stays null; callers check each
     * one before use.
     */
    public static class TmallQueryDeviceList implements Serializable {
        private String wifiSN;
        private String lockNickname;
        private String deviceOpenId;
        private String userOpenId;
        private String aligenieDeviceModel;
        private String aligenieMac;
        private String aligenieSN;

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
    }
}
