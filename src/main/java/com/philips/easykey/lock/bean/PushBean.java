/*
 * Holds the user id, push id and int type of the push id upload. The full constructor fills all
 * three; the empty one leaves the strings null and the type 0.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** Body of the push id upload. */
public class PushBean implements Serializable {
    private String uid;
    private String pushId;
    private int type;

    /**
     * Stores its arguments without any checks.
     */
    public PushBean(String uid, String pushId, int type) {
        this.uid = uid;
        this.pushId = pushId;
        this.type = type;
    }

    public PushBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
