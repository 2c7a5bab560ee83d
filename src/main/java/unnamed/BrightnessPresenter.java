/*
 * Drives a screen brightness change for a lock along three routes, and each route ends in the
 * view's onSettingResult with true or false. setScreenBrightness posts the value over HTTP and
 * then waits up to 30 s for a matching device report. sendBrightnessCommand publishes an MQTT
 * message and waits up to 10 s for a setCamera reply. connectDevice opens a connection with the
 * static credentials that saveDeviceInfo must set first, and its ConnectListener and
 * ResultListener callbacks go on to call sendBrightnessCommand.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.LockSetBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.SettingScreenBrightnessResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class BrightnessPresenter<T> extends BasePresenter<BrightnessView> {
    /**
     * These fields are static, so every presenter instance shares them and they keep their values
     * until the next saveDeviceInfo call.
     */
    public static String deviceDid = "";
    public static String deviceSn = "";
    public static String p2pPassword = "";
    /**
     * cameraRequest holds the pending MQTT reply wait and screenRequest the pending HTTP follow-up
     * wait, so each can be disposed.
     */
    public Disposable cameraRequest;
    public Disposable screenRequest;

    public void disconnectDevice() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();

    }

    public void connectDevice(final String deviceId, final int brightness) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceDid(deviceDid);
        deviceInfo.setP2pPassword(p2pPassword);
        deviceInfo.setDeviceSn(deviceSn);

        // The service string is taken from the manager itself, not from the saved lock info.
        deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());

        // The listener is registered before connect is called, and it carries deviceId and
        // brightness so that a later ok handshake can send the MQTT command.
        DeviceManager.getInstance().setConnectionCallback(new ConnectListener(this, deviceId, brightness));
        DeviceManager.getInstance().connect(deviceInfo);
    }

    public void setLightLevel(int brightness) {

        DeviceManager.getInstance().setMode(brightness);

    }

    public  void setScreenBrightness(final String deviceId, final int brightness) {
        Map<String, Object> map = new HashMap<>();
        // The brightness goes in the request body under the key brightness for the device's screen
        // setting.
        map.put("brightness", brightness);

        LockHttpApi.setCamera(deviceId, "screen", map).subscribe(new HttpObserver<HttpSetDeviceResultBean>() {


            @Override
            public void onSubscribe(Stoppable helper) {
                // Tracking the HTTP call lets it be cancelled together with the presenter's other
                // subscriptions.
                compositeDisposable.add(helper);
            }

            @Override
            public void onSuccess(HttpSetDeviceResultBean temp) {
                // Wait up to 30 s for the lock to report the applied screen setting
                screenRequest = MyApplication.getInstance().getSetDeviceResult()
                        .filter(new Predicate<Map>() {
                            @Override
                            public boolean test(Map map) throws Exception {
                                // Only device reports whose msgId equals the one returned by the
                                // HTTP call get through, and reports for other requests are
                                // ignored.
                                return Objects.equals(map.get("msgId"), temp.getData().getMsgId());
                            }
                        })
                        .timeout(30, TimeUnit.SECONDS)
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(new Consumer<Map>() {
                               @Override
                               public void accept(Map map) throws Exception {
                                   // Stops after the first notification carrying this
                                   // request's msgId, so only that one is judged.
                                   screenRequest.dispose();
                                   if (Objects.equals(map.get("msgId"), temp.getData().getMsgId())
                                           && "200".equals(map.get("code"))) {

                                       // The report data is cast to LockSetBean and must not be
                                       // null. Success needs the reported brightness to equal the
                                       // requested one: a request for 2 with a report of 2 gives
                                       // true, and a report of 1 falls through to false.
                                       LockSetBean lockSetBean = (LockSetBean) map.get("data");
                                           Objects.requireNonNull(lockSetBean);
                                           int brightnessLevels=lockSetBean.getScreen().getBrightness();
                                           if (brightnessLevels==brightness){
                                               if (isViewAttached()) {
                                                   viewRef.get().onSettingResult(true);}
                                               return;
                                           }
                                    }
                                   // Any mismatch ends here: a non-200 code or a different
                                   // brightness.
                                   if (isViewAttached()) {
                                       viewRef.get().onSettingResult(false);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // A 30 s timeout with no matching report also arrives here and
                                   // counts as failure.
                                   screenRequest.dispose();
                                   if (isViewAttached()) {
                                       viewRef.get().onSettingResult(false);
                                   }
                               }
                           }
                        );
                // Registered so the follow-up wait is disposed along with the presenter's other
                // work.
                compositeDisposable.add(screenRequest);
            }

            @Override
            public void onAckErrorCode(final BaseResult t) {

                // The server answered with an error code, so no device report is awaited.
                if (isViewAttached()) {
                    viewRef.get().onSettingResult(false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().onSettingResult(false);
                }
            }
        });
    }

    public void sendBrightnessCommand(String deviceId, int brightness) {

            // Runs only with a connected MQTT client, and otherwise returns without publishing or
            // calling the view.
            if (mqttService != null && mqttService.getMqttClient() != null && mqttService.getMqttClient().isConnected()) {
                MqttMessage message = MessageFactory.buildSetCameraMessage(deviceId, brightness);
                // Any earlier pending wait is disposed first, so only the newest command's reply
                // is handled.
                dispose(cameraRequest);
                // Published on the topic derived from the current user's uid.
                Disposable disposable = cameraRequest = mqttService.mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)
                        .filter(new Predicate<MqttResponse>() {

                            @Override
                            public boolean test(MqttResponse p1) throws Exception {
                            // Replies are selected by func name alone, so the first setCamera
                            // reply within the timeout is taken.
                            if ("setCamera".equals(p1.getFunc())) {
                                    return true;
                                } else {
                                    return false;
                                }

                            }

                        })

                        .timeout(10000, TimeUnit.MILLISECONDS)
                        .compose(SchedulerProvider.applySchedulers())
                        .subscribe(new Consumer<MqttResponse>() {
                               @Override
                               public void accept(MqttResponse mqttResponse) throws Exception {
                                   SettingScreenBrightnessResult settingBrightnessResult = new Gson().fromJson(mqttResponse.getPayload(), SettingScreenBrightnessResult.class);
                                   LogUtil3.debug("ansel mSettingScreenBrightnessResult-->" + settingBrightnessResult.toString());
                                   if (isViewAttached()) {
                                       // The code is compared as a string. A code of 200 stores
                                       // the returned screen light level on the cached lock info
                                       // and reports success, 201 reports failure, and any other
                                       // code leaves the view uncalled.
                                       String code = "" + settingBrightnessResult.getCode();
                                       if("200".equals(code)) {
                                           MyApplication.getInstance().getWifiLockInfoBySn(deviceId).setScreenLightLevel(settingBrightnessResult.getParams().getscreenLightLevel());
                                           viewRef.get().onSettingResult(true);
                                       }else if("201".equals(code)){
                                           viewRef.get().onSettingResult(false);

                                       }
                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (isViewAttached()) {
                                       viewRef.get().onSettingResult(false);
                                   }
                               }
                           }
                        );

                compositeDisposable.add(disposable);
            }


    }

    public void saveDeviceInfo(WifiLockInfo mWifiLockInfo) {
        // Stored in the static fields that connectDevice reads.
        deviceDid = mWifiLockInfo.getDevice_did();
        deviceSn = mWifiLockInfo.getDevice_sn();
        p2pPassword = mWifiLockInfo.getP2p_password();
    }
}
