/*
 * Adds, deletes and lists passwords on a Bluetooth lock and keeps the server's copy in step. Each
 * add or delete writes an encrypted packet to the lock's connection, decrypts the lock's reply,
 * and calls the server only when the reply's first byte is 0x00, so the server changes only after
 * the lock has done so. The server calls read the lockMac field, so setLockMac must run before
 * uploadNewPassword, deletePasswordOnServer or loadPasswords. The static checks reject weak
 * passwords, and validatePasswords reports the result to the view.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import android.util.Log;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserDeletePasswordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.ArrayList;
import java.util.List;

public class PasswordPresenter<T> extends LockAuthPresenter<PasswordView> {

    /**
     * MAC address sent with every server request; the lock's own connection and key come from the
     * BleLockInfo argument instead.
     */
    public String lockMac;

    /**
     * Disposed at the end of each lock reply handler, whether the lock reported success or
     * failure.
     */
    public Disposable disposable;

    /**
     * Compares every character with the first, including the first with itself. An empty string
     * throws on charAt(0); validatePasswords only calls this after the length check, which
     * guarantees at least 6 characters.
     */
    public static boolean allCharsSame(String char_password) {
        char first = char_password.charAt(0);
        for (int i = 0; i < char_password.length(); i++) {
            if (first != char_password.charAt(i)) return false;
        }
        return true;
    }

    /**
     * True only for an all-digit run rising by one at each step, such as "3456789". "1234567890"
     * is matched literally because its last step, 9 to 0, fails the arithmetic check. Any
     * non-digit returns false at once, and an empty string returns true.
     */
    public static boolean checkAscending(String num) {
        if (num.equals("1234567890")) return true;
        boolean flag = false;
        for (int i = 0; i < num.length(); i++) {
            if (!Character.isDigit(num.charAt(i))) return flag;
        }
        flag = true;
        // The loop keeps going after a mismatch; once flag is false nothing sets it back, so the
        // result is the same. For "124" the step 2 to 4 clears flag.
        for (int i = 0; i < num.length(); i++) {
            if (i > 0)
                if (Integer.parseInt(num.charAt(i) + "") != (Integer.parseInt(num.charAt(i - 1) + "") + 1)) flag = false;
        }
        return flag;
    }

    /**
     * Mirror of checkAscending that returns false at the first wrong step. "9876543210" needs no
     * literal case because each step, ending with 1 to 0, falls by one. For "654321" every digit
     * is one less than the one before, so it returns true.
     */
    public static boolean checkDescending(String num) {
        boolean flag = false;
        for (int i = 0; i < num.length(); i++) {

            if (!Character.isDigit(num.charAt(i))) return flag;
        }
        flag = true;
        for (int i = 0; i < num.length(); i++) {
            if (i > 0)
                if (Integer.parseInt(num.charAt(i) + "") != (Integer.parseInt(num.charAt(i - 1) + "") - 1)) return false;
        }
        return flag;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    /**
     * Only delegates; any cleanup is done by the superclass.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * The lock is looked up by MAC both for the connection and for the key that encrypts the
     * packet and decrypts the reply, so both belong to the same lock.
     */
    public void addPassword(String password, BleLockInfo bleLockInfo) {
        byte[] data = BleCommandBuilder.buildNamePacket(password, BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));

        BleConnection2 session = BleManager.getInstance().getConnection(bleLockInfo.getServerLockInfo().getMacLock());
        if (session!=null) {
            session.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", data, null);
        }else {
            if (isViewAttached()) {
                viewRef.get().onAddPasswordFailed("添加密码失败");
            }
            return;
        }
        // The handler is added after the write, on the same connection, and decrypts the payload
        // with the same key used to build the request.
        session.addPacket(new AbstractReadHandler(30) {
            @Override
            public void onReceive(BleDevice bleDevice, BleCommand bleDataBean, String characteristicUuid) {
                Log.e("setPassword", "setPassword bleDataBean    " + CryptoUtil.toHex(bleDataBean.getPayload()));

                byte[] paLoadDecrypt = CryptoUtil.decrypt(bleDataBean.getPayload(), BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));

                Log.e("setPassword", "setPassword paLoadDecrypt    " + CryptoUtil.toHex(paLoadDecrypt));

                // Status 0x00 means the lock accepted the password; its second byte is the slot id
                // the lock chose, and that id is what gets uploaded.
                if (paLoadDecrypt[0] == (byte) 0x00) {
                    int password_id = paLoadDecrypt[1];
                    // The server upload happens whether or not a view is attached.
                    uploadNewPassword(password_id);
                } else {
                    if (isViewAttached()) {
                        viewRef.get().onAddPasswordFailed("添加密码失败");
                    }
                }
                dispose(disposable);
            }
        });
    }

    /**
     * Sends one entry whose number and name are both the decimal slot id, for example "5" for id
     * 5. The subscription is added to compositeDisposable. On success the application's refresh
     * flag is set, and the view receives the same id.
     */
    public void uploadNewPassword(int password_id) {

        List<BleUserAddPasswordBean.PwdListBean> pwdList = new ArrayList<>();

        pwdList.add(new BleUserAddPasswordBean.PwdListBean(1, password_id + "", password_id + "", 0, null, null, null));

        LockHttpApi.addEnBlePassword(lockMac, MyApplication.getInstance().getUid(), pwdList)
                .subscribe(new HttpResultObserver<BaseResult>() {

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onAddPasswordFailed("ACKERROR");
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().onAddPasswordFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        MyApplication.getInstance().setNeedRefresh(true);
                        if (isViewAttached()) {
                            viewRef.get().onAddPasswordSuccess(password_id);
                        }

                    }

                });

    }

    /**
     * getNum() must hold a decimal number, because it is parsed into the id packet; a non-numeric
     * value throws NumberFormatException before anything is sent.
     */
    public void deletePassword(ENBLEPasswordResult.DataBean.PwdListBean pwdListBean, BleLockInfo bleLockInfo) {
        byte[] data = BleCommandBuilder.buildIdPacket(Integer.parseInt(pwdListBean.getNum()), BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));

        // The connection and the key both come from bleLockInfo, so they refer to the same lock.
        String mac = bleLockInfo.getServerLockInfo().getMacLock();

        BleConnection2 session = BleManager.getInstance().getConnection(mac);
        if (session == null) {
            if (isViewAttached()) {
                viewRef.get().onDeletePasswordFailed("删除密码失败");
            }
            return;
        }
        session.writeTo("0000ffe9-0000-1000-8000-00805f9b34fb", data, null);
        // Unlike addPassword, the reply handler here is keyed by BleParamFactory.CMD_KEY.
        session.addPacket(new AbstractReadHandler(BleParamFactory.CMD_KEY) {
            @Override
            public void onReceive(BleDevice bleDevice, BleCommand bleDataBean, String characteristicUuid) {
                Log.e("deletePassword", "setPassword bleDataBean    " + CryptoUtil.toHex(bleDataBean.getPayload()));

                byte[] paLoadDecrypt = CryptoUtil.decrypt(bleDataBean.getPayload(), BleLockHelper.getAuthKey(bleLockInfo.getServerLockInfo().getMacLock()));

                Log.e("deletePassword", "setPassword paLoadDecrypt    " + CryptoUtil.toHex(paLoadDecrypt));

                // The server record is removed only after the lock confirms with status 0x00, so a
                // refused delete leaves both sides unchanged.
                if (paLoadDecrypt[0] == (byte) 0x00) {
                    deletePasswordOnServer(pwdListBean);
                } else {
                    if (isViewAttached()) {
                        viewRef.get().onDeletePasswordFailed("删除密码失败");
                    }
                }
                dispose(disposable);
            }
        });
    }

    /**
     * Removes a single entry, built from the same number the lock was sent, and on success sets
     * the refresh flag before telling the view.
     */
    public void deletePasswordOnServer(ENBLEPasswordResult.DataBean.PwdListBean pwdListBean) {
        BleUserDeletePasswordBean.PwdListBean sample = new BleUserDeletePasswordBean.PwdListBean(1, pwdListBean.getNum());
        List<BleUserDeletePasswordBean.PwdListBean> pwdList = new ArrayList<>();
        pwdList.add(sample);
        LockHttpApi.deletePassword(lockMac, MyApplication.getInstance().getUid(), pwdList).subscribe(new HttpResultObserver<BaseResult>() {
            @Override
            public void onAckErrorCode(BaseResult result) {
                if (isViewAttached()) {
                    viewRef.get().onDeletePasswordFailed("ACKERROR");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().onDeletePasswordFailed(e.getMessage());
                }
            }

            @Override
            public void onSubscribe(Stoppable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(BaseResult result) {
                MyApplication.getInstance().setNeedRefresh(true);
                if (isViewAttached()) {
                    viewRef.get().onDeletePasswordSuccess();
                }

            }
        });
    }

    /**
     * Requests the list with type 1, the same type used when adding and deleting. Errors and ACK
     * error codes reach no view callback.
     */
    public void loadPasswords() {
        LockHttpApi.getEnBlePassword(lockMac, MyApplication.getInstance().getUid(), 1)
                .subscribe(new HttpResultObserver<ENBLEPasswordResult>() {

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached());
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ENBLEPasswordResult pwdListResponse) {
                        if (isViewAttached()) {
                            // An empty list goes to a separate callback, so the view can show an
                            // empty state rather than an empty list.
                            if (pwdListResponse.getData().getPwdList().size() > 0) {
                                viewRef.get().onPasswordListLoaded(pwdListResponse.getData().getPwdList());
                            } else {
                                viewRef.get().onPasswordListEmpty();
                            }
                        }
                    }
                });
    }

    // Both inputs must be 6-12 characters and neither a repeated character nor an ascending or descending digit run
    public void validatePasswords(String password, String confirm) {
        // Both inputs must have 6 to 12 characters; "12345" fails here.
        boolean validLength = password.length() >= 6 && password.length() <= 12 && confirm.length() >= 6 && confirm.length() <= 12;
        if (!validLength) {
            viewRef.get().onInputValidated(false);
            viewRef.get().onPasswordTipsChanged(false);
        }
        else if (allCharsSame(password) || allCharsSame(confirm) || checkAscending(password) || checkAscending(confirm) || checkDescending(password) || checkDescending(confirm)) {
            if (isViewAttached()) {
                viewRef.get().onInputValidated(false);
                viewRef.get().onPasswordTipsChanged(false);
            }
        } else {
            // The pair is accepted, for example "135790" and "135790". Whether the two inputs are
            // equal is not checked here.
            viewRef.get().onInputValidated(true);
            viewRef.get().onPasswordTipsChanged(true);
        }
    }

}
