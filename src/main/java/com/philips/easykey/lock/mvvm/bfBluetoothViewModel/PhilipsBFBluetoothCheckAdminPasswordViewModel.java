/*
 * Drives adding a lock over Bluetooth: checking the admin password, reading an id from the lock,
 * authenticating with both, and registering the lock on the server. verifyAdminPassword starts the
 * chain. A successful reply calls readAuthBytes and keeps the reply's password in adminPassword. A
 * non-empty id from readAuthBytes leads to sendVerifyFrame and is kept in authBytes.
 * queryFirmwareThenBind reads device-info records and passes them on to bindDevice, which sends
 * both stored fields to the server, so it depends on the earlier steps having filled them.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import android.text.TextUtils;
import android.util.Log;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil3;
import unnamed.VersionedLiveData;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.Stoppable;
import unnamed.CryptoUtil;
import unnamed.DeviceInfoResponse;
import unnamed.BleConnection2;
import unnamed.AdminPasswordResponse;
import unnamed.HttpObserver;
import unnamed.BleCallback;
import unnamed.HexUtils;

public class PhilipsBFBluetoothCheckAdminPasswordViewModel extends BaseViewModel {
    /**
     * Receives the code passed to onError during verifyAdminPassword's exchange with the lock.
     */
    public VersionedLiveData<Integer> errorCode = new VersionedLiveData<>();
    /**
     * Posted for every reply to verifyAdminPassword, whether or not isSuccess() holds, so
     * observers must check it themselves.
     */
    public VersionedLiveData<AdminPasswordResponse> verifyResult = new VersionedLiveData<>();
    /**
     * Holds the raw system id read by readAuthBytes, which is posted even when it is null or
     * empty.
     */
    public VersionedLiveData<byte[]> responseBytes = new VersionedLiveData<>();
    /**
     * bindDevice posts here both on success and on an error-code reply, so observers must inspect
     * the BaseResult to tell them apart.
     */
    public VersionedLiveData<BaseResult> bindResult = new VersionedLiveData<>();
    /**
     * Failures of queryFirmwareThenBind's record query and of bindDevice's request, including the
     * empty Throwable posted when the lock returns no items.
     */
    public VersionedLiveData<Throwable> bindError = new VersionedLiveData<>();

    /**
     * Set from a successful verifyAdminPassword reply; sendVerifyFrame sends nothing while it is
     * empty, and bindDevice passes it to the server.
     */
    public String adminPassword;
    /**
     * The non-empty system id kept by readAuthBytes, which bindDevice sends as hex.
     */
    public byte[] authBytes;

    /**
     * Registers the lock for the current user by combining the device's name, address, type,
     * serial and model with the adminPassword and authBytes fields, so verifyAdminPassword and
     * readAuthBytes must have run first.
     */
    public void bindDevice(BleDevice device, String nickname, String pwd1, String macId, String sn, String pwd3) {
        // queryFirmwareThenBind hands the firmware version in as macId and the MAC id as sn; the
        // firmware and the model go to the bind's softwareVersion and modelId.
        LockHttpApi.addDevice(
                sn,
                device.getName(),
                device.getAddress(),
                macId,
                nickname,
                adminPassword,
                pwd1,
                String.valueOf(device.getDeviceType()),
                device.getSn(),
                MyApplication.getInstance().getUid(),
                device.getModel(),
                CryptoUtil.toHex(authBytes),
                pwd3
        ).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                LogUtil3.debug(" bindDevice onAckErrorCode = " + result.toString());
                bindResult.postValue(result);
            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil3.debug("绑定失败");
                bindError.postValue(e);
            }

            @Override
            public void onSubscribe(Stoppable d) {
                getDisposables().add(d);
            }

            @Override
            public void onSuccess(BaseResult result) {
                LogUtil3.debug(" bindDevice onSuccess = " + result.toString());
                bindResult.postValue(result);
            }
        });
    }

    public void queryFirmwareThenBind(BleDevice device, String nickname, String pwd1, String pwd3) {
        LockConnection conn = BleManager.getInstance().getLockConnection(device.getName());
        // Returns without posting anything when no lock connection exists under the device name.
        if (conn == null) return;
        List<Integer> fields = new ArrayList<>();
        int i = 255;
        fields.add(i);
        conn.queryRecords(1, fields, new BleCallback<DeviceInfoResponse>() {
            @Override
            public void onError(int i, Object errorCode) {
                super.onError(i, errorCode);
                // Any query error becomes an empty Throwable on bindError; the numeric code i is
                // not forwarded.
                bindError.postValue(new Throwable(""));
            }

            @Override
            public void onSuccess(DeviceInfoResponse deviceInfoResult) {
                if (deviceInfoResult != null) {
                    List<DeviceInfoResponse.Item> items = deviceInfoResult.items;
                    if (items != null && items.size() > 0) {
                        String macId = "";
                        String firmwareVersion = "";
                        // Item 1 is the lock's model (kept on the device for the bind), item 6
                        // fills macId and item 7 fills firmwareVersion. A repeated number
                        // overwrites the earlier value, and an absent one leaves the string empty.
                        for (DeviceInfoResponse.Item item : deviceInfoResult.items) {
                            int v = item.number;
                            if (v == 1) {
                                device.model = item.value;
                            }
                            if (v == 6) {
                                macId = item.value;
                            }
                            if (v == 7) {
                                firmwareVersion = item.value;
                            }
                            Log.e("ffff", "固件版本：" + item.value + "  编号：" + item.number);
                        }
                        // The bind goes ahead even when item 6 or item 7 was missing, in which
                        // case that argument is an empty string.
                        bindDevice(device, nickname, pwd1, firmwareVersion, macId, pwd3);
                        // Returning here skips the error post below, which is meant for replies
                        // that are null or have no items.
                        return;
                    }
                }
                bindError.postValue(new Throwable(""));
            }
        });
    }

    /**
     * Reads the system id over the connection kept under the device name. When the id is
     * non-empty, it sends the authentication frame with sn as the first key and then stores the
     * bytes in authBytes. Nothing happens if no connection exists, and the callback overrides only
     * onSuccess.
     */
    public void readAuthBytes(BleDevice device, String sn) {
        BleConnection2 conn = BleManager.getInstance().getConnection(device.getName());
        if (conn == null) return;
        conn.getReader()
                .requestSystemId(new BleCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] result) {
                        responseBytes.postValue(result);
                        if (result != null && result.length > 0) {
                            sendVerifyFrame(device, sn);
                            authBytes = result;
                        }
                    }
                });
    }

    /**
     * Sends the password and sn to the lock. A successful reply starts readAuthBytes and stores
     * the password carried in the reply; a rejected check reaches only verifyResult.
     */
    public void verifyAdminPassword(String password, String sn, BleDevice device) {
        LockConnection conn = BleManager.getInstance().getLockConnection(device.getName());
        if (conn == null) return;
        conn.sendNotify(password, sn, new BleCallback<AdminPasswordResponse>() {
            @Override
            public void onError(int i, Object result) {
                super.onError(i, result);
                Log.e("502", "onError:" + i);
                errorCode.postValue(i);
            }

            @Override
            public void onSuccess(AdminPasswordResponse response) {
                Log.e("502", "onResult:" + response.isSuccess());
                Log.e("502", "数据：" + HexUtils.bytesToHex(response.rawData));
                verifyResult.postValue(response);
                if (response.isSuccess()) {
                    readAuthBytes(device, sn);
                    adminPassword = response.password;
                }
            }
        });
    }

    /**
     * Stores pwd2 and adminPassword on the device, then asks the lock connection to authenticate
     * with them; without a connection, only the device is updated.
     */
    public void sendVerifyFrame(BleDevice device, String pwd2) {
        // Does nothing until verifyAdminPassword has stored a non-empty adminPassword.
        if (TextUtils.isEmpty(adminPassword)) return;
        device.setPasswords(pwd2, adminPassword);
        Log.e("502", "发送鉴权帧");
        LockConnection conn = BleManager.getInstance().getLockConnection(device.getName());
        if (conn != null) {
            conn.authenticateWithKeys(pwd2, adminPassword);
        }
    }
}
