package unnamed;

import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

/**
 * Callbacks of WifiVideoRecordPresenter: a page of a video lock's alarm records, no records at
 * all, no further page, the signed video of one record, and the failures of each request.
 */
public interface RecordView extends BaseView {

    void onRecordsLoaded(List<WifiVideoLockAlarmRecord> records, int currentPage);

    void showEmptyState();

    void onNoMoreData();

    void onRefreshError(BaseResult result);

    void onRefreshFailure(Throwable throwable);

    void onVideoInfoReady(VideoRecordInformationBean videoInfo, WifiVideoLockAlarmRecord record);

    void onRequestError(BaseResult result);

    void onLoadError(Throwable throwable);
}
