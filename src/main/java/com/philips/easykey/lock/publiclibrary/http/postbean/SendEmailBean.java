/*
 * Pairs a mail address with an Integer type; because type is boxed, leaving it unset gives null
 * rather than 0.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class SendEmailBean implements Serializable {
    private String mail;
    private Integer type;

    public SendEmailBean(String mail, Integer type) {
        this.mail = mail;
        this.type = type;
    }

    /**
     * Both fields start null here.
     */
    public SendEmailBean() {
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
