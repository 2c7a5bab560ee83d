/*
 * Holds a reply listing Bluetooth lock operation records plus a nowTime value, on top of the code
 * and message inherited from BaseResult.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.BluetoothLockOperationRecordBean;

import java.util.List;

public class BluetoothLockOperationRecordResult extends BaseResult {

    /**
     * An int, unlike the long nowTime in the alarm result, so only values up to 2147483647 fit
     * here.
     */
    private int nowTime;
    private List<BluetoothLockOperationRecordBean> data;

    public List<BluetoothLockOperationRecordBean> getData() {
        return data;
    }

    public int getNowTime() {
        return nowTime;
    }

    public void setData(List<BluetoothLockOperationRecordBean> data) {
        this.data = data;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }
}
