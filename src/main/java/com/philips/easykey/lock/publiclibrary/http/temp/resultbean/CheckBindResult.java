/*
 * Wraps a reply whose data is a bare string rather than a nested bean; it stays null until set.
 */
package com.philips.easykey.lock.publiclibrary.http.temp.resultbean;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class CheckBindResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
