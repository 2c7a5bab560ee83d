/*
 * Response wrapper whose data holds a device's esn and sn strings and an isLegal flag.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class CheckMoneyResultBean extends BaseResult {

    private MoneyResultBean data;

    public MoneyResultBean getData() {
        return data;
    }

    public void setData(MoneyResultBean data) {
        this.data = data;
    }


    public static class MoneyResultBean {
        private String esn;
        /**
         * Read through isLegal and written through setLegal; an unset flag reads false.
         */
        private boolean isLegal;
        private String sn;

        public String getEsn() {
            return esn;
        }

        public String getSn() {
            return sn;
        }

        public boolean isLegal() {
            return isLegal;
        }

        public void setEsn(String esn) {
            this.esn = esn;
        }

        public void setLegal(boolean legal) {
            isLegal = legal;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
