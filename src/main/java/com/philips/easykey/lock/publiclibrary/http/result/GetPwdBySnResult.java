/*
 * Adds one data object to BaseResult holding two strings, password1 and password2, read through
 * plain getters.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

/** The lock's first key, looked up by its serial. */
public class GetPwdBySnResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields stay null when the reply leaves them out, so each is checked before use.
     */
    public static class DataBean implements Serializable {
        private String password1;
        private String password2;

        public String getPassword1() {
            return password1;
        }

        public void setPassword1(String password1) {
            this.password1 = password1;
        }

        public String getPassword2() {
            return password2;
        }

        public void setPassword2(String password2) {
            this.password2 = password2;
        }
    }
}
