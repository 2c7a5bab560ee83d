/*
 * Changes the lock's mode over Bluetooth and then reports the change to the server, posting a
 * LockModeResult to resultLiveData on every reply path. setLockModeBle sends the mode to the lock
 * and, on success, calls setLockMode with the id held in macLiveData, a type derived from num, and
 * 0 as the number. setLockMode can also be called on its own. Server error codes and transport
 * failures are copied or built into LockModeResult objects, so observers watch a single field.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.ble.bean.LockModeBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.LockModeResult;

import unnamed.BleBoolean;
import unnamed.BleCallback;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;

public class PhilipsBluetoothLockModelViewModel extends BaseViewModel {

    /**
     * Lock id read when the lock replies to setLockModeBle; the caller sets it beforehand.
     */
    public MutableLiveData<String> macLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> modeLiveData = new MutableLiveData<>();
    public MutableLiveData<LockModeResult> resultLiveData = new MutableLiveData<>();

    public void setLockMode(String mac, int type, int num) {
        // The request carries uid, mac, type and num together in a LockModeBean.
        LockHttpApi.setLockMode(new LockModeBean(MyApplication.getInstance().getUid(), mac, type, num))
                .subscribe(new HttpObserver<LockModeResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult modeResult) {
                        // onAckErrorCode delivers a BaseResult, so its code and message are copied
                        // into a LockModeResult to keep resultLiveData's type.
                        LockModeResult lockModeResult = new LockModeResult();
                        lockModeResult.setCode(modeResult.getCode());
                        lockModeResult.setMsg(modeResult.getMsg());
                        resultLiveData.setValue(lockModeResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A transport failure becomes code "-1" with the exception message.
                        LockModeResult lockModeResult = new LockModeResult();
                        lockModeResult.setCode("-1");
                        lockModeResult.setMsg(e.getMessage());
                        resultLiveData.setValue(lockModeResult);
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(LockModeResult result) {
                        resultLiveData.setValue(result);
                    }
                });
    }

    /**
     * The lock must accept the mode before the server is told. A rejection posts code "-1" with
     * the set_failed string.
     */
    public void setLockModeBle(String mac, int num) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(mac);
        final BleBoolean bleBoolean = BleBoolean.lockMode(num);
        BleManager.getInstance().getLockConnection(mac).sendData(bleBoolean, new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> message) {
                if (message.isSuccess()) {
                    String lockId = macLiveData.getValue();
                    // The server type collapses num: 0 gives type 0 and any other value gives type
                    // 1, so num 2 becomes type 1. The server number is always sent as 0.
                    int type = 0;
                    if (num != 0) {
                        type = 1;
                    }
                    setLockMode(lockId, type ,0);
                } else {
                    LockModeResult lockModeResult = new LockModeResult();
                    lockModeResult.setCode(String.valueOf("-1"));
                    lockModeResult.setMsg(MyApplication.getInstance().getString(R.string.set_failed));
                    resultLiveData.setValue(lockModeResult);
                }
            }
        });
    }
}
