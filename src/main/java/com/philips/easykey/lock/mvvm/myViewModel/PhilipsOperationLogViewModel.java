/*
 * Requests one page of the user's operation log from LockHttpApi and spreads the outcome over
 * three live-data fields: a UserOperationBean on success, the BaseResult when the server answers
 * with an error code, and the Throwable when the call fails. Screens must observe all three to see
 * every outcome.
 */
package com.philips.easykey.lock.mvvm.myViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.bean.UserOperationBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

/**
 * 操作日志
 */
public class PhilipsOperationLogViewModel extends BaseViewModel {
    public VersionedLiveData<UserOperationBean> userOperationLiveData = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> resultLiveData = new VersionedLiveData<>();

    public VersionedLiveData<Throwable> errorLiveData = new VersionedLiveData<>();

    /**
     * page goes to the API unchanged; no range check is done here.
     */
    public void requestOperationLog(int page) {
        LockHttpApi.getUserOperations(page).subscribe(new HttpObserver<UserOperationBean>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                resultLiveData.postValue(result);
            }

            @Override
            public void onFailed(Throwable error) {
                errorLiveData.postValue(error);
            }

            @Override
            public void onSubscribe(Stoppable d) {
                // The Stoppable is added to getDisposables() from the base class, alongside this
                // model's other subscriptions.
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(UserOperationBean response) {
                userOperationLiveData.postValue(response);
            }
        });
    }
}
