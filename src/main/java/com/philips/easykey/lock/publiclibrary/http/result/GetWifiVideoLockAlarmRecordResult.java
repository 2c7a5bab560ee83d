package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import java.util.List;

/** One page of a video lock's alarm or doorbell records. */
public class GetWifiVideoLockAlarmRecordResult extends BaseResult {
    private List<WifiVideoLockAlarmRecord> data;

    public List<WifiVideoLockAlarmRecord> getData() {
        return data;
    }

    public void setData(List<WifiVideoLockAlarmRecord> data) {
        this.data = data;
    }
}
