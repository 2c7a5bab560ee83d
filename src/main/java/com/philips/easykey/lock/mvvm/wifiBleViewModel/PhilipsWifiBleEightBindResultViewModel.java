package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.LifecycleOwner;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.ObservableValue;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

/**
 * The nickname request reports through three separate observables; an observer needs all three to
 * see every outcome.
 */
public class PhilipsWifiBleEightBindResultViewModel extends BaseViewModel {
    public ObservableValue<BaseResult> bindSuccessLive = new ObservableValue<>();
    public ObservableValue<BaseResult> bindResultLive = new ObservableValue<>();
    public ObservableValue<Throwable> bindErrorLive = new ObservableValue<>();
    public ObservableValue<BaseResult> getBindSuccessLive() {
        return bindSuccessLive;
    }
    public ObservableValue<BaseResult> getBindResultLive() {
        return bindResultLive;
    }

    public ObservableValue<Throwable> getBindErrorLive() {
        return bindErrorLive;
    }
    /**
     * deviceName and nickName are passed as given; nothing here checks them for null or empty
     * values.
     */
    public void bindDevice(String deviceName, String nickName) {
        LockHttpApi.updateWifiLockNickName(deviceName, MyApplication.D().N(), nickName)
                .d(SchedulerProvider.c())
                .v(new HttpObserver<BaseResult>() {
                    @Override
                    public void g(BaseResult response) {
                        bindSuccessLive.m(response);
                    }

                    @Override
                    public void h(Throwable e) {
                        bindErrorLive.m(e);
                    }

                    @Override
                    public void j(Stoppable stoppable) {
                        // The stoppable goes to the same k() that onDestroy calls f() on.
                        PhilipsWifiBleEightBindResultViewModel.this.k().a(stoppable);
                    }

                    @Override
                    public void k(BaseResult response) {
                        bindResultLive.m(response);
                    }
                });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Keep this ahead of super.onDestroy so it runs while the base class is still intact.
        k().f();

        super.onDestroy(owner);
    }
}
