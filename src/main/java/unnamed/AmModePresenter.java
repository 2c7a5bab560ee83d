package unnamed;

import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;

import java.util.function.Consumer;

/**
 * Connects to a European-norm Bluetooth lock and sets its auto-lock (AM) mode over Bluetooth:
 * mode 0 locks automatically after the given seconds, mode 1 leaves locking to the user.
 */
public class AmModePresenter<T> extends LockAuthPresenter<AmModeView> {

    public String lockSn;
    public Consumer<Boolean> bluetoothStateListener;

    /** Remembers the lock and tells the view when Bluetooth is switched on or off. */
    public void initLock(String sn) {
        lockSn = sn;
        bluetoothStateListener = enabled -> {
            if (isViewAttached()) {
                viewRef.get().onBluetoothStateChanged(enabled);
            }
        };
        BleManager.getInstance().addStateListener(bluetoothStateListener);
    }

    public void setAmMode(int amMode, int seconds, BleLockInfo lockInfo) {
        LockConnection connection = BleManager.getInstance().getLockConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection == null) {
            if (isViewAttached()) {
                viewRef.get().onSetAmModeFailed("no connection");
            }
            return;
        }
        connection.sendData(BleBoolean.lockMode(amMode == 0 ? seconds : 0), new BleCallback<BleMessage<?>>() {
            @Override
            public void onSuccess(BleMessage<?> message) {
                if (!isViewAttached()) {
                    return;
                }
                if (message.isSuccess()) {
                    viewRef.get().onSetAmModeSuccess(amMode);
                } else {
                    viewRef.get().onSetAmModeFailed(String.valueOf(message.code));
                }
            }

            @Override
            public void onError(int code, Object extra) {
                if (isViewAttached()) {
                    viewRef.get().onSetAmModeFailed(String.valueOf(code));
                }
            }
        });
    }

    /** Stops the pending connection work and the Bluetooth listener; the link itself stays up. */
    public void releaseLock() {
        dispose(authSubscription);
        dispose(passwordSubscription);
        compositeDisposable.clear();
        if (bluetoothStateListener != null) {
            BleManager.getInstance().stateListeners.remove(bluetoothStateListener);
            bluetoothStateListener = null;
        }
    }
}
