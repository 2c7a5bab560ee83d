/*
 * Pushes PIR settings (enabled, stay time, sensitivity) to a device and shows the outcome on a
 * SwitchView, checking it on success and unchecking it on any failure. setPirConfig picks one of
 * two paths from FunctionTable.hasFunction111(gatewayId). The first is an HTTP setCamera call
 * followed by a wait for a matching result message. The second is a direct device connection,
 * driven by PirSetCallback and ConfigResultCallback, that ends in sendPirSettings over MQTT. The
 * direct path reads the static device id, serial and P2P password, so loadDeviceInfo must run
 * first. Subscriptions go into compositeDisposable, and view updates are skipped once the view is
 * detached.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.LockSetBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SettingVideoLockPirResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class PirSettingPresenter<T> extends BasePresenter<SwitchView> {
    /**
     * Static, so every presenter instance shares them. They stay empty until loadDeviceInfo sets
     * them, and only the direct-connection branch of setPirConfig reads them.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";
    /**
     * Holds the pending MQTT publish. sendPirSettings disposes it before starting another, so at
     * most one MQTT PIR request awaits a reply.
     */
    public Disposable pirDisposable;
    /**
     * The wait for the HTTP result message; both handleResult and handleTimeout dispose it.
     */
    public Disposable subscription;

    @Override
    public void detachView() {
        super.detachView();

    }

    @Override
    public void attachView(SwitchView baseView) {
        super.attachView(baseView);
    }

    /**
     * Stops any connection attempt before releasing the device manager.
     */
    public void releaseDevice() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    public void setPirConfig(String gatewayId, String deviceId, int enabled, int stayTime, int sensitivity) {
        if (FunctionTable.hasFunction111(gatewayId)) {
            Map<String, Object> data = new HashMap<>();
            data.put("enabled", enabled);
            data.put("stayTime", stayTime);
            data.put("sensitivity", sensitivity);
            // The three values travel together in one map under the camera's "pir" setting.
            LockHttpApi.setCamera(deviceId, "pir", data)
                    .subscribe(new HttpObserver<HttpSetDeviceResultBean>() {
                        @Override
                        public void onSubscribe(Stoppable stoppable) {
                            compositeDisposable.add(stoppable);
                        }

                        @Override
                        public void onSuccess(final HttpSetDeviceResultBean resultBean) {
                            // The HTTP reply only acknowledges the request. The real outcome
                            // arrives later on the application's set-device result stream and is
                            // matched by the msgId the reply carries. If no matching message
                            // arrives within 30 seconds, a timeout error goes to handleTimeout.
                            subscription = MyApplication.getInstance().getSetDeviceResult()
                                    .filter(m -> Objects.equals(m.get("msgId"), resultBean.getData().getMsgId()))
                                    .timeout(30, TimeUnit.SECONDS)
                                    .observeOn(SchedulerProvider.mainThread())
                                    .subscribe(r -> handleResult(resultBean, enabled, stayTime, sensitivity, r), this::handleTimeout);
                            compositeDisposable.add(subscription);

                        }

                        // The switch is checked only if the message reports code "200" and echoes
                        // back exactly the requested values. For example, a request of enabled 1,
                        // stayTime 10 and sensitivity 2, answered with code "200" but sensitivity
                        // 3, still unchecks the switch.
                        public final void handleResult(HttpSetDeviceResultBean resultBean, int enabled, int stayTime, int sensitivity, Map r) throws Exception {
                            // Stopping first means only the first relay message for this msgId is
                            // judged; later ones are ignored.
                            subscription.dispose();
                            if (Objects.equals(r.get("msgId"), resultBean.getData().getMsgId()) &&
                                    "200".equals(r.get("code")) &&
                                    Objects.requireNonNull((LockSetBean) r.get("data")).getPir().getEnabled() == enabled &&
                                    ((LockSetBean) r.get("data")).getPir().getStayTime() == stayTime &&
                                    ((LockSetBean) r.get("data")).getPir().getSensitivity() == sensitivity) {
                                // 设置成功
                                if (isViewAttached()) {
                                    viewRef.get().setChecked(true);
                                }
                            } else {
                                if (isViewAttached()) {
                                    viewRef.get().setChecked(false);
                                }
                            }
                        }

                        // Transport failures and error codes in the HTTP acknowledgement both
                        // uncheck the switch.
                        @Override
                        public void onFailed(Throwable e) {
                            if (isViewAttached()) {
                                viewRef.get().setChecked(false);
                            }
                        }

                        @Override
                        public void onAckErrorCode(BaseResult hr) {
                            if (isViewAttached()) {
                                viewRef.get().setChecked(false);
                            }
                        }

                        // Receives the timeout and any other error from the result stream, not
                        // only timeouts.
                        private void handleTimeout(Throwable e) throws Exception {
                            subscription.dispose();
                            if (isViewAttached()) {
                                viewRef.get().setChecked(false);
                            }
                        }
                    });
        } else {
            // Without the HTTP feature, the device is reached directly through the static
            // identifiers set by loadDeviceInfo.
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceDid(deviceDid);
            deviceInfo.setP2pPassword(p2pPassword);
            deviceInfo.setDeviceSn(deviceSn);
            deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());
            // Registered before connect. It holds the requested values until the device's reply
            // leads to sendPirSettings.
            DeviceManager.getInstance().setConnectionCallback(new PirSetCallback(this, deviceId, enabled, stayTime, sensitivity));
            DeviceManager.getInstance().connect(deviceInfo);
        }
    }

    /**
     * Passes the mode straight to the device manager; PirSetCallback sets mode 1 itself on
     * connect.
     */
    public void setCameraMode(int mode) {
        DeviceManager.getInstance().setMode(mode);
    }

    public void sendPirSettings(String deviceId, int enabled, int stayTime, int sensitivity) {
        // Requires a connected MQTT client. Otherwise nothing is sent and the switch is unchecked
        // at once.
        if (mqttService != null && mqttService.getMqttClient() != null && mqttService.getMqttClient().isConnected()) {
            MqttMessage setMessage = MessageFactory.createPirMessage(deviceId, enabled, stayTime, sensitivity);
            // Drops any earlier pending request so its late reply cannot change the switch.
            dispose(pirDisposable);
            // Publishes to the current user's topic and keeps only responses whose func is
            // "setCamera". If none arrives within 20 seconds, the error consumer unchecks the
            // switch.
            pirDisposable = mqttService
                    .mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), setMessage)
                    .filter(new Predicate<MqttResponse>() {

                        @Override
                        public boolean test(MqttResponse response) throws Exception {
                            return "setCamera".equals(response.getFunc());
                        }
                    })
                    .timeout(20_000, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new Consumer<MqttResponse>() {
                        @Override
                        public void accept(MqttResponse response) throws Exception {
                            // A null parse result leaves the switch as it is.
                            SettingVideoLockPirResult run = new Gson().fromJson(response.getPayload(), SettingVideoLockPirResult.class);
                            if (run != null) {
                                // Appending "" compares the code as text, so a numeric 200 and a
                                // string "200" both count as success.
                                if ("200".equals(run.getCode() + "")) {
                                    // On success, the cached lock info found by using deviceId as
                                    // the serial number is updated to the new values before the
                                    // switch is checked.
                                    MyApplication.getInstance().getWifiLockInfoBySn(deviceId).setStay_status(enabled);
                                    MyApplication.getInstance().getWifiLockInfoBySn(deviceId).getSetPir().setStay_time(stayTime);
                                    MyApplication.getInstance().getWifiLockInfoBySn(deviceId).getSetPir().setPir_sen(sensitivity);
                                    if (isViewAttached()) {
                                        viewRef.get().setChecked(true);
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        viewRef.get().setChecked(false);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (isViewAttached()) {
                                viewRef.get().setChecked(false);
                            }
                        }
                    });
            compositeDisposable.add(pirDisposable);
        } else {
            if (isViewAttached()) {
                viewRef.get().setChecked(false);
            }
        }
    }

    /**
     * Copies the device id, serial and P2P password into the static fields. A null field keeps the
     * earlier value rather than clearing it.
     */
    public void loadDeviceInfo(WifiLockInfo wifiLockInfo) {
        if (wifiLockInfo.getDevice_did() != null) {
            deviceDid = wifiLockInfo.getDevice_did();
        }
        if (wifiLockInfo.getDevice_sn() != null) {
            deviceSn = wifiLockInfo.getDevice_sn();
        }
        if (wifiLockInfo.getP2p_password() != null) {
            p2pPassword = wifiLockInfo.getP2p_password();
        }
    }

}
