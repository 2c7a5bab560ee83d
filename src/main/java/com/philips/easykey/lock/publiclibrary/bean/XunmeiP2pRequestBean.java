/*
 * Wraps a single uid string as a request body; the no-argument constructor leaves uid null until
 * setUid supplies it.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

public class XunmeiP2pRequestBean implements Serializable {
    private String uid;

    public XunmeiP2pRequestBean(String uid) {
        this.uid = uid;
    }

    public XunmeiP2pRequestBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
