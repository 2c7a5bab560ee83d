package com.philips.easykey.lock.mvvm;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.bean.H5ParameterBean;
import com.philips.easykey.lock.bean.UploadH5ParametersResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.ObservableValue;
import unnamed.Stoppable;

/**
 * Uploads H5 parameters. The parsed success value, the raw result and any error each go to their
 * own observable.
 */
public class JavascriptCallNativeViewModel extends BaseViewModel {

    public ObservableValue<UploadH5ParametersResultBean> uploadResult = new ObservableValue<>();
    public ObservableValue<BaseResult> requestResult = new ObservableValue<>();
    public ObservableValue<Throwable> errorData = new ObservableValue<>();

    public void uploadH5Parameters(H5ParameterBean h5ParameterBean) {
        LockHttpApi.uploadH5Parameters(h5ParameterBean).subscribe(new HttpObserver<UploadH5ParametersResultBean>() {
            @Override
            public void onResult(BaseResult baseResult) {
                // This receives the raw BaseResult, separately from the parsed value delivered to
                // onSuccess.
                requestResult.setValue(baseResult);
            }

            @Override
            public void onError(Throwable throwable) {
                errorData.setValue(throwable);
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {
                // Keeps the request's handle in this view model's subscription list.
                getSubscriptions().add(stoppable);
            }

            @Override
            public void onSuccess(UploadH5ParametersResultBean uploadH5ParametersResultBean) {
                uploadResult.setValue(uploadH5ParametersResultBean);
            }
        });
    }
}
