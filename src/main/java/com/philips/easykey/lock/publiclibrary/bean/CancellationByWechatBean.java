/*
 * Request body with a single code string, set by the one-argument constructor or by setCode; the
 * empty constructor leaves it null.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

public class CancellationByWechatBean implements Serializable {
    private String code;

    public CancellationByWechatBean(String code) {
        this.code = code;
    }

    public CancellationByWechatBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
