/*
 * Holds one openId string, null until setOpenId is called, since no constructor takes arguments.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class GetWeChatUserPhoneBean implements Serializable {
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
