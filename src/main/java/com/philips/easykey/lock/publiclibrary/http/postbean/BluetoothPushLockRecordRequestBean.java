/*
 * Groups a device serial with a list of BluetoothPushLockRecordBean records, so a batch of
 * operations goes out for one device.
 */
package com.philips.easykey.lock.publiclibrary.http.postbean;

import java.util.List;

public class BluetoothPushLockRecordRequestBean {
    /**
     * deviceSN is public while operationList is private. The list is held by reference, so later
     * changes to it show through getOperationList.
     */
    public String deviceSN;
    private List<BluetoothPushLockRecordBean> operationList;

    public BluetoothPushLockRecordRequestBean(String deviceSN, List<BluetoothPushLockRecordBean> operationList) {
        this.deviceSN = deviceSN;
        this.operationList = operationList;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public List<BluetoothPushLockRecordBean> getOperationList() {
        return operationList;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setOperationList(List<BluetoothPushLockRecordBean> operationList) {
        this.operationList = operationList;
    }
}
