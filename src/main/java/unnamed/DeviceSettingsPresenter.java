/*
 * Changes a lock's volume level by one of two paths and reports the outcome to the attached view
 * through onEnabledChanged. When FunctionTable.hasFunction111 accepts the model, an HTTP request
 * is sent and the presenter then waits for a push result with a matching msgId. Otherwise it
 * connects to the device through DeviceManager using the static credentials stored by
 * updateDeviceInfo. DeviceConnectCallback and P2pResultCallback then lead to
 * sendVoiceQualityCommand, which publishes an MQTT message and waits for a setLock reply.
 * updateDeviceInfo therefore has to run before the device path is used, and disconnectDevice ends
 * that connection.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.LockSetBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.SettingVoiceQualityResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class DeviceSettingsPresenter<T> extends BasePresenter<VideoStateListener> {

    /**
     * The pending MQTT reply subscription. Each sendVoiceQualityCommand call disposes and replaces
     * it, so only the latest request's reply is handled.
     */
    public Disposable lockSetDisposable;
    /**
     * These fields are static, so all presenter instances share them, and they keep their values
     * until updateDeviceInfo overwrites them.
     */
    public static String deviceDid = "";
    public static String p2pPassword = "";
    public static String deviceSn = "";
    /**
     * The pending wait for the HTTP path's confirmation. It is disposed before a new wait replaces
     * it.
     */
    public Disposable volumeDisposable;


    /**
     * Stores the credentials that the device-connection branch of setVolumeLevel copies into its
     * DeviceInfo.
     */
    public void updateDeviceInfo(WifiLockInfo bean) {
        deviceDid = bean.getDevice_did();
        deviceSn = bean.getDevice_sn();
        p2pPassword = bean.getP2p_password();
    }

    /*断开与设备连接*/
    public void disconnectDevice() {
        // Stops the connection first, then releases DeviceManager.
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }


    /**设置锁的音量级别*/
    public void setVolumeLevel(String modelNum,String lockId, int volume) {
        // Chooses between the HTTP-plus-push path and the direct device-connection path.
        if ( FunctionTable.hasFunction111(modelNum)) {
            LockHttpApi.setLock(lockId, "volLevel", volume).subscribe(new HttpObserver<HttpSetDeviceResultBean>() {
                @Override
                public void onSubscribe(Stoppable disposable) {
                    // Tracked in compositeDisposable together with the presenter's other
                    // subscriptions.
                    compositeDisposable.add(disposable);
                }

                @Override
                public void onSuccess(HttpSetDeviceResultBean data) {
                    // Cancels any earlier confirmation wait, so a reply to an older request cannot
                    // change the view.
                    dispose(volumeDisposable);
                    // The HTTP answer only carries a msgId, and the actual outcome arrives later
                    // on the app's device-result stream. Only entries with the same msgId pass the
                    // filter. If none arrives within 30 s, timeout raises an error, which is
                    // handled by the error branch.
                    volumeDisposable = MyApplication.getInstance().getSetDeviceResult()
                            .filter(map -> Objects.equals(map.get("msgId"), data.getData().getMsgId()))
                            .timeout(30, TimeUnit.SECONDS)
                            .observeOn(SchedulerProvider.io())
                            .subscribe(map -> {
                                // Stops listening after the first response with a matching msgId.
                                volumeDisposable.dispose();
                                // Success needs both code "200" and a returned volLevel equal to
                                // the requested volume. For example, a request for 2 that comes
                                // back with volLevel 1 reports false.
                                if (Objects.equals(map.get("msgId"), data.getData().getMsgId()) &&
                                        "200".equals(map.get("code"))) {
                                    if (((LockSetBean) Objects.requireNonNull(map.get("data"))).getVolLevel().equals(volume)) {
                                        //设置成功
                                        if (isViewAttached()) {
                                            viewRef.get().onEnabledChanged(true);
                                        }
                                        return;
                                    }
                                }
                                //设置失败
                                if (isViewAttached()) {
                                    viewRef.get().onEnabledChanged(false);
                                }
                            }, error -> {
                                // Reached both on a stream error and on the 30-second timeout;
                                // both cases report false.
                                volumeDisposable.dispose();
                                //出错或超时
                                if (isViewAttached()) {
                                    viewRef.get().onEnabledChanged(false);
                                }
                            });
                }

                @Override
                public void onAckErrorCode(BaseResult bean) {
                    if (isViewAttached()) {
                        viewRef.get().onEnabledChanged(false);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (isViewAttached()) {
                        viewRef.get().onEnabledChanged(false);
                    }
                }
            });
        } else {
            // Built from the static fields, so this branch connects with whatever the last
            // updateDeviceInfo call stored.
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceDid(deviceDid);
            deviceInfo.setP2pPassword(p2pPassword);
            deviceInfo.setDeviceSn(deviceSn);
            deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());
            // The callback is registered before connect, so events from this attempt reach the new
            // DeviceConnectCallback, which carries lockId and volume.
            DeviceManager.getInstance().setConnectionCallback(new DeviceConnectCallback(this, lockId, volume));
            DeviceManager.getInstance().connect(deviceInfo);
        }
    }

    public void setDeviceState(int  state){
        // The state is passed straight to DeviceManager; DeviceConnectCallback uses mode 1 after
        // connecting.
        DeviceManager.getInstance().setMode(state);
    }


    public void sendVoiceQualityCommand(String mDeviceId, int volumeLevel ) {
        // Returns silently when the MQTT client is missing or disconnected, so the view receives
        // no callback in that case.
        if(mqttService == null || mqttService.getMqttClient() == null || !mqttService.getMqttClient().isConnected()) {
            return;
        }
        // On the device path, mDeviceId is the lockId passed along by P2pResultCallback.
        MqttMessage message = MessageFactory.createMessage(mDeviceId, volumeLevel );
        // Drops any earlier pending reply so that only one command waits at a time.
        dispose(lockSetDisposable);
        lockSetDisposable = mqttService
                .mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)
                .filter(new Predicate<MqttResponse>() {
                    @Override
                    public boolean test(MqttResponse rs) throws Exception {
                        // Only replies whose func is "setLock" pass; other traffic on the same
                        // topic is ignored.
                        if(("setLock").equals(rs.getFunc())) {
                            return true;
                        }
                        return false;
                    }
                })
                .timeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.io())
                .subscribe(new Consumer<MqttResponse>() {
                    @Override
                    public void accept(MqttResponse rs) throws Exception {
                        // The refresh flag is set before the view check, so it is set even when no
                        // view is attached.
                        MyApplication.getInstance().setNeedRefresh(true);
                        SettingVoiceQualityResult mSettingVoiceQualityResult = new Gson().fromJson(rs.getPayload(), SettingVoiceQualityResult.class);
                        LogUtil3.debug( "mira mSettingVoiceQualityResult-->"+mSettingVoiceQualityResult.toString());
                        if (isViewAttached()) {
                            // The code is turned into a string before comparing. 200 reports true,
                            // 201 reports false, and any other code sends nothing to the view.
                            if (("200").equals(""+mSettingVoiceQualityResult.getCode())) {
                                MyApplication.getInstance().setNeedRefresh(true);
                                viewRef.get().onEnabledChanged(true);
                            }else if (("201").equals(""+mSettingVoiceQualityResult.getCode())){
                                viewRef.get().onEnabledChanged(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            viewRef.get().onEnabledChanged(false);
                        }
                    }
                });
        // Also added to compositeDisposable, alongside the presenter's other subscriptions.
        compositeDisposable.add(lockSetDisposable);
    }

}
