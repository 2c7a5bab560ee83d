/*
 * Sends a password nickname change to the server for the current user and reports the outcome
 * through resultLiveData. Success and server error results are posted unchanged, while a transport
 * failure is posted as a new BaseResult with code "-1" and the exception message. The other
 * LiveData fields are not written here.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.HttpObserver;
import androidx.lifecycle.MutableLiveData;
public class MqttNicknameModifyViewModel extends BaseViewModel {
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public MutableLiveData<String> nicknameLiveData = new MutableLiveData<>();
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> pwdBeanLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResult> resultLiveData = new MutableLiveData<>();

    /**
     * Same request as BaseMqttPwdViewModel.modifyNickname. This class extends BaseViewModel
     * directly, so it reports to its own resultLiveData, and its subscription is not added to any
     * disposables.
     */
    public void modifyNickname(String esn, int type, int num, String nickname, String account) {
        LockHttpApi.updateWifiLockPwdNick(esn, MyApplication.getInstance().getUid(), num, type, null, nickname)
                .subscribe(new HttpObserver<BaseResult>() {

                    @Override
                    public void onSubscribe(Stoppable d) {

                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        resultLiveData.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        resultLiveData.postValue(result);

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        BaseResult baseResult = new BaseResult();
                        baseResult.setCode("-1");
                        baseResult.setMsg(e.getMessage());
                        resultLiveData.postValue(baseResult);
                    }
                });
    }
}
