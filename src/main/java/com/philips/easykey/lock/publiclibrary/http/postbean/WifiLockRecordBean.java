/*
 * Request body asking for one page of records of the lock named by wifiSN; the page number is
 * stored as passed, with no range check in this class.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockRecordBean implements Serializable {
    private String wifiSN;
    private int page;

    public WifiLockRecordBean(String wifiSN, int page) {
        this.wifiSN = wifiSN;
        this.page = page;
    }

    /**
     * Without constructor arguments, page stays 0 and wifiSN stays null until set.
     */
    public WifiLockRecordBean() {
    }

    public String getWifiSN() {
        return wifiSN;
    }

    public void setWifiSN(String wifiSN) {
        this.wifiSN = wifiSN;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
