/*
 * Exposes firmware-update lookups and the lock status of a Bluetooth lock as LiveData fields.
 * checkOta and fetchFileUrl call the HTTP API and turn an ack error or a failure into a result
 * object carrying a code and message, so observers get one shape for every outcome. subscribeOta
 * asks the lock connection for its status over BLE and reports success and failure on separate
 * fields. The methods are independent and share no state besides their output fields.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;

import unnamed.LogUtil3;
import unnamed.BleCallback;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.LockStatus;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;

public class PhilipsBluetoothDeviceInfoViewModel extends BaseViewModel {
    public MutableLiveData<BleLockInfo> lockInfo = new MutableLiveData<>();

    public MutableLiveData<String> versionText = new MutableLiveData<>();
    public MutableLiveData<String> messageText = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();

    /**
     * Checks made with type "7" publish to firmwareCheckResult and those made with type "6" to
     * lockCheckResult; both fields use the same result type.
     */
    public MutableLiveData<OTACheckResult> firmwareCheckResult = new MutableLiveData<>();
    public MutableLiveData<OTACheckResult> lockCheckResult = new MutableLiveData<>();

    /**
     * Start as false rather than null, so an observer reading them before any update gets a
     * definite value.
     */
    public MutableLiveData<Boolean> updating = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> checking = new MutableLiveData<>(false);

    public MutableLiveData<LockStatus> connectResult = new MutableLiveData<>();
    public MutableLiveData<FileUrlResult> fileUrlResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> connectFailed = new MutableLiveData<>();

    /**
     * Routes every outcome by type, "7" to firmwareCheckResult and "6" to lockCheckResult; for any
     * other type neither field is updated, so nothing is published.
     */
    public void checkOta(CheckOTABean otaBean,String type){
        LockHttpApi.checkOtaUpdate(otaBean).subscribe(new HttpObserver<OTACheckResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {

            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                LogUtil3.debug(" ota onAckErrorCode = " + result.toString());
                OTACheckResult resultBean = new OTACheckResult();
                // An ack error keeps the server's code and message, while a transport failure
                // below uses code "-1" with the exception message, so observers can tell the two
                // apart by code.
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
                LogUtil3.debug("ota onFailed = " + throwable.getMessage());
                OTACheckResult resultBean = new OTACheckResult();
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
                LogUtil3.debug("ota onSuccess = " + result.toString());
                if (TextUtils.equals(type, "7")) {
                    firmwareCheckResult.setValue(result);
                } else if (TextUtils.equals(type, "6")) {
                    lockCheckResult.setValue(result);
                }
            }
        });
    }
    /**
     * Uses the same pattern as checkOta with a single output: every outcome, including a failure
     * with code "-1", lands in fileUrlResult.
     */
    public void fetchFileUrl(GetFileURLBean otaBean){
        LockHttpApi.getFileUrl(otaBean).subscribe(new HttpObserver<FileUrlResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {

            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                LogUtil3.debug(" ota onAckErrorCode = " + result.toString());
                FileUrlResult resultBean = new FileUrlResult();
                resultBean.setCode(result.getCode());
                resultBean.setMsg(result.getMsg());
                fileUrlResult.setValue(resultBean);
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil3.debug("ota onFailed = " + throwable.getMessage());
                FileUrlResult resultBean = new FileUrlResult();
                resultBean.setCode("-1");
                resultBean.setMsg(throwable.getMessage());
                fileUrlResult.setValue(resultBean);
            }

            @Override
            public void onSuccess(FileUrlResult result) {
                LogUtil3.debug("ota onSuccess = " + result.toString());
                fileUrlResult.setValue(result);
            }
        });
    }
    /**
     * Requests the lock status from the connection for mac; success goes to connectResult and an
     * error sets connectFailed to true.
     */
    public void subscribeOta(String mac) {
        BleDevice bleLock = BleManager.getInstance().getDevice(mac);
        BleManager.getInstance().getLockConnection(mac).requestLockInfo(new BleCallback<LockStatus>() {
            @Override
            public void onError(int code, Object message) {
                super.onError(code, message);
                connectFailed.setValue(true);
            }

            @Override
            public void onSuccess(LockStatus ota) {
                connectResult.setValue(ota);
            }
        });
    }
}
