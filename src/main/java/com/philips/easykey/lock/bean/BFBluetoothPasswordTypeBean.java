/*
 * Holds a password type code, an optional password number and a KeyScheduleInfo result, with
 * getters and setters only.
 */
package com.philips.easykey.lock.bean;

import unnamed.KeyScheduleInfo;

public class BFBluetoothPasswordTypeBean {

    private KeyScheduleInfo result;
    /**
     * A boxed Integer, so it can be null when unset, while the int pwdType reads 0.
     */
    private Integer pwdNumber;
    private int pwdType;

    public Integer getPwdNumber() {
        return pwdNumber;
    }

    public int getPwdType() {
        return pwdType;
    }

    public KeyScheduleInfo getResult() {
        return result;
    }

    public void setPwdNumber(Integer pwdNumber) {
        this.pwdNumber = pwdNumber;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public void setResult(KeyScheduleInfo result) {
        this.result = result;
    }
}
