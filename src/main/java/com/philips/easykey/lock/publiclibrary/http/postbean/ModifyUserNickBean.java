/*
 * Pairs a uid with a nickName, set by the two-argument constructor or by setters after the empty
 * one, which leaves both null.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class ModifyUserNickBean implements Serializable {
    private String uid;
    /**
     * Stored as given; no trimming or length check happens.
     */
    private String nickName;

    public ModifyUserNickBean(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }

    public ModifyUserNickBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
