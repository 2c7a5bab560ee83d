/*
 * Wraps one uid, given to the constructor or to setUid; the empty constructor leaves it null.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class GetUserNickBean implements Serializable {
    private String uid;

    public GetUserNickBean(String uid) {
        this.uid = uid;
    }

    public GetUserNickBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
