/*
 * Renames a stored Bluetooth lock password on the server by sending a two-digit slot name and a
 * nickname, and reports the reply through three LiveData fields.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

public class PhilipsBluetoothCyclePasswordResultViewModel extends BaseViewModel {
    public VersionedLiveData<BaseResult> resultAckError = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> resultComplete = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> resultError = new VersionedLiveData<>();

    /**
     * Counts below 10 are zero-padded, so 3 is sent as "03"; num is passed through unchanged. A
     * failed request sets resultError, and the subscription handle is kept in getDisposables().
     */
    public void modifyPassword(String deviceId, Integer num, int count, String resultNickName) {
        String name = count > 9 ? String.valueOf(count) : "0" + count;
        LockHttpApi.modifyBlePasswordNick(deviceId, MyApplication.getInstance().getUid(), num, name, resultNickName)
                .subscribe(new HttpObserver<BaseResult>() {

                    // onSuccess feeds resultComplete and onNext feeds resultAckError, so observers
                    // must watch the one they need.
                    @Override
                    public void onSuccess(BaseResult data) {
                        resultComplete.setValue(data);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        resultError.setValue(error);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        resultAckError.setValue(baseResult);
                    }
                });
    }
}
