package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class TmallDeviceBean implements Serializable {
    private String uid;
    private Code code;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public static class Code implements Serializable {
    }
}
