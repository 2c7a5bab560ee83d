/*
 * Pairs a uid with a lang string; both begin null and are stored exactly as passed to their
 * setters.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class LanguageBean implements Serializable {
    private String uid;
    private String lang;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
