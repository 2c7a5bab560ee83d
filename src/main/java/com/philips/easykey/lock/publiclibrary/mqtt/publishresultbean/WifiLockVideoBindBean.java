/*
 * Adds devtype, eventtype and a nested EventparamsBean of five strings to the MQTT envelope
 * BaseBeanResult. It overrides no toString, so logs of it show only the envelope fields, never the
 * P2P password or the other event fields. Getters return what the setters stored, with no checks.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * The "bindInfoNotify" wfevent a video lock sends once it has joined the network during adding: its random code and its P2P identity (device_did, p2p_password), serial and MAC.
 */
public class WifiLockVideoBindBean extends BaseBeanResult {

    private String devtype;
    private String eventtype;
    private EventparamsBean eventparams;

    public String getDevtype() {
        return devtype;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public String getEventtype() {
        return eventtype;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public EventparamsBean getEventparams() {
        return eventparams;
    }

    public void setEventparams(EventparamsBean eventparams) {
        this.eventparams = eventparams;
    }

    /**
     * Serializable because the outer bean is, through BaseBeanResult; serializing the outer bean
     * writes all five strings, p2p_password included.
     */
    public static class EventparamsBean implements Serializable {
        /**
         * Each of these strings stays null when the event lacks it, so every one needs a null
         * check before use; accessor names keep the underscores as they stand.
         */
        private String randomCode;
        private String device_did;
        private String p2p_password;
        private String device_sn;
        private String mac;

        public String getRandomCode() {
            return randomCode;
        }

        public void setRandomCode(String randomCode) {
            this.randomCode = randomCode;
        }

        public String getDevice_did() {
            return device_did;
        }

        public void setDevice_did(String device_did) {
            this.device_did = device_did;
        }

        public String getP2p_password() {
            return p2p_password;
        }

        public void setP2p_password(String p2p_password) {
            this.p2p_password = p2p_password;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }
}
