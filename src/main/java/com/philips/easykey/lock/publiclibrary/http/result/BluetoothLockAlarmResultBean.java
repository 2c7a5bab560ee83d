/*
 * Holds a reply listing Bluetooth lock alarm records plus a nowTime value, on top of the code and
 * message inherited from BaseResult.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.BluetoothAlarmRecordBean;

import java.util.List;

public class BluetoothLockAlarmResultBean extends BaseResult {

    private long nowTime;
    /**
     * Null when the reply has no data key, not an empty list.
     */
    private List<BluetoothAlarmRecordBean> data;

    public List<BluetoothAlarmRecordBean> getData() {
        return data;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setData(List<BluetoothAlarmRecordBean> data) {
        this.data = data;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
