/*
 * Drives the alarm record screen through the attached IAlarmRecordView. loadAlarmRecords fetches
 * cloud pages, while syncAlarmRecords reads one page from the lock's Bluetooth connection, drops
 * alarms the cloud already holds and hands the rest to uploadAlarms. Every callback first checks
 * that the view is still attached, and each HTTP subscription joins compositeDisposable.
 * attachBleListeners registers a Bluetooth state listener that detachView removes.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothAlarmRecordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothAlarmBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockAlarmResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The Bluetooth lock's alarm records: loads them page by page from the cloud, and syncs them from
 * the lock (one page of up to 20 read over Bluetooth, then uploaded to the cloud).
 */
public class AlarmRecordPresenter<T> extends BleLockPresenter<IAlarmRecordView> {

    /**
     * Non-null only while registered with BleManager; attachBleListeners sets it and detachView
     * clears it, so a second attach adds no duplicate listener.
     */
    public Consumer<Boolean> bluetoothStateListener;

    /** Listens to the lock's connection and to Bluetooth being switched on or off. */
    public void attachBleListeners() {
        listenConnectState();
        // The null check keeps repeated calls from registering a second state listener;
        // listenConnectState above runs on each call regardless.
        if (bluetoothStateListener == null) {
            bluetoothStateListener = enabled -> {
                if (isViewAttached()) {
                    viewRef.get().onBleStateChanged(enabled);
                }
            };
            BleManager.getInstance().addStateListener(bluetoothStateListener);
        }
    }

    @Override
    public void detachView() {
        // The listener is taken out of BleManager's list and nulled so a later attachBleListeners
        // registers a fresh one.
        BleManager.getInstance().stateListeners.remove(bluetoothStateListener);
        bluetoothStateListener = null;
        super.detachView();
    }

    public boolean isBluetoothEnabled() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    public void disconnectBle() {
        disconnect();
    }

    /** Page page of the alarms of the lock sn, between start and end (seconds; 0 for all). */
    public void loadAlarmRecords(String sn, int page, long start, long end) {
        // The request times out after 10 seconds and then reaches onFailed; page 1 is treated as a
        // refresh by the check below.
        LockHttpApi.getBluetoothLockAlarm(sn, page, start, end).timeout(10000L, TimeUnit.MILLISECONDS)
                .subscribe(new HttpObserver<BluetoothLockAlarmResultBean>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BluetoothLockAlarmResultBean result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An empty first page ends the refresh, while an empty later page means
                        // the list is exhausted; a null list counts as empty.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            if (page == 1) {
                                viewRef.get().onRefreshFinished();
                            } else {
                                viewRef.get().onNoMoreData();
                            }
                        } else {
                            viewRef.get().onAlarmListLoaded(result, page);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onAlarmListError(result, page);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onAlarmListException(throwable, page);
                        }
                    }
                });
    }

    /**
     * Reads the newest page of the lock's alarms (kind type) and uploads the ones newer than
     * latest, the newest alarm the cloud already shows (null for none).
     */
    public void syncAlarmRecords(BleLockInfo lockInfo, int type, BluetoothAlarmRecordBean latest) {
        // Without an open connection for the lock's MAC address the read fails at once with a null
        // reason, and no connection is attempted.
        LockConnection connection = BleManager.getInstance().getLockConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection == null) {
            if (isViewAttached()) {
                viewRef.get().onReadFailed(null);
            }
            return;
        }
        // Asks for records 0 to 19 of the given kind, one page of at most 20.
        connection.queryRecordPage(CommandFactory.createRecordQuery(24, 0, 19, type), new BleCallback<RecordPage>() {
            @Override
            public void onSuccess(RecordPage page) {
                // A null page, a zero or negative total, or no records all report that the lock
                // has no alarms, and nothing is uploaded.
                if (page == null || page.total <= 0 || page.records.isEmpty()) {
                    if (isViewAttached()) {
                        viewRef.get().onNoAlarm();
                    }
                    return;
                }
                boolean foundLatest = false;
                List<BluetoothAlarmBean> alarms = new ArrayList<>();
                for (LockRecord record : page.records) {
                    // openTime is milliseconds and warning times are seconds; a record at or
                    // before latest is skipped and marks the overlap, e.g. latest at 1000 s skips
                    // openTime 1,000,500 ms (1000 s) but keeps 1,001,000 ms (1001 s).
                    long seconds = record.openTime / 1000;
                    if (latest != null && latest.getWarningTime() >= seconds) {
                        foundLatest = true;
                        continue;
                    }
                    alarms.add(new BluetoothAlarmBean(record.eventType, seconds, ""));
                }
                // foundLatest tells the view whether this page reached alarms the cloud already
                // had.
                uploadAlarms(lockInfo.getServerLockInfo().getDeviceSN(), alarms, foundLatest);
            }

            @Override
            public void onError(int code, Object extra) {
                if (isViewAttached()) {
                    viewRef.get().onReadFailed(null);
                }
            }
        });
    }

    /**
     * Sends new alarms for lock sn to the cloud; success and an empty list both report
     * onVerifyResult with true, the empty case with a null result and no request.
     */
    public final void uploadAlarms(String sn, List<BluetoothAlarmBean> alarms, boolean foundLatest) {
        if (alarms.isEmpty()) {
            if (isViewAttached()) {
                viewRef.get().onVerifyResult(null, true, foundLatest);
            }
            return;
        }
        // Ten-second timeout; a server error code goes to onRequestFailed and a transport failure
        // or timeout to onAlarmError.
        LockHttpApi.pushBluetoothAlarms(sn, alarms).timeout(10000L, TimeUnit.MILLISECONDS)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onVerifyResult(result, true, foundLatest);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onRequestFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onAlarmError(throwable);
                        }
                    }
                });
    }
}
