/*
 * Wraps one SN string, given to the constructor or to setSN; the empty constructor leaves it null.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class GetPwdBySNBean implements Serializable {
    private String SN;

    public GetPwdBySNBean(String SN) {
        this.SN = SN;
    }

    public GetPwdBySNBean() {
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }
}
