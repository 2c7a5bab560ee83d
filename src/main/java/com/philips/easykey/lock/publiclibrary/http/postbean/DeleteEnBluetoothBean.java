/*
 * Holds a device serial and an admin id, both strings given to the constructor in that order.
 * Swapping them compiles but stores each value under the other's field.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class DeleteEnBluetoothBean {
    private String deviceSN;
    private String adminid;

    public DeleteEnBluetoothBean(String deviceSN, String adminid) {
        this.deviceSN = deviceSN;
        this.adminid = adminid;
    }

    public String getAdminid() {
        return adminid;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
}
