/*
 * Uploads parameters from the web page to the server and reports the outcome through one of three
 * observable fields. It sets the parsed result on success, the server's result when the server
 * answers with an error code, and the throwable when the request fails.
 */
package com.philips.easykey.lock.mvvm;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.bean.H5ParameterBean;
import com.philips.easykey.lock.bean.UploadH5ParametersResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;

public class JavascriptCallNativeViewModel extends BaseViewModel {

    public MutableLiveData<UploadH5ParametersResultBean> uploadResult = new MutableLiveData<>();
    public MutableLiveData<BaseResult> requestResult = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorData = new MutableLiveData<>();

    public void uploadH5Parameters(H5ParameterBean h5ParameterBean) {
        LockHttpApi.uploadH5Parameters(h5ParameterBean).subscribe(new HttpObserver<UploadH5ParametersResultBean>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                requestResult.setValue(baseResult);
            }

            @Override
            public void onFailed(Throwable throwable) {
                errorData.setValue(throwable);
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {
                // The request's handle is added to the ViewModel's disposables, so it is tracked
                // together with them.
                getDisposables().add(stoppable);
            }

            @Override
            public void onSuccess(UploadH5ParametersResultBean uploadH5ParametersResultBean) {
                uploadResult.setValue(uploadH5ParametersResultBean);
            }
        });
    }
}
