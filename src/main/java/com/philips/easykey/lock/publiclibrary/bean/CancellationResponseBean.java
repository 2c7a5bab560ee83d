/*
 * Wraps a response whose data part carries an unsubscribe time, on top of the fields inherited
 * from BaseBeanResult.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.BaseBeanResult;

public class CancellationResponseBean extends BaseBeanResult {


    /**
     * Null until setData runs.
     */
    private CancellationResultBean data;

    public CancellationResultBean getData() {
        return data;
    }

    public void setData(CancellationResultBean data) {
        this.data = data;
    }

    public static class CancellationResultBean {
        /**
         * Defaults to 0 when no value is set, and no unit is fixed here.
         */
        private long unsubscribeTime;

        public long getUnsubscribeTime() {
            return unsubscribeTime;
        }

        public void setUnsubscribeTime(long unsubscribeTime) {
            this.unsubscribeTime = unsubscribeTime;
        }
    }
}
