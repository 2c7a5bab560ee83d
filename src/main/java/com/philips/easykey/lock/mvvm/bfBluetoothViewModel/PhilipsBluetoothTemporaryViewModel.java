/*
 * Creates a password that lasts 1800 seconds from the moment each call runs. addPassword registers
 * it with the server, randomPassword makes a six-digit code, and sendTemporaryPassword writes a
 * code to a connected lock over BLE. The server and lock writes are separate calls, so the caller
 * decides their order and what to do when one of them fails. Server outcomes go to addSuccess,
 * addNextResult or addError, and lock outcomes go to response or errorCode, each posted from a
 * callback with postValue.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BleMessage;
import unnamed.AddKeyRequest;
import unnamed.BleResponse;
import unnamed.HttpObserver;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.VersionedLiveData;
import unnamed.Stoppable;

/**
 * Handles a one-off temporary password. It records the password on the server and writes it to the
 * lock over BLE. Observers get results only through the public VersionedLiveData fields.
 */
public class PhilipsBluetoothTemporaryViewModel extends BaseViewModel {


    public VersionedLiveData<ENBLEPasswordResult> enblePasswordResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> deleteResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> deleteError = new VersionedLiveData<>();

    /**
     * Set by sendTemporaryPassword when the lock answers the add-key packet.
     */
    public VersionedLiveData<BleMessage<BleResponse>> response = new VersionedLiveData<>();

    public VersionedLiveData<BaseResult> addNextResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> addSuccess = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> addError = new VersionedLiveData<>();
    /**
     * Holds the BLE error code from the onError callback in sendTemporaryPassword.
     */
    public VersionedLiveData<Integer> errorCode = new VersionedLiveData<>();


    public void addPassword(int pwdNum, String esn, String namePrefix) {
        List<BleUserAddPasswordBean.PwdListBean> pwdList = new ArrayList<>();
        // Pads one-digit numbers to two characters, so 5 becomes "05" and 12 stays "12". The same
        // string is the entry's number and the end of its display name, as in "prefix 05".
        String pwdNumber = pwdNum > 9 ? String.valueOf(pwdNum) : "0" + pwdNum;
        String pwdName = namePrefix + " " + pwdNumber;
        // Start and end are epoch seconds, and end is start plus 1800, so a call at second 1000
        // gives the window 1000 to 2800.
        Long currentTimeSeconds = System.currentTimeMillis() / 1000;
        Long startDate = currentTimeSeconds;
        Long endDate = currentTimeSeconds + 1800;
        pwdList.add(new BleUserAddPasswordBean.PwdListBean(2, pwdNumber, pwdName, 2, startDate, endDate, null));

        LockHttpApi.addEnBlePassword(esn, MyApplication.getInstance().getUid(), pwdList)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Keeps the request handle in the disposables collection held by the base
                        // class.
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        addSuccess.postValue(data);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        addError.postValue(e);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult data) {
                        // A reply routed to onAckErrorCode goes to addNextResult, kept apart from
                        // addSuccess.
                        addNextResult.postValue(data);
                    }
                });
    }

    public String randomPassword() {
        // SecureRandom draws each of the six digits separately from 0 to 9, so the code is always
        // six characters long and may start with zero.
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < 6; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    public void sendTemporaryPassword(final String mac, String randomPwd, String userNumber) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(mac);
        // If no connection exists for this MAC, nothing is sent and no LiveData is updated.
        if (lockConnection != null) {
            AddKeyRequest passwordRequest = new AddKeyRequest(randomPwd, 0xff, 1, 100);
            // The lock gets its own 1800-second window from a new clock reading, in int seconds,
            // so it can start slightly after the server window set by addPassword.
            int startTime = (int) (System.currentTimeMillis() / 1000);
            passwordRequest.startTime = startTime;
            passwordRequest.endTime = startTime + 1800;

            lockConnection.sendPacket(passwordRequest, new BleCallback<BleMessage<BleResponse>>() {
                @Override
                public void onError(int code, Object extra) {
                    errorCode.postValue(code);
                }

                @Override
                public void onSuccess(BleMessage<BleResponse> result) {
                    response.postValue(result);
                }
            });

        }
    }
}
