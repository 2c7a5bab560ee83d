/*
 * Wraps a reply whose data is an empty DataBean, so all the information it carries sits in the
 * fields BaseResult provides.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import java.io.Serializable;

public class WifiLockVideoBindResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
