package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;

import unnamed.BleCallback;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.LockStatus;
import unnamed.Logger2;
import unnamed.ObservableValue;
import unnamed.Stoppable;

/**
 * Publishes results of OTA checks, file-URL lookups and lock status requests through observable
 * fields for the view to watch.
 */
public class PhilipsBluetoothDeviceInfoViewModel extends BaseViewModel {
    public ObservableValue<BleLockInfo> lockInfo = new ObservableValue<>();

    public ObservableValue<String> versionText = new ObservableValue<>();
    public ObservableValue<String> messageText = new ObservableValue<>();
    public ObservableValue<String> titleText = new ObservableValue<>();

    public ObservableValue<OTACheckResult> firmwareCheckResult = new ObservableValue<>();
    public ObservableValue<OTACheckResult> lockCheckResult = new ObservableValue<>();

    /**
     * These two start as false, unlike the other fields, which are created without a value.
     */
    public ObservableValue<Boolean> updating = new ObservableValue<>(false);
    public ObservableValue<Boolean> checking = new ObservableValue<>(false);

    public ObservableValue<LockStatus> connectResult = new ObservableValue<>();
    public ObservableValue<FileUrlResult> fileUrlResult = new ObservableValue<>();
    public ObservableValue<Boolean> connectFailed = new ObservableValue<>();

    /**
     * type routes the result: "7" goes to firmwareCheckResult and "6" to lockCheckResult. Any
     * other type drops it in every callback.
     */
    public void checkOta(CheckOTABean otaBean,String type){
        LockHttpApi.checkOtaUpdate(otaBean).subscribe(new HttpObserver<OTACheckResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {

            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                Logger2.log(" ota onAckErrorCode = " + result.toString());
                // A server rejection is repackaged with the server's code and message, so
                // observers receive an OTACheckResult for every outcome.
                OTACheckResult resultBean = new OTACheckResult();
                resultBean.setCode(result.getCode());
                resultBean.setMsg(result.getMsg());
                if (TextUtils.equals(type, "7")) {
                    firmwareCheckResult.setValue(resultBean);
                } else if (TextUtils.equals(type, "6")) {
                    lockCheckResult.setValue(resultBean);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                Logger2.log("ota onFailed = " + throwable.getMessage());
                OTACheckResult resultBean = new OTACheckResult();
                // Transport failures use code "-1" with the throwable's message, which may be
                // null.
                resultBean.setCode("-1");
                resultBean.setMsg(throwable.getMessage());
                if (TextUtils.equals(type, "7")) {
                    firmwareCheckResult.setValue(resultBean);
                } else if (TextUtils.equals(type, "6")) {
                    lockCheckResult.setValue(resultBean);
                }
            }

            @Override
            public void onSuccess(OTACheckResult result) {
                Logger2.log("ota onSuccess = " + result.toString());
                if (TextUtils.equals(type, "7")) {
                    firmwareCheckResult.setValue(result);
                } else if (TextUtils.equals(type, "6")) {
                    lockCheckResult.setValue(result);
                }
            }
        });
    }
    /**
     * Same pattern as checkOta, but every outcome lands in fileUrlResult. A rejection keeps the
     * server's code and message, and a failure uses "-1".
     */
    public void fetchFileUrl(GetFileURLBean otaBean){
        LockHttpApi.getFileUrl(otaBean).subscribe(new HttpObserver<FileUrlResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {

            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                Logger2.log(" ota onAckErrorCode = " + result.toString());
                FileUrlResult resultBean = new FileUrlResult();
                resultBean.setCode(result.getCode());
                resultBean.setMsg(result.getMsg());
                fileUrlResult.setValue(resultBean);
            }

            @Override
            public void onFailed(Throwable throwable) {
                Logger2.log("ota onFailed = " + throwable.getMessage());
                FileUrlResult resultBean = new FileUrlResult();
                resultBean.setCode("-1");
                resultBean.setMsg(throwable.getMessage());
                fileUrlResult.setValue(resultBean);
            }

            @Override
            public void onSuccess(FileUrlResult result) {
                Logger2.log("ota onSuccess = " + result.toString());
                fileUrlResult.setValue(result);
            }
        });
    }
    /**
     * Requests the lock status over BLE. A failure only sets connectFailed to true, and a success
     * publishes the status in connectResult.
     */
    public void subscribeOta(String mac) {
        BleDevice bleLock = BleManager.getInstance().getDevice(mac);
        BleManager.getInstance().getOperator(bleLock).requestLockStatus().execute(new BleCallback<LockStatus>() {
            @Override
            public void onFailed(int code, Object message) {
                super.onFailed(code, message);
                connectFailed.setValue(true);
            }

            @Override
            public void onSuccess(LockStatus ota) {
                connectResult.setValue(ota);
            }
        });
    }
}
