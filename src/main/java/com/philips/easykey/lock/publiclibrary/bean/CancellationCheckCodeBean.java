/*
 * Request body with one verification code string. It starts null, is set only through
 * setVerificationCode, and its content is never checked.
 */
package com.philips.easykey.lock.publiclibrary.bean;

import java.io.Serializable;

public class CancellationCheckCodeBean implements Serializable {
    private String verificationCode;

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
