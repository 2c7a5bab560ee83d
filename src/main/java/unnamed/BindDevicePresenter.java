package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class BindDevicePresenter<T> extends BleLockPresenter<BindView> {
    /**
     * 绑定设备接口
     */
    public void bindDevice(final byte[] paireResponseData, final String mac, String serviceInfo,
                           final String normalPsdData, final String pwdInfo, final String time,
                           final String deleteAllPwdData, final String uid, String adminPsd,
                           final String defaultAdminPsd, final String lockData, String extraData) {
        String token = "";
        int userType = MyApplication.getInstance().getUserType();

        LockHttpApi.addDevice(token, mac, serviceInfo, String.valueOf(userType), normalPsdData, pwdInfo, time, deleteAllPwdData,
                uid, adminPsd, defaultAdminPsd, lockData, extraData)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Kept in compositeDisposable so the presenter can stop the request.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        LogUtil3.debug(" bindDevice onSuccess = " + data.toString());
                        // Responses are logged even when the view is gone, but pair data is saved
                        // only while a view is attached.
                        if (!isViewAttached()) return;

                        // Saved before onBindSuccess, so the view sees the pair data as stored.
                        savePairData(mac, paireResponseData);

                        viewRef.get().onBindSuccess(normalPsdData, pwdInfo);

                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        LogUtil3.debug(" bindDevice onAckErrorCode = " + data.toString());
                        if (!isViewAttached()) return;

                        // A server rejection passes the whole result text, while a network failure
                        // passes only the exception message.
                        viewRef.get().onBindFailed(data.toString());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil3.debug("绑定失败");
                        if (!isViewAttached()) return;

                        viewRef.get().onBindFailed(e.getMessage());
                    }
                });
    }

    public void loadDeviceName(String lockMac) {
        BleManager.getInstance().getConnection(lockMac).getReader()
                .requestDeviceName(new BleCallback<String>() {
                    @Override
                    public void onSuccess(String value) {
                        viewRef.get().showDeviceName(value);
                    }
                });
    }
}
