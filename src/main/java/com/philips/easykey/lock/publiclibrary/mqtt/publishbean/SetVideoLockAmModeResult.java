/*
 * Extends BaseBeanResult with a params holder of one int, amMode, and extends toString so the mode
 * shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's reply to a "setLock" automatic/manual mode (amMode) setting.
 */
public class SetVideoLockAmModeResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * An int, so a reply without amMode reads as 0.
         */
        private int amMode;

        public int getAmMode() {
            return amMode;
        }

        public void setAmMode(int amMode) {
            this.amMode = amMode;
        }

        @Override
        public String toString() {
            return "{" + "amMode=" + amMode + "}";
        }
    }

    @Override
    public String toString() {
        // Appends to the envelope text; amMode 1 ends it with " params={amMode=1}", and a missing
        // params gives " params=null".
        return super.toString() + " params=" + params;
    }
}
