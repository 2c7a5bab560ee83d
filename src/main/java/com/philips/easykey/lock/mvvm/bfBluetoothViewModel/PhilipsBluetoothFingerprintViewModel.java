/*
 * Reconciles the user numbers a lock reports over Bluetooth with the fingerprint list held on the
 * server, and removes single fingerprints from both. uploadLockFingerprints queries the lock and
 * hands the numbers to syncFingerprints. That method splits them into lock numbers missing on the
 * server, which addFingerprints posts after a 500 ms timer and then refreshes through
 * fetchFingerprints, and server entries the lock no longer reports, which deleteFingerprints
 * removes in one request. removeFingerprint deletes on the lock first and calls
 * deleteFingerprintOnServer only after a zero reply code. Each HTTP subscription is added to
 * getDisposables(), and outcomes are posted to the VersionedLiveData fields.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import io.reactivex.disposables.Disposable;

import android.util.Log;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserDeletePasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.BleParamFactory;
import unnamed.HttpObserver;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.PasswordReport;
import io.reactivex.Observable;
import unnamed.Stoppable;

/**
 * Keeps the fingerprint numbers reported by the lock in step with the server list, and posts each
 * outcome to the VersionedLiveData fields below.
 */
public class PhilipsBluetoothFingerprintViewModel extends BaseViewModel {

    /**
     * Server fingerprint list, set by fetchFingerprints on success, which also runs after a
     * successful batch add.
     */
    public VersionedLiveData<ENBLEPasswordResult> passwordResult = new VersionedLiveData<>();
    /**
     * Error-code reply from fetchFingerprints.
     */
    public VersionedLiveData<BaseResult> baseResult = new VersionedLiveData<>();
    /**
     * Transport failure from fetchFingerprints.
     */
    public VersionedLiveData<Throwable> errorLiveData = new VersionedLiveData<>();
    /**
     * Outcome of a single removal: true only when the lock returns code 0 and the server delete
     * succeeds, false on any other path.
     */
    public VersionedLiveData<Boolean> deleteResult = new VersionedLiveData<>();
    /**
     * The same list that was passed to deleteFingerprints, posted once the server accepts the
     * batch delete.
     */
    public VersionedLiveData<List<ENBLEPasswordResult.DataBean.FingerListBean>> deletedFingers = new VersionedLiveData<>();
    //标记删除结束
    public VersionedLiveData<Boolean> deleteFailed = new VersionedLiveData<>();
    /**
     * Sync status codes as set in this class: 0 when the lock report is null or empty, 1 when the
     * add request fails or returns an error code, 2 when there is nothing to add or delete, and 4
     * when there is no connection for the MAC or the lock query errors.
     */
    public VersionedLiveData<Integer> statusLiveData = new VersionedLiveData<>();

    /**
     * Handle for the pending 500 ms add timer; each sync with additions replaces it, and it is
     * disposed when the timer fires.
     */
    public Disposable delayDisposable;

    /**
     * 同步锁端指纹列表和服务器指纹列表
     */
    public final void syncFingerprints(List<Integer> pwdNums, String esn, String namePrefix, List<ENBLEPasswordResult.DataBean.FingerListBean> fingerList) {
        // deletedList gets server entries the lock did not report, and addList gets lock numbers
        // the server lacks.
        List<ENBLEPasswordResult.DataBean.FingerListBean> deletedList = new ArrayList<>();
        List<Integer> addList = new ArrayList<>();

        // A two-way comparison runs only when both lists are non-empty. For example, lock [1, 2,
        // 5] against server nums "01", "02", "03" gives addList [5] and deletedList ["03"].
        if (fingerList != null && fingerList.size() > 0 && pwdNums != null && pwdNums.size() > 0) {
            for (Integer pwdNum : pwdNums) {
                boolean exist = false;
                for (ENBLEPasswordResult.DataBean.FingerListBean bean : fingerList) {
                    // getNum() is parsed to int, so "07" matches 7. A null lock number never
                    // matches, and a non-numeric num throws NumberFormatException.
                    if (pwdNum != null && Integer.parseInt(bean.getNum()) == pwdNum) {
                        exist = true;
                    }
                }

                if (!exist) {
                    Log.e("fff", "新增指纹：" + pwdNum);
                    addList.add(pwdNum);
                }
            }

            // Reverse pass: a server entry whose number the lock no longer reports is queued for
            // deletion.
            for (ENBLEPasswordResult.DataBean.FingerListBean bean : fingerList) {
                boolean exist = false;
                for (Integer pwd : pwdNums) {
                    if (pwd != null && Integer.parseInt(bean.getNum()) == pwd) {
                        exist = true;
                    }
                }

                if (!exist) {
                    Log.e("fff", "锁端删除指纹：" + bean.getNum());
                    deletedList.add(bean);
                }
            }
        } else {
            // With no server list, every lock number counts as new and nothing is deleted. With an
            // empty lock list, both lists stay empty.
            if (pwdNums != null && pwdNums.size() > 0) {
                addList.addAll(pwdNums);
            }
        }

        // The delete request is sent at once, while the add waits for the timer below, so both
        // requests can be in flight together.
        if (deletedList.size() > 0) {
            Log.e("fff", "删除的指纹有：" + deletedList);
            deleteFingerprints(deletedList, esn);
        }

        if (addList.size() > 0) {
            // The timer emits one tick after 500 ms, and that tick runs addFingerprintsAfterDelay
            // with the captured addList.
            delayDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribe(second -> addFingerprintsAfterDelay(addList, esn, namePrefix, second));

            // Registering the timer means clearing the view model's disposables also cancels a
            // pending add.
            getDisposables().add(delayDisposable);
        }

        // Status 2 is posted only when neither list has entries. If the lock list is empty, this
        // is reached with nothing queued, though uploadLockFingerprints posts 0 before calling in
        // that case.
        if (deletedList.size() <= 0 && addList.size() <= 0) {
            statusLiveData.setValue(2);
        }
    }

    /**
     * Timer callback. The tick value in second is not read, and pwdNums is passed on as a raw
     * List.
     */
    public final void addFingerprintsAfterDelay(List pwdNums, String esn, String namePrefix, Long second) throws Exception {
        Log.e("fff", "新增的的指纹有：" + pwdNums);

        // The timer has already emitted, so this only releases its handle before the add starts.
        if (delayDisposable != null) {
            delayDisposable.dispose();
        }

        addFingerprints(pwdNums, esn, namePrefix);
    }

    /**
     * Sends all numbers in one add request. A null or empty addList sends nothing and posts no
     * status.
     */
    public void addFingerprints(List<Integer> addList, String esn, String namePrefix) {
        List<BleUserAddPasswordBean.PwdListBean> beanList = new ArrayList<>();
        if (addList != null && addList.size() > 0) {

            for (Integer pwdNum : addList) {
                // Numbers 0 to 9 get a leading zero, so 7 gives "07", while 12 stays "12".
                String number = pwdNum > 9 ? String.valueOf(pwdNum) : "0" + pwdNum;

                // The default name is namePrefix, a space, then the padded number. For example,
                // number 7 gives "<namePrefix> 07".
                String name = namePrefix + " " + number;
                // Uses type 3, the same value that deleteFingerprints, deleteFingerprintOnServer
                // and fetchFingerprints pass.
                beanList.add(new BleUserAddPasswordBean.PwdListBean(3, number, name, 1, null, null, null));
            }

            // An error code or failure posts status 1. Success posts no status and instead
            // refetches, so the new list arrives through passwordResult.
            LockHttpApi.addEnBlePassword(esn, MyApplication.getInstance().getUid(), beanList)
                    .subscribe(new HttpObserver<BaseResult>() {
                        @Override
                        public void onAckErrorCode(BaseResult baseResult) {
                            statusLiveData.setValue(1);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            statusLiveData.setValue(1);
                        }

                        @Override
                        public void onSubscribe(Stoppable d) {
                            getDisposables().add(d);
                        }

                        @Override
                        public void onSuccess(BaseResult result) {
                            fetchFingerprints(esn);
                        }
                    });
        }
    }

    /**
     * Deletes every entry in one request. Failure paths set deleteFailed, while success posts
     * deletedFingers instead, so observers must watch both.
     */
    public void deleteFingerprints(List<ENBLEPasswordResult.DataBean.FingerListBean> deletedList, String esn) {
        // A null or empty list sends nothing and posts neither deleteFailed nor deletedFingers.
        if (deletedList != null && deletedList.size() > 0) {
            List<BleUserDeletePasswordBean.PwdListBean> beanList = new ArrayList<>();
            for (ENBLEPasswordResult.DataBean.FingerListBean bean : deletedList) {
                // The server num string is sent unchanged, with no padding.
                beanList.add(new BleUserDeletePasswordBean.PwdListBean(3, bean.getNum()));
            }

            LockHttpApi.deletePassword(esn, MyApplication.getInstance().getUid(), beanList)
                    .subscribe(new HttpObserver<BaseResult>() {
                        @Override
                        public void onAckErrorCode(BaseResult baseResult) {
                            deleteFailed.setValue(true);
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            deleteFailed.setValue(true);
                        }

                        @Override
                        public void onSubscribe(Stoppable d) {
                            getDisposables().add(d);
                        }

                        @Override
                        public void onSuccess(BaseResult result) {
                            deletedFingers.setValue(deletedList);
                        }
                    });
        }
    }

    /**
     * Removes one fingerprint from the lock over Bluetooth, then from the server, with lockId used
     * as the esn. With no connection for lockMac, nothing is sent and nothing is posted.
     */
    public void removeFingerprint(ENBLEPasswordResult.DataBean.FingerListBean bean, String lockMac, String lockId) {
        LockConnection connection = BleManager.getInstance().getLockConnection(lockMac);
        if (connection != null) {
            // The key is addressed by type 2 and the parsed server number, so "07" is sent as 7.
            connection.sendCommandData(BleParamFactory.deleteKey(2, Integer.parseInt(bean.getNum())), new BleCallback<BleMessage<Integer>>() {
                @Override
                public void onSuccess(BleMessage<Integer> message) {
                    // Only reply code 0 moves on to the server delete. Any other code posts false
                    // without touching the server.
                    if (message.code == 0) {
                        deleteFingerprintOnServer(bean, lockId);
                    } else {
                        deleteResult.setValue(false);
                    }
                }

                @Override
                public void onError(int code, Object msg) {
                    deleteResult.setValue(false);
                }
            });
        }
    }

    /**
     * Deletes one server entry of type 3 and reports through deleteResult, not through
     * deleteFailed or deletedFingers as the batch path does.
     */
    public void deleteFingerprintOnServer(ENBLEPasswordResult.DataBean.FingerListBean bean, String esn) {
        BleUserDeletePasswordBean.PwdListBean pwdListBean = new BleUserDeletePasswordBean.PwdListBean(3, bean.getNum());
        List<BleUserDeletePasswordBean.PwdListBean> list = new ArrayList<>();
        list.add(pwdListBean);

        LockHttpApi.deletePassword(esn, MyApplication.getInstance().getUid(), list)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        deleteResult.setValue(false);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        deleteResult.setValue(false);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        deleteResult.setValue(true);
                    }
                });
    }

    /**
     * Fetches type-3 entries for esn. Success, error code and transport failure each go to a
     * different field.
     */
    public void fetchFingerprints(String esn) {
        LockHttpApi.getEnBlePassword(esn, MyApplication.getInstance().getUid(), 3)
                .subscribe(new HttpObserver<ENBLEPasswordResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        PhilipsBluetoothFingerprintViewModel.this.baseResult.setValue(baseResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        PhilipsBluetoothFingerprintViewModel.this.errorLiveData.setValue(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(ENBLEPasswordResult modifyResult) {
                        PhilipsBluetoothFingerprintViewModel.this.passwordResult.setValue(modifyResult);
                    }
                });
    }

    /**
     * Asks the lock for its user numbers, then syncs them against fingerList. With no connection
     * for lockMac, status 4 is posted.
     */
    public void uploadLockFingerprints(String lockMac, String esn, String namePrefix, List<ENBLEPasswordResult.DataBean.FingerListBean> fingerList) {
        // With no connection for lockMac, the else branch posts status 4 and no query is sent.
        LockConnection connection = BleManager.getInstance().getLockConnection(lockMac);
        if (connection != null) {
            connection.queryInfo(2, new BleCallback<PasswordReport>() {
                @Override
                public void onSuccess(PasswordReport message) {
                    // A null report or an empty list for key type 2 posts status 0 and skips the
                    // sync.
                    if (message == null || message.getKeyIds(2).size() <= 0) {
                        statusLiveData.setValue(0);
                    } else {
                        Log.e("fff", "上报指纹：" + message.getKeyIds(2));
                        // getKeyIds(2) is called again here, and its list is compared against the
                        // fingerList captured at call time.
                        syncFingerprints(message.getKeyIds(2), esn, namePrefix, fingerList);
                    }
                }

                @Override
                public void onError(int code, Object msg) {
                    // The base handler runs first, then status 4 marks the failed query.
                    super.onError(code, msg);
                    statusLiveData.setValue(4);
                }
            });
        } else {
            statusLiveData.setValue(4);
        }
    }
}
