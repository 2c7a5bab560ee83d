/*
 * Sends a lock setting over MQTT after first connecting to the device through DeviceManager.
 * updateDeviceInfo fills the static device fields, connectDevice connects with a ConnectListener,
 * whose onConnected installs a ResultListener; when the device's JSON reply has result "ok",
 * sendSetLockCommand publishes the setLock message and reports the matching MQTT reply through
 * onSetLockResult. A failed connection, a non-"ok" reply, a disconnected MQTT client, a timeout or
 * a non-200 code reports false, and every view call is skipped while no view is attached.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SetVideoLockAmModeResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class LockControlPresenter<T> extends BasePresenter<LockControlView> {
    /**
     * Static, so every instance shares them and they keep the last lock's values until
     * updateDeviceInfo overwrites them.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";
    public Disposable disposable;

    public void clearLockCache(){
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    public void sendSetLockCommand(String type,int data){
        // Publishes only when the service, its client and a live connection are all present;
        // otherwise the else branch reports false at once.
        if (mqttService != null && mqttService.getMqttClient() != null && mqttService.getMqttClient().isConnected()){
            MqttMessage mqttMessage = MessageFactory.buildSetLockMessage(type,data);
            dispose(disposable);
            // Replies are filtered to those whose func is "setLock"; if none arrives within 20,000
            // ms the timeout sends an error to the second consumer, which reports false.
            disposable = mqttService.mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()),mqttMessage)
                    .filter(new Predicate<MqttResponse>() {
                        @Override
                        public boolean test(MqttResponse response) throws Exception {
                            if("setLock".equals(response.getFunc())){
                                return true;
                            }
                            return false;
                        }
                    })
                    .timeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new Consumer<MqttResponse>() {
                        @Override
                        public void accept(MqttResponse mqttResponse) throws Exception {
                            // A null parse result sends no view callback; any non-null result sets
                            // the refresh flag, whether or not the code is a success.
                            SetVideoLockAmModeResult result = new Gson().fromJson(mqttResponse.getPayload(), SetVideoLockAmModeResult.class);
                            if (result != null) {
                                MyApplication.getInstance().setNeedRefresh(true);
                                // Concatenating with "" compares the code as text, so a code of
                                // 200 counts as success and, for example, 500 reports false.
                                if("200".equals(""+result.getCode())){
                                    if (isViewAttached()) {
                                        viewRef.get().onSetLockResult(true);
                                    }
                                }else {
                                    if (isViewAttached()) {
                                        viewRef.get().onSetLockResult(false);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            // Reached on the timeout, on a publish error, or when the success
                            // consumer throws, such as on a Gson parse error.
                            if (isViewAttached()) {
                                viewRef.get().onSetLockResult(false);
                            }
                        }
                    });
            compositeDisposable.add(disposable);
        }else{
            if (isViewAttached()) {
                viewRef.get().onSetLockResult(false);
            }
        }
    }

    /**
     * searchType and connectMode are not used for the connection itself; they ride on the
     * ConnectListener and become the type and data later sent by sendSetLockCommand.
     */
    public void connectDevice(String searchType, int connectMode) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceDid(deviceDid);
        deviceInfo.setP2pPassword(p2pPassword);
        deviceInfo.setDeviceSn(deviceSn);
        // The DeviceInfo comes from the static fields, so updateDeviceInfo has to run first for
        // this device.
        deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());

        DeviceManager.getInstance().setConnectionCallback(new ConnectListener(this, searchType, connectMode));
        DeviceManager.getInstance().connect(deviceInfo);
    }


    public void setConnectType(int connectMode) {
        // onConnected later sets the mode to 1 regardless of the value passed here.
        DeviceManager.getInstance().setMode(connectMode);
    }

    public void updateDeviceInfo(WifiLockInfo wifiLockInfo) {
        // A null field leaves the earlier static value in place, so a lock with no P2P password
        // keeps the previous lock's one.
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

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(LockControlView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * command and value are forwarded unchanged to the presenter's sendSetLockCommand.
     * (From ConnectListener.2.java, which shares its name with BrightnessPresenter's listener.)
     */
    public static class ConnectListener implements DeviceManager.ConnectionCallback {

        public final LockControlPresenter presenter;
        public final String command;
        public final int value;

        public ConnectListener(LockControlPresenter presenter, String command, int value) {
            this.presenter = presenter;
            this.command = command;
            this.value = value;
        }


        /**
         * The four string callbacks ignore their input, so a disconnect or error after connecting
         * sends nothing to the view.
         */
        @Override
        public void onMessage(String result) {

        }


        @Override
        public void onDisconnected(String result) {

        }

        @Override
        public void onResponse(String result) {

        }

        @Override
        public void onError(String result) {

        }


        @Override
        public void onConnected() {
            // Mode 1 replaces whatever setConnectType chose, and the JSON callback installed next
            // carries this listener's command and value.
            DeviceManager.getInstance().setMode(1);
            DeviceManager.getInstance().setJsonCallback(new ResultListener(this));
        }


        @Override
        public void onConnectFailed(int errorCode) {
            // presenter is a raw type, so the view must be cast; the error code is not passed on.
            if (presenter.isViewAttached()) {
                ((LockControlView) presenter.viewRef.get()).onSetLockResult(false);
            }
        }
    }

    /**
     * (From ResultListener.3.java, which shares its name with BrightnessPresenter's listener.)
     */
    public static class ResultListener implements DeviceManager.JsonCallback {

        public final ConnectListener connectListener;

        public ResultListener(ConnectListener connectListener) {
            this.connectListener = connectListener;
        }

        @Override
        public void onResult(JSONObject result) {
            // While no view is attached the reply is ignored and no MQTT command is sent.
            if (connectListener.presenter.isViewAttached()) {
                try {
                    // getString throws JSONException when "result" is absent; that is caught below
                    // and only printed, so the view gets no callback. Any value other than exactly
                    // "ok" reports false.
                    if (result.getString("result").equals("ok")) {
                        //发送设置门锁命令
                        connectListener.presenter.sendSetLockCommand(connectListener.command, connectListener.value);
                    } else {
                        ((LockControlView) connectListener.presenter.viewRef.get()).onSetLockResult(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

