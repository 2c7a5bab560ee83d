/*
 * Wraps a server reply: the status fields come from BaseResult, and the payload sits in the nested
 * DataBean, whose only field is the key string.
 */
package com.philips.easykey.lock.bean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import java.io.Serializable;

/** Reply carrying the key that encrypts passwords sent to a lock. */
public class SecretKeyResult extends BaseResult {
    private DataBean data;

    /**
     * Stays null until set, so callers should check it before calling getKey.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
