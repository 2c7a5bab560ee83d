/*
 * Presenter for the home device screen. It fetches lock data over HTTP, listens for MQTT and
 * Bluetooth events, and drives Bluetooth scans and lock queries, passing results to the attached
 * view. Each asynchronous callback checks isViewAttached before it uses viewRef, so results that
 * arrive after the view detaches are dropped. Network and MQTT subscriptions go into the parent's
 * compositeDisposable, so clearing it cancels them together. Bluetooth work goes through the
 * BleManager singleton and a connection looked up by the lock's MAC; when no connection exists,
 * the query or command does nothing. mScanning holds scan state between startBleScan, its finish
 * callback and stopBleScan.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.BannerResponseBean;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.PhilipsDeviceBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiLockOperationRecordResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.DoorbellingResult;

import java.util.List;

import io.reactivex.functions.Consumer;
import java.util.TimeZone;

public class LockDevicePresenter<T> extends BleLockPresenter<HomeDeviceView> {
    /**
     * Set true by startBleScan and cleared by onScanFinished or stopBleScan; isScanning reports
     * it.
     */
    public boolean mScanning = false;
    /**
     * Holds the wifi lock info subscription so observeWifiLockInfo can dispose the previous one
     * before it subscribes again.
     */
    public Disposable mDisposable;

    /**
     * Routes Bluetooth ready or not-ready changes to notifyDeviceLockState, tagged with the
     * connect source given here.
     */
    public void addDeviceListener(final HomeDeviceFragment.ConnectSource connectSource) {
        BleManager.getInstance().setBleStateListener(ready -> notifyDeviceLockState(connectSource, ready));
    }

    public void subscribeDoorbellEvents() {
        // Nothing is subscribed while the MQTT service is null. onDoorbellError calls back into
        // this method, so a stream error leads to a fresh subscription only if the service exists
        // at that moment.
        if (MyApplication.getInstance().getMqttService() != null) {
            this.compositeDisposable.add(MyApplication.getInstance().getMqttService().getNotifyObservable()
                    .subscribe(response -> onDoorbellEvent(response), error -> onDoorbellError(error)));
        }
    }

    public void fetchBanner(final int position, final PhilipsDeviceBean philipsDeviceBean, String bannerKey) {
        // Both an error ack and a transport failure lead to onEmptyBannerLoaded with the same
        // position and device bean, so the view gets a callback for that slot whatever the
        // outcome.
        LockHttpApi.getBanners(bannerKey).subscribe(new HttpObserver<BannerResponseBean>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onEmptyBannerLoaded(position, philipsDeviceBean);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onEmptyBannerLoaded(position, philipsDeviceBean);
                }
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {
                // Registers the request with compositeDisposable so it is cancelled along with the
                // presenter's other work.
                LockDevicePresenter.this.compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(BannerResponseBean bannerResponseBean) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onBannerLoaded(position, philipsDeviceBean, bannerResponseBean);
                }
            }
        });
    }

    /**
     * The function set picks the endpoint: the screened record call (with the arguments 0, 0L, 0L)
     * when supportsScreenedRecord is true, otherwise the plain record call with 1. Error acks and
     * failures are ignored, so the view hears nothing on failure.
     */
    public void fetchOperationRecord(final String wifiSn, String functionSet, final int position) {
        (FunctionTable.supportsScreenedRecord(functionSet) ? LockHttpApi.getWifiLockRecordScreened(wifiSn, 0, 0L, 0L) : LockHttpApi.getWifiLockRecord(wifiSn, 1)).subscribe(new HttpObserver<GetWifiLockOperationRecordResult>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
            }

            @Override
            public void onFailed(Throwable throwable) {
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {
                LockDevicePresenter.this.compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(GetWifiLockOperationRecordResult result) {
                // An empty or null list is neither cached nor reported. Otherwise the list is
                // stored as JSON under "WifiLockOperationRecord" plus the serial (serial "X1"
                // gives key "WifiLockOperationRecordX1"), and only the first element goes to the
                // view.
                if (result.getData() != null && result.getData().size() > 0) {
                    SpUtils.put("WifiLockOperationRecord" + wifiSn, new Gson().toJson(result.getData()));
                    if (LockDevicePresenter.this.isViewAttached()) {
                        LockDevicePresenter.this.viewRef.get().onLastOperationLoaded(result.getData().get(0), position);
                    }
                }
            }
        });
    }

    public void fetchLastRecord(String deviceSn, final int position) {
        LockHttpApi.getLastRecord(deviceSn).subscribe(new HttpObserver<LastRecordBean>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                // An error ack is passed unchanged to onResultSuccess, while a transport failure
                // goes to onNetworkError.
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onResultSuccess(baseResult);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onNetworkError(throwable);
                }
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {
                LockDevicePresenter.this.compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(LastRecordBean lastRecordBean) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onLastRecordLoaded(lastRecordBean, position);
                }
            }
        });
    }

    /**
     * The tag is not used in the request; it is handed back with the result so the view can match
     * the reply to its caller.
     */
    public void fetchVideoRecords(final PhilipsDeviceBean philipsDeviceBean, final Object tag, String wifiSn, long startTime, long endTime) {
        LockHttpApi.getVideoRecordInformation(wifiSn, startTime, endTime).subscribe(new HttpObserver<VideoRecordInformationBean>() {
            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onRequestFailed(baseResult);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A transport failure only ends the loading state; unlike an error ack, no failure
                // details reach the view.
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onLoadFinished();
                }
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {
                LockDevicePresenter.this.compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(VideoRecordInformationBean videoRecordInformationBean) {
                if (LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onVideoRecordReady(philipsDeviceBean, videoRecordInformationBean, tag);
                }
            }
        });
    }

    public boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    public boolean isBluetoothEnabled() {
        return BleManager.getInstance().isBluetoothEnabled();
    }

    public boolean isScanning() {
        return this.mScanning;
    }

    public final void notifyDeviceLockState(HomeDeviceFragment.ConnectSource connectSource, boolean ready) {
        if (isViewAttached()) {
            this.viewRef.get().onBleReady(ready, connectSource);
        }
    }

    public final void onDoorbellEvent(MqttResponse mqttResponse) throws Exception {
        // Only messages of type "wfevent" are parsed as a doorbell result.
        if (mqttResponse != null && mqttResponse.getMessageType().equals("wfevent")) {
            DoorbellingResult doorbellingResult = new Gson().fromJson(mqttResponse.getPayload(), DoorbellingResult.class);
            // Because && binds tighter than ||, the device type is checked only for "record"
            // events. "alarm" and "action" events refresh the view for any device type, and every
            // case also needs the view attached.
            if ((doorbellingResult.getDevtype().equals("kdswflock") && doorbellingResult.getEventtype().equals("record")
                    || doorbellingResult.getEventtype().equals("alarm") || doorbellingResult.getEventtype().equals("action")) && isViewAttached()) {
                this.viewRef.get().onDeviceRefresh(mqttResponse);
            }
        }
    }

    /**
     * Treats any stream error as a lost subscription and subscribes again. The failed subscription
     * stays in compositeDisposable.
     */
    public final void onDoorbellError(Throwable throwable) throws Exception {
        subscribeDoorbellEvents();
    }

    public void observeWifiLockInfo() {
        // Disposing the earlier subscription first keeps repeated calls from stacking listeners.
        // The new one is also added to compositeDisposable so a full clear removes it.
        dispose(this.mDisposable);
        this.mDisposable = MyApplication.getInstance().getWifiLockInfoChanges().compose(SchedulerProvider.applySchedulers()).subscribe(new Consumer<WifiLockInfo>() {
            @Override
            public void accept(WifiLockInfo wifiLockInfo) throws Exception {
                // Skips null info and info with an empty wifi serial.
                if (wifiLockInfo != null && !TextUtils.isEmpty(wifiLockInfo.getWifiSN()) && LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onWifiLockInfo(wifiLockInfo);
                }
            }
        });
        this.compositeDisposable.add(this.mDisposable);
    }

    public void listenLockState(final String mac) {
        // Does nothing if the lock has no open connection. Otherwise each state event on the auth
        // helper goes to the view with this MAC.
        BleConnection2 connection = BleManager.getInstance().getConnection(mac);
        if (connection != null) {
            Log.e("bleLock", "设置门锁状态监听");
            connection.getAuthHelper().setListener(new EventListener() {
                @Override
                public void onState(StateInfo event) {
                    super.onState(event);
                    if (LockDevicePresenter.this.isViewAttached()) {
                        LockDevicePresenter.this.viewRef.get().onBleLockStateChanged(event.state, mac);
                    }
                }
            });
        }
    }

    public void startBleScan() {
        // Stops any scan that is still running before it starts a new one with a 15000 ms timeout.
        BleManager.getInstance().stopScan();
        ScanConfig scanConfig = new ScanConfig().setTimeout(15000L);
        this.mScanning = true;
        BleManager.getInstance().scan(scanConfig, new ScanCallback() {
            @Override
            public void onDeviceFound(BleDevice bleDevice) {
            }

            @Override
            public void onScanError(int code) {
                super.onScanError(code);
            }

            @Override
            public void onScanResult(BleDevice bleDevice) {
                Log.e("fff", "扫描蓝牙：" + bleDevice.getName() + "   mac:" + bleDevice.getAddress());
                // Results with an empty address are dropped before they reach the view.
                if (!TextUtils.isEmpty(bleDevice.getAddress()) && LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onBleScanResult(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list, int code) {
                Log.e("fff", "onScanFinished:" + code);
                LockDevicePresenter.this.mScanning = false;
                // Only finish codes 10 and 12 send onBleDeviceFound(null) to the view; other codes
                // only clear the scanning flag.
                if ((code == 10 || code == 12) && LockDevicePresenter.this.isViewAttached()) {
                    LockDevicePresenter.this.viewRef.get().onBleDeviceFound(null);
                }
            }
        });
    }

    /**
     * Asks the lock for its status over Bluetooth. On failure the view gets -1 as the lock state;
     * on success it gets bit 1 of the state bits.
     */
    public void queryBleDeviceInfo(final BleLockInfo bleLockInfo, final boolean skipBatteryUpdate) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(bleLockInfo.getServerLockInfo().getMacLock());
        if (lockConnection != null) {
            lockConnection.requestLockInfo(new BleCallback<LockStatus>() {
                @Override
                public void onError(int errorCode, Object source) {
                    Log.e("bleInfo", "查询设备信息失败:" + errorCode);
                    if (LockDevicePresenter.this.isViewAttached()) {
                        LockDevicePresenter.this.viewRef.get().onLockStateChecked(-1, skipBatteryUpdate);
                    }
                }

                @Override
                public void onSuccess(LockStatus lockStatus) {
                    Log.e("bleInfo", "查询设备信息:" + lockStatus.getBattery() + "   布防：" + lockStatus.getStateBits().getBit(8));
                    // When skipBatteryUpdate is false, the battery level and read time are written
                    // into bleLockInfo, and bits 8 and 5 go to onStatusUpdated. The write only
                    // happens while the view is attached.
                    if (LockDevicePresenter.this.isViewAttached() && !skipBatteryUpdate) {
                        bleLockInfo.setBattery(lockStatus.getBattery());
                        bleLockInfo.setReadBatteryTime(System.currentTimeMillis());
                        LockDevicePresenter.this.viewRef.get().onStatusUpdated(lockStatus.getBattery(), lockStatus.getStateBits().getBit(8), lockStatus.getStateBits().getBit(5));
                    }
                    // Runs whatever skipBatteryUpdate is, so every successful query reports bit 1
                    // to the view.
                    if (LockDevicePresenter.this.isViewAttached()) {
                        LockDevicePresenter.this.viewRef.get().onLockStateChecked(lockStatus.getStateBits().getBit(1), skipBatteryUpdate);
                    }
                }
            });
        }
    }

    public void queryLockMotorState(BleLockInfo bleLockInfo) {
        BleConnection2 connection = BleManager.getInstance().getConnection(bleLockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getAuthHelper();
            if (lockConnection != null) {
                // Sends the byte pair as given and passes the boolean result straight to
                // onCheckChanged.
                lockConnection.checkLockStatus(new byte[]{2, 16}, new MotorStateCallback() {
                    @Override
                    public void onResult(boolean result) {
                        Log.e("bleInfo", "查询电机状态：" + result);
                        if (LockDevicePresenter.this.isViewAttached()) {
                            LockDevicePresenter.this.viewRef.get().onCheckChanged(result);
                        }
                    }
                });
            }
        }
    }

    public void sendLockControl(BleLockInfo bleLockInfo, byte command) {
        BleConnection2 connection = BleManager.getInstance().getConnection(bleLockInfo.getServerLockInfo().getMacLock());
        if (connection != null) {
            LockConnection lockConnection = connection.getAuthHelper();
            if (lockConnection != null) {
                // The read handler is added to the connection before the command is sent, so it is
                // in place when the reply comes back. The reply is only logged and never reaches
                // the view.
                connection.addPacket(new AbstractReadHandler(2) {
                    @Override
                    public void onReceive(BleDevice bleDevice, BleCommand bleCommand, String data) {
                        Log.e("ffff", "锁控制回调结果：" + bleCommand.getCmd());
                        Log.e("ffff", "锁控制回调结果：" + HexUtils.bytesToHex(bleCommand.getPayload()));
                    }
                });
                lockConnection.sendCommand(command);
            }
        }
    }

    public void syncTime(BleLockInfo bleLockInfo) {
        LockConnection lockConnection = BleManager.getInstance().getLockConnection(bleLockInfo.getServerLockInfo().getMacLock());
        if (lockConnection != null) {
            // Converts the default zone's offset from seconds to milliseconds; a +8 h zone gives
            // 28800 s, so 28,800,000 ms is sent with the current epoch time.
            int offsetMillis = (int) TimeUtils.getTimeZoneOffsetSeconds(TimeZone.getDefault().getID()) * 1000;
            lockConnection.syncTime(System.currentTimeMillis(), offsetMillis, true, new BleCallback<Boolean>() {
                @Override
                public void onError(int errorCode, Object source) {
                    super.onError(errorCode, source);
                }

                @Override
                public void onSuccess(Boolean result) {
                    Log.e("fff", "时间同步结果：" + result);
                }
            });
        }
    }

    public void stopBleScan() {
        // Clears the flag first so isScanning reads false even if onScanFinished does not arrive
        // after the stop.
        this.mScanning = false;
        BleManager.getInstance().stopScan();
    }
}
