/*
 * Sets a lock's opening direction, using only the device-connection route. connectDevice connects
 * through DeviceManager with a SetLockCallback. Its SetLockJsonListener calls sendOpenDirection
 * with func "setLock" once the device answers "ok", and sendOpenDirection publishes over MQTT and
 * waits up to 10 s for a reply. Outcomes reach the view through onSettingCallBack, and the device
 * identity comes from static fields that updateDeviceInfo fills.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.SettingOpenDirectionResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class LockOpenDirectionPresenter<T> extends BasePresenter<OpenDirectionView> {

    /**
     * These fields are static and separate from LockLanguagePresenter's; they stay empty until
     * updateDeviceInfo runs.
     */
    public static String deviceDid="";
    public static String p2pPassword="";
    public static String deviceSn="";

    public Disposable disposable;

    /**
     * Only stops and releases the shared DeviceManager; a later connectDevice starts a new
     * connection.
     */
    public void reconnect() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    public void connectDevice(final String slot, final int direction) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceDid(deviceDid);
        deviceInfo.setP2pPassword(p2pPassword);
        deviceInfo.setDeviceSn(deviceSn);
        deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());
        // Registered before connect so that this attempt's events reach the callback, which keeps
        // the slot and direction for later.
        DeviceManager.getInstance().setConnectionCallback(new SetLockCallback(this, slot, direction));
        DeviceManager.getInstance().connect(deviceInfo);
    }

    public void setDeviceMode(int mode) {
        DeviceManager.getInstance().setMode(mode);
    }

    public void sendOpenDirection(String slot, int value, String sendFunc) {
        // Unlike sendSetLanguage, a missing or disconnected MQTT client makes this return
        // silently, without telling the view.
        if (mqttService == null ||
            mqttService.getMqttClient() == null ||
            !mqttService.getMqttClient().isConnected()) {
            return;
        }
        MqttMessage message = MessageFactory.createSetOpenDirectionMessage(slot, value, sendFunc);
        dispose(disposable);
        disposable = mqttService.mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)
                .filter(new Predicate<MqttResponse>() {
                      @Override
                      public boolean test(MqttResponse value) throws Exception {
                          // Replies under either func name are accepted.
                          return "setOpenDirection".equals(value.getFunc()) || "setLock".equals(value.getFunc());
                      }
                  })
                .timeout(10000, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())

                .subscribe(new Consumer<MqttResponse>() {
                      @Override
                      public void accept(MqttResponse response) throws Exception {
                          // Any accepted reply marks the app as needing a refresh, before the code
                          // is looked at.
                          MyApplication.getInstance().setNeedRefresh(true);
                          SettingOpenDirectionResult settingOpenDirectionResult = new Gson().fromJson(response.getPayload(), SettingOpenDirectionResult.class);
                          LogUtil3.debug("mira settingOpenDirectionResult-->"+settingOpenDirectionResult.toString());
                          if (isViewAttached()) {
                              // Code "200" reports true and "201" reports false; any other code,
                              // or a detached view, leaves the view uncalled.
                              if ("200".equals(""+settingOpenDirectionResult.getCode())) {
                                  MyApplication.getInstance().setNeedRefresh(true);
                                  viewRef.get().onSettingCallBack(true);
                              }else if("201".equals(""+settingOpenDirectionResult.getCode())){
                                  viewRef.get().onSettingCallBack(false);
                              }
                          }
                      }
                  }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                          // Reached after 10 s with no accepted reply, or on a publish error.
                          if (isViewAttached()) {
                              viewRef.get().onSettingCallBack(false);
                          }
                      }
                  });
        // Kept so that the presenter's compositeDisposable can dispose it with its other tasks.
        compositeDisposable.add(disposable);
    }

    /**
     * Must run before connectDevice, which reads these static fields.
     */
    public void updateDeviceInfo(WifiLockInfo wifiLockInfo) {
        deviceDid = wifiLockInfo.getDevice_did();
        deviceSn = wifiLockInfo.getDevice_sn();
        p2pPassword = wifiLockInfo.getP2p_password();
    }
}
