/*
 * Presenter that makes two server calls, an update check and a file-URL lookup, and also asks a
 * lock over BLE for its battery level. Each HTTP subscription is added to compositeDisposable.
 * Results reach the view only while isViewAttached is true, and successes only when the result
 * code is "200". readBattery writes a request built with the lock's auth key, then registers a
 * read handler that decrypts the reply with the same key and takes the battery value from it.
 */
package unnamed;

import android.util.Log;

import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;

public class OtaUpdatePresenter<T> extends LockAuthPresenter<OtaView> {

    public Stoppable deviceInfo;

    public void fetchFileUrl(GetFileURLBean requestBody) {
        LockHttpApi.getFileUrl(requestBody)
                .subscribe(new HttpObserver<FileUrlResult>() {

                    @Override
                    public void onSubscribe(Stoppable task) {
                        compositeDisposable.add(task);
                    }

                    @Override
                    public void onSuccess(FileUrlResult result) {
                        LogUtil3.debug("ota onSuccess = " + result.toString());
                        // A success whose code is not "200" is only logged, and the view gets no
                        // callback.
                        if (isViewAttached() && result.getCode().equals("200")) {
                            viewRef.get().onGetFileUrlSuccess(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        LogUtil3.debug(" ota onAckErrorCode = " + result.toString());
                        if (isViewAttached()) {
                            // Server-side error codes are shown as the toString of the whole
                            // result.
                            viewRef.get().showMessage(result.toString());
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LogUtil3.debug("ota onFailed = " + error.getMessage());
                        if (isViewAttached()) {
                            // The exception message can be null, and it is passed to the view as
                            // it is.
                            viewRef.get().showMessage(error.getMessage());
                        }
                    }
                });
    }

    public void checkOta(CheckOTABean requestBody) {
        LockHttpApi.checkOtaUpdate(requestBody)
                .subscribe(new HttpObserver<OTACheckResult>() {

                    @Override
                    public void onSubscribe(Stoppable task) {
                        compositeDisposable.add(task);
                    }

                    @Override
                    public void onSuccess(OTACheckResult result) {
                        LogUtil3.debug("ota onSuccess = " + result.toString());
                        // Same "200" gate as fetchFileUrl, but here server errors and failures
                        // both go to checkUpdateFailed rather than showMessage.
                        if (isViewAttached() && result.getCode().equals("200")) {
                            viewRef.get().checkUpdateSuccess(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        LogUtil3.debug(" ota onAckErrorCode = " + result.toString());
                        if (isViewAttached()) {
                            viewRef.get().checkUpdateFailed(result.toString());
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        LogUtil3.debug("ota onFailed = " + error.getMessage());
                        if (isViewAttached()) {
                            viewRef.get().checkUpdateFailed(error.getMessage());
                        }
                    }
                });
    }

    public void onStop() {
    }

    public void readBattery(BleLockInfo lockInfo) {
        // With no auth key stored for this lock's MAC, nothing is sent and no handler is
        // registered.
        if (BleLockHelper.getAuthKey(lockInfo.getServerLockInfo().getMacLock()) == null) {
            return;
        }
        //开始发送召测包
        byte[] lockInfoPacket = BleCommandBuilder.buildGetLockInfoPacket(BleLockHelper.getAuthKey(lockInfo.getServerLockInfo().getMacLock()));
        BleConnection2 connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        // With no open connection for the MAC, the method returns before registering the reply
        // handler.
        if (connection == null) {
            return;
        }
        connection.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", lockInfoPacket, null);
        // Registered only after the request has been written; each reply this handler accepts runs
        // the steps below again.
        connection.addPacket(new AbstractReadHandler(18) {
            @Override
            public void onReceive(BleDevice device, BleCommand bleDataBean, String uuid) {
                Log.e("DeviceInformation", "bleDataBean    " + CryptoUtil.toHex(bleDataBean.getPayload()));
                Log.e("DeviceInformation", "paLoadDecrypt    " + CryptoUtil.toHex(CryptoUtil.decrypt(bleDataBean.getPayload(), BleLockHelper.getAuthKey(lockInfo.getServerLockInfo().getMacLock()))));
                // The key is looked up again by MAC when the reply arrives, not captured when the
                // request was sent.
                byte[] decrypt = CryptoUtil.decrypt(bleDataBean.getPayload(), BleLockHelper.getAuthKey(lockInfo.getServerLockInfo().getMacLock()));
                Log.e("DeviceInformation", "门锁信息的数据是   源数据是  " + CryptoUtil.toHex(bleDataBean.getRawData()) + "    解密后的数据是    " + CryptoUtil.toHex(decrypt));
                // The byte at index 11 of the decrypted payload is read as unsigned, so 0xFF gives
                // 255 rather than -1. A decrypted payload shorter than 12 bytes throws here.
                int battery = decrypt[11] & 0xff;
                Log.e("dev", " battery " + battery);
                // The battery value is stored on lockInfo whether or not a view is attached.
                lockInfo.setBattery(battery);
                if (isViewAttached()) {
                    viewRef.get().onBatteryResult(battery);
                }
                dispose(deviceInfo);
            }
        });
    }

    /**
     * Only logs the flag; no presenter state changes.
     */
    public void setIsOta(boolean isUpdating) {
        Log.e("OTA dev ", "PhilipsENBleDeviceInfoPresenter setIsOTA " + isUpdating);
    }
}
