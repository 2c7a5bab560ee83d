/*
 * Applies a lock's screen-light setting by one of two paths and reports the outcome through the
 * view's onToggle. On the device path, loadDeviceInfo stores credentials in static fields,
 * connectAndSetScreenTime connects through DeviceManager, and after the acknowledgement
 * sendScreenSettingOverMqtt publishes and waits up to 10 seconds for a setCamera reply. The HTTP
 * path posts the setting, then waits up to 30 seconds for a pushed result with the returned
 * message id. Both waits are added to compositeDisposable.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.LockSetBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.SettingScreenTimeResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ScreenTimePresenter<T> extends BasePresenter<BooleanCallback> {

    /**
     * These fields are static, so they are shared by every instance. loadDeviceInfo must run
     * before connectAndSetScreenTime, or the initial values are sent.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";
    /**
     * Holds the current MQTT reply wait so the next send can dispose it first.
     */
    public Disposable mqttSubscription;
    /**
     * Set on HTTP success; its own handlers dispose it after the first matching event or an error.
     */
    public Disposable timeoutSubscription;

    public void disconnectDevices() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    /**
     * Connects to the device first; the screen setting is sent once the connection is acknowledged.
     */
    public void connectAndSetScreenTime(String lockId, int lights, int timer) {
        // Builds the device description from the static credentials plus the service string
        // DeviceManager already holds.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceDid(deviceDid);
        deviceInfo.setP2pPassword(p2pPassword);
        deviceInfo.setDeviceSn(deviceSn);
        deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());
        // Registers the callback before connect so that connection events reach it; the callback
        // keeps lockId, lights and timer for the later MQTT send.
        DeviceManager.getInstance().setConnectionCallback(new ScreenTimeConnectCallback(this, lockId, lights, timer));
        DeviceManager.getInstance().connect(deviceInfo);
    }

    public void sendConnectionMode(int mode) {
        DeviceManager.getInstance().setMode(mode);
    }

    public void sendScreenSettingOverMqtt(String lockId, int lights, int timer) {
        // When the MQTT service or client is missing or disconnected, nothing is published and
        // onToggle is not called.
        if (mqttService != null && mqttService.getMqttClient() != null && mqttService.getMqttClient().isConnected()) {
            Log.e("setting", "设置：" + lights);
            MqttMessage mqttMessage = MessageFactory.createScreenSettingMessage(lockId, lights, timer);
            // Disposing the previous wait keeps a single reply listener active, so repeated sends
            // do not each toggle the view.
            dispose(mqttSubscription);
            final Observable<MqttResponse> mqttData = mqttService
                    .mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), mqttMessage);

            // Only replies whose func is setCamera pass. If none arrives within 10,000 ms, the
            // timeout goes to the error consumer, which reports false.
            mqttSubscription = mqttData.filter(new Predicate<MqttResponse>() {
                @Override
                public boolean test(MqttResponse mqttResponse) throws Exception {
                    Log.e("setting", "mqttData：" + mqttResponse.toString());
                    if ("setCamera".equals(mqttResponse.getFunc())) {
                        Log.e("setting", "设置：" + mqttResponse.getFunc());
                        return true;
                    }
                    return false;
                }
            }).timeout(10000L, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerProvider.io())
                    .subscribe(new Consumer<MqttResponse>() {
                        @Override
                        public void accept(MqttResponse mqttResponse) throws Exception {
                            Log.e("setting", "设置：" + mqttResponse.getPayload());
                            // If Gson fails to parse the payload, accept throws and RxJava routes
                            // the exception to the error consumer.
                            SettingScreenTimeResult mSettingScreenTimeResult = new Gson().fromJson(mqttResponse.getPayload(), SettingScreenTimeResult.class);
                            LogUtil3.debug("shulan mSettingScreenTimeResult-->" + mSettingScreenTimeResult.toString());


                            if (isViewAttached()) {
                                // Converts the code to a string before comparing, so the check
                                // does not depend on getCode's type. Code 200 updates the cached
                                // lock info and reports true, 201 reports false, and any other
                                // code reports nothing.
                                if ("200".equals("" + mSettingScreenTimeResult.getCode())) {
                                    WifiLockInfo myWifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(lockId);
                                    myWifiLockInfo.setScreenLightSwitch(mSettingScreenTimeResult.getParams().getScreenLightSwitch());
                                    // The light time is stored only when the switch is 1;
                                    // otherwise the previously cached time is kept.
                                    if (mSettingScreenTimeResult.getParams().getScreenLightSwitch() == 1) {
                                        myWifiLockInfo.setScreenLightTime(mSettingScreenTimeResult.getParams().getScreenLightTime());
                                    }
                                    viewRef.get().onToggle(true);
                                } else if ("201".equals("" + mSettingScreenTimeResult.getCode())) {
                                    viewRef.get().onToggle(false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("setting", "throwable：" + throwable.getMessage());
                            if (isViewAttached()) {
                                viewRef.get().onToggle(false);
                            }
                        }
                    });
            compositeDisposable.add(mqttSubscription);
        }
    }

    /**
     * Sends lights as enabled and timer as duration for the screen setting. The reply's msgId is
     * then matched against results emitted by getSetDeviceResult.
     */
    public void setScreenSettingOverHttp(String lockId, int lights, int timer) {
        Map<String, Object> params = new HashMap<>();
        params.put("enabled", lights);
        params.put("duration", timer);

        LockHttpApi.setCamera(lockId, "screen", params)
                .subscribe(new HttpObserver<HttpSetDeviceResultBean>() {
                    // A server error code and a transport failure both report false.
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onToggle(false);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().onToggle(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(HttpSetDeviceResultBean data) {
                        // Takes the first pushed result carrying this msgId. After 30 seconds
                        // without one, the timeout reaches the error handler, which reports false.
                        timeoutSubscription = MyApplication.getInstance().getSetDeviceResult()
                                .filter(m -> Objects.equals(m.get("msgId"), data.getData().getMsgId()))
                                .timeout(30L, TimeUnit.SECONDS)
                                .observeOn(SchedulerProvider.io())

                                .subscribe(map -> {
                                    // The first event for this request's msgId ends the wait.
                                    timeoutSubscription.dispose();
                                    // Success needs code 200 and the echoed enabled and duration
                                    // to equal the request. For example, asking for lights 1 with
                                    // timer 30 and getting back duration 15 reports false.
                                    if (Objects.equals(map.get("msgId"), data.getData().getMsgId())
                                            && "200".equals(map.get("code"))
                                            && ((LockSetBean) map.get("data")).getScreen().getEnabled() == lights
                                            && ((LockSetBean) map.get("data")).getScreen().getDuration() == timer) {
                                        if (isViewAttached()) {
                                            viewRef.get().onToggle(true);
                                        }
                                    } else {
                                        if (isViewAttached()) {
                                            viewRef.get().onToggle(false);
                                        }
                                    }
                                }, throwable -> {
                                    timeoutSubscription.dispose();
                                    if (isViewAttached()) {
                                        viewRef.get().onToggle(false);
                                    }
                                });
                        compositeDisposable.add(timeoutSubscription);
                    }
                });
    }

    /**
     * Copies the lock's device_did, device_sn and p2p_password into the static fields that
     * connectAndSetScreenTime reads.
     */
    public void loadDeviceInfo(WifiLockInfo lock) {
        deviceDid = lock.getDevice_did();
        deviceSn = lock.getDevice_sn();
        p2pPassword = lock.getP2p_password();
    }
}
