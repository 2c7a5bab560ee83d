/*
 * Holds a device serial, a page index and a begin/end range, all given to the constructor and
 * stored without checks.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

public class BluetoothLockRecordBean {
    private String deviceSN;
    private int page;
    private long begin;
    private long end;

    /**
     * Nothing here checks that begin is not after end or that page is positive, so reversed or
     * negative values are kept as they are.
     */
    public BluetoothLockRecordBean(String deviceSN, int page, long begin, long end) {
        this.deviceSN = deviceSN;
        this.page = page;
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

    public int getPage() {
        return page;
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

    public void setPage(int page) {
        this.page = page;
    }
}
