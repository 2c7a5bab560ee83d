/*
 * Adds to BaseResult a data object with one field, en_short, the short region name; data and
 * en_short are both null when the reply lacks them, so callers check data before reading it.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;

/** Reply of the IP analysis: the region of the caller's address. */
public class IpAddressResultBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String en_short;

        public String getEn_short() {
            return en_short;
        }

        public void setEn_short(String en_short) {
            this.en_short = en_short;
        }
    }
}
