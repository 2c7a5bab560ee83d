/*
 * Carries a uid and a free-text suggest string, given to the constructor or to setters; the empty
 * constructor leaves both null.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class PutMessageBean implements Serializable {
    private String uid;
    /**
     * Kept as passed, with no length limit here.
     */
    private String suggest;

    public PutMessageBean(String uid, String suggest) {
        this.uid = uid;
        this.suggest = suggest;
    }

    public PutMessageBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
