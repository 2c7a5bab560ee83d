package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SetVideoLockAmModeResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Drives a set-lock command: connectDevice opens the device link, and once the link reports "ok"
 * the command goes out over MQTT through sendSetLockCommand.
 */
public class LockControlPresenter<T> extends BasePresenter<LockControlView> {
    /**
     * Static, so these values are shared by every presenter instance and kept between screens;
     * each stays empty until updateDeviceInfo sees a non-null field.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";
    /**
     * Holds only the newest publish subscription; each sendSetLockCommand replaces it.
     */
    public Stoppable disposable;

    /**
     * Leaves deviceDid, deviceSn and p2pPassword as they are, so the next connectDevice reuses
     * them.
     */
    public void clearLockCache(){
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    /**
     * The view hears the outcome only through onSetLockResult; a reply that parses to null
     * produces no callback at all.
     */
    public void sendSetLockCommand(String type,int data){
        if (mqttService != null && mqttService.getMqttClient() != null && mqttService.getMqttClient().isConnected()){
            MqttMessage mqttMessage = MessageFactory.buildSetLockMessage(type,data);
            // The previous subscription is passed to dispose before a new one is stored here.
            dispose(disposable);
            // The topic follows the current user's uid; the 20 * 1000 with MILLISECONDS below is
            // 20 seconds.
            disposable = mqttService.mqttPublish(MqttTopicFactory.getPublishTopic(MyApplication.getInstance().getUid()),mqttMessage)
                    .h(new MessagePredicate<MqttResponse>() {
                        @Override
                        public boolean test(MqttResponse response) throws Exception {
                            // Only replies whose func is "setLock" pass; a null func gives false
                            // because the literal is the receiver.
                            if("setLock".equals(response.getFunc())){
                                return true;
                            }
                            return false;
                        }
                    })
                    .D(20 * 1000, TimeUnit.MILLISECONDS)
                    .d(SchedulerProvider.mainThread())
                    .z(new y40<MqttResponse>() {
                        @Override
                        public void accept(MqttResponse mqttResponse) throws Exception {
                            SetVideoLockAmModeResult result = new Gson().fromJson(mqttResponse.getPayload(), SetVideoLockAmModeResult.class);
                            if (result != null) {
                                // Set for any parsed reply, whether the code is 200 or not.
                                MyApplication.getInstance().setLockResponded(true);
                                // String concatenation makes this work for a numeric or a string
                                // code; a null code becomes "null" and counts as failure.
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
                    }, new y40<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            if (isViewAttached()) {
                                viewRef.get().onSetLockResult(false);
                            }
                        }
                    });
            // The same subscription is also held in compositeDisposable.
            compositeDisposable.a(disposable);
        }else{
            // A missing or disconnected client fails at once; nothing is queued or retried.
            if (isViewAttached()) {
                viewRef.get().onSetLockResult(false);
            }
        }
    }

    /**
     * searchType and connectMode are not used to connect; ConnectListener carries them back to
     * sendSetLockCommand as type and data.
     */
    public void connectDevice(String searchType, int connectMode) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceDid(deviceDid);
        deviceInfo.setP2pPassword(p2pPassword);
        deviceInfo.setDeviceSn(deviceSn);
        deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());

        // Installed before connect, so callbacks from this attempt reach the new listener.
        DeviceManager.getInstance().setConnectionCallback(new ConnectListener(this, searchType, connectMode));
        DeviceManager.getInstance().connect(deviceInfo);
    }


    public void setConnectType(int connectMode) {
        DeviceManager.getInstance().setConnectType(connectMode);
    }

    /**
     * A null field keeps the earlier value, while an empty string does overwrite it. wifiLockInfo
     * itself must not be null.
     */
    public void updateDeviceInfo(WifiLockInfo wifiLockInfo) {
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
}
