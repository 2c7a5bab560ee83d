/*
 * Request body for one page of a lock's records within a time span: wifiSN and page as in the
 * unfiltered request, plus startTime and endTime as longs.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.io.Serializable;

public class WifiLockRecordScreenedBean implements Serializable {
    private String wifiSN;
    private int page;
    /**
     * startTime and endTime are stored without being compared, and this class fixes no unit for
     * them.
     */
    private long startTime;
    private long endTime;

    /**
     * The two-argument form leaves startTime and endTime at 0, so a caller who wants a span must
     * set both afterwards.
     */
    public WifiLockRecordScreenedBean(String wifiSN, int page) {
        this.wifiSN = wifiSN;
        this.page = page;
    }

    public WifiLockRecordScreenedBean(String wifiSN, int page, long startTime, long endTime) {
        this.wifiSN = wifiSN;
        this.page = page;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public WifiLockRecordScreenedBean() {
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
