/*
 * Holds lock-settings state for a Bluetooth lock and runs settings operations, each posting its
 * outcome on a MutableLiveData. deleteLock and setSafeMode2 call the server, while fetchLockStatus
 * and setLockSwitch talk to the lock over its BLE connection. setLockSwitch calls setSafeMode2
 * only after the lock confirms, so the server is told of a mode only once the lock has accepted
 * it.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BleBoolean;
import unnamed.BleCallback;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.LockStatus;
import androidx.lifecycle.MutableLiveData;

import unnamed.SafeModeResult;
import unnamed.Stoppable;

/**
 * @Description: 门锁设置相关
 */

public class PhilipsBluetoothSettingViewModel extends BaseViewModel {
    /**
     * setLockSwitch passes this value to setSafeMode2 as the gateway id, so it must hold that id
     * before a switch is set.
     */
    public MutableLiveData<String> lockNameLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> switchStateLive = new MutableLiveData<>();
    public MutableLiveData<Integer> safeModeLive = new MutableLiveData<>();
    public MutableLiveData<String> keyLive = new MutableLiveData<>();
    public MutableLiveData<String> tokenLive = new MutableLiveData<>();
    public MutableLiveData<Integer> volumeLive = new MutableLiveData<>();
    public MutableLiveData<String> sublabelLive = new MutableLiveData<>();
    //锁的信息
    public MutableLiveData<BleLockInfo> lockInfoLive = new MutableLiveData<>();
    //删除锁直接返回
    public MutableLiveData<BaseResult> resultLive =new MutableLiveData<>();
    //设置安全模式结果live
    public MutableLiveData<SafeModeResult> operationLive = new MutableLiveData<>();
    //从锁上读取的状态
    public MutableLiveData<LockStatus> statusLive = new MutableLiveData<>();
    //删除门锁
    public void deleteLock(String gatewayId) {
        // All three outcomes land on resultLive. A transport failure becomes a BaseResult with
        // code "-1" and the exception message, so observers check the code rather than a separate
        // error value.
        LockHttpApi.deleteEnBluetooth(MyApplication.getInstance().getUid(),gatewayId)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {
                        resultLive.postValue(baseResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        BaseResult baseResult = new BaseResult();
                        baseResult.setCode("-1");
                        baseResult.setMsg(e.getMessage());
                        resultLive.postValue(baseResult);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        resultLive.postValue(baseResult);
                    }
                });
    }


    /**
     * 获取锁的状态
     */
    public void fetchLockStatus(String deviceMac) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(deviceMac);
        // Only success posts to statusLive; a BLE error posts nothing.
        BleManager.getInstance().getLockConnection(deviceMac).requestLockInfo(new BleCallback<LockStatus>() {
            @Override
            public void onSuccess(LockStatus lockStatus) {
                statusLive.postValue(lockStatus);
            }
        });
    }

    /**
     * 设置开关状态
     */
    public void setLockSwitch(String deviceMac, boolean enable) {
        BleDevice bleDevice = BleManager.getInstance().getDevice(deviceMac);
        BleBoolean bleBoolean = BleBoolean.of(enable);
        BleManager.getInstance().getLockConnection(deviceMac).sendData(bleBoolean, new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> mainBleMessage) {
                // A lock rejection posts code "-1" with the set_failed string and skips the server
                // call.
                if (mainBleMessage.isSuccess()) {
                        // enable true sends 1 and false sends 0.
                        setSafeMode2(lockNameLive.getValue(), enable?1:0);

                } else {
                    SafeModeResult safeModeResult = new SafeModeResult();
                    safeModeResult.setCode("-1");
                    safeModeResult.setMsg(MyApplication.getInstance().getString(R.string.set_failed));
                    operationLive.postValue(safeModeResult);
                }
            }
        });
    }

    public void setSafeMode2(String gatewayId, int safe) {
        LockHttpApi.setSafeMode(MyApplication.getInstance().getUid(), gatewayId, safe)
                .subscribe(new HttpObserver<SafeModeResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult safeModeResult) {
                        // The ack-error result is cast to SafeModeResult, so the observer must
                        // deliver that subtype here.
                        operationLive.postValue((SafeModeResult) safeModeResult);

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        SafeModeResult safeModeResult = new SafeModeResult();
                        safeModeResult.setCode("-1");
                        safeModeResult.setMsg(e.getMessage());
                        operationLive.postValue(safeModeResult);
                    }

                    @Override
                    public void onSuccess(SafeModeResult resultBean) {
                        operationLive.postValue(resultBean);
                        // Updates the cached lock info so later reads see the new mode. Because
                        // both values are dereferenced, lockInfoLive must hold a value with server
                        // lock info before this success arrives.
                        lockInfoLive.getValue().getServerLockInfo().setSafeMode(safe);


                    }
                });
    }

}
