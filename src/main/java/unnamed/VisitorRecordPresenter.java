/*
 * Syncs a lock's operation records and loads stored records for a view. startLoadingRecords resets
 * the paging state, and loadRecordPage reads records from the lock over its BLE connection 20 at a
 * time. Each page's records are uploaded, and the next page is requested from inside the success
 * callback until the last page or until foundLatest is set. The paging fields are shared by these
 * callbacks. Other methods fetch records and passwords over HTTP, add their subscriptions to
 * compositeDisposable, and report to the view only while it is attached.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothLockOperationRecordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothPushLockRecordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockOperationRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPasswordResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VisitorRecordPresenter<T> extends BleLockPresenter<VisitorRecordView> {
    /**
     * startIndex and endIndex are the inclusive record range of the current page, set from
     * pageIndex at the start of loadRecordPage.
     */
    public int endIndex;
    /**
     * Set once a lock record's open time divided by 1000 is earlier than the given server record's
     * event time; it stops paging and is passed to onSyncResult.
     */
    public boolean foundLatest = false;
    /**
     * Recomputed on every page from the total the lock reports.
     */
    public int pageCount;
    public int pageIndex;
    public int startIndex;
    public int totalCount;

    /**
     * Forwards the flag to onBleStateChanged when the view is attached.
     */
    private void setLoading(boolean enabled) {
        if (isViewAttached()) {
            viewRef.get().onBleStateChanged(enabled);
        }
    }

    // Reads one page of 20 records from the lock and continues with the next page until all are read.
    public final void loadRecordPage(final BleLockInfo bleLockInfo, final int i, BluetoothLockOperationRecordBean bluetoothLockOperationRecordBean) {
        // Example: pageIndex 2 covers records 40 to 59.
        int page = this.pageIndex;
        this.startIndex = page * 20;
        this.endIndex = (page + 1) * 20 - 1;
        BleConnection2 bleConnection = BleManager.getInstance().getConnection(bleLockInfo.getServerLockInfo().getMacLock());
        // A missing connection or auth helper ends the read without any view callback.
        if (bleConnection == null) {
            return;
        }
        LockConnection lockConnection = bleConnection.getAuthHelper();

        if (lockConnection == null) {
            return;
        }
        // The query gets the fixed value 24, the page range and i unchanged; the page arrives
        // asynchronously in the callback below.
        lockConnection.queryRecordPage(CommandFactory.createRecordQuery(24, this.startIndex, this.endIndex, i), new BleCallback<RecordPage>() {
            @Override
            public void onError(int code, Object extra) {
                // A failed page ends the run: onReadError is reported and no further page is
                // requested.
                super.onError(code, extra);
                if (VisitorRecordPresenter.this.isViewAttached()) {
                    VisitorRecordPresenter.this.viewRef.get().onReadError(null);
                }
            }

            @Override
            public void onSuccess(RecordPage recordPage) {
                // A null page, an empty list or a total of zero reports onNoRecords and ends
                // paging without an upload.
                if (recordPage == null || recordPage.total <= 0 || recordPage.records == null || recordPage.records.size() == 0) {
                    if (VisitorRecordPresenter.this.isViewAttached()) {
                        VisitorRecordPresenter.this.viewRef.get().onNoRecords();
                        return;
                    }
                    return;
                }
                Log.e("fff", "数据：" + recordPage.records.size() + "   总数：" + recordPage.total);
                VisitorRecordPresenter.this.totalCount = recordPage.total;
                VisitorRecordPresenter visitorRecordPresenter = VisitorRecordPresenter.this;
                // Example: a total of 45 gives ceil(45 / 20) = 3 pages, with indexes 0 to 2.
                visitorRecordPresenter.pageCount = (int) Math.ceil((((double) visitorRecordPresenter.totalCount) * 1.0d) / 20.0d);
                List<BluetoothPushLockRecordBean> pushRecords = new ArrayList<>();
                for (LockRecord lockRecord : recordPage.records) {
                    Log.e("ffff", "EventType：" + lockRecord.getEventType() + " EventSource:" + lockRecord.getEventSource() + "  EventCode:" + lockRecord.getEventCode() + "编号：" + lockRecord.getUserId());
                    // Records with event type 3 are left out of the upload but still take part in
                    // the foundLatest check below.
                    if (lockRecord.getEventType() != 3) {
                        pushRecords.add(new BluetoothPushLockRecordBean(lockRecord.getUserId(), lockRecord.getEventType(), lockRecord.getEventCode(), lockRecord.getEventSource(), lockRecord.getOpenTime() / 1000));
                    }
                    BluetoothLockOperationRecordBean serverRecord = bluetoothLockOperationRecordBean;
                    // Once set, foundLatest stays true for the rest of the run; the loop still
                    // finishes the page, so the whole page is uploaded.
                    if (serverRecord != null && serverRecord.getEventTime() > lockRecord.getOpenTime() / 1000) {
                        VisitorRecordPresenter.this.foundLatest = true;
                    }
                }
                // The upload is started but not awaited, so the next page request below goes out
                // while it is still in flight. isLastPage is true only on page pageCount - 1, so a
                // run cut short by foundLatest reports false.
                VisitorRecordPresenter.this.uploadRecords(bleLockInfo.getServerLockInfo().getDeviceSN(), pushRecords, VisitorRecordPresenter.this.pageIndex + 1 == VisitorRecordPresenter.this.pageCount);
                // Paging stops after the last page or once foundLatest is set; otherwise pageIndex
                // advances and the method calls itself with the same arguments.
                if (VisitorRecordPresenter.this.pageIndex + 1 >= VisitorRecordPresenter.this.pageCount || VisitorRecordPresenter.this.foundLatest) {
                    return;
                }
                VisitorRecordPresenter.this.pageIndex++;
                VisitorRecordPresenter.this.loadRecordPage(bleLockInfo, i, bluetoothLockOperationRecordBean);

            }
        });
    }

    public void registerNetworkListener() {
        // Each BLE state change reported by BleManager is passed on through setLoading.
        BleManager.getInstance().addStateListener(enabled -> setLoading(enabled));
    }

    public boolean isLockManagerReady() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    public void loadAllPasswords(final BleLockInfo bleLockInfo) {
        // Without server lock info no request is made.
        if (bleLockInfo.getServerLockInfo() == null) {
            return;
        }
        // Ack errors and failures are ignored, so the view gets no callback from this request; a
        // success stores the result app-wide under the device SN.
        LockHttpApi.getEnPassword(MyApplication.getInstance().getUid(), bleLockInfo.getServerLockInfo().getDeviceSN(), 0).subscribe(new HttpObserver<GetPasswordResult>() {

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
            }

            @Override
            public void onFailed(Throwable th) {
            }

            @Override
            public void onSubscribe(Stoppable disposable) {
                VisitorRecordPresenter.this.compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(GetPasswordResult getPasswordResult) {
                LogUtil3.debug("获取所有密码成功   " + getPasswordResult.toString());
                MyApplication.getInstance().setPasswordResults(bleLockInfo.getServerLockInfo().getDeviceSN(), getPasswordResult, false);
            }
        });
    }

    public void loadVisitorRecords(String deviceSn, int recordsType, long startDate, long endDate) {
        // The 10-second timeout turns a slow reply into an error on the observer.
        LockHttpApi.getBluetoothLockRecord(deviceSn, recordsType, startDate, endDate).timeout(10000L, TimeUnit.MILLISECONDS).subscribe(new HttpObserver<BluetoothLockOperationRecordResult>() {

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                if (VisitorRecordPresenter.this.isViewAttached()) {
                    VisitorRecordPresenter.this.viewRef.get().onLoadFailed(baseResult, recordsType);
                }
            }

            @Override
            public void onFailed(Throwable th) {
                if (VisitorRecordPresenter.this.isViewAttached()) {
                    VisitorRecordPresenter.this.viewRef.get().onLoadError(th, recordsType);
                }
            }

            @Override
            public void onSubscribe(Stoppable disposable) {
                VisitorRecordPresenter.this.compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(BluetoothLockOperationRecordResult bluetoothLockOperationRecordResult) {
                if (bluetoothLockOperationRecordResult.getData() == null || bluetoothLockOperationRecordResult.getData().size() <= 0) {
                    // Type 1 is handled as a refresh: its cache entry, keyed by the prefix plus
                    // deviceSn, is cleared to an empty string and the view gets onRefreshComplete;
                    // any other type reports onNoMoreData.
                    if (recordsType == 1) {
                        SpUtils.put("wifi_video_lock_visitor_record" + deviceSn, "");
                    }
                    if (VisitorRecordPresenter.this.isViewAttached()) {
                        if (recordsType == 1) {
                            VisitorRecordPresenter.this.viewRef.get().onRefreshComplete();
                        } else {
                            VisitorRecordPresenter.this.viewRef.get().onNoMoreData();
                        }
                    }
                } else {
                    // Only type 1 results replace the cached JSON; other types are handed to the
                    // view without caching.
                    if (recordsType == 1) {
                        String json = new Gson().toJson(bluetoothLockOperationRecordResult.getData());
                        SpUtils.put("wifi_video_lock_visitor_record" + deviceSn, json);
                    }
                    if (VisitorRecordPresenter.this.isViewAttached()) {
                        VisitorRecordPresenter.this.viewRef.get().onRecordsLoaded(bluetoothLockOperationRecordResult, recordsType);
                    }
                }
            }
        });
    }

    public void uploadRecords(String deviceSn, List<BluetoothPushLockRecordBean> list, final boolean isLastPage) {
        // A null or empty list skips the request and reports onSyncResult with a null result at
        // once, so the view still hears about every page.
        if (list == null || list.size() == 0) {
            if (isViewAttached()) {
                viewRef.get().onSyncResult(null, isLastPage, this.foundLatest);
                return;
            }
            return;
        }
        Log.e("ffff", "上传服务器：" + list.size());
        // Ack errors go to onFailure and other errors go to onSyncError; neither carries
        // isLastPage, so only onSyncResult tells the view the sync finished.
        LockHttpApi.pushBluetoothLockRecords(deviceSn, list).timeout(10000L, TimeUnit.MILLISECONDS).subscribe(new HttpObserver<BaseResult>() {

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                if (VisitorRecordPresenter.this.isViewAttached()) {
                    VisitorRecordPresenter.this.viewRef.get().onFailure(baseResult);
                }
            }

            @Override
            public void onFailed(Throwable th) {
                if (VisitorRecordPresenter.this.isViewAttached()) {
                    VisitorRecordPresenter.this.viewRef.get().onSyncError(th);
                }
            }

            @Override
            public void onSubscribe(Stoppable disposable) {
                VisitorRecordPresenter.this.compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (VisitorRecordPresenter.this.isViewAttached()) {
                    // foundLatest is read when the reply arrives, so a later page of the same run
                    // may already have set it.
                    VisitorRecordPresenter.this.viewRef.get().onSyncResult(baseResult, isLastPage, VisitorRecordPresenter.this.foundLatest);
                }
            }
        });
    }

    /**
     * Must begin every run, because loadRecordPage reads pageIndex and foundLatest, which would
     * otherwise carry over from the previous run; a call while a run is in flight resets fields
     * that run is still using.
     */
    public void startLoadingRecords(BleLockInfo bleLockInfo, int i, BluetoothLockOperationRecordBean bluetoothLockOperationRecordBean) {
        this.pageIndex = 0;
        this.totalCount = 0;
        this.pageCount = 0;
        this.foundLatest = false;
        loadRecordPage(bleLockInfo, i, bluetoothLockOperationRecordBean);
    }
}
