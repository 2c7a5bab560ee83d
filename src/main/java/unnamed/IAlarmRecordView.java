package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockAlarmResultBean;

/**
 * What AlarmRecordPresenter reports to the Bluetooth lock's alarm record page: Bluetooth switched
 * on or off, the alarms read from the lock (none, or a failed read) and their upload to the
 * cloud, and the pages of alarms loaded from the cloud.
 */
public interface IAlarmRecordView extends ApiCallback {

    void onBleStateChanged(boolean enabled);

    /** The lock holds no alarms. */
    void onNoAlarm();

    void onReadFailed(Throwable throwable);

    /** The alarms read from the lock went to the cloud. */
    void onVerifyResult(BaseResult result, boolean last, boolean foundLatest);

    void onRequestFailed(BaseResult result);

    void onAlarmError(Throwable throwable);

    void onAlarmListLoaded(BluetoothLockAlarmResultBean bean, int page);

    void onAlarmListError(BaseResult result, int page);

    void onAlarmListException(Throwable throwable, int page);

    /** The first page from the cloud is empty. */
    void onRefreshFinished();

    /** A later page from the cloud is empty. */
    void onNoMoreData();
}
