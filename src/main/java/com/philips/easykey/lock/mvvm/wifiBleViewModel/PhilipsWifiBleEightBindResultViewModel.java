/*
 * Sends the final binding step of Wi-Fi/BLE lock setup to the server by updating the lock's
 * nickname for the current user, and reports the outcome through three LiveData fields. bindDevice
 * observes on the main thread and registers its stoppable in getDisposables(). onDestroy clears
 * that collection before the base class tears down.
 */
package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import androidx.lifecycle.LifecycleOwner;
import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsWifiBleEightBindResultViewModel extends BaseViewModel {
    public MutableLiveData<BaseResult> bindSuccessLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> bindResultLive = new MutableLiveData<>();
    public MutableLiveData<Throwable> bindErrorLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> getBindSuccessLive() {
        return bindSuccessLive;
    }
    public MutableLiveData<BaseResult> getBindResultLive() {
        return bindResultLive;
    }

    public MutableLiveData<Throwable> getBindErrorLive() {
        return bindErrorLive;
    }
    /**
     * The server result splits three ways: a response delivered through onAckErrorCode goes to
     * bindSuccessLive, a normal onSuccess response goes to bindResultLive, and a thrown error goes
     * to bindErrorLive, so observers must watch all three.
     */
    public void bindDevice(String deviceName, String nickName) {
        LockHttpApi.updateWifiLockNickName(deviceName, MyApplication.getInstance().getUid(), nickName)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeWith(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult response) {
                        bindSuccessLive.postValue(response);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        bindErrorLive.postValue(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // The stoppable goes to the same getDisposables() that onDestroy clears.
                        PhilipsWifiBleEightBindResultViewModel.this.getDisposables().add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult response) {
                        bindResultLive.postValue(response);
                    }
                });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Releases the stoppables collected in onSubscribe before super.onDestroy runs.
        getDisposables().clear();

        super.onDestroy(owner);
    }
}
