/*
 * Loads a terminal's device info by gatewayId and exposes two outputs: the parsed
 * TerminalDeviceInfoBean on success, and one message string for any failure. Failures are turned
 * into text here through ErrorMessageUtil, using the Activity, so messageLiveData observers only
 * need to display a string.
 */
package com.philips.easykey.lock.mvvm.myViewModel;

import android.app.Activity;
import android.text.TextUtils;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ErrorMessageUtil;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

public class PhilipsTerminalManagementViewModel extends BaseViewModel {
    public VersionedLiveData<TerminalDeviceInfoBean> terminalInfoLiveData = new VersionedLiveData<>();
    public VersionedLiveData<String> messageLiveData = new VersionedLiveData<>();

    /**
     * activity is captured by the anonymous observer because both error paths need it to look up
     * message text.
     */
    public void requestTerminalDeviceInfo(final Activity activity, String gatewayId) {
        LockHttpApi.getTerminalDeviceInfo(gatewayId).subscribe(new HttpObserver<TerminalDeviceInfoBean>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                // A non-empty server message is posted as is. Otherwise the numeric code is mapped
                // to text; for example, a result with an empty msg falls through to
                // ErrorMessageUtil with its code.
                if (result!=null && !TextUtils.isEmpty(result.getMsg())){
                    messageLiveData.postValue(result.getMsg());
                }else {
                    String errorMsg = ErrorMessageUtil.getErrorMessage(activity, result.getCode());
                    messageLiveData.postValue(errorMsg);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                // Throwable failures use the ErrorMessageUtil overload that takes the error object
                // rather than a code.
                String errorMsg = ErrorMessageUtil.getErrorMessage(activity, error);
                messageLiveData.postValue(errorMsg);
            }

            @Override
            public void onSubscribe(Stoppable d) {
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(TerminalDeviceInfoBean response) {
                terminalInfoLiveData.postValue(response);
            }
        });
    }
}
