/*
 * Links a LockResultView to Bluetooth lock state and to one HTTP request. Lock queries and
 * commands look up the connection for the lock's MAC in the BleManager singleton. When there is no
 * connection or auth helper, they do nothing. Every callback checks isViewAttached before it
 * touches viewRef, so results that arrive after the view detaches are dropped. The HTTP
 * subscription is added to compositeDisposable, and unsubscribe cancels it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class BleLockPresenter2<T> extends BleLockPresenter<LockResultView> {


    /**
     * Forwards each Bluetooth state change from BleManager to the view, but only while a view is
     * attached.
     */
    public void registerListener() {
        BleManager.getInstance().addStateListener(state -> {
            if (isViewAttached()) {
                viewRef.get().setVisible(state);
            }

        });
    }


    /**
     * Clears the pending HTTP subscription, so its callbacks no longer reach the view.
     */
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    /**
     * 获取锁基本信息
     *
     * @param mac  锁的mac地址
     */
    public void requestLockData(String mac) {
        // Sends the current user's uid with the MAC through LockHttpApi.deleteEnBluetooth. On
        // success it hides loading, on failure it shows the exception, and on an error code it
        // passes the whole result to the view.
        LockHttpApi.deleteEnBluetooth(MyApplication.getInstance().getUid(), mac).subscribe(new HttpObserver<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                if (isViewAttached()) {
                    viewRef.get().hideLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().showException(e);
                }
            }

            @Override
            public void onSubscribe(Stoppable disposable) {
                // Keeping the handle here is what lets unsubscribe cancel the request.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                if (isViewAttached()) {
                    viewRef.get().showResult(result);
                }
            }
        });
    }

    public boolean isDeviceConnected(String mac) {

        return BleManager.getInstance().isConnected(mac);
    }

    /** Asks the adapter to switch Bluetooth on when it is off. */
    public void enableBluetooth() {
        BluetoothAdapter adapter = BleManager.getInstance().getAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public boolean isBleEnabled() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    /**
     * Without a connection for this MAC no listener is set. Each call replaces the listener the
     * lock's events went to before.
     */
    public void setLockStateListener(String lockMac) {
        BleConnection2 connection = BleManager.getInstance().getConnection(lockMac);
        if (connection != null) {
            Log.e("bleLock", "设置门锁状态监听");
            // The listener only reports config events, passing the event's errorCode together with
            // the MAC it was registered for.
            connection.getAuthHelper().setListener(new EventListener() {
                @Override
                public void onConfig(ConfigInfo configEvent) {
                    super.onConfig(configEvent);
                    if (isViewAttached()) {
                        viewRef.get().showErrorMessage(configEvent.errorCode, lockMac);
                    }
                }
            });
        }
    }

    /**
     * The isShow flag picks the path. When it is false, a successful query also updates lockInfo
     * and shows progress. In both cases the view gets the lock state from bit 1 of the state bits.
     */
    public void queryDeviceInfo(BleLockInfo lockInfo, boolean isShow) {
        BleConnection2 connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getAuthHelper();
            if (lockConnection != null) {
                lockConnection.requestLockInfo(new BleCallback<LockStatus>() {
                    @Override
                    public void onError(int code, Object msg) {
                        Log.e("bleInfo", "查询设备信息失败:" + code);
                        if (isViewAttached()) {
                            // A failed query reports -1 as the lock state so the view can tell it
                            // apart from a real bit value.
                            viewRef.get().showLockState(-1, isShow);
                        }
                    }

                    @Override
                    public void onSuccess(LockStatus lockStatus) {
                        Log.e("bleInfo", "查询设备信息:" + lockStatus.getBattery() + "   锁舌：" + lockStatus.getStateBits().getBit(1));
                        if (isViewAttached() && !isShow) {
                            // This changes the caller's lockInfo: a battery reading of 80 stores
                            // 80 and stamps the current time as when it was read.
                            lockInfo.setBattery(lockStatus.getBattery());
                            lockInfo.setReadBatteryTime(System.currentTimeMillis());
                            // The view receives the battery level and state bits 8 and 5, passed
                            // as they are.
                            viewRef.get().showProgress(lockStatus.getBattery(), lockStatus.getStateBits().getBit(8), lockStatus.getStateBits().getBit(5));
                        }
                        if (isViewAttached()) {
                            viewRef.get().showLockState(lockStatus.getStateBits().getBit(1), isShow);
                        }
                    }
                });
            }
        }
    }

    public void queryMotorStatus(BleLockInfo lockInfo) {
        // These two bytes are sent unchanged to checkLockStatus as the query mode.
        byte[] mode = new byte[]{2, 16};
        BleConnection2 connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getAuthHelper();
            if (lockConnection != null) {
                lockConnection.checkLockStatus(mode, new MotorStateCallback() {
                    @Override
                    public void onResult(boolean checked) {
                        Log.e("bleInfo", "查询电机状态：" + checked);
                        if (isViewAttached()) {
                            // The motor check result goes straight to the view's loading
                            // indicator.
                            viewRef.get().setLoading(checked);
                        }
                    }
                });
            }
        }
    }

    /**
     * The command byte is sent only over an existing connection. Otherwise nothing is sent and the
     * caller is not told.
     */
    public void sendCommand(BleLockInfo lockInfo, byte command) {
        BleConnection2 connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getAuthHelper();
            if (lockConnection != null) {
                lockConnection.sendCommand(command);
            }
        }
    }

}
