package com.philips.easykey.lock.activity.device.ap;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.selsavex.lock.base.mvvm.BaseViewModel;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.LogUtil3;
import unnamed.SocketApi;
import unnamed.Stoppable;
import unnamed.WifiUtil;

/**
 * State shared by the fragments of access-point pairing (AddApDeviceActivity): joining the lock's
 * hotspot, the admin-password handshake with the lock (SocketApi: the lock connects to the phone,
 * sends its encrypted random code, the phone answers CRCSuccess or CRCError, the lock answers
 * APContinue), sending the home network's name and password (APSuccess / APError), binding the lock
 * in the cloud and naming it.
 * <p>
 * Results are events: an observer only hears results set after it started observing, so a page
 * that is shown again does not act on the result of an earlier attempt.
 */
public class AddApDeviceViewModel extends BaseViewModel {

    public static final String AP_PASSWORD = "88888888";
    public static final String TAG = "AddApDevice";

    /** Which of the three check steps is running (1 to 3), shown by the check pages' icons. */
    public static class CheckState {
        private final int step;

        public CheckState(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }
    }

    /** The step labels of the Wi-Fi check page: each one lights up once its step is reached. */
    public static class Status {
        private final int step;

        public Status(int step) {
            this.step = step;
        }

        public boolean isNextTextEnabled() {
            return step >= 1;
        }

        public boolean isTipTextEnabled() {
            return step >= 2;
        }

        public boolean isTitleTextEnabled() {
            return step >= 3;
        }
    }

    /** A LiveData that hands an observer only the values set after it started observing. */
    public static class Event<T> extends MutableLiveData<T> {
        private int sent;

        @Override
        public void setValue(T value) {
            sent++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            final int seen = sent;
            super.observe(owner, new Observer<T>() {
                private int delivered = seen;

                @Override
                public void onChanged(T value) {
                    if (sent > delivered) {
                        delivered = sent;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }

    // Bound to the input pages.
    public final MutableLiveData<String> adminPassword = new MutableLiveData<>();
    public final MutableLiveData<String> ssid = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();

    public final MutableLiveData<CheckState> checkState = new MutableLiveData<>();
    public final MutableLiveData<Status> status = new MutableLiveData<>();

    /** Whether the phone got onto the lock's hotspot. */
    public final Event<Boolean> apConnectResult = new Event<>();
    /** The admin password was right (true) or wrong (false). */
    public final Event<Boolean> checkPwdResult = new Event<>();
    /** Any other failure of the admin-password check (SocketApi's error codes; -13 = bad SN). */
    public final Event<Integer> errorCode = new Event<>();
    /** The lock joined the home network and is bound (true), or it refused the network (false). */
    public final Event<Boolean> bindResult = new Event<>();
    /** A failure of the link while sending the network (SocketApi's error codes). */
    public final Event<Integer> configError = new Event<>();
    public final Event<BaseResult> nicknameResult = new Event<>();

    private boolean scanStage;
    private int pwdErrorCount;
    private int wifiErrorCount;
    private boolean configuring;
    private boolean completed;
    private boolean newBind = true;
    private String sn;

    private final SocketApi.SocketListener socketListener = new SocketApi.SocketListener() {
        @Override
        public void onHandshakeReady() {
            // The lock's random code arrived; it is being checked against the admin password.
            setStep(3);
        }

        @Override
        public void onHandshakeError() {
            // The random code did not decrypt with this admin password: tell the lock, which sends
            // a new one for the next try.
            pwdErrorCount++;
            SocketApi.getInstance().reportCrcError();
            checkPwdResult.setValue(false);
        }

        @Override
        public void onError(int error) {
            LogUtil3.debugWithTag(TAG, "socket error " + error);
            if (error == -9 || error == -10) {
                // Wrong password, handled by onHandshakeError.
                return;
            }
            if (configuring) {
                configError.setValue(error);
            } else {
                errorCode.setValue(error);
            }
        }

        @Override
        public void onContinueError() {
        }

        @Override
        public void onApContinue() {
            pwdErrorCount = 0;
            sn = SocketApi.getInstance().getSn();
            newBind = MyApplication.getInstance().getWifiLockInfoBySn(sn) == null;
            checkPwdResult.setValue(true);
        }

        @Override
        public void onRead(int type, byte[] input, int length) {
            LogUtil3.debugWithTag(TAG, "read " + type + ": " + length + " bytes");
        }

        @Override
        public void onData(int type, String data) {
            if (type == 1) {
                // The network's name and password went out; the lock now joins that network.
                setStep(2);
            }
        }

        @Override
        public void onApResult(boolean success) {
            if (success) {
                setStep(3);
                bindLock();
            } else {
                wifiErrorCount++;
                bindResult.setValue(false);
            }
        }
    };

    private void setStep(int step) {
        checkState.setValue(new CheckState(step));
        status.setValue(new Status(step));
    }

    /** Joins the lock's hotspot; apConnectResult tells whether the phone got on it. */
    public void connectAp() {
        WifiUtil wifi = WifiUtil.getInstance();
        wifi.setConnectListener(new WifiUtil.ConnectListener() {
            @Override
            public void onConnected() {
                apConnectResult.setValue(true);
            }

            @Override
            public void onTimeout() {
                apConnectResult.setValue(false);
            }
        });
        wifi.connect(WifiUtil.AP_SSID, AP_PASSWORD);
    }

    /**
     * Waits for the lock to connect to the phone, reads its random code and checks it with the
     * admin password. The answer comes as checkPwdResult (password right or wrong) or errorCode.
     */
    public void checkAdminPwd() {
        configuring = false;
        setStep(1);
        SocketApi api = SocketApi.getInstance();
        api.setPinKey(adminPassword.getValue());
        api.setListener(socketListener);
        api.waitForConnection(() -> {
            setStep(2);
            api.startRead(1);
        });
    }

    /** Sends the home network's name and password to the lock; the answer comes as bindResult. */
    public void startConfig() {
        configuring = true;
        completed = false;
        setStep(1);
        SocketApi api = SocketApi.getInstance();
        api.setListener(socketListener);
        api.sendCredentials(ssid.getValue(), password.getValue());
    }

    /**
     * The lock is on the home network: the phone leaves its hotspot and binds the lock to the
     * user with the random code of the handshake.
     */
    private void bindLock() {
        SocketApi api = SocketApi.getInstance();
        String randomCode = api.getRandomCode();
        api.releaseNow();
        WifiUtil.getInstance().release();
        // Argument order of bindIotVideoLock: serial, network name, random code, nickname.
        LockHttpApi.bindIotVideoLock(sn, ssid.getValue(), randomCode, "", null)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        completed = true;
                        MyApplication.getInstance().setNeedRefresh(true);
                        bindResult.setValue(true);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        LogUtil3.debugWithTag(TAG, "bind failed: " + result.getCode() + " " + result.getMsg());
                        configError.setValue(-100);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        LogUtil3.debugWithTag(TAG, "bind failed: " + throwable);
                        configError.setValue(-101);
                    }
                });
    }

    /** Saves the new lock's nickname; nicknameResult carries the cloud's answer. */
    public void updateNickname(String nickname) {
        LockHttpApi.updateWifiLockNickName(sn, MyApplication.getInstance().getUid(), nickname)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        nicknameResult.setValue(result);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        nicknameResult.setValue(result);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        BaseResult result = new BaseResult();
                        result.setCode("-1");
                        result.setMsg(String.valueOf(throwable.getMessage()));
                        nicknameResult.setValue(result);
                    }
                });
    }

    /** Starts over: forgets the inputs, the counts and the link to the lock. */
    public void resetState() {
        adminPassword.setValue(null);
        ssid.setValue(null);
        password.setValue(null);
        pwdErrorCount = 0;
        wifiErrorCount = 0;
        configuring = false;
        completed = false;
        newBind = true;
        sn = null;
        SocketApi.getInstance().releaseNow();
    }

    public boolean isScanStage() {
        return scanStage;
    }

    public void setScanStage(boolean scanStage) {
        this.scanStage = scanStage;
    }

    /** Wrong admin passwords in a row. */
    public int getPwdErrorCount() {
        return pwdErrorCount;
    }

    /** Networks the lock refused. */
    public int getErrorCode() {
        return wifiErrorCount;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** False when the lock is already one of the user's (its network is being changed). */
    public boolean isNewBind() {
        return newBind;
    }

    public String getSn() {
        return sn;
    }

    @Override
    public void onCleared() {
        SocketApi api = SocketApi.getInstance();
        if (!TextUtils.isEmpty(sn) || api.isConnected()) {
            api.releaseNow();
        }
        api.setListener(null);
        WifiUtil.getInstance().release();
        super.onCleared();
    }
}
