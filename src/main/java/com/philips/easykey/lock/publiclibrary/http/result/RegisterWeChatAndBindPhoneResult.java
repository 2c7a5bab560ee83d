/*
 * Reply with the same token-and-uid data shape as RegisterResult, declared with its own nested
 * DataBean, so the two types cannot be assigned to each other.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class RegisterWeChatAndBindPhoneResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields are null until set, and nothing here validates them.
     */
    public static class DataBean implements Serializable {
        private String token;
        private String uid;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
