/*
 * Holds a device serial, a page number and a begin/end range for one paged query, all set by the
 * constructor.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class BluetoothLockAlarmRequestBean {
    /**
     * These fields are public as well as having getters and setters, so code can change them
     * directly. The page field here is pageNum, while BluetoothLockRecordBean calls it page.
     */
    public String deviceSN;
    public int pageNum;
    public long begin;
    public long end;

    public BluetoothLockAlarmRequestBean(String deviceSN, int pageNum, long begin, long end) {
        this.deviceSN = deviceSN;
        this.pageNum = pageNum;
        this.begin = begin;
        this.end = end;
    }

    public long getBegin() {
        return begin;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public long getEnd() {
        return end;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
