/*
 * Extends BaseBeanResult with a params holder of three ints, stay_status, stay_time and pir_sen,
 * and extends toString so all three show in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's reply to a "setCamera" PIR setting: the switch (stay_status), the stay time and the sensitivity.
 */
public class SettingVideoLockPirResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * All three are ints, so any of them missing from the reply reads as 0; accessor names
         * keep the underscores as they stand.
         */
        private int stay_status;
        private int stay_time;
        private int pir_sen;

        public int getStay_status() {
            return stay_status;
        }

        public void setStay_status(int stay_status) {
            this.stay_status = stay_status;
        }

        public int getStay_time() {
            return stay_time;
        }

        public void setStay_time(int stay_time) {
            this.stay_time = stay_time;
        }

        public int getPir_sen() {
            return pir_sen;
        }

        public void setPir_sen(int pir_sen) {
            this.pir_sen = pir_sen;
        }

        @Override
        public String toString() {
            // For stay_status 1, stay_time 10 and pir_sen 80 this yields "{stay_status=1,
            // stay_time=10, pir_sen=80}".
            return "{" + "stay_status=" + stay_status + ", stay_time=" + stay_time + ", pir_sen=" + pir_sen + "}";
        }
    }

    @Override
    public String toString() {
        // Appends the params text after the envelope fields, or " params=null" when none was set.
        return super.toString() + " params=" + params;
    }
}
