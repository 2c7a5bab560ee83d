/*
 * Sends a new nickname for one lock password entry to the server and splits the reply across three
 * fields: successLiveData on success, responseLiveData when the server returns an error code, and
 * errorLiveData on transport failure. Observers must watch all three to see every outcome.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

public class PhilipsBluetoothNicknameModifyViewModel extends BaseViewModel {

    public VersionedLiveData<BaseResult> successLiveData = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> responseLiveData = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorLiveData = new VersionedLiveData<>();

    public void modifyNickname(String esn, Integer pwdType, String pwdNum, String nickname) {
        // pwdNum is passed exactly as given, so the caller supplies any zero padding the server
        // expects.
        LockHttpApi.modifyBlePasswordNick(esn, MyApplication.getInstance().getUid(), pwdType, pwdNum, nickname)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult modifyResult) {
                        responseLiveData.setValue(modifyResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        errorLiveData.setValue(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Registered so that clearing the view model's disposables cancels the
                        // request.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        successLiveData.setValue(result);
                    }
                });
    }
}
