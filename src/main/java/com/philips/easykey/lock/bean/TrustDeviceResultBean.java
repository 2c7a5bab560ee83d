/*
 * Response holder whose data carries a single trustedStatus integer, read through
 * getData().getTrustedStatus().
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class TrustDeviceResultBean extends BaseResult {

    private TrustStatusBean data;

    public TrustStatusBean getData() {
        return data;
    }

    public void setData(TrustStatusBean data) {
        this.data = data;
    }

    public static class TrustStatusBean {

        /**
         * This is a primitive int, so a missing status reads as 0. getData() itself returns null
         * until data is set.
         */
        private int trustedStatus;

        public int getTrustedStatus() {
            return trustedStatus;
        }

        public void setTrustedStatus(int trustedStatus) {
            this.trustedStatus = trustedStatus;
        }
    }
}
