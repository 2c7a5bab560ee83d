/*
 * Renames one lock password entry on the server through the same nickname endpoint, but takes the
 * number as an int and pads it first. The reply goes to successLiveData on success, to
 * responseLiveData on a server error code, and to errorLiveData on transport failure.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

public class PhilipsBluetoothPasswordResultViewModel extends BaseViewModel {

    public VersionedLiveData<BaseResult> successLiveData = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> responseLiveData = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorLiveData = new VersionedLiveData<>();

    /**
     * The padded pwdNum is sent as the number, and nickname goes last.
     */
    public void modifyPassword(String esn, Integer pwdType, int pwdNum, String nickname) {
        // Numbers 0 to 9 gain a leading zero, so 3 is sent as "03" while 15 stays "15".
        String number = pwdNum > 9 ? String.valueOf(pwdNum) : "0" + pwdNum;

        LockHttpApi.modifyBlePasswordNick(esn, MyApplication.getInstance().getUid(), pwdType, number, nickname)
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
