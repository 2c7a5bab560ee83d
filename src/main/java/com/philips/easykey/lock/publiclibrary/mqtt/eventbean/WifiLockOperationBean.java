/*
 * Adds devtype, eventtype and a nested EventparamsBean of four int codes to the MQTT envelope
 * BaseBeanResult. It overrides no toString, so logging it prints only the envelope fields,
 * prefixed with the name WifiLockOperationBean.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.eventbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * A lock operation reported as a "wfevent" (eventtype "record" or "action"): what happened
 * (eventType, eventSource, eventCode) and which of the lock's users did it (userID).
 */
public class WifiLockOperationBean extends BaseBeanResult {

    private String devtype;
    /**
     * A string kind, separate from the int eventType inside eventparams; the two names differ only
     * in letter case.
     */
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
     * Serializable because BaseBeanResult is, so serializing the outer bean also writes this
     * nested one.
     */
    public static class EventparamsBean implements Serializable {
        /**
         * All four codes are ints, so one missing from the message reads as 0, the same as a real
         * 0.
         */
        private int eventType;
        private int eventSource;
        private int eventCode;
        private int userID;

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getEventSource() {
            return eventSource;
        }

        public void setEventSource(int eventSource) {
            this.eventSource = eventSource;
        }

        public int getEventCode() {
            return eventCode;
        }

        public void setEventCode(int eventCode) {
            this.eventCode = eventCode;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }
    }
}
