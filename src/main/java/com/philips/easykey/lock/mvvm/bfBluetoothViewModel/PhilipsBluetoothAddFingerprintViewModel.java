/*
 * Adds a fingerprint in steps. addFingerprint sends an add-key request over the lock connection,
 * readFingerprintState asks the lock for the fingerprint state at readIndex and posts each report,
 * and addFingerprintUser records the finished fingerprint on the server under a numbered name.
 * Lock errors from the first two steps share errorCode, and the screen drives the order by
 * observing addResult and fingerprintStatus.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.util.Log;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.VersionedLiveData;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.BleManager;
import unnamed.Stoppable;
import unnamed.HexUtils;
import unnamed.FingerprintStateRequest;
import unnamed.FingerprintStateReport;
import unnamed.AddKeyRequest;
import unnamed.BleResponse;
import unnamed.HttpObserver;
import unnamed.BleMessage;
import unnamed.BleCallback;

public class PhilipsBluetoothAddFingerprintViewModel extends BaseViewModel {
    public VersionedLiveData<BleMessage<BleResponse>> addResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> sendSuccess = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> sendResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> sendError = new VersionedLiveData<>();
    public VersionedLiveData<FingerprintStateReport> fingerprintStatus = new VersionedLiveData<>();
    /**
     * Shared by addFingerprint and readFingerprintState; the latter posts here only when readIndex
     * is 0.
     */
    public VersionedLiveData<Integer> errorCode = new VersionedLiveData<>();

    public void addFingerprint(String deviceName, String adminPwdId, String modeName) {
        LockConnection conn = BleManager.getInstance().getLockConnection(deviceName);
        if (conn == null) return;
        AddKeyRequest req = new AddKeyRequest(adminPwdId, 0xff, 0x02, 0);
        conn.sendPacket(req, new BleCallback<BleMessage<BleResponse>>() {
            @Override
            public void onError(int errorCode, Object result) {
                // The qualified name is needed because the errorCode parameter hides the field.
                PhilipsBluetoothAddFingerprintViewModel.this.errorCode.postValue(errorCode);
            }

            @Override
            public void onSuccess(BleMessage<BleResponse> data) {
                Log.e("fff", "添加密码回复：" + HexUtils.bytesToHex(data.rawData));
                // Every reply is posted whatever its code, and the raw bytes are only logged.
                addResult.postValue(data);
            }
        });
    }

    public void readFingerprintState(String index, int readIndex) {
        Log.e("fff", "下发35：" + readIndex);
        // The index argument is the name the connection is looked up by.
        LockConnection conn = BleManager.getInstance().getLockConnection(index);
        if (conn == null) return;
        FingerprintStateRequest req = new FingerprintStateRequest(2, 0, readIndex);
        conn.sendConfig(req, new BleCallback<FingerprintStateReport>(60000L) {
            @Override
            public void onError(int errorCode, Object result) {
                super.onError(errorCode, result);
                // For any readIndex other than 0, errors end after super.onError, so only the
                // first read can report a failure.
                if (readIndex == 0) {
                    PhilipsBluetoothAddFingerprintViewModel.this.errorCode.postValue(errorCode);
                }
            }

            @Override
            public void onSuccess(FingerprintStateReport data) {
                fingerprintStatus.postValue(data);
            }
        });
    }

    public void addFingerprintUser(int fingerprintId, String scannedDeviceSn, String newName) {
        List<BleUserAddPasswordBean.PwdListBean> list = new ArrayList<>();
        String finalIndex;
        // Fingerprint 5 with the name "Finger" is saved with index "05" and name "Finger 05",
        // while 15 gives "15" and "Finger 15".
        if (fingerprintId > 9) {
            finalIndex = String.valueOf(fingerprintId);
        } else {
            finalIndex = "0" + fingerprintId;
        }
        newName = newName + " " + finalIndex;
        // Builds a one-entry list with the padded index and numbered name; its outcome reaches
        // sendSuccess, sendResult or sendError.
        list.add(new BleUserAddPasswordBean.PwdListBean(3, finalIndex, newName, 0, null, null, null));
        LockHttpApi.addEnBlePassword(scannedDeviceSn, MyApplication.getInstance().getUid(), list)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        sendSuccess.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        sendResult.postValue(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendError.postValue(e);
                    }
                });
    }
}
