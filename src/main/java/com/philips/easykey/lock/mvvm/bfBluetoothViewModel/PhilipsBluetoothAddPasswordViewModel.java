/*
 * Adds a password in two steps. addPassword sends it to the lock over the connection named by id.
 * When the lock accepts it, addPasswordUser records the number the lock assigned on the server
 * under a numbered name. isWeakPassword is a separate check on a candidate password.
 */
package com.philips.easykey.lock.mvvm.bfBluetoothViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.VersionedLiveData;
import unnamed.LockConnection;
import unnamed.LockHttpApi;
import unnamed.BleManager;
import unnamed.Stoppable;
import unnamed.AddKeyRequest;
import unnamed.BleResponse;
import unnamed.HttpObserver;
import unnamed.BleMessage;
import unnamed.BleCallback;

public class PhilipsBluetoothAddPasswordViewModel extends BaseViewModel {
    public VersionedLiveData<BleMessage<BleResponse>> addPwdResult = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> addSuccess = new VersionedLiveData<>();
    public VersionedLiveData<BaseResult> addResult = new VersionedLiveData<>();
    public VersionedLiveData<Throwable> addError = new VersionedLiveData<>();
    public VersionedLiveData<Integer> addErrorCode = new VersionedLiveData<>();

    public void addPassword(String id, String password, String esn, String namePrefix) {
        LockConnection conn = BleManager.getInstance().getLockConnection(id);
        if (conn == null) return;
        AddKeyRequest req = new AddKeyRequest(password, 0xff, 0x01, 0);
        conn.sendPacket(req, new BleCallback<BleMessage<BleResponse>>() {
            @Override
            public void onError(int errorCode, Object result) {
                addErrorCode.postValue(errorCode);
            }

            @Override
            public void onSuccess(BleMessage<BleResponse> data) {
                addPwdResult.postValue(data);
                // The server entry is made only when the reply's code is 0 and the reply carries
                // data; otherwise the screen learns of the outcome only through addPwdResult.
                if (data.code == 0) {
                    if (data.data != null) {
                        int passwordId = data.data.number;
                        addPasswordUser(passwordId, esn, namePrefix);
                    }
                }
            }
        });
    }

    public void addPasswordUser(int passwordId, String esn, String newName) {
        List<BleUserAddPasswordBean.PwdListBean> list = new ArrayList<>();
        String finalIndex;
        // Padding works as in the fingerprint view model: number 3 with the prefix "Pwd" gives
        // index "03" and name "Pwd 03".
        if (passwordId > 9) {
            finalIndex = String.valueOf(passwordId);
        } else {
            finalIndex = "0" + passwordId;
        }
        newName = newName + " " + finalIndex;
        list.add(new BleUserAddPasswordBean.PwdListBean(1, finalIndex, newName, 1, null, null, null));
        LockHttpApi.addEnBlePassword(esn, MyApplication.getInstance().getUid(), list)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        addSuccess.postValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        addResult.postValue(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        addError.postValue(e);
                    }
                });
    }

    // True when the password is a run of ascending or descending digits or one repeated character.
    public boolean isWeakPassword(String newPassword) {
        // Every ascending or descending digit run is a substring of this 21-character string, so
        // removing the candidate shortens it exactly when the candidate appears in it; "3456"
        // leaves 17 characters and is weak, as is "7654".
        String all = "0123456789 9876543210";
        String integer = all.replace(newPassword, "");
        if (integer.length() == 21) {
            // Otherwise the password is weak only if removing every copy of its first character
            // leaves nothing: "7777" gives "" and is weak, while "1357" gives "357" and is not.
            // The password must be non-empty, since substring(0, 1) throws on an empty string.
            String first = newPassword.substring(0, 1);
            String third = newPassword.replaceAll(first, "");
            return third.length() == 0;
        }
        return true;
    }
}
