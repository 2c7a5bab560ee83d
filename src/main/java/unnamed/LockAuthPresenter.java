/*
 * Connects to a Bluetooth lock and authenticates it, reporting progress to a BleAuthView. connect
 * looks up the lock's BleLockInfo by MAC and checks location and Bluetooth. It then either reports
 * success at once when BleManager already holds a connection to the lock, or calls startAuth.
 * startAuth chains connectAndObserve, a connection-state check and an unlock call using the server
 * passwords, then writes the auth and connected flags into the BleLockInfo. The Context saved by
 * connect is read by every failure message, so connect must run before startAuth.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.concurrent.TimeUnit;

public class LockAuthPresenter<T extends BleAuthView> extends BleLockPresenter<T> {

    /**
     * Subscription for the whole connect-and-unlock chain; it is disposed once the unlock result
     * arrives.
     */
    public Disposable authSubscription;
    /**
     * Set true when unlock reports success and false otherwise; it stays false until a result
     * arrives.
     */
    public boolean authenticated = false;

    public Disposable passwordSubscription;

    /**
     * Set by connect and read by every failure message in startAuth; it is null until connect
     * runs.
     */
    public Context context;
    /**
     * Static, so the lock looked up by the last connect call is shared by every instance of this
     * presenter.
     */
    public static BleLockInfo currentLockInfo;

    public final void startAuth(String mac, BleLockInfo bleLockInfo) {
        // The 30000 ms timeout sends a TimeoutException to the error consumer below, which reports
        // a connect failure while the view is attached.
        authSubscription = connectAndObserve(mac)
                .timeout(30000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(new Function<BleDevice, ObservableSource<BleDevice>>() {
                    @Override
                    public ObservableSource<BleDevice> apply(BleDevice bleDevice) throws Exception {
                        if (bleDevice == null) {
                            Log.e("Auth", " onAuthFailed " + context.getString(R.string.philips_search_ble_fail));
                            viewRef.get().onAuthFailed(context.getString(R.string.philips_search_ble_fail));
                        }
                        return connectDeviceState(bleDevice);
                    }
                })
                .filter(new Predicate<BleDevice>() {
                    @Override
                    public boolean test(BleDevice bleDevice) throws Exception {
                        // Disconnected devices are reported as failures and dropped, so unlock
                        // only runs for a connected device.
                        if (bleDevice.isConnected()) {
                            return true;
                        } else {
                            Log.e("Auth", " onAuthFailed " + context.getString(R.string.philips_ble_connect_fail));
                            viewRef.get().onAuthFailed(context.getString(R.string.philips_ble_connect_fail));
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BleDevice>() {
                    @Override
                    public void accept(BleDevice bleDevice) throws Exception {
                        // Passwords come from the bleLockInfo argument, and results are written
                        // back to the same bleLockInfo.
                        String password1 = bleLockInfo.getServerLockInfo().getPassword1();
                        String password2 = bleLockInfo.getServerLockInfo().getPassword2();

                        // unlock gets the device address, the system id and both passwords, and
                        // its Boolean result decides the auth state.
                        passwordSubscription = unlock(bleDevice.getAddress(), bleLockInfo.getServerLockInfo().getSystemid(), password1, password2)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean passwordRegistered) throws Exception {
                                        if (passwordRegistered) {
                                            authenticated = true;
                                            //连接成功就设置状态
                                            bleLockInfo.setAuth(true);
                                            bleLockInfo.setConnected(true);
                                            // Success reaches the view only while attached. A
                                            // false result updates lock state and reports
                                            // failure while attached.
                                            if (isViewAttached()) {
                                                viewRef.get().onAuthSuccess();
                                            }
                                        } else {
                                            authenticated = false;
                                            bleLockInfo.setAuth(false);
                                            bleLockInfo.setConnected(false);
                                            if (isViewAttached()) {
                                                viewRef.get().onAuthFailed(context.getString(R.string.philips_ble_connect_fail));
                                            }
                                        }
                                        // Disposing the outer chain here stops later device events
                                        // from starting another unlock once a result is in.
                                        dispose(authSubscription);
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("Auth", " onAuthFailed " + throwable.getMessage());
                        if (isViewAttached()) {
                            viewRef.get().onAuthFailed(context.getString(R.string.philips_ble_connect_fail));
                        }
                    }
                });
    }

    public BleLockInfo getCurrentLockInfo() {
        return currentLockInfo;
    }

    /**
     * The failure branches and onStartConnect call the view without checking isViewAttached, so a
     * view must be attached when connect is called.
     */
    public void connect(Context context, String mac) {
        this.context = context;
        viewRef.get().onStartConnect();
        // A MAC with no stored lock info ends in the last else branch with a failure message.
        currentLockInfo = MyApplication.getInstance().getBleLockInfo(mac);
        if (currentLockInfo != null) {
            Log.e("Auth", " isAuth() " + currentLockInfo.isAuth());
            // Location services and Bluetooth must both be on; otherwise a tips dialog is shown
            // and auth fails without trying to connect.
            if (LocationUtil.isLocationEnabled(context) && isBleEnabled()) {
                String macLock = currentLockInfo.getServerLockInfo().getMacLock();
                if (!TextUtils.isEmpty(macLock)) {
                    // An existing connection to the lock's own MAC counts as success, and
                    // startAuth is not run again.
                    if (BleManager.getInstance().isConnected(macLock)) {//连接成功
                        if (isViewAttached()) {
                            viewRef.get().onAuthSuccess();
                        }
                    } else {
                        // The mac argument, not macLock, is the address passed on for the
                        // connection.
                        startAuth(mac, currentLockInfo);
                    }
                } else {
                    viewRef.get().onAuthFailed(" mac == null ");
                }
            } else {
                showDialog(context,
                        context.getString(R.string.philips_tisp),
                        context.getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                        context.getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
                viewRef.get().onAuthFailed(" 蓝牙或权限未打开 ");
            }
        } else {
            viewRef.get().onAuthFailed(" currentBleLockInfo == null ");
        }
    }

    public boolean isBleEnabled() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    public final void updateConnectState(boolean isConnect) {
        if (isViewAttached()) {
            viewRef.get().onConnectStateChanged(isConnect);
        }
    }

    /**
     * Shows a single-button dialog with two lines of content; both callbacks do nothing.
     */
    public void showDialog(Context context, String title, String msg, String gpsTips) {
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
        alertDialogUtil.showTwoContentSingleButtonDialog(context, title, msg, gpsTips,
                context.getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    public void registerConnectionListener() {
        // Each connection change from BleManager reaches the view through updateConnectState,
        // which drops it when no view is attached.
        BleManager.getInstance().setConnectStateListener(isConnect -> {
                    this.updateConnectState(isConnect);
                }
        );
    }
}
