/*
 * Drives firmware upgrades for a lock. HTTP calls through LockHttpApi check for updates, query and
 * start OTA, upload files and update the push switch, and each sends success, error-code and
 * failure outcomes to different OtaUpgradeView methods. A separate path connects to the device
 * through the DeviceManager singleton with the credentials stored by setDeviceInfo, sends
 * setMode(1) and reports the reply through setUpgrading. Subscriptions go into BasePresenter's
 * compositeDisposable, and the finished flag keeps late connection errors from overriding a
 * successful reply.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PhilipsIOTLockOtaResultBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.CheckOTAResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for firmware upgrade checks and the device connection that reports upgrade results.
 * Every view call is gated on isViewAttached() before viewRef.get() is dereferenced.
 */
public class OtaUpgradePresenter<T> extends BasePresenter<OtaUpgradeView> {
    /**
     * Static, so values set by setDeviceInfo are shared by every presenter instance and outlive
     * it; connectAndSendDeviceInfo reads them, so setDeviceInfo must run first.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";

    @Override
    public void attachView(OtaUpgradeView baseView) {
        // Adds nothing beyond the superclass; detachView below does the same.
        super.attachView(baseView);
    }

    /**
     * Holds only the most recent check; each call overwrites it, while compositeDisposable keeps
     * every one.
     */
    public Disposable checkOtaDisposable;

    public void checkOtaUpdate(String lockAlias, String firmWare, final int module) {
        checkOtaDisposable = LockHttpApi.checkOta(18, lockAlias, firmWare, module)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new Consumer<CheckOTAResult>() {
                    @Override
                    public void accept(CheckOTAResult result) throws Exception {
                        LogUtil3.debug("检查OTA升级数据   " + result.toString());
                        // The code is turned into a string before comparing, so an int 200 or a
                        // string "200" both match, while a null code becomes "null" and goes to
                        // showUpgradeCheck.
                        if ("200".equals("" + result.getCode())) {
                            if (isViewAttached()) {
                                viewRef.get().showCheckResult(result, module);
                            }
                        } else {
                            if (isViewAttached()) {
                                viewRef.get().showUpgradeCheck(result, module);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach onCheckError only while a view is attached, but are always
                        // logged.
                        if (isViewAttached()) {
                            viewRef.get().onCheckError(throwable);
                        }
                        LogUtil3.debug("检查OTA升级数据 失败  " + throwable.getMessage());
                    }
                });
        compositeDisposable.add(checkOtaDisposable);
    }

    public void queryOtaResult(String lockAlias) {
        // Server error codes go to onVersionResult, transport failures to onDownloadError and
        // success to showOtaResult; the subscription joins compositeDisposable in onSubscribe.
        LockHttpApi.checkIotLockOta(lockAlias, 18)
                .subscribe(new HttpObserver<PhilipsIOTLockOtaResultBean>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached())
                            viewRef.get().onVersionResult(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached())
                            viewRef.get().onDownloadError(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(PhilipsIOTLockOtaResultBean result) {
                        if (isViewAttached())
                            viewRef.get().showOtaResult(result);
                    }
                });
    }

    /**
     * Reset to false at each connect and set true only by an "ok" reply; onError and
     * onConnectFailed skip the view once it is true, so a later error cannot undo a reported
     * success.
     */
    public boolean finished = false;
    public void connectAndSendDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceDid(deviceDid);
        deviceInfo.setP2pPassword(p2pPassword);
        deviceInfo.setDeviceSn(deviceSn);
        String strServer = DeviceManager.getInstance().getServiceString();
        deviceInfo.setServiceString(strServer);
        // Reset before the callback is installed, so a previous run's success does not mask errors
        // in this one.
        finished = false;
        DeviceManager.getInstance().setConnectionCallback(new DeviceManager.ConnectionCallback() {
            @Override
            public void onResponse(String messagae) {
            }

            @Override
            public void onDisconnected(String msg) {
            }

            @Override
            public void onError(String msg) {
                // setMode(1) could not be sent (DeviceManager reports it here): failed upgrade.
                if (isViewAttached() && !finished) {
                    viewRef.get().setUpgrading(false);
                }
            }

            @Override
            public void onConnected() {
                // The JSON callback is installed before setMode sends, so a reply arriving right
                // after the send has a handler.
                DeviceManager.getInstance().setJsonCallback(new DeviceManager.JsonCallback() {
                    @Override
                    public void onResult(JSONObject data) {
                        if (isViewAttached()) {
                            try {
                                // A missing "result" key throws JSONException, which is only
                                // printed, and the view is not told either way; any value other
                                // than "ok" reports a failed upgrade without setting finished.
                                String s = data.getString("result");
                                if (s.equals("ok")) {
                                    finished = true;
                                    stopWifiConnection();

                                    viewRef.get().setUpgrading(true);


                                } else {
                                    viewRef.get().setUpgrading(false);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
                // An exception thrown directly by setMode is caught and ignored, leaving the view
                // unchanged.
                try {
                    // setMode reports a failed send through onError; the reply comes through the
                    // JSON callback.
                    DeviceManager.getInstance().setMode(1);
                } catch (Exception e) {
                }

            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onConnectFailed(int state) {
                // The lock could not be reached to start the upgrade: reported as a failed
                // upgrade, not as progress.
                if (isViewAttached() && !finished) {
                    viewRef.get().setUpgrading(false);
                }
            }
        });
        // connect runs after the callback is set, so each connection event from it finds the
        // handler; the DeviceInfo carries the static credentials plus DeviceManager's own service
        // string.
        DeviceManager.getInstance().connect(deviceInfo);

    }

    // WIFI锁升级请求
    public void upgradeModule(final PhilipsIOTLockOtaResultBean.LockOtaInfoBean needUpgradeModule, String lockAlias) {
        // Starts OTA for one module using its otaVersion and moduleCode; error codes go to
        // onUpgradeResult, failures to onUpgradeError and success to onStatusResult.
        LockHttpApi.startIotLockOta(lockAlias, needUpgradeModule.getOtaVersion(), needUpgradeModule.getModuleCode())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached())
                            viewRef.get().onUpgradeResult(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached())
                            viewRef.get().onUpgradeError(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached())
                            viewRef.get().onStatusResult(result);
                    }
                });
    }

    /**
     * Only stops the connection; releaseDevice also calls release, after stopping.
     */
    public final void stopWifiConnection() {
        DeviceManager.getInstance().stopConnect();
    }


    public void releaseDevice(){
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();

    }

    public void setDeviceInfo(WifiLockInfo wifiLockInfo){
        deviceDid = wifiLockInfo.getDevice_did();
        deviceSn = wifiLockInfo.getDevice_sn();
        p2pPassword = wifiLockInfo.getP2p_password();
    }


    public void bindDeviceToServer(final int connectionPosition, String lockAlias){
        // The SSID comes from the application singleton, not from the lock; on success the view
        // gets back the connectionPosition sent in the request rather than a value from the
        // response.
        String wifiSsid = MyApplication.getInstance().getWifiSsid();
        LockHttpApi.updatePushSwitch(lockAlias,
                wifiSsid,
                connectionPosition)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onReportResult(result);
                        }
                    }

                                   // Transport failures are reported as onTimeoutError, server
                                   // error codes as onReportResult.
                                   @Override
                                   public void onFailed(Throwable e) {
                                       if (isViewAttached()) {
                                           viewRef.get().onTimeoutError(e);
                                       }
                                   }

                                   @Override
                                   public void onSubscribe(Stoppable disposable) {
                                       compositeDisposable.add(disposable);
                                   }

                                   @Override
                                   public void onSuccess(BaseResult result) {
                                       if (isViewAttached()) {
                                           viewRef.get().setPushSwitch(connectionPosition);
                                       }
                                   }
                               }
                );


    }

    public void uploadFile(final CheckOTAResult.UpdateFileInfo updateModule, String lockAlias) {
        // Both a server error code and a transport failure call onUpgradeStart; only success calls
        // onProgressChanged, with the module's getDevNum value.
        LockHttpApi.uploadOta(updateModule, lockAlias)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached())
                            viewRef.get().onUpgradeStart();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached())
                            viewRef.get().onUpgradeStart();
                    }

                    @Override
                    public void onSubscribe(Stoppable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached())
                            viewRef.get().onProgressChanged(updateModule.getDevNum());
                    }
                });
    }

    @Override
    public void detachView() {

        super.detachView();
    }
}
