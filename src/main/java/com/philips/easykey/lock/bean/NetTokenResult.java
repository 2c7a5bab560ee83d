/*
 * Adds to BaseResult a data object holding one networkToken string. data is null when the reply
 * carries none, and networkToken is null when data lacks it, so both need a check before use.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;

/** Reply carrying the network token a lock joins the cloud with. */
public class NetTokenResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String networkToken;

        public String getNetworkToken() {
            return networkToken;
        }

        public void setNetworkToken(String networkToken) {
            this.networkToken = networkToken;
        }
    }
}
