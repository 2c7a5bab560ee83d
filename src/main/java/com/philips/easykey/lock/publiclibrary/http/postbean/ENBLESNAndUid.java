package com.philips.easykey.lock.publiclibrary.http.postbean;

public class ENBLESNAndUid {
    // Bluetooth GATEWAY Bluetooth is modeled after BLE

    private String adminid;//adminid  Administrator Id, necessary for Bluetooth gateway! ID identification for distinguishing controlled devices!
    private String deviceSN;//deviceSN   Gateway SN, index number

    /**
     * adminid comes first here, unlike DeleteEnBluetoothBean. No argument is checked, so null or
     * swapped values pass through.
     */
    public ENBLESNAndUid(String adminid, String deviceSN) {
        this.adminid = adminid;
        this.deviceSN = deviceSN;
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
