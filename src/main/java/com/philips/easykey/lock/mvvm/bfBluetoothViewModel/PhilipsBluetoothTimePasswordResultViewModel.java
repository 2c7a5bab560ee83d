/*
 * Sends a nickname change for one password to the server through LockHttpApi.modifyBlePasswordNick
 * and reports the reply through successResult, nextResult or errorValue. The request handle joins
 * the disposables collection held by the base class.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

/**
 * Renames a password's nickname on the server. Results arrive through the three VersionedLiveData
 * fields.
 */
public class PhilipsBluetoothTimePasswordResultViewModel extends BaseViewModel {


    public VersionedLiveData<BaseResult> nextResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> successResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorValue = new VersionedLiveData<>();


    public void modifyNick(String lockMac, Integer oldNumber, int pwdNum, String newNickName) {
        // Pads to two digits, so 3 becomes "03". oldNumber is passed on as the Integer given,
        // without padding.
        String pwdNumber = pwdNum > 9 ? String.valueOf(pwdNum) : "0" + pwdNum;
        LockHttpApi.modifyBlePasswordNick(lockMac, MyApplication.getInstance().getUid(), oldNumber, pwdNumber, newNickName)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        successResult.postValue(data);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        errorValue.postValue(e);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        // Replies routed to onAckErrorCode go to nextResult rather than
                        // successResult.
                        nextResult.postValue(data);
                    }
                });
    }

}
