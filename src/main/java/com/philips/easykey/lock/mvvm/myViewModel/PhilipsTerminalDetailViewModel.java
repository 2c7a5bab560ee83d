package com.philips.easykey.lock.mvvm.myViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.MutableValue;
import unnamed.Stoppable;

public class PhilipsTerminalDetailViewModel extends BaseViewModel {
    /**
     * Both error-code replies and successful replies are posted here, so observers must read the
     * result's code to tell them apart.
     */
    public MutableValue<BaseResult> resultLiveData = new MutableValue<>();

    public MutableValue<Throwable> errorLiveData = new MutableValue<>();

    public void requestTerminalDetail(String gatewayId) {
        // Each call starts its own request, and nothing cancels an earlier one.
        LockHttpApi.getWifiLockDetail(gatewayId).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onErrorCode(BaseResult response) {
                resultLiveData.postValue(response);
            }

            @Override
            public void onError(Throwable error) {
                errorLiveData.postValue(error);
            }

            @Override
            public void onSubscribe(Stoppable d) {
                // Adds the subscription to the view model's collection so it is tracked with the
                // others.
                getSubscriptions().add(d);
            }

            @Override
            public void onSuccess(BaseResult response) {
                resultLiveData.postValue(response);
            }
        });

    }
}
