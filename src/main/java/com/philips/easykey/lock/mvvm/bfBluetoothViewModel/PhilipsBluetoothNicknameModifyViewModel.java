package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.MutableValue;
import unnamed.Stoppable;

/**
 * Renames a BLE password entry on the server. Each outcome goes to its own field, so observers
 * should watch all three.
 */
public class PhilipsBluetoothNicknameModifyViewModel extends BaseViewModel {

    public MutableValue<BaseResult> successLiveData = new MutableValue<>();
    public MutableValue<BaseResult> responseLiveData = new MutableValue<>();
    public MutableValue<Throwable> errorLiveData = new MutableValue<>();

    /**
     * The arguments are passed through unchanged. Ack errors go to responseLiveData, failures to
     * errorLiveData, and success to successLiveData.
     */
    public void modifyNickname(String lockType, Integer userNumber, String nickName, String remoteNumber) {
        LockHttpApi.modifyBlePasswordNick(lockType, MyApplication.getInstance().getUid(), userNumber, nickName, remoteNumber)
                .observe(new HttpObserver<BaseResult>() {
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
