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

        LockHttpApi.addDevice(token, mac, serviceInfo, userType, normalPsdData, pwdInfo, time, deleteAllPwdData,
                uid, adminPsd, defaultAdminPsd, lockData, extraData)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Kept in subscriptions so the presenter can stop the request.
                        subscriptions.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        Logger2.log(" bindDevice onSuccess = " + data.toString());
                        // Responses are logged even when the view is gone, but pair data is saved
                        // only while a view is attached.
                        if (!isViewAttached()) return;

                        // Saved before onBindSuccess, so the view sees the pair data as stored.
                        savePairData(mac, paireResponseData);

                        view.get().onBindSuccess(normalPsdData, pwdInfo);

                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        Logger2.log(" bindDevice onAckErrorCode = " + data.toString());
                        if (!isViewAttached()) return;

                        // A server rejection passes the whole result text, while a network failure
                        // passes only the exception message.
                        view.get().onBindFailed(data.toString());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        Logger2.log("绑定失败");
                        if (!isViewAttached()) return;

                        view.get().onBindFailed(e.getMessage());
                    }
                });
    }

    public void loadDeviceName(String lockMac) {
        BleManager.getInstance().query(lockMac)
                .prepare()
                .subscribe(new BleCallback<String>() {
                    @Override
                    public void onResult(String value) {
                        view.get().showDeviceName(value);
                    }
                });
    }
}
