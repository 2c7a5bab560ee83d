/*
 * Extends BaseBeanResult with a params holder of two ints, the screen-light switch and its lit
 * time, and extends toString so both show in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * The lock's reply to a "setCamera" screen setting: the screen-light switch (1 on) and how many seconds it stays lit.
 */
public class SettingScreenTimeResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * Both are ints, so a reply lacking either one reads as 0.
         */
        private int screenLightSwitch;
        private int screenLightTime;

        public int getScreenLightSwitch() {
            return screenLightSwitch;
        }

        public void setScreenLightSwitch(int screenLightSwitch) {
            this.screenLightSwitch = screenLightSwitch;
        }

        public int getScreenLightTime() {
            return screenLightTime;
        }

        public void setScreenLightTime(int screenLightTime) {
            this.screenLightTime = screenLightTime;
        }

        @Override
        public String toString() {
            // With the switch 1 and 15 seconds this yields "{screenLightSwitch=1,
            // screenLightTime=15}".
            return "{" + "screenLightSwitch=" + screenLightSwitch + ", screenLightTime=" + screenLightTime + "}";
        }
    }

    @Override
    public String toString() {
        // Appends the params text, or " params=null" when none was set.
        return super.toString() + " params=" + params;
    }
}
