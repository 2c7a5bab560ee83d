/*
 * Carries the user id and device serial for a share-delete request, both set by the constructor.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class ENBleDeleteShareBean {

    private String uid;
    private String deviceSN;

    public ENBleDeleteShareBean(String uid, String deviceSN) {
        this.uid = uid;
        this.deviceSN = deviceSN;
    }

    /**
     * getDevname and setDevname read and write deviceSN; no accessor uses that field's own name.
     */
    public String getDevname() {
        return deviceSN;
    }

    public String getUid() {
        return uid;
    }

    public void setDevname(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
