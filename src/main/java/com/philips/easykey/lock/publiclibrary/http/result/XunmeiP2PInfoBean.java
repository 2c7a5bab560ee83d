/*
 * Maps a reply whose data object holds four strings, device_did, device_sn, p2p_password and
 * wifiSN, on top of the inherited code and message; unlike the other results in this package it
 * has no nowTime field.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

public class XunmeiP2PInfoBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Names keep the reply's snake_case, so a mapper matching by field name reads device_did
         * and device_sn as written; renaming these fields changes the keys read.
         */
        private String device_did;
        private String device_sn;
        private String p2p_password;
        private String wifiSN;

        public String getDevice_did() {
            return device_did;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getP2p_password() {
            return p2p_password;
        }

        public String getWifiSN() {
            return wifiSN;
        }

        public void setDevice_did(String device_did) {
            this.device_did = device_did;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public void setP2p_password(String p2p_password) {
            this.p2p_password = p2p_password;
        }

        public void setWifiSN(String wifiSN) {
            this.wifiSN = wifiSN;
        }
    }
}
