/*
 * Sends an order id, with the fixed second argument "2", to LockHttpApi.checkShopifyOrder and
 * hands the outcome to the screen. Each outcome has its own VersionedLiveData: a parsed reply goes
 * to checkResult, a server reply carrying an error code goes to orderResult, and anything reported
 * through onFailed goes to orderError. The subscription is added to the base class's
 * getDisposables() collection.
 */
package com.philips.easykey.lock.mvvm;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.bean.CheckShopifyOrderResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.VersionedLiveData;
import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.HttpObserver;

public class PhilipsShopifyOrderIdInputViewModel extends BaseViewModel {
    public VersionedLiveData<CheckShopifyOrderResultBean> checkResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> orderResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> orderError = new VersionedLiveData<>();

    public void queryShopifyOrder(String orderId) {
        LockHttpApi.checkShopifyOrder(orderId, "2").subscribe(new HttpObserver<CheckShopifyOrderResultBean>() {
            @Override
            public void onSubscribe(Stoppable d) {
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(CheckShopifyOrderResultBean result) {
                checkResult.postValue(result);
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                orderResult.postValue(result);
            }

            @Override
            public void onFailed(Throwable e) {
                orderError.postValue(e);
            }
        });
    }
}
