package com.philips.easykey.lock.mvvm.iotLockViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.ObservableValue;
import unnamed.Stoppable;

/**
 * Submits the final result of the binding flow for the current user.
 */
public class PhilipsIOTLockTask5ResultViewModel extends BaseViewModel {

    public ObservableValue<BaseResult> submitResult = new ObservableValue<>();
    public ObservableValue<BaseResult> submitResponse = new ObservableValue<>();
    public ObservableValue<Throwable> submitError = new ObservableValue<>();

    /**
     * Success goes to submitResult, a server failure to submitResponse and a transport error to
     * submitError. The user id is read from the application at call time.
     */
    public void submit(String wifi_sn, String acquireType) {
        LockHttpApi.submitResult(wifi_sn, MyApplication.getInstance().getUserId(), acquireType)
                .subscribeWith(new HttpObserver<BaseResult>() {

                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        submitResult.setValue(baseResult);
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        submitResponse.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        submitError.setValue(e);
                    }
                });
    }
}
