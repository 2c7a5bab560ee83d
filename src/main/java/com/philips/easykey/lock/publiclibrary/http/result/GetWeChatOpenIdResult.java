/*
 * Reply carrying one string, openId, inside data. If data was never set, getData() returns null
 * and reading openId then throws a NullPointerException.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class GetWeChatOpenIdResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String openId;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}
