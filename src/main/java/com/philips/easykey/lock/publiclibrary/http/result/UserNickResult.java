/*
 * Wraps a reply whose data is a DataBean holding one nickName string; the bean and the name both
 * stay null until set, so callers check data before reading the name.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class UserNickResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
