package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

/**
 * Sends a password result to the server using the same call as the nickname change. Outcomes are
 * split across three fields.
 */
public class PhilipsBluetoothPasswordResultViewModel extends BaseViewModel {

    public VersionedLiveData<BaseResult> successLiveData = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> responseLiveData = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> errorLiveData = new VersionedLiveData<>();

    /**
     * The padded pwdType takes the nickname argument's place, and response goes last.
     */
    public void modifyPassword(String lockType, Integer userNumber, int pwdType, String response) {
        // Pads to two digits: 3 becomes "03", and 10 stays "10".
        String number = pwdType > 9 ? String.valueOf(pwdType) : "0" + pwdType;

        LockHttpApi.modifyBlePasswordNick(lockType, MyApplication.getInstance().getUid(), userNumber, number, response)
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
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        successLiveData.setValue(result);
                    }
                });
    }
}
