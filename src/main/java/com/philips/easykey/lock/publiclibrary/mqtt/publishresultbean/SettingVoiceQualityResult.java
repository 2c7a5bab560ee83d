/*
 * Extends BaseBeanResult with a params holder of one int, volLevel, and extends toString so the
 * level shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * The lock's reply to a "setLock" volume (volLevel) setting.
 */
public class SettingVoiceQualityResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * Defaults to 0 when the reply has no volLevel.
         */
        private int volLevel;

        public int getVolLevel() {
            return volLevel;
        }

        public void setVolLevel(int volLevel) {
            this.volLevel = volLevel;
        }

        @Override
        public String toString() {
            return "{" + "volLevel=" + volLevel + "}";
        }
    }

    @Override
    public String toString() {
        // Level 2 ends the text with " params={volLevel=2}".
        return super.toString() + " params=" + params;
    }
}
