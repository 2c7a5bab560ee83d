/*
 * A BaseResult whose data is a list of WifiVideoLockAlarmRecord, the same shape as
 * GetWifiVideoLockAlarmRecordResult; data is null when no list was set.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import java.util.List;

public class GetWifiVideoLockAlarmScreenedRecordResult extends BaseResult {
    private List<WifiVideoLockAlarmRecord> data;

    public List<WifiVideoLockAlarmRecord> getData() {
        return data;
    }

    public void setData(List<WifiVideoLockAlarmRecord> data) {
        this.data = data;
    }
}
