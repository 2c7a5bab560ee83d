/*
 * Submits the result step by calling updateWifiLockNickName with the Wi-Fi serial, the current
 * user id and acquireType, and routes the reply into three LiveData fields.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;

public class PhilipsIOTLockTask5ResultViewModel extends BaseViewModel {

    public MutableLiveData<BaseResult> submitResult = new MutableLiveData<>();
    public MutableLiveData<BaseResult> submitResponse = new MutableLiveData<>();
    public MutableLiveData<Throwable> submitError = new MutableLiveData<>();

    /**
     * Success goes to submitResult, a server error code to submitResponse, and a thrown failure to
     * submitError. The subscription is added to the view model's disposables.
     */
    public void submit(String wifi_sn, String acquireType) {
        LockHttpApi.updateWifiLockNickName(wifi_sn, MyApplication.getInstance().getUid(), acquireType)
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
                    public void onAckErrorCode(BaseResult result) {
                        submitResponse.setValue(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        submitError.setValue(e);
                    }
                });
    }
}
