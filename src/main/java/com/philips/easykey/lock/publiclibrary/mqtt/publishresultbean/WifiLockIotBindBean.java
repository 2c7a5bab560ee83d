/*
 * Adds devtype, eventtype and a nested EventparamsBean holding one string, randomCode, to the MQTT
 * envelope BaseBeanResult. It overrides no toString, so logs show only the envelope fields and
 * none of these three.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * The "network" wfevent an IoT lock sends once it has joined the network during adding: its random code.
 */
public class WifiLockIotBindBean extends BaseBeanResult {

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
     * Serializable like its outer bean, whose base class BaseBeanResult is Serializable.
     */
    public static class EventparamsBean implements Serializable {
        /**
         * Stays null when the event carries no random code, so callers check it before use.
         */
        private String randomCode;

        public String getRandomCode() {
            return randomCode;
        }

        public void setRandomCode(String randomCode) {
            this.randomCode = randomCode;
        }
    }
}
