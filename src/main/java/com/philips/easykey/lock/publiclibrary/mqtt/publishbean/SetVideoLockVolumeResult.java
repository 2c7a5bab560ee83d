/*
 * Extends BaseBeanResult with a params holder of one int, volume, and extends toString so the
 * level shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's reply to a "setLock" volume setting.
 */
public class SetVideoLockVolumeResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * Defaults to 0 when the reply has no volume.
         */
        private int volume;

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        @Override
        public String toString() {
            return "{" + "volume=" + volume + "}";
        }
    }

    @Override
    public String toString() {
        // For volume 3 the appended text is " params={volume=3}"; with no params it is "
        // params=null".
        return super.toString() + " params=" + params;
    }
}
