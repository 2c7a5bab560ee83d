/*
 * Sends a lock's modeName and a nickname for the current user through LockHttpApi.modifyLockNick
 * and reports the outcome. The request passes through SchedulerProvider.applySchedulers before
 * subscribing. A success goes to successResult, an error-code reply to failResult, and a failure
 * to resultError, and the subscription is added to getDisposables().
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.SchedulerProvider;
import unnamed.HttpObserver;
import androidx.lifecycle.MutableLiveData;
public class PhilipsBFBluetoothResultViewModel extends BaseViewModel {
    /**
     * Plain MutableLiveData rather than VersionedLiveData, set with postValue from the request
     * callbacks.
     */
    public MutableLiveData<BaseResult> successResult = new MutableLiveData<>();
    public MutableLiveData<BaseResult> failResult = new MutableLiveData<>();
    public MutableLiveData<Throwable> resultError = new MutableLiveData<>();

    public void uploadResult(String modeName, String nickname) {
        LockHttpApi.modifyLockNick(modeName, MyApplication.getInstance().getUid(), nickname)
                .compose(SchedulerProvider.applySchedulers())
                .subscribeWith(new HttpObserver<BaseResult>() {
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
