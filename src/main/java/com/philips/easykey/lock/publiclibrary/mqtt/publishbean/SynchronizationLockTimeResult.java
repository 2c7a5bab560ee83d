/*
 * Extends BaseBeanResult with a params holder of one int, offset, and extends toString so the
 * offset shows in logs.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishbean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

import java.io.Serializable;

/**
 * The lock's reply to a "setOffset" time synchronisation: the time-zone offset in seconds.
 */
public class SynchronizationLockTimeResult extends BaseBeanResult {

    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean implements Serializable {
        /**
         * Counted in seconds, so 3600 stands for one hour; a reply without offset reads as 0.
         */
        private int offset;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public String toString() {
            return "{" + "offset=" + offset + "}";
        }
    }

    @Override
    public String toString() {
        // With offset 3600 the appended text is " params={offset=3600}".
        return super.toString() + " params=" + params;
    }
}
