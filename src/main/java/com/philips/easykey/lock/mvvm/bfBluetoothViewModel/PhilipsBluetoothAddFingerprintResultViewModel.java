/*
 * Sends a fingerprint's name for the current user to LockHttpApi.modifyBlePasswordNick and reports
 * the outcome. A success goes to successResult, an error-code reply to failResult, and a failure
 * to resultError, with the subscription kept in getDisposables().
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.VersionedLiveData;
import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.HttpObserver;

public class PhilipsBluetoothAddFingerprintResultViewModel extends BaseViewModel {
    public VersionedLiveData<BaseResult> successResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> failResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> resultError = new VersionedLiveData<>();

    public void submitFingerprintResult(String esn, Integer pwdType, int fingerprintId, String fingerprintName) {
        String finalIndex;
        // The fingerprint number is sent as at least two digits: 7 becomes "07" and 0 becomes
        // "00", while 12 stays "12".
        if (fingerprintId > 9) {
            finalIndex = String.valueOf(fingerprintId);
        } else {
            finalIndex = "0" + fingerprintId;
        }
        // The padded index and pwdType go to the server together with esn, the user's uid and the
        // new name.
        LockHttpApi.modifyBlePasswordNick(esn, MyApplication.getInstance().getUid(), pwdType, finalIndex, fingerprintName)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        successResult.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        failResult.postValue(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        resultError.postValue(e);
                    }
                });
    }
}
