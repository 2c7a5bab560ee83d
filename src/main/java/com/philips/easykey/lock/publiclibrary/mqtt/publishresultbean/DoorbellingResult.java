/*
 * Adds devtype, eventtype and a nested EventparamsBean of four int codes to the MQTT envelope
 * BaseBeanResult, and extends toString with the two strings. Any code missing from the message
 * reads as 0, since all four are ints.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * A "wfevent" the lock reports: its device type (devtype, e.g. "kdswflock"), the event type
 * ("record", "alarm", "action", "network", "bindInfoNotify") and the event's own fields.
 */
public class DoorbellingResult extends BaseBeanResult {

    private String devtype;
    private String eventtype;
    /**
     * Left out of toString, so logs show the event kind but none of its codes.
     */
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

    public static class EventparamsBean implements Serializable {
        private int eventType;
        private int eventSource;
        private int eventCode;
        /**
         * Sits beside the three event codes in the same holder; like them it defaults to 0.
         */
        private int alarmCode;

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

        public int getAlarmCode() {
            return alarmCode;
        }

        public void setAlarmCode(int alarmCode) {
            this.alarmCode = alarmCode;
        }
    }

    @Override
    public String toString() {
        // Appends both strings after the envelope text, so a log line ends like "
        // devtype=kdswflock eventtype=alarm"; missing strings print as null.
        return super.toString() + " devtype=" + devtype + " eventtype=" + eventtype;
    }
}
