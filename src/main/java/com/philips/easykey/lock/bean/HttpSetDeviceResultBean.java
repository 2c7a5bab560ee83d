/*
 * Response wrapper for a device setting call. Its Data carries a device state string, a message
 * id, a serial and a time value.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class HttpSetDeviceResultBean extends BaseResult {
    /**
     * Public and also reachable through getData and setData; both paths see the same reference.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }



    public static class Data{

        private String deviceState;
        /**
         * msgId and time are ints and read 0 when unset, while deviceState and sn read null.
         */
        private int msgId;
        private String sn;
        private int time;

        public String getDeviceState() {
            return deviceState;
        }

        public int getMsgId() {
            return msgId;
        }

        public String getSn() {
            return sn;
        }

        public int getTime() {
            return time;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
