/*
 * Pairs a device serial with a user id for a share-user query request; both are set by the
 * constructor.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class ENBleQuestShareUserBean {
    private String deviceSN;
    private String user_id;

    /**
     * The serial comes before the user id here, the reverse of ENBleDeleteShareBean's constructor.
     */
    public ENBleQuestShareUserBean(String deviceSN, String user_id) {
        this.deviceSN = deviceSN;
        this.user_id = user_id;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
