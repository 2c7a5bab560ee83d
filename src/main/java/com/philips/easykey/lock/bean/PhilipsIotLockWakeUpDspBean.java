package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** Body of the wake-up request of a video lock. */
public class PhilipsIotLockWakeUpDspBean implements Serializable {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
