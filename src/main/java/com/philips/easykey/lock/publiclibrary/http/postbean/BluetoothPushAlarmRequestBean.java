/*
 * Wraps a device serial and a list of BluetoothAlarmBean entries into one object, so several
 * alarms travel together for one device.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.util.List;

public class BluetoothPushAlarmRequestBean {
    private String deviceSN;//"TEST-TEST-30358"
    private List<BluetoothAlarmBean> warningList;// "warningList" 报警集合，AlarmBean类型数据

    /**
     * The list is kept by reference, so entries added to it after construction are included when
     * the bean is read.
     */
    public BluetoothPushAlarmRequestBean(String deviceSN, List<BluetoothAlarmBean> warningList) {
        this.deviceSN = deviceSN;
        this.warningList = warningList;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public List<BluetoothAlarmBean> getWarningList() {
        return warningList;
    }


    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setWarningList(List<BluetoothAlarmBean> warningList) {
        this.warningList = warningList;
    }
}
