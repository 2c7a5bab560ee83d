/*
 * Extends BaseBeanResult with a params holder of one int, openDirection, and extends toString so
 * it shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import java.io.Serializable;

/**
 * The lock's reply to a "setLock" open-direction setting.
 */
public class SettingOpenDirectionResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * An int, so a reply without openDirection reads as 0.
         */
        private int openDirection;

        public int getOpenDirection() {
            return openDirection;
        }

        public void setOpenDirection(int openDirection) {
            this.openDirection = openDirection;
        }

        @Override
        public String toString() {
            return "{" + "openDirection=" + openDirection + "}";
        }
    }

    @Override
    public String toString() {
        // For openDirection 1 the appended text is " params={openDirection=1}"; no params gives "
        // params=null".
        return super.toString() + " params=" + params;
    }
}
