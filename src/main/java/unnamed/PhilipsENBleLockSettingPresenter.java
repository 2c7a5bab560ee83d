/*
 * Drives the settings screen of a Bluetooth lock: while a view is attached it forwards the phone's
 * Bluetooth on/off changes, reads battery and volume over an open lock connection, writes the
 * voice switch to the lock, and asks the cloud for the lock's door sensors or to delete the lock.
 * Every view call is made only after isViewAttached, so answers arriving after detachView are
 * dropped. Cloud requests put their subscription in compositeDisposable; Bluetooth work uses the
 * connection BleManager holds for the lock's MAC and stops if there is none.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetSubDevicesBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

import java.util.function.Consumer;

/**
 * The European-norm lock's settings: connects to the lock, reads its state, switches its voice
 * (0 on, 1 muted) over Bluetooth, loads its door sensors and deletes the lock in the cloud.
 */
public class PhilipsENBleLockSettingPresenter<T> extends LockAuthPresenter<PhilipsENBleLockSettingView> {

    /**
     * Made afresh in each attachView and removed in detachView by this same reference, so attach
     * and detach are expected to alternate.
     */
    public Consumer<Boolean> bluetoothStateListener;

    @Override
    public void attachView(PhilipsENBleLockSettingView view) {
        super.attachView(view);
        bluetoothStateListener = enabled -> {
            if (isViewAttached()) {
                viewRef.get().onBleEnabledChanged(enabled);
            }
        };
        BleManager.getInstance().addStateListener(bluetoothStateListener);
    }

    @Override
    public void detachView() {
        BleManager.getInstance().stateListeners.remove(bluetoothStateListener);
        super.detachView();
    }

    /** Reads the lock's state into the cached info and reports its voice setting. */
    public void updateLockInfo(BleLockInfo lockInfo) {
        // A null lockInfo, or no connection for its MAC, returns without any view callback.
        LockConnection connection = lockInfo == null ? null
                : BleManager.getInstance().getLockConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection == null) {
            return;
        }
        connection.requestLockInfo(new BleCallback<LockStatus>() {
            @Override
            public void onSuccess(LockStatus status) {
                // Battery and read time go into the shared BleLockInfo even when no view is
                // attached.
                lockInfo.setBattery(status.getBattery());
                lockInfo.setReadBatteryTime(System.currentTimeMillis());
                if (isViewAttached()) {
                    // Voice is derived from volume: volume 3 gives voice 0 (on), volume 0 gives
                    // voice 1 (muted); the raw volume is passed too.
                    viewRef.get().onSetVoiceConfig(status.getVolume() > 0 ? 0 : 1, status.getVolume());
                }
            }
        });
    }

    /** voice 0 turns the lock's voice on, 1 mutes it. */
    public void setVoiceConfig(int voice, BleLockInfo lockInfo) {
        // Callers must pass a non-null lockInfo; its MAC picks the connection.
        LockConnection connection = BleManager.getInstance().getLockConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection == null) {
            if (isViewAttached()) {
                viewRef.get().onSetVoiceConfigFailed("no connection", voice);
            }
            return;
        }
        // The value sent is the inverse of voice: voice 0 sends volume(1), voice 1 or any other
        // value sends volume(0).
        connection.sendData(BleBoolean.volume(voice == 0 ? 1 : 0), new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> message) {
                if (!isViewAttached()) {
                    return;
                }
                // A reply alone is not success: the message's own flag decides, and a refusal
                // reports message.code as text.
                if (message.isSuccess()) {
                    viewRef.get().onVoiceSetSuccess(voice);
                } else {
                    viewRef.get().onSetVoiceConfigFailed(String.valueOf(message.code), voice);
                }
            }

            @Override
            public void onError(int code, Object extra) {
                if (isViewAttached()) {
                    viewRef.get().onSetVoiceConfigFailed(String.valueOf(code), voice);
                }
            }
        });
    }

    /**
     * Requests the sub-devices of lock sn for the current user's uid; a cloud refusal goes to
     * onResult, whose interface default is empty.
     */
    public void loadSubDevices(String sn) {
        GetSubDevicesBean request = new GetSubDevicesBean();
        request.setDeviceSN(sn);
        request.setUid(MyApplication.getInstance().getUid());
        LockHttpApi.getSubDevices(request).subscribe(new HttpObserver<SubDevicesResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                // The subscription joins compositeDisposable, the presenter's shared set of
                // running requests.
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(SubDevicesResult result) {
                if (isViewAttached()) {
                    viewRef.get().onSubDevicesLoaded(result);
                }
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                if (isViewAttached()) {
                    viewRef.get().onResult(result);
                }
            }
        });
    }

    /** Removes the lock sn from the user's devices in the cloud. */
    public void deleteLock(String sn) {
        // Three outcomes: onDeleteSuccess, onDeleteFailed with the cloud's refusal, or
        // onDeleteError with the thrown failure.
        LockHttpApi.deleteEnBleDevice(sn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onDeleteFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onDeleteError(throwable);
                        }
                    }
                });
    }
}
