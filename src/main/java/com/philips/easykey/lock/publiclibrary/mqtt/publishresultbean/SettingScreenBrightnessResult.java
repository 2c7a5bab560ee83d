/*
 * Extends BaseBeanResult with a params holder of one int, screenLightLevel, and extends toString
 * so the level shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * The lock's reply to a "setCamera" screen-brightness setting.
 */
public class SettingScreenBrightnessResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        private int screenLightLevel;

        /**
         * The getter is spelled getscreenLightLevel, with a lower-case s, and that is the name
         * callers use to read the level.
         */
        public int getscreenLightLevel() {
            return screenLightLevel;
        }

        public void setScreenLightLevel(int screenLightLevel) {
            this.screenLightLevel = screenLightLevel;
        }

        @Override
        public String toString() {
            return "{screenLightLevel=" + screenLightLevel + "}";
        }
    }

    @Override
    public String toString() {
        // Level 80 ends the text with " params={screenLightLevel=80}".
        return super.toString() + " params=" + params;
    }
}
