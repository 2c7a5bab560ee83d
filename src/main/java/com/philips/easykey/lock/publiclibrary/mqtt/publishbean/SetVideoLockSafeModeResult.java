/*
 * Extends BaseBeanResult with a params holder of one int, safeMode, and extends toString so it
 * shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's reply to a "setLock" safe-mode setting.
 */
public class SetVideoLockSafeModeResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * An int, so a reply without safeMode reads as 0, the same as a real 0.
         */
        private int safeMode;

        public int getSafeMode() {
            return safeMode;
        }

        public void setSafeMode(int safeMode) {
            this.safeMode = safeMode;
        }

        @Override
        public String toString() {
            return "{" + "safeMode=" + safeMode + "}";
        }
    }

    @Override
    public String toString() {
        // For safeMode 1 the appended text is " params={safeMode=1}"; a missing params prints "
        // params=null".
        return super.toString() + " params=" + params;
    }
}
