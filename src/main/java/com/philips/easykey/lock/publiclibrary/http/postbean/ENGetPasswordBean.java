/*
 * Carries a user id, a device serial and a password type for a password request, all given to the
 * constructor.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class ENGetPasswordBean {
    private String uid;
    private String deviceSN;
    /**
     * This is a primitive int, so it can never be null or omitted as null, and 0 is a real value
     * rather than an absent one, unlike the Integer pwdType in ModifyBlePasswordLockNickBean.
     */
    private int pwdType;

    public int getPwdType() {
        return pwdType;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public ENGetPasswordBean(String uid, String deviceSN, int pwdType) {
        this.uid = uid;
        this.deviceSN = deviceSN;
        this.pwdType = pwdType;
    }



    public String getDeviceSN() {
        return deviceSN;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
