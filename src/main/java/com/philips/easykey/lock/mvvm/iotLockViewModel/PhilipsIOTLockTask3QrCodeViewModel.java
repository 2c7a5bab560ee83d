/*
 * Supports pairing a Wi-Fi lock. requestNetToken fetches a network token and stores it in
 * netTokenResult, then chooses how to wait by network type. For the Wi-Fi IoT type it polls
 * checkPair on a timer. For the XM IoT type it waits for the MQTT "network" and "bindInfoNotify"
 * notifications. Each wait ends in a result LiveData or sets bindTimeout. createQrCode separately
 * encodes the Wi-Fi name, the user id and the password as JSON in a QR bitmap.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import io.reactivex.disposables.Disposable;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.CheckPairResultBean;
import com.philips.easykey.lock.bean.NetTokenResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.WifiLockIotBindBean;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.WifiLockVideoBindBean;
import com.philips.easykey.lock.publiclibrary.mqtt.util.MqttService;
import com.philips.easykey.lock.publiclibrary.xm.bean.QrCodeBean;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import io.reactivex.Observable;
import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.QrCodeUtil;
import unnamed.MqttResponse;
import io.reactivex.functions.Predicate;
import unnamed.SchedulerProvider;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;
import unnamed.NetworkType;

public class PhilipsIOTLockTask3QrCodeViewModel extends BaseViewModel {
  public final MutableLiveData<NetTokenResult> netTokenResult = new MutableLiveData<>();
  public final MutableLiveData<Boolean> bindTimeout = new MutableLiveData<>(false);

  public final MutableLiveData<CheckPairResultBean> checkPairResult = new MutableLiveData<>();
  public final MutableLiveData<WifiLockVideoBindBean> videoBindResult = new MutableLiveData<>();
  public final MutableLiveData<WifiLockIotBindBean> iotBindResult = new MutableLiveData<>();

  /**
   * Keeps the polling timer subscription so that it can be removed once a pair result arrives or
   * the timer runs out.
   */
  public Disposable disposable;

  public void requestNetToken(String networkType) {
    getDisposables().add(LockHttpApi.getNetworkToken().subscribe(netTokenResult -> {
      this.netTokenResult.setValue(netTokenResult);
      // Other network types only store the token and start no waiting.
      if (TextUtils.equals(networkType, NetworkType.TYPE_WIFI_IOT.getNetworkType())) {
        startCountdown();
      } else if (TextUtils.equals(networkType, NetworkType.TYPE_WIFI_XM_IOT.getNetworkType())) {
        // 同时等待IOT绑定与视频绑定通知
        waitIotBind();
        waitVideoBind();
      }
    }, error -> {
      // A request failure is reported as a result with code "509" in the same LiveData, so
      // observers handle success and failure in one place.
      NetTokenResult netTokenResult = new NetTokenResult();
      netTokenResult.setCode("509");
      this.netTokenResult.setValue(netTokenResult);
      LogUtil3.debugWithTag("log_tag_iot", error.getMessage());
    }));
  }

  public void waitVideoBind() {
    MqttService mqtt = MyApplication.getInstance().getMqttService();
    if (mqtt != null) {
      // The timeout ends the wait when no matching notification arrives for 180 seconds; the error
      // consumer then sets bindTimeout.
      addDisposable(mqtt.getMessageObservable()
              .filter(new Predicate<MqttResponse>() {

                @Override
                public boolean test(MqttResponse s) throws Exception {
                  WifiLockVideoBindBean res = new Gson().fromJson(s.getPayload(), WifiLockVideoBindBean.class);
                  return res.getEventparams() != null && res.getEventtype().equals("bindInfoNotify");
                }
              })
              .observeOn(SchedulerProvider.mainThread())
              .timeout(180, TimeUnit.SECONDS)
              .subscribe(rs -> onVideoBindEvent(rs),
                  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      bindTimeout.setValue(true);
                    }
                  })
      );
    }
  }

  public final void onVideoBindEvent(MqttResponse rs) throws Exception {
    // The message type "wfevent" is checked only here; the filter above does not check it.
    if (rs != null && rs.getMessageType().equals("wfevent")) {
      WifiLockVideoBindBean res = new Gson().fromJson(rs.getPayload(), WifiLockVideoBindBean.class);
      if (res.getEventparams() != null && res.getEventtype().equals("bindInfoNotify")) {
        videoBindResult.setValue(res);
        // Clearing getDisposables() stops every subscription registered there once this
        // notification has been handled.
        getDisposables().clear();
      }
    }
  }

  public void waitIotBind() {
    MqttService mqtt = MyApplication.getInstance().getMqttService();
    if (mqtt != null) {
      addDisposable(mqtt.getMessageObservable()
              .filter(new Predicate<MqttResponse>() {

                @Override
                public boolean test(MqttResponse s) throws Exception {
                  WifiLockIotBindBean res = new Gson().fromJson(s.getPayload(), WifiLockIotBindBean.class);
                  return res.getEventparams() != null && res.getEventtype().equals("network");
                }
              })
              .observeOn(SchedulerProvider.mainThread())
              .timeout(180, TimeUnit.SECONDS)
              .subscribe(rs -> onIotBindEvent(rs),
                  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      bindTimeout.setValue(true);
                    }
                  }
              )
      );
    }
  }

  public final void onIotBindEvent(MqttResponse rs) throws Exception {
    if (rs != null && rs.getMessageType().equals("wfevent")) {
      WifiLockIotBindBean res = new Gson().fromJson(rs.getPayload(), WifiLockIotBindBean.class);
      if (res.getEventparams() != null && res.getEventtype().equals("network")) {
        iotBindResult.setValue(res);
        getDisposables().clear();
      }
    }
  }

  public void startCountdown() {
    // The first tick comes after 10 s and later ticks every 5 s, with tick values counting up from
    // 0.
    getDisposables().add(disposable = Observable.interval(10, 5, TimeUnit.SECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(along1 -> onTimerTick(along1),
                error -> logTimerError(error)
            )
    );
  }

  public final void onTimerTick(Long along1) throws Exception {
    // Tick 34 comes 10 + 34 × 5 = 180 s after start; ticks 0 to 33 each send one check request, 34
    // in total.
    if (along1 == 34) {
      bindTimeout.setValue(true);
      getDisposables().remove(disposable);
    } else {
      requestCheckPair();
    }
  }

  public static void logTimerError(Throwable error) throws Exception {
    LogUtil3.debugWithTag("log_tag_iot", error.getMessage());
  }

  public final void requestCheckPair() {
    // This relies on netTokenResult already holding the token; startCountdown is only called after
    // that value has been set.
    getDisposables().add(LockHttpApi.checkPair(netTokenResult.getValue().getData().getNetworkToken())
            .subscribe(checkPairResultBean -> onCheckPairResult(checkPairResultBean), error -> logTokenError(error)
            )
    );
  }

  public final void onCheckPairResult(CheckPairResultBean checkPairResultBean) throws Exception {
    // Polling continues until a response carries a random code, and that response stops the timer.
    if (checkPairResultBean.getData().getRandomCode() != null) {
      checkPairResult.setValue(checkPairResultBean);
      getDisposables().remove(disposable);
    }
  }

  public static void logTokenError(Throwable error) throws Exception {
    LogUtil3.debugWithTag("log_tag_iot", error.getMessage());
  }

  public Bitmap createQrCode(String wifiName, String wifiPwd, int size) {
    // An empty name or password produces no bitmap.
    if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPwd)) {
      // Only whether the password is empty is logged, never its value.
      LogUtil3.debug("wifiName: " + wifiName + " wifiPwd empty: " + TextUtils.isEmpty(wifiPwd));
      return null;
    }

    QrCodeBean qr = new QrCodeBean(wifiName, MyApplication.getInstance().getUid(), wifiPwd);
    String codeContent = new Gson().toJson(qr);
    LogUtil3.debug("qr code json length: " + codeContent.length());
    return QrCodeUtil.createQrCode(codeContent, size);
  }
}
