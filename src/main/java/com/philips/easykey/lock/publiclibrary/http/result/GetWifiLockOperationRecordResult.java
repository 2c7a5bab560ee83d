/*
 * data is the list itself rather than a wrapper object, so an empty page arrives as an empty list
 * or, if never set, as null.
 */
package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;
import java.util.List;

/** One page of a Wi-Fi lock's operation records. */
public class GetWifiLockOperationRecordResult extends BaseResult {
    private List<WifiLockOperationRecord> data;

    public List<WifiLockOperationRecord> getData() {
        return data;
    }

    public void setData(List<WifiLockOperationRecord> data) {
        this.data = data;
    }
}
