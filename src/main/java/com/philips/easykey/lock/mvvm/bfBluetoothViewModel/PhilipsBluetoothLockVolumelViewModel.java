/*
 * Sets the lock's volume over Bluetooth and, once the lock accepts it, stores the same value on
 * the server, posting a BaseResult to resultLiveData on each reply path. setVolumeBle reads
 * macLiveData when the lock replies and passes it to setVolume as the lock id. A lock rejection or
 * a transport failure is turned into code "-1", so observers read a single field.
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

public class PhilipsBluetoothLockVolumelViewModel extends BaseViewModel {

    /**
     * Lock id read when the lock replies; it is not set in this class.
     */
    public MutableLiveData<String> macLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResult> resultLiveData = new MutableLiveData<>();

    /**
     * The same num goes to the lock and then to the server, so both hold one value.
     */
    public void setVolumeBle(String mac, final int num) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(mac);
        final BleBoolean bleBoolean = BleBoolean.volume(num);
        BleManager.getInstance().getLockConnection(mac).sendData(bleBoolean, new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> message) {
                if (message.isSuccess()) {
                    String lockId = macLiveData.getValue();
                    setVolume(lockId, num);
                } else {
                    // A rejection by the lock posts code "-1" with the set_failed string, and the
                    // server is not contacted.
                    BaseResult baseResult = new BaseResult();
                    baseResult.setCode(String.valueOf("-1"));
                    baseResult.setMsg(MyApplication.getInstance().getString(R.string.set_failed));
                    resultLiveData.setValue(baseResult);
                }
            }
        });
    }

    public void setVolume(String  mac, final int num) {
        LockHttpApi.setVolume(MyApplication.getInstance().getUid(), mac, num)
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
                        // A transport failure becomes code "-1" with the exception message.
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
