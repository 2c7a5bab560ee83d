/*
 * Drives an OtaView from two sources: HTTP calls through LockHttpApi for the OTA check, the
 * firmware URL and a sub-device request, and Bluetooth packets to the lock for the battery level
 * and a password command. HTTP results arrive in HttpObserver callbacks whose handles are kept in
 * the inherited compositeDisposable. Bluetooth replies arrive in AbstractReadHandler callbacks
 * added to the lock's BleConnection2, matched by reply command and decrypted with the key
 * BleLockHelper derives from the lock's MAC. Every view call sits behind isViewAttached, so
 * results that arrive after detach reach no view.
 */
package unnamed;

import android.util.Log;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;

import java.nio.charset.StandardCharsets;

public class LockDevicePresenter2<T> extends LockAuthPresenter<OtaView> {

    private Stoppable disposable;

    /**
     * Asks the server whether an OTA update exists. Server ack errors and transport failures both
     * reach checkUpdateFailed as text; a success result is forwarded only when its code is the
     * string "200", so any other code is logged and produces no view call.
     */
    public void checkOta(CheckOTABean checkOTABean) {
        LockHttpApi.checkOtaUpdate(checkOTABean).subscribe(new HttpObserver<OTACheckResult>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                LogUtil3.debug(" ota onAckErrorCode = " + baseResult.toString());
                if(isViewAttached()){
                    viewRef.get().checkUpdateFailed(baseResult.toString());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil3.debug("ota onFailed = " + throwable.getMessage());
                if(isViewAttached()){
                    viewRef.get().checkUpdateFailed(throwable.getMessage());
                }
            }

            @Override
            public void onSubscribe(Stoppable disposable) {
                // Each request's handle is added to compositeDisposable.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(OTACheckResult otaCheckResult) {
                LogUtil3.debug("ota onSuccess = " + otaCheckResult.toString());
                if (isViewAttached()) {
                    if (otaCheckResult.getCode().equals("200")) {
                        viewRef.get().checkUpdateSuccess(otaCheckResult);
                    }
                }
            }
        });
    }


    /**
     * Same flow as checkOta for the firmware download URL, except that both kinds of error go to
     * showMessage instead of a failure callback.
     */
    public void getFileUrl(GetFileURLBean getFileURLBean) {
        LockHttpApi.getFileUrl(getFileURLBean).subscribe(new HttpObserver<FileUrlResult>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                LogUtil3.debug(" ota onAckErrorCode = " + baseResult.toString());
                if(isViewAttached()){
                    viewRef.get().showMessage(baseResult.toString());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtil3.debug("ota onFailed = " + throwable.getMessage());
                if(isViewAttached()){
                    viewRef.get().showMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSubscribe(Stoppable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSuccess(FileUrlResult fileUrlResult) {
                LogUtil3.debug("ota onSuccess = " + fileUrlResult.toString());
                if (isViewAttached()) {
                    if (fileUrlResult.getCode().equals("200")) {
                        viewRef.get().onGetFileUrlSuccess(fileUrlResult);
                    }
                }
            }
        });
    }
    public void release() {
    }

    /**
     * Reads the lock's battery level. The request is encrypted with the key for the lock's MAC and
     * written to the ffe9 characteristic, then a handler for reply command 0x12 is added to the
     * same connection. With no connection for that MAC the method returns and the view is not
     * told.
     */
    public void getDeviceInformation(BleLockInfo bleLockInfo) {
        byte[] lockInfo=BleCommandBuilder.buildGetLockInfoPacket(BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));
        BleConnection2 connection=BleManager.getInstance().getConnection(bleLockInfo.getServerLockInfo().getMacLock());
        if(connection != null){
            connection.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", lockInfo, null);
        }else{
            return ;
        }
        connection.addPacket(new AbstractReadHandler(0x12) {
            @Override
            public void onReceive(BleDevice device, BleCommand data, String tag) {
                Log.e("DeviceInformation", "bleDataBean    " + CryptoUtil.toHex(data.getPayload()));
                Log.e("DeviceInformation", "paLoadDecrypt    " + CryptoUtil.toHex(CryptoUtil.decrypt(data.getPayload(), BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()))));
                byte[] paLoadDecrypt = CryptoUtil.decrypt(data.getPayload(), BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));
                Log.e("DeviceInformation", "门锁信息的数据是   源数据是  " + CryptoUtil.toHex(data.getRawData()) + "    解密后的数据是    " + CryptoUtil.toHex(paLoadDecrypt));
                // Byte 11 of the decrypted payload is the level, read unsigned by the 0xff mask: a
                // stored (byte)0xC8, which Java holds as -56, becomes 200. A decrypted payload
                // shorter than 12 bytes makes this index throw.
                int battery = paLoadDecrypt[11] & 0xff;
                bleLockInfo.setBattery(battery);
                Log.e("dev", " battery " + battery);
                if (isViewAttached()) {
                    Log.e("sendDeviceInformationCommand", "获取电量成功 " + battery);
                    viewRef.get().onBatteryResult(battery);
                }
                dispose(disposable);
            }
        });
    }
    /**
     * Sends the device name, password and the user's uid from MyApplication through
     * LockHttpApi.unbindSubDevice. Unlike checkOta, onSuccess reports onUnbindSuccess without
     * checking the result code; ack errors pass the whole BaseResult to onRequestFailed, and
     * transport failures report the fixed failure text.
     */
    public void setDevicePassword(String deviceName, String password) {
        LockHttpApi.unbindSubDevice(deviceName, password, MyApplication.getInstance().getUid()).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
               if(isViewAttached()){
                   viewRef.get().onRequestFailed(baseResult);
               }
            }
            @Override
            public void onFailed(Throwable throwable) {
                if(isViewAttached()){
                    viewRef.get().onUnbindFailed("设置失败");
                }
            }
            @Override
            public void onSubscribe(Stoppable disposable) {
                compositeDisposable.add(disposable);
            }
            @Override
            public void onSuccess(BaseResult t) {
                if(isViewAttached()){
                    viewRef.get().onUnbindSuccess();
                }
            }
        });
    }
    /**
     * Sends the password to the lock as command 0x0b and, only if the lock accepts it, passes the
     * same name and password to setDevicePassword. The password is taken as UTF-8, so "1234" goes
     * in as the bytes 31 32 33 34 before BleCommandBuilder encrypts the packet with the key for
     * macAddress.
     */
    public void unbindSubDevice(String deviceName, String password ,String macAddress,String version) {
        byte[] passByte=password.getBytes(StandardCharsets.UTF_8);
        byte[]  disconnectResultCommand= BleCommandBuilder.buildPacket((byte)0x0b,passByte ,BleLockHelper.getAuthKey(macAddress));
        BleConnection2 connection=BleManager.getInstance().getConnection(macAddress);
        // A missing connection is reported with the same failure text as a rejected reply.
        if(connection != null){
            connection.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", disconnectResultCommand, null);
        }else{
            if(isViewAttached()){
                viewRef.get().onUnbindFailed("设置失败");
            }
            return ;
        }
        connection.addPacket(new AbstractReadHandler(0x32) {
            @Override
            public void onReceive(BleDevice device, BleCommand data, String tag) {
                Log.e("DeviceInformation", "bleDataBean    " + CryptoUtil.toHex(data.getPayload()));
                byte[] paLoadDecrypt = CryptoUtil.decrypt(data.getPayload(), BleLockHelper.getAuthKey(macAddress));
                Log.e("DeviceInformation", "paLoadDecrypt    " +
                        "" + CryptoUtil.toHex(paLoadDecrypt));
                dispose(stoppable);
                Log.e("unbindSubDevice", "unbindSubDevice bleDataBean    " + CryptoUtil.toHex(data.getPayload()));
                Log.e("unbindSubDevice", "unbindSubDevice paLoadDecrypt    " + CryptoUtil.toHex(paLoadDecrypt));
                // Acceptance means a non-empty decrypted payload whose first byte is 0x00, so a
                // reply decrypting to 00 … continues to the server while 01 …, an empty payload or
                // null reports failure.
                if (paLoadDecrypt != null && paLoadDecrypt.length > 0 && paLoadDecrypt[0] == 0x00) {
                    if (isViewAttached()) {
                        setDevicePassword(deviceName,password);
                    }
                } else {
                    if(isViewAttached()){
                        viewRef.get().onUnbindFailed("设置失败");
                    }
                }

            }
        });
    }
}
