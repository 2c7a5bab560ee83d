package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockOperationRecordResult;

/**
 * What VisitorRecordPresenter reports to the Bluetooth lock's open-lock record page: Bluetooth
 * switched on or off, the records read from the lock (none, or a failed read), their upload to
 * the cloud, and the pages of records loaded from the cloud.
 */
public interface VisitorRecordView extends ApiCallback {

    void onBleStateChanged(boolean enabled);

    /** The lock holds no records. */
    void onNoRecords();

    void onReadError(Throwable error);

    /** A page of records went to the cloud; last is true for the lock's last page. */
    void onSyncResult(BaseResult result, boolean last, boolean foundLatest);

    void onSyncError(Throwable error);

    /** The cloud refused a page of records. */
    void onFailure(BaseResult result);

    void onRecordsLoaded(BluetoothLockOperationRecordResult result, int page);

    void onLoadFailed(BaseResult result, int page);

    void onLoadError(Throwable error, int page);

    /** The first page from the cloud is empty. */
    void onRefreshComplete();

    /** A later page from the cloud is empty. */
    void onNoMoreData();
}
