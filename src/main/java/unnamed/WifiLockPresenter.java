/*
 * Drives a Wi-Fi lock screen and reports each outcome to the attached WifiLockView. HTTP calls
 * delete the lock, switch its video binding and rename it. MQTT request/reply exchanges set the
 * volume and sync the lock's clock. Replies arrive asynchronously, so each view callback is
 * guarded by isViewAttached(), and each Rx subscription goes into compositeDisposable so they can
 * be disposed together. setDeviceInfo must run before connectDevice or wakeDevice, which copy its
 * static credentials into a DeviceInfo. A successful connection then leads into sendVolumeCommand
 * or syncLockTime respectively.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockVideoBindResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SetVideoLockVolumeResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SynchronizationLockTimeResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiLockPresenter<T> extends BasePresenter<WifiLockView> {
    /**
     * The current subscription to the app's lock-info change stream; it is replaced on each
     * setWifiSn call.
     */
    public Disposable lockInfoDisposable;

    /**
     * Serial of the followed lock. It is matched against lock-info updates and is the target of
     * the time-sync message.
     */
    public String wifiSn;

    /**
     * These are static, so every presenter instance shares them. setDeviceInfo fills them and
     * connectDevice and wakeDevice read them; until then they are empty.
     */
    public static String p2pPassword = "";
    public static String deviceDid = "";
    public static String deviceSn = "";

    /**
     * The pending volume exchange. It is disposed before a new one starts, so only the latest
     * request reports to the view.
     */
    public Disposable setLockDisposable;
    /**
     * The pending time-sync exchange, handled the same way as setLockDisposable.
     */
    public Disposable syncTimeDisposable;

    /**
     * Filter used by syncLockTime to keep only replies whose func is setOffset; other traffic on
     * the shared topic never reaches the timeout or the result handler.
     */
    public static boolean isSetOffsetResponse(MqttResponse rs) throws Exception {
        return TextUtils.equals("setOffset", rs.getFunc());
    }

    /**
     * Disposes the previous subscription first, so repeated setWifiSn calls leave one live
     * subscriber. An update notifies the view only when its serial equals wifiSn.
     */
    private void subscribeLockInfo() {
        dispose(lockInfoDisposable);
        lockInfoDisposable = MyApplication.getInstance().getWifiLockInfoChanges()
                .subscribe(new Consumer<WifiLockInfo>() {
                    @Override
                    public void accept(WifiLockInfo wifiLockInfo) throws Exception {
                        if (wifiLockInfo == null) {
                            return;
                        }

                        // isEmpty treats null and "" alike, which also keeps the equals call below
                        // from running on a null serial.
                        if (TextUtils.isEmpty(wifiLockInfo.getWifiSN())) {
                            return;
                        }

                        if(wifiLockInfo.getWifiSN().equals(WifiLockPresenter.this.wifiSn)){
                            if (isViewAttached()) {
                                viewRef.get().onOperationStarted();
                            }
                        }

                    }
                });

        // Tracked with the presenter's other compositeDisposable so it is disposed along with them.
        compositeDisposable.add(lockInfoDisposable);
    }

    @Override
    public void attachView(WifiLockView view) {
        super.attachView(view);
    }

    /**
     * Unbinds the lock for the current user. A server rejection goes to onOperationFailed and a
     * thrown error to onOperationError. On success the app is flagged to refresh and five cached
     * records keyed by lockName are removed (lockName "A" clears "WifiLockAlarmRecordA" and so on)
     * before the view is told.
     */
    public void deleteLock(String lockName) {
        LockHttpApi.unbindWifiLock(lockName, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult failedResult) {
                        if (isViewAttached()) {
                            viewRef.get().onOperationFailed(failedResult);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        if (isViewAttached()) {
                            viewRef.get().onOperationError(error);
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Adding the request to compositeDisposable lets it be cancelled along
                        // with the presenter's other subscriptions.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        MyApplication.getInstance().setNeedRefresh(true);
                        SpUtils.remove("WifiLockAlarmRecord" + lockName);
                        SpUtils.remove("WifiLockOperationRecord" + lockName);
                        SpUtils.remove("wifiLockOpenCount" + lockName);
                        SpUtils.remove("WifiLockShareUserList" + lockName);
                        SpUtils.remove("WifiLockPasswordList" + lockName);
                        if (isViewAttached()) {
                            viewRef.get().onOperationSuccess();
                        }
                    }
                });
    }

    /**
     * Chooses the endpoint from the model: getWifiLockVideoBind when
     * FunctionTable.hasFunction111(model) is true, otherwise getWifiLockVideoBindByUid. Both
     * branches handle replies identically. On success they clear the same records as deleteLock
     * plus the visitor record for lockName.
     */
    public void bindOrUnbindVideo(String lockName, String model) {
        if (FunctionTable.hasFunction111(model)) {
            LockHttpApi.getWifiLockVideoBind(lockName, MyApplication.getInstance().getUid())
                    .subscribe(new HttpObserver<WifiLockVideoBindResult>() {
                        @Override
                        public void onAckErrorCode(BaseResult failedResult) {
                            if (isViewAttached()) {
                                viewRef.get().onOperationFailed(failedResult);
                            }
                        }

                        @Override
                        public void onFailed(Throwable error) {
                            if (isViewAttached()) {
                                viewRef.get().onOperationError(error);
                            }
                        }

                        @Override
                        public void onSubscribe(Stoppable stoppable) {
                            compositeDisposable.add(stoppable);
                        }

                        @Override
                        public void onSuccess(WifiLockVideoBindResult data) {
                            MyApplication.getInstance().setNeedRefresh(true);
                            SpUtils.remove("WifiLockAlarmRecord" + lockName);
                            SpUtils.remove("WifiLockOperationRecord" + lockName);
                            SpUtils.remove("wifiLockOpenCount" + lockName);
                            SpUtils.remove("WifiLockShareUserList" + lockName);
                            SpUtils.remove("WifiLockPasswordList" + lockName);
                            SpUtils.remove("wifi_video_lock_visitor_record" + lockName);
                            if (isViewAttached()) {
                                viewRef.get().onOperationSuccess();
                            }
                        }
                    });
        } else {
            LockHttpApi.getWifiLockVideoBindByUid(lockName, MyApplication.getInstance().getUid())
                    .subscribe(new HttpObserver<WifiLockVideoBindResult>() {
                        @Override
                        public void onAckErrorCode(BaseResult failedResult) {
                            if (isViewAttached()) {
                                viewRef.get().onOperationFailed(failedResult);
                            }
                        }

                        @Override
                        public void onFailed(Throwable error) {
                            if (isViewAttached()) {
                                viewRef.get().onOperationError(error);
                            }
                        }

                        @Override
                        public void onSubscribe(Stoppable stoppable) {
                            compositeDisposable.add(stoppable);
                        }

                        @Override
                        public void onSuccess(WifiLockVideoBindResult data) {
                            MyApplication.getInstance().setNeedRefresh(true);
                            SpUtils.remove("WifiLockAlarmRecord" + lockName);
                            SpUtils.remove("WifiLockOperationRecord" + lockName);
                            SpUtils.remove("wifiLockOpenCount" + lockName);
                            SpUtils.remove("WifiLockShareUserList" + lockName);
                            SpUtils.remove("WifiLockPasswordList" + lockName);
                            SpUtils.remove("wifi_video_lock_visitor_record" + lockName);
                            if (isViewAttached()) {
                                viewRef.get().onOperationSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Lock-info updates reach the view only after this call, since the subscription is created
     * here. It also sets the serial that syncLockTime targets.
     */
    public void setWifiSn(String wifiSn) {
        this.wifiSn = wifiSn;
        subscribeLockInfo();
    }

    /**
     * Handles the first setOffset reply and disposes the exchange so later replies are ignored.
     * Only a code that renders as "200" reports true through onAdminPasswordChanged. A null parse
     * result or any other code, such as 500, reports false.
     */
    public final void onSyncTimeResult(MqttResponse rs) throws Exception {
        dispose(syncTimeDisposable);
        SynchronizationLockTimeResult result = new Gson().fromJson(rs.getPayload(), SynchronizationLockTimeResult.class);
        if (result == null || !TextUtils.equals("200", String.valueOf(result.getCode()))) {
          if (isViewAttached()) {
            viewRef.get().onAdminPasswordChanged(false);
        }
        } else {
            if (isViewAttached()) {
                viewRef.get().onAdminPasswordChanged(true);
            }
        }
    }

    /**
     * Reached when the publish fails or no setOffset reply arrives within 10 s; an attached view
     * is told false.
     */
    public final void onSyncTimeError(Throwable e) throws Exception {
        if (isViewAttached()) {
            viewRef.get().onAdminPasswordChanged(false);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Stops the device connection and releases the DeviceManager singleton that connectDevice and
     * wakeDevice both drive.
     */
    public void release() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    /**
     * Connects to the lock device with the static credentials. Once connected it switches to mode
     * 1 and waits for a JSON reply, and "ok" continues with sendVolumeCommand. A failed connection
     * or any other result reports the opposite of the requested level: volume 1 reports 0, and any
     * other value reports 1.
     */
    public void connectDevice(final String deviceWifiSn, final int volume) {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceDid(deviceDid);
        device.setP2pPassword(p2pPassword);
        device.setDeviceSn(deviceSn);
        device.setServiceString(DeviceManager.getInstance().getServiceString());
        // The callback is set on the singleton before connect is called, so this presenter's
        // handlers receive the connection's outcome.
        DeviceManager.getInstance().setConnectionCallback(new DeviceManager.ConnectionCallback() {
            @Override
            public void onConnectFailed(final int errorCode) {
                if (isViewAttached()) {
            viewRef.get().onSwitchStatusChanged(false, volume == 1 ? 0 : 1);
        }
            }

            @Override
            public void onConnected() {
                DeviceManager.getInstance().setMode(1);
                DeviceManager.getInstance().setJsonCallback(new DeviceManager.JsonCallback() {
                    @Override
                    public void onResult(JSONObject adjsonObject) {
                        if (isViewAttached()) {
            try {
                                if (adjsonObject.getString("result").equals("ok")) {
                                    sendVolumeCommand(deviceWifiSn, volume);
                                } else {
                  viewRef.get().onSwitchStatusChanged(false, volume == 1 ? 0 : 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
          }
                    }
                });
            }

            @Override
            public void onResponse(String output) {
            }

            @Override
            public void onDisconnected(String message) {

            }

            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onError(String message) {

            }
        });
        DeviceManager.getInstance().connect(device);

    }


    /**
     * Passes type straight to DeviceManager.setMode; the connection handlers in this class use
     * mode 1.
     */
    public void sendDeviceCommand(int type) {
        DeviceManager.getInstance().setMode(type);
    }

    /**
     * Sends the volume over MQTT. With no connected client it reports the flipped level at once
     * and publishes nothing.
     */
    public void sendVolumeCommand(String deviceWifiSn, int volume){
        //通过wifi设置音量
      if (mqttService == null || mqttService.getMqttClient() == null || !mqttService.getMqttClient().isConnected()) {
            if (isViewAttached()) {
          viewRef.get().onSwitchStatusChanged(false, volume == 1 ? 0 : 1);
        }
            return;
        }
        MqttMessage message = MessageFactory.createVolumeMessage(deviceWifiSn, volume);
        dispose(setLockDisposable);
      // Only replies whose func is setLock pass. If none comes within 20 s, the timeout raises an
      // error that the error consumer reports as a failed switch. Results are delivered on the
      // SchedulerProvider.io() scheduler.
      setLockDisposable = mqttService.mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)
                .filter(new Predicate<MqttResponse>() {
                    @Override
                   public boolean test(MqttResponse rs) throws Exception {
                        if ("setLock".equals(rs.getFunc())) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .timeout(20000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.io())
                .subscribe(new Consumer<MqttResponse>() {
                    @Override
                    public void accept(MqttResponse rs) throws Exception {
                  // Disposing here keeps only the first matching reply and also cancels the
                  // pending timeout.
                  dispose(setLockDisposable);
                        SetVideoLockVolumeResult responseBean = new Gson().fromJson(rs.getPayload(), SetVideoLockVolumeResult.class);
            // A payload that parses to null gives the view no callback.
            if (responseBean != null) {
                            // Code 200 confirms the requested level, for example
                            // onSwitchStatusChanged(true, 1) for volume 1. Any other code reports
                            // the opposite level.
                            if ("200".equals(String.valueOf(responseBean.getCode()))) {
                                if (isViewAttached()) {
                        viewRef.get().onSwitchStatusChanged(true, volume);
                  }
                            } else {
                                if (isViewAttached()) {
                        viewRef.get().onSwitchStatusChanged(false, volume == 1 ? 0 : 1);
                  }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (isViewAttached()) {
                   viewRef.get().onSwitchStatusChanged(false, volume == 1 ? 0 : 1);
                   }
                    }
                });
        compositeDisposable.add(setLockDisposable);
    }

    /**
     * Renames the lock for the current user. Failures go to the nickname-specific callbacks, and
     * success flags the app to refresh before the view is told.
     */
    public void updateLockName(String wifiSn, String lockNickName) {
       LockHttpApi.updateWifiLockNickName(wifiSn, MyApplication.getInstance().getUid(), lockNickName)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onFailed(Throwable error) {
                        if (isViewAttached()) {
                            viewRef.get().onUpdateNickNameError(error);
                    }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult failedResult) {
                        if (isViewAttached()) {
                            viewRef.get().onUpdateNickNameFailed(failedResult);
                    }
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult data) {
                        MyApplication.getInstance().setNeedRefresh(true);
                        if (isViewAttached()) {
                            viewRef.get().onUpdateNickNameSuccess();
                  }
                    }
                });
    }

    /**
     * Overwrites the shared static id, serial and P2P password, including values any other
     * instance set.
     */
    public void setDeviceInfo(WifiLockInfo wifiLockInfo) {
        deviceDid = wifiLockInfo.getDevice_did();
        deviceSn = wifiLockInfo.getDevice_sn();
        p2pPassword = wifiLockInfo.getP2p_password();
    }

    /**
     * Publishes a time-sync message to the serial in wifiSn. It carries the offset in seconds for
     * the time zone in wifiLockInfo. A disconnected MQTT client reports false at once. Otherwise
     * replies are filtered to setOffset, limited to 10 s, and sent to onSyncTimeResult or
     * onSyncTimeError.
     */
    public final void syncLockTime(final WifiLockInfo wifiLockInfo) {
        if (mqttService == null || mqttService.getMqttClient() == null || !mqttService.getMqttClient().isConnected()) {
            if (isViewAttached()) {
        viewRef.get().onAdminPasswordChanged(false);
      }
            return;
        }
        MqttMessage message = MessageFactory.createSyncTimeMessage(wifiSn, TimeUtils.getTimeZoneOffsetSeconds(wifiLockInfo.getTimeZone()));
        // Any earlier sync still waiting is cancelled, so its late reply cannot report over this
        // one.
        dispose(syncTimeDisposable);
        syncTimeDisposable = mqttService.mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)

                .filter(WifiLockPresenter::isSetOffsetResponse)
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.io())
                .subscribe(this::onSyncTimeResult, this::onSyncTimeError);
        compositeDisposable.add(syncTimeDisposable);
    }

    /**
     * Wakes the lock over the device connection before syncing its time. After connecting it sets
     * mode 1, and an "ok" reply starts syncLockTime. A failed connection, any other result or an
     * onError message reports false through onAdminPasswordChanged. Disconnects and plain messages
     * are ignored.
     */
    public void wakeDevice(final WifiLockInfo wifiLockInfo) {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceDid(deviceDid);
        device.setP2pPassword(p2pPassword);
        device.setDeviceSn(deviceSn);
        device.setServiceString(DeviceManager.getInstance().getServiceString());
        DeviceManager.getInstance().setConnectionCallback(new DeviceManager.ConnectionCallback() {
            @Override
            public void onConnectFailed(final int errorCode) {
                if (isViewAttached()) {
                    Log.e("ffff", "onConnectFailed 讯美连接失败");
                    viewRef.get().onAdminPasswordChanged(false);
                }
            }

            @Override
            public void onConnected() {
                DeviceManager.getInstance().setMode(1);
                DeviceManager.getInstance().setJsonCallback(new DeviceManager.JsonCallback() {
                    @Override
                    public void onResult(JSONObject adjsonObject) {
                        if (isViewAttached()) {
                            try {
                                if (adjsonObject.getString("result").equals("ok")) {
                                    Log.e("ffff", "门锁被唤醒，开始同步时间");
                                    syncLockTime(wifiLockInfo);
                                } else {
                                    Log.e("ffff", "onConnectSuccess 讯美回复不成功");
                                    viewRef.get().onAdminPasswordChanged(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(String output) {
            }

            @Override
            public void onDisconnected(String message) {

            }

            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    Log.e("ffff", "onErrorMessage 讯美回复不成功");
                    viewRef.get().onAdminPasswordChanged(false);
                }
            }
        });
        DeviceManager.getInstance().connect(device);
    }
}
