/*
 * Sends the binding and lookup requests of one lock setup step and publishes each outcome through
 * public LiveData fields that a screen observes. bindDeviceBySn and fetchAreaCodes split every
 * response into success, server error code and failure, each with its own field, while bindVideo
 * and updateVideoBind reduce theirs to a boolean in bindSuccess. checkIpAddress sets ipCheckResult
 * and then chains into fetchAreaCodes on every outcome, so one call yields both the region check
 * and the area code list. The HttpObserver subscriptions are added to the view model's
 * disposables, while the plain Observer subscriptions keep no handle.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.IpAddressResultBean;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockVideoBindBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockVideoUpdateBindBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockVideoBindResult;

import unnamed.LogUtil3;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsIOTLockTask4AdminViewModel extends BaseViewModel {
    /**
     * Success outcome of bindDeviceBySn; bindSnResult and bindSnError receive its server error
     * code and its failure.
     */
    public MutableLiveData<BaseResult> bindResult = new MutableLiveData<>();
    /**
     * bindVideo sets this on every outcome, but updateVideoBind sets it only to true on success,
     * so a failed update shows no change here.
     */
    public MutableLiveData<Boolean> bindSuccess = new MutableLiveData<>();
    public MutableLiveData<BaseResult> bindSnResult = new MutableLiveData<>();
    public MutableLiveData<Throwable> bindSnError = new MutableLiveData<>();
    /**
     * The three area code fields are filled by fetchAreaCodes, one per outcome.
     */
    public MutableLiveData<AreaCodeResponseBean> areaCodeResult = new MutableLiveData<>();
    public MutableLiveData<BaseResult> areaCodeResponse = new MutableLiveData<>();
    public MutableLiveData<Throwable> areaCodeError = new MutableLiveData<>();
    /**
     * True only when the IP lookup reports "TW"; it is set before the area codes are requested.
     */
    public MutableLiveData<Boolean> ipCheckResult = new MutableLiveData<>();

    /**
     * Callbacks are moved to the main thread, which setValue requires. The arguments go to
     * bindIotVideoLock in the order deviceSn, timezone, verifyCode, wifiSn, which differs from
     * this method's parameter order.
     */
    public void bindDeviceBySn(String deviceSn, String wifiSn, String timezone, String verifyCode, PhilipsCountryChooseBean countryChooseBean) {
        Log.e("fff", "bindDeviceBySn RandomCode: " + verifyCode);
        LockHttpApi.bindIotVideoLock(deviceSn, timezone, verifyCode, wifiSn, countryChooseBean)
                .observeOn(SchedulerProvider.mainThread()).subscribe(new HttpObserver<BaseResult>() {

            @Override
            public void onSubscribe(Stoppable d) {
                // Registered with the view model's disposables so the request is held along with
                // the others.
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(BaseResult result) {
                bindResult.setValue(result);
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                bindSnResult.setValue(result);
            }

            @Override
            public void onFailed(Throwable e) {
                bindSnError.setValue(e);
            }
        });
    }

    /**
     * Builds the bind body from the arguments, sends it, and reports the outcome only as true or
     * false in bindSuccess.
     */
    public void bindVideo(String id,
                           String productModel,
                           String randomCode,
                           String timezone,
                           String wifiName,
                           int verifyType,
                           int gating,
                           String password,
                           String cateye_did,
                           String cateye_password,
                           String cateye_randomCode,
                           PhilipsCountryChooseBean bean) {
        WiFiLockVideoBindBean body = new WiFiLockVideoBindBean(id,
                productModel, randomCode, timezone, wifiName, verifyType, gating, password, cateye_did, cateye_password, cateye_randomCode);
        // A chosen country adds its time zone, name and code. With no bean, none of them is sent.
        if (bean != null) {
            body.setTimeZone(bean.getZoneId());
            body.setCountry(bean.getCountryCity());
            body.setCountryCode(bean.getCountryAbbreviation());
        }
        LogUtil3.debug(body.toString());
        // This chain has no observeOn, so the callbacks run on the thread that bindWifiVideoLock
        // emits on. onError uses postValue, which LiveData accepts from any thread.
        LockHttpApi.bindWifiVideoLock(body)
                .subscribeWith(new Observer<WifiLockVideoBindResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WifiLockVideoBindResult result) {
                        // The device-changed flag is set before bindSuccess, so observers reacting
                        // to success already see it. A code other than "200" or an error sets
                        // bindSuccess to false.
                        String code = result.getCode();
                        // The code is compared as the string "200", so a null code also counts as
                        // a failure.
                        if (!"200".equals(code)) {
                            LogUtil3.debug("code: " + code + " msg: " + result.getMsg());
                            bindSuccess.setValue(false);
                            return;
                        }
                        MyApplication.getInstance().setNeedRefresh(true);
                        bindSuccess.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil3.debug(String.valueOf(e));
                        bindSuccess.postValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The check has no observeOn of its own. Whatever the outcome, ipCheckResult is set first and
     * fetchAreaCodes follows, so observers see the region flag before the area code request
     * starts.
     */
    public void checkIpAddress() {
        LockHttpApi.getNetToken().subscribe(new HttpObserver<IpAddressResultBean>() {

            @Override
            public void onSubscribe(Stoppable d) {
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(IpAddressResultBean ipAddressResultBean) {
                // The short name is upper-cased before the comparison, so "tw" and "TW" both give
                // true, while "US", an empty name or missing data give false.
                if (ipAddressResultBean != null && ipAddressResultBean.getData() != null
                        && !TextUtils.isEmpty(ipAddressResultBean.getData().getEn_short()) && TextUtils.equals(
                        ipAddressResultBean.getData().getEn_short().toUpperCase(),
                        "TW")) {
                    ipCheckResult.setValue(true);
                    fetchAreaCodes();
                } else {
                    ipCheckResult.setValue(false);
                    fetchAreaCodes();
                }
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                ipCheckResult.setValue(false);
                fetchAreaCodes();
            }

            @Override
            public void onFailed(Throwable e) {
                ipCheckResult.setValue(false);
                fetchAreaCodes();
            }
        });
    }

    /**
     * Area codes are delivered on the main thread. A success fills areaCodeResult, a server error
     * code fills areaCodeResponse, and a failure fills areaCodeError.
     */
    public void fetchAreaCodes() {
        LockHttpApi.getAreaCodes()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new HttpObserver<AreaCodeResponseBean>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(AreaCodeResponseBean areaCodeResponseBean) {
                        areaCodeResult.setValue(areaCodeResponseBean);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        areaCodeResponse.setValue(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        areaCodeError.setValue(e);
                    }
                });
    }

    /**
     * Calls bindWifiVideoLockFail with id and a fixed 0. The reply is discarded, and only an error
     * is logged.
     */
    public void unbindVideo(String id) {
        LockHttpApi.bindWifiVideoLockFail(id, 0).subscribeWith(new Observer<WifiLockVideoBindResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WifiLockVideoBindResult wifiLockVideoBindResult) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil3.debug(String.valueOf(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends an update of an existing video binding. The country fields come from the cached lock
     * info for wifiId, not from bean. On success, the new values are copied into that cache.
     */
    public void updateVideoBind(String deviceSn,
                                String wifiId,
                                String productModel,
                                String randomCode,
                                String wifiName,
                                int gating,
                                String cateye_did,
                                String cateye_password,
                                PhilipsCountryChooseBean bean) {
        WiFiLockVideoUpdateBindBean body = new WiFiLockVideoUpdateBindBean(
                wifiId, productModel, randomCode, wifiName, gating,
                cateye_did, cateye_password);
        body.setDevice_sn(deviceSn);
        // With no cached lock info for wifiId, the body is sent without time zone, country or
        // country code.
        WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiId);
        if (wifiLockInfo != null) {
            body.setTimeZone(wifiLockInfo.getTimeZone());
            body.setCountry(wifiLockInfo.getCountry());
            body.setCountryCode(wifiLockInfo.getCountryCode());
        }
        LockHttpApi.bindWifiLockVideoUpdate(body)
                .subscribeWith(new Observer<WifiLockVideoBindResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WifiLockVideoBindResult wifiLockVideoBindResult) {
                        String code = wifiLockVideoBindResult.getCode();
                        // An empty code ends handling silently: no toast and no bindSuccess.
                        if (TextUtils.isEmpty(code)) {
                            LogUtil3.debug("code is empty");
                            return;
                        }
                        // For any code other than "200", the server message is shown as a long
                        // toast when present, and bindSuccess is left untouched.
                        if (!code.equals("200")) {


                            String msg = wifiLockVideoBindResult.getMsg();
                            LogUtil3.debug("code: " + code + " msg: " + msg);
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showLong(msg);
                            }
                            return;
                        }
                        // The cache is re-read at response time, and the fields sent in the
                        // request are written back, so later screens read the new random code,
                        // Wi-Fi name, device did and P2P password without refetching.
                        WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiId);
                        if (wifiLockInfo != null) {
                            wifiLockInfo.setRandomCode(randomCode);
                            wifiLockInfo.setWifiName(wifiName);
                            wifiLockInfo.setDevice_did(cateye_did);
                            wifiLockInfo.setP2p_password(cateye_password);
                        } else {
                            wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiId);
                        }
                        bindSuccess.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; observers of bindSuccess get no signal.
                        LogUtil3.debug(String.valueOf(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
