/*
 * View contract that receives daily and seven-day statistics, a count, screened alarm records,
 * bound devices, and video record details with their record. It is also told of empty and no-data
 * states, plain results and errors, and when to hide loading, so one screen can show every outcome
 * of its requests.
 */
package unnamed;

import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetStatisticsDayResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetStatisticsSevenDayResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockAlarmScreenedRecordResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.AllBindDevices;

public interface WifiLockAlarmView extends BaseView {
    void showStatisticsDay(GetStatisticsDayResult result);

    void showEmpty();

    void showVideoRecord(VideoRecordInformationBean info, WifiVideoLockAlarmRecord record);

    void showStatisticsSevenDay(GetStatisticsSevenDayResult result);

    void showCount(int count);

    void showResult(BaseResult result);

    void showError(Throwable error);

    void showAlarmRecords(GetWifiVideoLockAlarmScreenedRecordResult result);

    void showNoData();

    void showBindDevices(AllBindDevices result);

    void hideLoading();
}
