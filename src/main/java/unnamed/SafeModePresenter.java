/*
 * Switches a lock's safe mode and reports the outcome to the view as setSafeMode(true) or
 * setSafeMode(false). updateSafeMode picks one of two paths. If FunctionTable.hasFunction111 is
 * true for the MAC address, it sends an HTTP request and then waits up to 30 s for a matching
 * result on the application's set-device-result stream. Otherwise it connects through
 * DeviceManager using the statically stored did, serial and password, sets mode 1 once connected,
 * and on an "ok" reply publishes an MQTT message and waits up to 20 s for a "setLock" response.
 * Every error, timeout or non-200 code reports false when a view is attached.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SetVideoLockSafeModeResult;
import com.philips.easykey.lock.publiclibrary.mqtt.util.MqttService;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeModePresenter<T> extends BasePresenter<SafeModeView> {

    /**
     * These are static, so every presenter instance shares them. They change only through
     * updateDeviceInfo, which must run before the device path of updateSafeMode.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";

    /**
     * Disposed before each new publish, so only one MQTT response waiter is active at a time.
     */
    public Disposable mqttSubscription;
    /**
     * Set only after the HTTP call succeeds. Both of its consumers dispose it on the first item or
     * on the first error.
     */
    public Disposable httpSubscription;

    public void updateDeviceInfo(WifiLockInfo wifiLockInfo) {
        // A null field leaves the value stored by an earlier call in place.
        if (null != wifiLockInfo.getDevice_did()) {
            deviceDid = wifiLockInfo.getDevice_did();
        }
        if (null != wifiLockInfo.getDevice_sn()) {
            deviceSn = wifiLockInfo.getDevice_sn();
        }
        if (null != wifiLockInfo.getP2p_password()) {
            p2pPassword = wifiLockInfo.getP2p_password();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(SafeModeView view) {
        super.attachView(view);
    }

    public void disconnectAll() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    /**
     * Carries the presenter, device id and requested mode into DeviceManager connection events.
     * Only connect, error and connect-failure events act on them.
     */
    public static class DeviceConnectCallback implements DeviceManager.ConnectionCallback {

        private final SafeModePresenter presenter;
        private final String deviceId;
        private final int mode;

        public DeviceConnectCallback(SafeModePresenter presenter, String deviceId, int mode) {
            this.presenter = presenter;
            this.deviceId = deviceId;
            this.mode = mode;
        }

        @Override
        public void onMessage(String msg) {

        }

        @Override
        public void onResponse(String msg) {

        }

        @Override
        public void onError(String msg) {
            // A connection error reports failure, but only if the view is still attached.
            if (presenter.isViewAttached()) {
                ((SafeModeView) presenter.viewRef.get()).setSafeMode(false);
            }
        }

        @Override
        public void onConnected() {
            // On connect, sets mode 1 on the manager and installs a listener for the device's JSON
            // reply.
            DeviceManager.getInstance().setMode(1);
            DeviceManager.getInstance().setJsonCallback(new SetModeListener(this));
        }

        @Override
        public void onConnectFailed(int code) {
            if (presenter.isViewAttached()) {
                ((SafeModeView) presenter.viewRef.get()).setSafeMode(false);
            }
        }

        @Override
        public void onDisconnected(String msg) {

        }
    }

    /**
     * Turns the device's JSON reply into either the MQTT publish step or a failure report.
     */
    public static class SetModeListener implements DeviceManager.JsonCallback {

        private final DeviceConnectCallback callback;

        public SetModeListener(DeviceConnectCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(JSONObject result) {
            if (!callback.presenter.isViewAttached()) {
                return;
            }
            try {
                // A missing "result" key throws JSONException. It is caught below and only
                // printed, so the view gets no result in that case.
                String code = result.getString("result");
                // Only exactly "ok" goes on to publish over MQTT, with the original device id and
                // mode.
                if (code.equals("ok")) {
                    callback.presenter.sendSafeMode(callback.deviceId, callback.mode);
                } else {
                    ((SafeModeView) callback.presenter.viewRef.get()).setSafeMode(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendSafeMode(String mac, int mode) {
        MqttService service = mqttService;
        // A missing service, a missing client or a disconnected client reports failure at once,
        // without publishing.
        if (service == null || service.getMqttClient() == null || !mqttService.getMqttClient().isConnected()) {
            if (isViewAttached()) {
                viewRef.get().setSafeMode(false);
            }
            return;
        }
        MqttMessage message = MessageFactory.createSafeModeMessage(mac, mode);

        dispose(mqttSubscription);
        // Results are delivered through SchedulerProvider.mainThread(). If no "setLock" response
        // arrives within 20000 ms, the timeout error reaches the error consumer, which reports
        // false.
        mqttSubscription = mqttService.mqttPublish(
                MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)
                .filter(new Predicate<MqttResponse>() {
                    @Override
                    public boolean test(MqttResponse response) throws Exception {
                        // Other responses on the same topic are ignored and do not count toward
                        // the timeout.
                        if ("setLock".equals(response.getFunc())) {
                            return true;
                        }
                        return false;
                    }
                })
                .timeout(20000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<MqttResponse>() {
                    @Override
                    public void accept(MqttResponse mqttResponse) throws Exception {
                        SetVideoLockSafeModeResult setVideoLockSafeModeResult = new Gson().fromJson(mqttResponse.getPayload(), SetVideoLockSafeModeResult.class);
                        // A null parse result is ignored: neither the refresh flag nor the view
                        // changes.
                        if (setVideoLockSafeModeResult != null) {
                            MyApplication.getInstance().setNeedRefresh(true);
                            // Concatenating turns any code type into text. For example, 200
                            // becomes "200" and succeeds, while a null code becomes "null" and
                            // reports false.
                            String code = "" + setVideoLockSafeModeResult.getCode();
                            if ("200".equals(code)) {
                                if (isViewAttached()) {
                                    viewRef.get().setSafeMode(true);
                                }
                            } else {
                                if (isViewAttached()) {
                                    viewRef.get().setSafeMode(false);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            viewRef.get().setSafeMode(false);
                        }
                    }
                });
        // Also tracked in compositeDisposable alongside the HTTP subscriptions.
        compositeDisposable.add(mqttSubscription);
    }

    public void updateSafeMode(final String macAddress, final String deviceId, final int mode) {
        // Chooses between the HTTP path and the direct device connection for this MAC address.
        if (FunctionTable.hasFunction111(macAddress)) {
            LockHttpApi.setLock(deviceId, "safeMode", mode).subscribe(new HttpObserver<HttpSetDeviceResultBean>() {
                @Override
                public void onSubscribe(Stoppable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onSuccess(final HttpSetDeviceResultBean result) {
                    Consumer<Map<String, Object>> consumer = new Consumer<Map<String, Object>>() {
                        @Override
                        public void accept(Map<String, Object> map) throws Exception {
                            // Disposing on the first item means only one result is examined, even
                            // when its msgId belongs to another request.
                            httpSubscription.dispose();
                            // Both checks must pass. Objects.equals copes with a null msgId on
                            // either side, and the code must equal the string "200".
                            if (Objects.equals(map.get("msgId"), result.getData().getMsgId()) && "200".equals(map.get("code"))) {
                                //更新操作
                                if (isViewAttached()) {
                                    viewRef.get().setSafeMode(true);
                                }
                            } else if (isViewAttached()) {
                                viewRef.get().setSafeMode(false);
                            }
                        }
                    };
                    Consumer<Throwable> throwable = new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            httpSubscription.dispose();
                            if (isViewAttached()) {
                                viewRef.get().setSafeMode(false);
                            }
                        }
                    };
                    // Starts listening only after the HTTP request succeeded. No result within 30
                    // s ends in the error consumer.
                    httpSubscription = MyApplication.getInstance().getSetDeviceResult()
                            .timeout(30L, TimeUnit.SECONDS)
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(consumer, throwable);
                    compositeDisposable.add(httpSubscription);
                }

                @Override
                public void onAckErrorCode(BaseResult result) {
                    // A server error code reports failure without waiting for any device result.
                    if (isViewAttached()) {
                        viewRef.get().setSafeMode(false);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (isViewAttached()) {
                        viewRef.get().setSafeMode(false);
                    }
                }
            });
        } else {
            // Device path: builds connection details from the static fields set by
            // updateDeviceInfo.
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceDid(deviceDid);
            deviceInfo.setP2pPassword(p2pPassword);
            deviceInfo.setDeviceSn(deviceSn);
            deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());
            // The callback is registered before connect() so it receives this connection's events.
            DeviceManager.getInstance().setConnectionCallback(new DeviceConnectCallback(this, deviceId, mode));
            DeviceManager.getInstance().connect(deviceInfo);
        }
    }


    public void setLockMode(int mode) {
        // Passes the mode to DeviceManager as given, with no check.
        DeviceManager.getInstance().setMode(mode);

    }
}
