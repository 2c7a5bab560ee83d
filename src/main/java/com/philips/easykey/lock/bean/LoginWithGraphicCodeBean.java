/*
 * Holds the three values of this login: the account, the typed picture code and the key of that
 * picture. It is a plain mutable bean with getters and setters, and the no-argument constructor
 * leaves all three null until set.
 */
package com.philips.easykey.lock.bean;

import java.io.Serializable;

/** Body of a login with a picture code. */
public class LoginWithGraphicCodeBean implements Serializable {
    private String account;
    private String graphicCode;
    private String graphicCodeKey;

    /**
     * The argument order is account, code, key; swapping code and key still compiles because all
     * three are Strings.
     */
    public LoginWithGraphicCodeBean(String account, String graphicCode, String graphicCodeKey) {
        this.account = account;
        this.graphicCode = graphicCode;
        this.graphicCodeKey = graphicCodeKey;
    }

    public LoginWithGraphicCodeBean() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGraphicCode() {
        return graphicCode;
    }

    public void setGraphicCode(String graphicCode) {
        this.graphicCode = graphicCode;
    }

    public String getGraphicCodeKey() {
        return graphicCodeKey;
    }

    public void setGraphicCodeKey(String graphicCodeKey) {
        this.graphicCodeKey = graphicCodeKey;
    }
}
