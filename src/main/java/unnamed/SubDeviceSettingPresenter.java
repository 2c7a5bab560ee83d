/*
 * Talks to a shared lock through BleManager, for Bluetooth state and the lock's connection, and
 * through LockHttpApi, for removing the lock in the cloud. A lock's connection is looked up by the
 * getMacLock value of its server info. When there is no connection, a read quietly does nothing
 * while a write reports failure to the view. The Bluetooth state listener is added in initBle and
 * removed in detachView, and every view callback first checks isViewAttached.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.function.Consumer;

/**
 * Settings of a European-norm lock shared with the user: connects to the lock, reads and switches
 * its voice (0 on, 1 muted) over Bluetooth, and removes the lock from the user's devices.
 */
public class SubDeviceSettingPresenter<T> extends LockAuthPresenter<SubDeviceSettingView> {

    /**
     * Kept in a field so detachView can remove the same instance it registered.
     */
    public Consumer<Boolean> bluetoothStateListener;

    /** Tells the view when Bluetooth is switched on or off. */
    public void initBle() {
        bluetoothStateListener = enabled -> {
            if (isViewAttached()) {
                viewRef.get().onReadyToReconnect(enabled);
            }
        };
        BleManager.getInstance().addStateListener(bluetoothStateListener);
    }

    @Override
    public void detachView() {
        // Removed before the parent detaches the view, so BleManager's stateListeners no longer
        // holds this presenter's listener.
        BleManager.getInstance().stateListeners.remove(bluetoothStateListener);
        super.detachView();
    }

    public void readVoiceMode(BleLockInfo lockInfo) {
        LockConnection connection = lockInfo == null ? null
                : BleManager.getInstance().getLockConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection == null) {
            return;
        }
        connection.requestLockInfo(new BleCallback<LockStatus>() {
            @Override
            public void onSuccess(LockStatus status) {
                if (isViewAttached()) {
                    // A volume above zero means voice on (0), zero means muted (1). Example:
                    // volume 5 reports voice 0 with volume 5; volume 0 reports 1 with 0.
                    viewRef.get().onVoiceSettingChanged(status.getVolume() > 0 ? 0 : 1, status.getVolume());
                }
            }
        });
    }

    /** voice 0 turns the lock's voice on, 1 mutes it. */
    public void setVoiceMode(int voice, BleLockInfo lockInfo) {
        LockConnection connection = lockInfo == null ? null
                : BleManager.getInstance().getLockConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection == null) {
            if (isViewAttached()) {
                viewRef.get().onWriteFailed("no connection", voice);
            }
            return;
        }
        // The value sent is the inverse of voice: voice 0 (on) sends 1, voice 1 (muted) sends 0.
        connection.sendData(BleBoolean.volume(voice == 0 ? 1 : 0), new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> message) {
                if (!isViewAttached()) {
                    return;
                }
                // A reply that is not a success still arrives in onSuccess; its code is passed on
                // as the failure message.
                if (message.isSuccess()) {
                    viewRef.get().onVoiceSettingSaved(voice);
                } else {
                    viewRef.get().onWriteFailed(String.valueOf(message.code), voice);
                }
            }

            @Override
            public void onError(int code, Object extra) {
                if (isViewAttached()) {
                    viewRef.get().onWriteFailed(String.valueOf(code), voice);
                }
            }
        });
    }

    /** Removes the lock sn from the user's devices in the cloud. */
    public void deleteDevice(String sn) {
        // The removal is made for the account MyApplication currently holds as uid.
        LockHttpApi.deleteEnBleDevice(sn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onUnbindSuccess();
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
