/*
 * Sets the lock's language over Bluetooth and, once the lock accepts it, records the language on
 * the server, posting a BaseResult to resultLiveData on each reply path. setLanguage reads
 * keyLiveData when the lock replies and sends that value as the lock id, so the caller sets it
 * beforehand.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BleBoolean;
import unnamed.BleCallback;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;

public class PhilipsBluetoothLanguageViewModel extends BaseViewModel {

    /**
     * Lock id read by setLanguage for the server call; it is not set in this class.
     */
    public MutableLiveData<String> keyLiveData = new MutableLiveData<>();
    public MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    /**
     * Receives the server result, or a locally built result with code "-1" when the lock rejects
     * the change or the request fails.
     */
    public MutableLiveData<BaseResult> resultLiveData = new MutableLiveData<>();

    /**
     * The server is contacted only after the lock's reply passes isSuccess, so a rejected change
     * is never recorded remotely.
     */
    public void setLanguage(String mac, final String language) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(mac);
        final BleBoolean bleBoolean = BleBoolean.language(language);
        BleManager.getInstance().getLockConnection(mac).sendData(bleBoolean, new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> message) {
                if (message.isSuccess()) {
                    String lockId = keyLiveData.getValue();
                    setLanguageOnServer(lockId, language);
                } else {
                    // A rejected change becomes code "-1" with the set_failed string, so observers
                    // handle it like a server error.
                    BaseResult baseResult = new BaseResult();
                    baseResult.setCode(String.valueOf("-1"));
                    baseResult.setMsg(MyApplication.getInstance().getString(R.string.set_failed));
                    resultLiveData.setValue(baseResult);
                }
            }
        });
    }

    public void setLanguageOnServer(String lockId, final String language) {
        LockHttpApi.setLanguageByUid(MyApplication.getInstance().getUid(), lockId, language)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {

                    }

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        resultLiveData.setValue(baseResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A transport failure is turned into code "-1" carrying the exception
                        // message, so resultLiveData gets a BaseResult on every path.
                        BaseResult baseResult = new BaseResult();
                        baseResult.setCode("-1");
                        baseResult.setMsg(e.getMessage());
                        resultLiveData.setValue(baseResult);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        resultLiveData.setValue(result);
                    }
                });
    }
}
