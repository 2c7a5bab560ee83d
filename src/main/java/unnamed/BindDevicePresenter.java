package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class BindDevicePresenter<T> extends BleLockPresenter<BindView> {

    /** The results of the Bluetooth steps (BleLockHelper) go to the attached screen. */
    public final BleLockHelper.Listener bleListener = new BleLockHelper.Listener() {
        @Override
        public void onScanResult(BleDevice device) {
            if (isViewAttached()) {
                viewRef.get().loadDevices(device);
            }
        }

        @Override
        public void onConnectState(boolean connected, BleDevice device) {
            if (isViewAttached()) {
                viewRef.get().onConnectSuccess(connected, device);
            }
        }

        @Override
        public void onReadSystemIdSuccess(byte[] systemId) {
            if (isViewAttached()) {
                viewRef.get().onGetSystemId(systemId);
            }
        }

        @Override
        public void onAuthSuccess(boolean success) {
            if (isViewAttached()) {
                viewRef.get().onAuthSuccess(success);
            }
        }
    };

    /** Fails the pairing when the lock does not answer it in time. */
    public Disposable pairTimeout;

    @Override
    public void attachView(BindView view) {
        super.attachView(view);
        BleLockHelper.setListener(bleListener);
    }

    @Override
    public void detachView() {
        // The next screen may have registered itself already; only this presenter's listener goes.
        if (BleLockHelper.listener == bleListener) {
            BleLockHelper.setListener(null);
        }
        dispose(pairTimeout);
        super.detachView();
    }

    /** Scans for the lock advertising this serial; loadDevices gets it, or null when none is found. */
    public void doScan(String esn) {
        BleLockHelper.startScan(esn);
    }

    public void connectDevice(BleDevice device) {
        BleLockHelper.connect(device);
    }

    public void readSystemId(String mac) {
        BleLockHelper.readSystemId(mac);
    }

    /**
     * Pairs with the lock using pwd1 (over its system ID); the lock answers with its pwd2. Without
     * a connection, or without an answer within 15 seconds, the pairing fails.
     */
    public void pairDevice(String mac, String pwd1) {
        LockConnection connection = BleManager.getInstance().getLockConnection(mac);
        if (connection == null) {
            if (isViewAttached()) {
                viewRef.get().onPairFailed(new IllegalStateException("lock not connected"));
            }
            return;
        }
        dispose(pairTimeout);
        pairTimeout = Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(tick -> {
                    if (isViewAttached()) {
                        viewRef.get().onPairFailed(new TimeoutException("no pairing answer"));
                    }
                });
        compositeDisposable.add(pairTimeout);
        connection.readSystemId(pwd1, (command, pwd2) -> {
            dispose(pairTimeout);
            if (isViewAttached()) {
                viewRef.get().onPairSuccess(pwd1, pwd2, command.getPayload());
            }
        });
    }

    /** The protocol version the lock advertised (0 when the lock is unknown). */
    public int getBleVersion(String mac) {
        BleDevice device = BleManager.getInstance().getDevice(mac);
        return device == null ? 0 : device.protocolVersion;
    }

    /** Keeps the lock's pairing answer (hex) under its MAC. */
    public void savePairData(String mac, byte[] pairData) {
        SpUtils.put("pair_data_" + mac, pairData == null ? "" : CryptoUtil.toHex(pairData));
    }

    /**
     * After the cloud bind: authenticates with the lock's keys, so that calibration can follow on
     * this connection, and reloads the user's bound devices.
     */
    public void saveDeviceInfo(String mac, byte[] systemId, String pwd1, String pwd2) {
        BleLockHelper.authenticate(mac, systemId, pwd1, pwd2);
        MyApplication.getInstance().refreshAllBindDevices();
    }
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
                        if (!isViewAttached()) return;
                        viewRef.get().onGetDeviceModel(value);
                    }
                });
    }
}
