/*
 * View callbacks for video lock alarm records: showing and hiding loading, the record list with
 * its total, a record's detail, delete and other results, and two separate error callbacks.
 */
package unnamed;

import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

public interface    VideoRecordView extends BaseView{
    void showLoading();

    void hideLoading();

    void onResult(BaseResult result);
    //查询告警记录信息
    void showAlarmRecords(List<WifiVideoLockAlarmRecord> records,int total);

    //查询记录详情回调
    void showRecordDetail(VideoRecordInformationBean infoBean,WifiVideoLockAlarmRecord record);

    //删除告警信息回调
    void onDeleteResult(BaseResult result);

    void onError(Throwable e);

    void onLoadError(Throwable e);
}
