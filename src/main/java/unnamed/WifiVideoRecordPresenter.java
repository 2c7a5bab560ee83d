/*
 * Both load methods build a request and hand it to load, which subscribes to it and routes the
 * reply. Empty pages and the page-1 cache are decided in load; refusals go to onRefreshError and
 * failures to onRefreshFailure. requestVideoInfo works apart from them and keeps no state.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiVideoLockAlarmRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockAlarmRecordResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter of a video lock's alarm records: loads them page by page from the cloud (all, or one
 * time range) and fetches the signed address of a record's video. Page 1 is cached under
 * "wifi_video_lock_alarm_record" + serial.
 */
public class WifiVideoRecordPresenter<T> extends BasePresenter<RecordView> {

    /**
     * Loads one page of all records; load then uses the page number to decide caching and how an
     * empty answer is handled.
     */
    public void loadRecords(int page, String wifiSn, String functionSet) {
        load(LockHttpApi.getVideoAlarmRecord(wifiSn, page), page, wifiSn);
    }

    public void loadRecordsInRange(int page, String wifiSn, long startSeconds, long endSeconds, String functionSet) {
        // Works like loadRecords but asks only for records between startSeconds and endSeconds,
        // passed as given.
        load(LockHttpApi.getWifiVideoAlarmRecordByWifi(wifiSn, page, startSeconds, endSeconds), page, wifiSn);
    }

    /**
     * page and wifiSn are final so the observer can use them once the reply arrives. page chooses
     * between first-page and later-page handling, and wifiSn forms the cache key.
     */
    private void load(Observable<GetWifiVideoLockAlarmRecordResult> request, final int page, final String wifiSn) {
        request.subscribe(new HttpObserver<GetWifiVideoLockAlarmRecordResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(GetWifiVideoLockAlarmRecordResult result) {
                if (!isViewAttached()) {
                    return;
                }
                List<WifiVideoLockAlarmRecord> records = result.getData();
                // A null list counts as empty. On page 1 the cache is overwritten with "", so old
                // records do not outlive an empty answer, and the empty state is shown. On a later
                // page, say page 3, the view only hears there is no more data and the cache is
                // left as it was.
                if (records == null || records.isEmpty()) {
                    if (page == 1) {
                        SpUtils.put("wifi_video_lock_alarm_record" + wifiSn, "");
                        viewRef.get().showEmptyState();
                    } else {
                        viewRef.get().onNoMoreData();
                    }
                    return;
                }
                // Only page 1 is written, as the Gson JSON of its list, so the cache never holds
                // more than the first page, even after page 2 has loaded.
                if (page == 1) {
                    SpUtils.put("wifi_video_lock_alarm_record" + wifiSn, new Gson().toJson(records));
                }
                // The records reach the view together with their page number.
                viewRef.get().onRecordsLoaded(records, page);
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                // A refusal or a failure leaves the cache as it was.
                if (isViewAttached()) {
                    viewRef.get().onRefreshError(result);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().onRefreshFailure(e);
                }
            }
        });
    }

    /** Asks for the signed address of the record's video between start and end. */
    public void requestVideoInfo(final WifiVideoLockAlarmRecord record, String wifiSn, long start, long end) {
        // record is not part of the request; it is carried to onVideoInfoReady so the view gets
        // each answer paired with the record it asked about.
        LockHttpApi.getVideoRecordInformation(wifiSn, start, end)
                .subscribe(new HttpObserver<VideoRecordInformationBean>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(VideoRecordInformationBean info) {
                        if (isViewAttached()) {
                            viewRef.get().onVideoInfoReady(info, record);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onRequestError(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().onLoadError(e);
                        }
                    }
                });
    }
}
