package unnamed;

import android.util.Log;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class BleLockPresenter2<T> extends BleLockPresenter<LockResultView> {


    /**
     * Each call adds another listener; state changes reach the view only while it is attached.
     */
    public void registerListener() {
        BleManager.getInstance().addStateListener(state -> {
            if (isViewAttached()) {
                lockView.get().setVisible(state);
            }

        });
    }


    /**
     * Does nothing when no subscription container exists.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * 获取锁基本信息
     *
     * @param mac  锁的mac地址
     */
    public void requestLockData(String mac) {
        // The result, error and completion reach the view only if it is still attached when they
        // arrive.
        LockHttpApi.deleteEnBluetooth(MyApplication.getInstance().getUid(), mac).subscribe(new HttpObserver<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                if (isViewAttached()) {
                    lockView.get().showResult(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    lockView.get().showException(e);
                }
            }

            @Override
            public void onSubscribe(gi0 disposable) {
                // Tracked here so unsubscribe can dispose the pending request.
                subscription.add(disposable);
            }

            @Override
            public void onComplete(BaseResult t) {
                if (isViewAttached()) {
                    lockView.get().hideLoading();
                }
            }
        });
    }

    public boolean isDeviceConnected(String mac) {

        return BleManager.getInstance().isConnected(mac);
    }

    public boolean isBleEnabled() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    /**
     * Without a connection for this MAC no listener is set. Each call adds another one, and
     * nothing here removes it.
     */
    public void setLockStateListener(String lockMac) {
        BleConnection connection = BleManager.getInstance().getConnection(lockMac);
        if (connection != null) {
            Log.e("bleLock", "设置门锁状态监听");
            connection.getLockConnection().addEventListener(new qi1() {
                @Override
                public void onConfig(ConfigEvent configEvent) {
                    super.onConfig(configEvent);
                    if (isViewAttached()) {
                        // Passes the MAC so the view knows which lock reported the error.
                        lockView.get().showErrorMessage(configEvent.errorCode, lockMac);
                    }
                }
            });
        }
    }

    /**
     * Battery is stored with its read time, and progress shown, only when isShow is false. The
     * lock state is shown either way.
     */
    public void queryDeviceInfo(BleLockInfo lockInfo, boolean isShow) {
        BleConnection connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getLockConnection();
            if (lockConnection != null) {
                lockConnection.queryInfo(new BleCallback<LockStatus>() {
                    @Override
                    public void onError(int code, Object msg) {
                        Log.e("bleInfo", "查询设备信息失败:" + code);
                        if (isViewAttached()) {
                            // -1 is passed in place of a lock state when the query fails.
                            lockView.get().showLockState(-1, isShow);
                        }
                    }

                    @Override
                    public void onSuccess(LockStatus lockStatus) {
                        Log.e("bleInfo", "查询设备信息:" + lockStatus.getBattery() + "   锁舌：" + lockStatus.getLockData().getByte(1));
                        if (isViewAttached() && !isShow) {
                            lockInfo.setBattery(lockStatus.getBattery());
                            lockInfo.setReadBatteryTime(System.currentTimeMillis());
                            lockView.get().showProgress(lockStatus.getBattery(), lockStatus.getLockData().getByte(8), lockStatus.getLockData().getByte(5));
                        }
                        if (isViewAttached()) {
                            lockView.get().showLockState(lockStatus.getLockData().getByte(1), isShow);
                        }
                    }
                });
            }
        }
    }

    /**
     * With no connection nothing is sent and the view gets no callback.
     */
    public void queryMotorStatus(BleLockInfo lockInfo) {
        byte[] mode = new byte[]{2, 16};
        BleConnection connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getLockConnection();
            if (lockConnection != null) {
                lockConnection.queryMotorState(mode, new MotorStateCallback() {
                    @Override
                    public void onResult(boolean b) {
                        Log.e("bleInfo", "查询电机状态：" + b);
                        if (isViewAttached()) {
                            lockView.get().setLoading(b);
                        }
                    }
                });
            }
        }
    }

    /**
     * Nothing reports back. Without a connection the command is dropped silently.
     */
    public void sendCommand(BleLockInfo lockInfo, byte command) {
        BleConnection connection = BleManager.getInstance().getConnection(lockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getLockConnection();
            if (lockConnection != null) {
                lockConnection.sendCommand(command);
            }
        }
    }

}
