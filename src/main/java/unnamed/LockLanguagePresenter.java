/*
 * Sets a lock's language and reports the outcome to the attached view as onVisibilityChanged(true)
 * or onVisibilityChanged(false). setLanguage picks a route by device model. One route is an HTTP
 * request whose confirmation is awaited on the app's set-device-result stream, matched by msgId,
 * with a 30 s timeout. The other is a device connection through DeviceManager, where
 * SetLanguageCallback and SetLanguageJsonListener call sendSetLanguage once the device answers
 * "ok"; that method publishes over MQTT and waits 10 s for a "setLock" reply. The connection route
 * reads the device identity from static fields, which updateDeviceInfo must fill first.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.LockSetBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishbean.SetVideoLockLangResult;
import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class LockLanguagePresenter<T> extends BasePresenter<VisibilityListener> {
    /**
     * These fields are static, so every instance of this presenter shares them; they stay empty
     * strings until updateDeviceInfo runs.
     */
    public static String deviceDid="";
    public static String p2pPassword="";
    public static String deviceSn="";

    /**
     * Holds the subscription for the HTTP route's confirmation. It is set in onSuccess, disposed
     * by its own consumers, and never added to compositeDisposable.
     */
    public Disposable languageTask;

    /**
     * Only stops and releases the shared DeviceManager connection; the next setLanguage on the
     * connection route connects again.
     */
    public void reconnect() {
        DeviceManager.getInstance().stopConnect();
        DeviceManager.getInstance().release();
    }

    public void setLanguage(String deviceModel, final String slot, final String language) {
        // Models that pass this check use the HTTP route; every other model goes through the
        // direct device connection below.
        if (FunctionTable.hasFunction111(deviceModel)) {
            LockHttpApi.setLock(slot, "language", language)
                    .subscribe(new HttpObserver<HttpSetDeviceResultBean>() {
                        @Override
                        public void onAckErrorCode(BaseResult baseResult) {
                            if (isViewAttached()) {
                                viewRef.get().onVisibilityChanged(false);
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            if (isViewAttached()) {
                                viewRef.get().onVisibilityChanged(false);
                            }
                        }

                        @Override
                        public void onSubscribe(Stoppable subscription) {
                            // Adding the HTTP subscription to compositeDisposable lets the
                            // presenter dispose it together with its other tasks.
                            compositeDisposable.add(subscription);
                        }

                        @Override
                        public void onSuccess(final HttpSetDeviceResultBean responseBean) {
                            // The HTTP reply only acknowledges the request; the actual result
                            // arrives later on this stream, and only messages carrying the reply's
                            // msgId get through. If none arrives within 30 s, timeout calls the
                            // error consumer, which reports false.
                            languageTask = MyApplication.getInstance().getSetDeviceResult()
                                    .filter(m -> Objects.equals(m.get("msgId"), responseBean.getData().getMsgId()))
                                    .timeout(30, TimeUnit.SECONDS)
                                    .observeOn(SchedulerProvider.mainThread())
                                    .subscribe(
                                            new Consumer<Map<String, Object>>() {
                                                @Override
                                                public void accept(Map<String, Object> map) throws Exception {
                                                    // Disposed on the first notification for this
                                                    // request's msgId, so exactly one result is
                                                    // considered.
                                                    languageTask.dispose();
                                                    // Success needs code "200" and a returned language
                                                    // equal to the requested one. For example, asking
                                                    // for "en" and getting data whose language is "zh"
                                                    // reports false.
                                                    if (!Objects.equals(map.get("msgId"), responseBean.getData().getMsgId()) ||
                                                        !"200".equals(map.get("code")) ||
                                                        !((LockSetBean) map.get("data")).getLanguage().equals(language)) {
                                                        if (isViewAttached()) {
                                                            viewRef.get().onVisibilityChanged(false);
                                                        }
                                                        return;
                                                    }

                                                    if (isViewAttached()) {
                                                        viewRef.get().onVisibilityChanged(true);
                                                    }
                                                }
                                            },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // Reached on the 30 s timeout or any stream error;
                                                    // disposing here stops any further notifications.
                                                    languageTask.dispose();
                                                    if (isViewAttached()) {
                                                        viewRef.get().onVisibilityChanged(false);
                                                    }
                                                }
                                            });
                        }
                    });
        } else {
            // The identity comes from the static fields, so updateDeviceInfo must already have
            // run; otherwise empty strings are sent.
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceDid(deviceDid);
            deviceInfo.setP2pPassword(p2pPassword);
            deviceInfo.setDeviceSn(deviceSn);
            deviceInfo.setServiceString(DeviceManager.getInstance().getServiceString());
            // The callback is registered before connect so that connection events for this attempt
            // reach it; it keeps the slot and language until the device is ready.
            DeviceManager.getInstance().setConnectionCallback(new SetLanguageCallback(this, slot, language));

            DeviceManager.getInstance().connect(deviceInfo);
        }
    }

    /**
     * MQTT reply subscription, replaced on every sendSetLanguage call.
     */
    public Disposable disposable;

    /**
     * Called by SetLanguageJsonListener after the device answers "ok". If there is no connected
     * MQTT client, the view is told false at once and nothing is published.
     */
    public void sendSetLanguage(String slot, String language) {
        if (mqttService == null ||
            mqttService.getMqttClient() == null ||
            !mqttService.getMqttClient().isConnected()) {
            if (isViewAttached()) {
                Log.e("setLanguage"," else onSettingCallBack   ");
                viewRef.get().onVisibilityChanged(false);
            }
            return;
        }
        Log.e("setLanguage"," setLanguage   ");
        MqttMessage message = MessageFactory.createSetLanguageMessage(slot,language);
        // Disposing the previous listener first means only one wait for a reply is ever
        // outstanding.
        dispose(disposable);
        disposable = mqttService.mqttPublish(MqttTopicFactory.getTopic(MyApplication.getInstance().getUid()), message)
                .filter(new Predicate<MqttResponse>() {
                      @Override
                      public boolean test(MqttResponse mqttData) throws Exception {
                          Log.e("setLanguage"," mqttData.getFunc()   " + mqttData.getFunc());
                          if ("setLock".equals(mqttData.getFunc())) {
                              return true;
                          }
                          return false;
                      }
                  })
                .timeout(10000, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())

                .subscribe(new Consumer<MqttResponse>() {
                      @Override
                      public void accept(MqttResponse response) throws Exception {
                          // When parsing yields null, nothing is reported. The code is compared as
                          // text, so a numeric 200 and a string "200" both count as success.
                          SetVideoLockLangResult setVideoLockLang = new Gson().fromJson(response.getPayload(), SetVideoLockLangResult.class);
                          if (setVideoLockLang != null) {
                              Log.e("setLanguage", " setVideoLockLang.getCode()   " + setVideoLockLang.getCode());
                              if ("200".equals("" + setVideoLockLang.getCode())) {
                                  if (isViewAttached()) {
                                      viewRef.get().onVisibilityChanged(true);
                                  }
                              } else {
                                  if (isViewAttached()) {
                                      viewRef.get().onVisibilityChanged(false);
                                  }
                              }
                          }
                      }
                  }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                          // Reached on the 10 s timeout or a publish error; reports false.
                          Log.e("setLanguage"," Exception   "+throwable.toString());
                          if (isViewAttached()) {
                              viewRef.get().onVisibilityChanged(false);
                          }
                      }
                  });
        // Also kept in compositeDisposable so it is disposed with the presenter's other tasks.
        compositeDisposable.add(disposable);
    }

    public void setDeviceMode(int mode) {
        DeviceManager.getInstance().setMode(mode);
    }

    /**
     * Must run before the connection route of setLanguage; it overwrites the static identity
     * fields that every instance shares.
     */
    public void updateDeviceInfo(WifiLockInfo wifiLockInfo) {
        deviceDid = wifiLockInfo.getDevice_did();
        deviceSn = wifiLockInfo.getDevice_sn();
        p2pPassword = wifiLockInfo.getP2p_password();
    }
}
