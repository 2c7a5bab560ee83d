/*
 * Has the same shape as GetWifiLockOperationRecordResult, a BaseResult whose data is a list of
 * WifiLockOperationRecord, but is kept as its own type.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;
import java.util.List;

public class GetWifiLockOperationScreenedRecordResult extends BaseResult {
    private List<WifiLockOperationRecord> data;

    public List<WifiLockOperationRecord> getData() {
        return data;
    }

    public void setData(List<WifiLockOperationRecord> data) {
        this.data = data;
    }
}
