/*
 * Fetches one Wi-Fi lock's detail by gatewayId and reports it through two live-data fields. Both a
 * successful BaseResult and an error-code answer land in resultLiveData, so observers can tell
 * them apart only by reading the result itself. A Throwable from onFailed goes to errorLiveData.
 */
package com.philips.easykey.lock.mvvm.myViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

public class PhilipsTerminalDetailViewModel extends BaseViewModel {
    public VersionedLiveData<BaseResult> resultLiveData = new VersionedLiveData<>();

    public VersionedLiveData<Throwable> errorLiveData = new VersionedLiveData<>();

    public void requestTerminalDetail(String gatewayId) {
        LockHttpApi.getWifiLockDetail(gatewayId).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onAckErrorCode(BaseResult response) {
                resultLiveData.postValue(response);
            }

            @Override
            public void onFailed(Throwable error) {
                errorLiveData.postValue(error);
            }

            @Override
            public void onSubscribe(Stoppable d) {
                // The Stoppable is added to getDisposables() from the base class.
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(BaseResult response) {
                resultLiveData.postValue(response);
            }
        });

    }
}
