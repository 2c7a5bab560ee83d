/*
 * Holds one lock-info event report as plain data. The outer class carries the message envelope:
 * device type, event and message types, function, lock and Wi-Fi identifiers, message id, payload
 * version and timestamp. The nested LockInfoParamsBean carries the event's parameters. The two are
 * linked only through the eventparams field, so code that needs a parameter first gets the
 * envelope and then calls getEventparams(), which returns null if nothing was stored. Every member
 * is a plain getter or setter with no checks or conversions, so values come back exactly as they
 * were stored.
 */
package com.philips.easykey.lock.bean;

import com.google.gson.annotations.SerializedName;

public class ReportingWifiLockInfoBean {

    private String devtype;
    /**
     * The nested parameter object stays null until it is set or filled from a payload, so callers
     * must null-check it before reading its fields.
     */
    private LockInfoParamsBean eventparams;
    private String eventtype;
    private String func;
    private String lockId;
    private String mqttPayloadVersion;
    /**
     * This is a primitive int, so an absent value reads as 0, and callers cannot tell that apart
     * from a real message id of 0.
     */
    private int msgId;
    private String msgtype;
    /**
     * The timestamp is kept as a String and never parsed here, so any conversion to a time value
     * is left to the caller.
     */
    private String timestamp;
    private String wfId;

    public String getDevtype() {
        return devtype;
    }

    public LockInfoParamsBean getEventparams() {
        return eventparams;
    }

    public String getEventtype() {
        return eventtype;
    }

    public String getFunc() {
        return func;
    }

    public String getLockId() {
        return lockId;
    }

    public String getMqttPayloadVersion() {
        return mqttPayloadVersion;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWfId() {
        return wfId;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public void setEventparams(LockInfoParamsBean eventparams) {
        this.eventparams = eventparams;
    }

    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setMqttPayloadVersion(String mqttPayloadVersion) {
        this.mqttPayloadVersion = mqttPayloadVersion;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    /**
     * The class is static, so it can be created and filled on its own, without an enclosing
     * ReportingWifiLockInfoBean instance.
     */
    public static class LockInfoParamsBean {

        private String BISSID;
        private String MQTTversion;
        private String devErrCode;
        private String functionSet;
        private String G5456_1;
        /**
         * lockType and power are primitive ints, so a missing value reads as 0 rather than null.
         */
        private int lockType;
        private String mac;
        private String D38EF_3;
        private int power;
        private String RSSI;
        private String sn;
        private String voiceVersion;
        private String wifiSSID;
        private String wifiStrength;
        private String lockModel;
        @SerializedName("702FW_6")
        private String fw_702FW_6;
        /**
         * The same binding is used for the "702FW_7" key.
         */
        @SerializedName("702FW_7")
        private String fw_702FW_7;

        public String getBISSID() {
            return BISSID;
        }

        public String getD38EF_3() {
            return D38EF_3;
        }

        public String getDevErrCode() {
            return devErrCode;
        }

        public String getFunctionSet() {
            return functionSet;
        }

        /**
         * This getter's name follows the Java field, not the "702FW_6" payload key it is bound to.
         */
        public String getFw_702FW_6() {
            return fw_702FW_6;
        }

        public String getFw_702FW_7() {
            return fw_702FW_7;
        }

        public String getG5456_1() {
            return G5456_1;
        }

        public String getLockModel() {
            return lockModel;
        }

        public int getLockType() {
            return lockType;
        }

        public String getMQTTversion() {
            return MQTTversion;
        }

        public String getMac() {
            return mac;
        }

        public int getPower() {
            return power;
        }

        public String getRSSI() {
            return RSSI;
        }

        public String getSn() {
            return sn;
        }

        public String getVoiceVersion() {
            return voiceVersion;
        }

        public String getWifiSSID() {
            return wifiSSID;
        }

        public String getWifiStrength() {
            return wifiStrength;
        }

        public void setBISSID(String BISSID) {
            this.BISSID = BISSID;
        }

        public void setD38EF_3(String D38EF_3) {
            this.D38EF_3 = D38EF_3;
        }

        public void setDevErrCode(String devErrCode) {
            this.devErrCode = devErrCode;
        }

        public void setFunctionSet(String functionSet) {
            this.functionSet = functionSet;
        }

        public void setFw_702FW_6(String fw_702FW_6) {
            this.fw_702FW_6 = fw_702FW_6;
        }

        public void setFw_702FW_7(String fw_702FW_7) {
            this.fw_702FW_7 = fw_702FW_7;
        }

        public void setG5456_1(String G5456_1) {
            this.G5456_1 = G5456_1;
        }

        public void setLockModel(String lockModel) {
            this.lockModel = lockModel;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

        public void setMQTTversion(String MQTTversion) {
            this.MQTTversion = MQTTversion;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public void setRSSI(String RSSI) {
            this.RSSI = RSSI;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setVoiceVersion(String voiceVersion) {
            this.voiceVersion = voiceVersion;
        }

        public void setWifiSSID(String wifiSSID) {
            this.wifiSSID = wifiSSID;
        }

        public void setWifiStrength(String wifiStrength) {
            this.wifiStrength = wifiStrength;
        }
    }
}
