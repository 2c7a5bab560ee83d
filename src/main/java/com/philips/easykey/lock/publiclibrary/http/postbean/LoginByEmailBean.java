/*
 * Pairs a mail address with a password, set together by the two-argument constructor or one by one
 * after the empty constructor; neither value is checked.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

/** Body of a login by e-mail and password. */
public class LoginByEmailBean implements Serializable {
    private String mail;
    private String password;

    public LoginByEmailBean(String mail, String password) {
        this.mail = mail;
        this.password = password;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public LoginByEmailBean() {
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
