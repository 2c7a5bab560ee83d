/*
 * Drives a live peer-to-peer video session with a lock. It fetches wake-up and P2P connection info
 * from the server, connects through P2pClient, and turns the client's connection, video and
 * talkback callbacks into LiveData and one-shot events for the screen. startLiveVideo and the
 * fetches read deviceId, which connectP2p stores, and the callbacks read context, which setContext
 * stores. startLiveVideo arms a timeout task that only a successful P2P info fetch cancels. MQTT
 * messages for the same deviceId can mark recording as started or pass new P2P info to the talk
 * client, and a six-digit temporary password is derived from deviceId, randomCode and the current
 * five-minute window.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.selsavex.lock.video.bean.P2pInfoEvent;
import com.selsavex.lock.video.bean.VideoP2PInfo;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsIotVideoP2pInfoBean;
import com.philips.easykey.lock.bean.TempPwd;
import com.philips.easykey.lock.bean.VideoWakeupInfoBean;
import com.philips.easykey.lock.bean.VoiceSelectItem;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.WifiLockOperationBean;
import com.philips.easykey.lock.publiclibrary.mqtt.util.MqttService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import unnamed.LogUtil3;
import unnamed.BleConnectListener;
import unnamed.CryptoUtil;
import unnamed.DelayedTask;
import unnamed.GlobalConfig;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.MqttResponse;
import unnamed.AppConfig2;
import unnamed.SchedulerProvider;
import unnamed.SingleLiveEvent;
import androidx.lifecycle.MutableLiveData;
import unnamed.Stoppable;
import unnamed.VideoStreamState;
import unnamed.P2pClient;
import unnamed.AudioController;
import unnamed.P2pConnector;

public class PhilipsIotLockLiveVideoViewModel extends BaseViewModel {


    /**
     * Replaced by each successful P2P info fetch. Together with deviceId, it seeds the temporary
     * password, which is refused while either is empty.
     */
    public String randomCode;
    public String deviceId;

    public MutableLiveData<Boolean> isConnected = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> tempPwdEnabled = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isMuted = new MutableLiveData<>(false);
    /**
     * Starts true, is set true again by startLiveVideo, and is set false only on video event 8102.
     */
    public MutableLiveData<Boolean> isStreaming = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> isRecording = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> photoState = new MutableLiveData<>();
    /**
     * Has no initial value; this class only clears it, on video event 8103.
     */
    public MutableLiveData<Boolean> isTalkPending = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPaused = new MutableLiveData<>(false);
    public MutableLiveData<String> durationText = new MutableLiveData<>("00:00:00");
    public MutableLiveData<Boolean> isSpeaking = new MutableLiveData<>(false);

    public SingleLiveEvent<String> toastMessage = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showMenu = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorText = new SingleLiveEvent<>();
    public MutableLiveData<String> videoTitle = new MutableLiveData<>();
    public SingleLiveEvent<Integer> eventCode = new SingleLiveEvent<>();
    public SingleLiveEvent<String> statusText = new SingleLiveEvent<>();
    public SingleLiveEvent<TipInfo> tipEvent = new SingleLiveEvent<>();

    public MutableLiveData<TempPwd> tempPassword = new MutableLiveData<>();
    public MutableLiveData<VideoWakeupInfoBean> wakeupInfo = new MutableLiveData<>();

    public MutableLiveData<Integer> talkbackEvent = new MutableLiveData<>();

    public MutableLiveData<VoiceSelectItem> selectedVoice = new MutableLiveData<>();

    /**
     * Set by setTimeRange. A range is passed to the stream only when both values are above zero.
     */
    public long timeStart;
    public long timeEnd;

    /**
     * Read by the tip, toast and timeout texts, and set to null in onDestroy.
     */
    public Context context;
    public final P2pClient p2pClient = new P2pClient(MyApplication.getInstance());

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view model.
     */
    public final Handler handler = new Handler();
    // Reports a connection timeout unless cancelled once the P2P info arrives
    public final DelayedTask timeoutTimer = new DelayedTask(handler, 30 * 1000) {
        // Reads context, which is why onDestroy cancels the task before clearing context. The tip
        // carries code -1 and level 100, unlike the tips built from connection events.
        @Override
        public void execute(Object payload) {
            tipEvent.setValue(new TipInfo(context.getString(R.string.video_lock_xm_connect_time_out), -1, 100));
        }
    };
    /**
     * Set true on video event 8103 and false on 8101 and 8102.
     */
    public boolean videoPlaying;

    public P2pClient getP2pClient() {
        return p2pClient;
    }

    /**
     * retry(2) resubscribes up to twice after an error, so the info is requested at most three
     * times. When a connector is given, the stream connects through it; otherwise it connects
     * through p2pClient.
     */
    public void fetchP2pInfo(String deviceId, P2pConnector li) {
        LockHttpApi.getIotVideoP2pInfo(deviceId)
                .retry(2L)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new HttpObserver<PhilipsIotVideoP2pInfoBean>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(PhilipsIotVideoP2pInfoBean philipsIotVideoP2pInfoBean) {
                        VideoP2PInfo p2pinfo = philipsIotVideoP2pInfoBean.getData();
                        // Returning here skips the timeoutTimer cancel, so empty data still ends
                        // in the timeout tip.
                        if(p2pinfo==null) return;
                        randomCode = p2pinfo.getRandomCode();
                        VideoStreamState vs = new VideoStreamState(deviceId);
                        // Both values must be positive for a range; if only one is set, a stream
                        // without a range is opened.
                        if (timeStart > 0 && timeEnd > 0) {
                            vs.setTimeRange(timeStart, timeEnd);
                        }
                        vs.setP2pInfo(p2pinfo);
                        if (li != null) {
                            li.connect(vs);
                        } else {
                            p2pClient.connect(vs);
                        }
                        // The cancel comes after the connect call, so only a fetch that reached a
                        // connect stops the timeout.
                        timeoutTimer.cancel();
                    }

                    // Neither a server error nor a failure cancels timeoutTimer, so if
                    // startLiveVideo armed it, a failed fetch surfaces as the timeout tip.
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }

    /**
     * Hashes deviceId, randomCode and the five-minute window number with SHA-256, then turns the
     * digest into a six-digit code published as tempPassword and made visible.
     */
    public void generateTempPassword() {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(randomCode)) {
            toastMessage.setValue(context.getString(R.string.philips_iot_video_temp_error));
            return;
        }

        // The password changes every five minutes
        long timestamp = System.currentTimeMillis() / 1000L / 60L / 5L;
        try {
            // The whole concatenation is upper-cased before hashing. For example, deviceId "D1",
            // randomCode "ab" and window 5555555 hash the bytes of "D1AB5555555".
            String raw = deviceId + randomCode + timestamp;
            byte[] message = raw.toUpperCase().getBytes();
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(message);
            byte[] digest = md.digest();
            byte[] subDigest = new byte[4];
            System.arraycopy(digest, 0, subDigest, 0, 4);
            // Only the first four digest bytes feed CryptoUtil.toLong, and % 1000000 keeps the
            // value below one million.
            long pwdVal = (CryptoUtil.toLong(subDigest, 4) % 1000000L);
            String pwdStr = pwdVal + "";
            // Left-pads with zeros to six characters, so 4321 becomes "004321", published as
            // "*004321#".
            int padding = 6 - pwdStr.length();
            for (int i = 0; i < padding; i++) {
                pwdStr = "0" + pwdStr;
            }
            TempPwd dp = new TempPwd();
            dp.setPwd("*" + pwdStr + "#");
            tempPassword.setValue(dp);
            tempPwdEnabled.setValue(true);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the password is currently shown, this hides it. Otherwise it shows the stored one without
     * recomputing it, or generates one when none is stored, which may end in the error toast
     * instead.
     */
    public void toggleTempPwd() {
        if (Boolean.TRUE.equals(tempPwdEnabled.getValue())) {
            tempPwdEnabled.setValue(false);
            return;
        }
        TempPwd dp = tempPassword.getValue();
        if (dp == null || TextUtils.isEmpty(dp.getPwd())) {
            generateTempPassword();
        } else {
            tempPwdEnabled.setValue(true);
        }
    }

    /**
     * Uses > 1, so both 0 and 1 count as no start time, whereas fetchP2pInfo tests timeStart > 0.
     */
    public boolean hasTimeStart() {
        return this.timeStart > 1;
    }


    /**
     * Accepts only "wfevent" messages whose device id equals deviceId at the moment the message
     * arrives.
     */
    private boolean isWifiEvent(MqttResponse it) throws Exception {
        return it.getMessageType().equals("wfevent") && Objects.equals(deviceId, it.getDeviceId());

    }

    /**
     * Only the combination of event type "record", inner event type 1 and event code 2 changes
     * state, and it only ever sets isRecording to true.
     */
    private void onWifiEvent(MqttResponse it) throws Exception {
        String eventresult = it.getPayload();
        Gson gson = new Gson();
        WifiLockOperationBean eventBean = gson.fromJson(eventresult, WifiLockOperationBean.class);
        WifiLockOperationBean.EventparamsBean event;
        if (eventBean != null) {
            event = eventBean.getEventparams();
            if (event != null) {
                if (eventBean.getEventtype().equals("record") && event
                        .getEventType() == 1 && event
                        .getEventCode() == 2) {
                    isRecording.setValue(true);
                }
            }
        }
    }

    /**
     * Accepts only "p2p_info" messages for the current deviceId.
     */
    private boolean isP2pInfoEvent(MqttResponse it) throws Exception {
        return "p2p_info".equals(it.getFunc()) && Objects.equals(deviceId, it.getDeviceId());
    }

    private void onP2pInfoEvent(MqttResponse it) throws Exception {
        String body = it.getPayload();
        LogUtil3.debugWithTag("log_tag_iot_video","p2pinfo:"+body);

        if (body != null) {
            Gson gson = new Gson();
            P2pInfoEvent event = gson.fromJson(body, P2pInfoEvent.class);
            LogUtil3.debug("mqtt p2p_info " + body);
            // The parsed P2P info is handed straight to the talk client of p2pClient.
            p2pClient.getTalkClient().write(event.getP2pInfo());
        }
    }

    /**
     * Does nothing when the application has no MQTT service. Otherwise it opens two filtered
     * subscriptions on the same message stream, both handled on the main thread and kept via
     * addDisposable.
     */
    public void subscribeMqtt() {
        MqttService ms = MyApplication.getInstance().getMqttService();
        if (ms == null) return;
        addDisposable(ms.getMessageObservable()
                .filter(it -> isWifiEvent(it))
                .observeOn(SchedulerProvider.mainThread())
                .forEach(it -> onWifiEvent(it)));

        addDisposable(ms.getMessageObservable()
                .filter(it -> isP2pInfoEvent(it))
                .observeOn(SchedulerProvider.mainThread())
                .forEach(it -> onP2pInfoEvent(it))
        );
    }

    /**
     * Releases the current P2P client, then runs the full start sequence again: streaming flag,
     * both fetches and a freshly armed timeout.
     */
    public void resetLive() {
        getP2pClient().release();
        startLiveVideo();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sends the voice type for deviceId. Only a success updates the cached lock info, and errors
     * are ignored. The subscription is not kept.
     */
    public void setVoiceType2(VoiceSelectItem item) {
        LockHttpApi.updateWifiCodeValue("VOICE_TYPE", item.getType(), deviceId)
                .subscribe(new HttpObserver<BaseResult>() {

                    @Override
                    public void onSubscribe(Stoppable d) {
                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        MyApplication.getInstance().getWifiLockInfoBySn(deviceId)
                                .setVoiceType(item.getType());
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    /**
     * Stores deviceId and installs the single listener on p2pClient. Inside the listener, deviceId
     * is this method's parameter, so retries use the id given here.
     */
    public void connectP2p(String deviceId) {
        this.deviceId = deviceId;

        p2pClient.setListener(new BleConnectListener() {
            @Override
            public void onConnectEvent(int eventID, String params) {
                LogUtil3.debugWithTag("log_tag_iot_video","p2p连接回调："+eventID);
                // Event 8004 also clears the temporary password and hides it. Events 8006, 8007
                // and 8008 become tips, and 8008's tip is clickable. Events 8001 and 8004 are
                // forwarded as eventCode, and other IDs are ignored.
                switch (eventID) {
                    case 8004:
                        eventCode.setValue(8004);
                        tempPassword.setValue(null);
                        tempPwdEnabled.setValue(false);
                        break;

                    case 8006:
                        tipEvent.setValue(new TipInfo(context.getString(R.string.video_lock_xm_connect_time_out)));
                        break;

                    case 8007:
                        tipEvent.setValue(new TipInfo(context.getString(R.string.philips_iot_video_offline)));
                        break;

                    case 8001:
                        eventCode.setValue(8001);

                        break;

                    case 8008:
                        tipEvent.setValue(new TipInfo(context.getString(R.string.philips_iot_video_not_open_video), true));
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onVideoEvent(int eventID, String Params) {
                LogUtil3.debugWithTag("log_tag_iot_video", "onVideoEvent："+eventID);
                // Video events 8101, 8102 and 8103 are forwarded as eventCode and update
                // videoPlaying. Event 8102 also clears isStreaming, and 8103 clears a pending talk
                // request.
                switch (eventID) {
                    case 8103:
                        eventCode.setValue(eventID);
                        if (Boolean.TRUE == isTalkPending.getValue()) {
                            isTalkPending.setValue(false);
                        }
                        videoPlaying = true;
                        break;
                    case 8101:
                        videoPlaying = false;
                        eventCode.setValue(eventID);
                        break;

                    case 8102:
                        isStreaming.setValue(false);
                        eventCode.setValue(eventID);
                        videoPlaying = false;
                        break;

                    default:
                }
            }

            @Override
            public void onTalkbackEvent(int eventID, String Params) {
                LogUtil3.debugWithTag("log_tag_iot_video", "onTalkbackEvent："+eventID);
                // Every talkback event ID is forwarded unfiltered, and the timeout value chosen in
                // startLiveVideo is logged with it.
                talkbackEvent.setValue(eventID);
                LogUtil3.debugWithTag("log_tag_iot_video", "talkback config: source="+GlobalConfig.timeoutSeconds+", sample="+GlobalConfig.errorCount);
            }

            // A retry refetches wake-up info and P2P info and connects through the supplied
            // connector. No timeout is armed on this path.
            @Override
            public void onRetryConnectHandler(VideoStreamState vs, P2pConnector li) {
                LogUtil3.debugWithTag("log_tag_iot_video", "onRetryConnectHandler");
                fetchWakeupInfo(deviceId);
                fetchP2pInfo(deviceId, li);
            }
        });

    }

    /**
     * Retried up to twice like the P2P fetch. Only a success updates wakeupInfo, and errors leave
     * it unchanged.
     */
    public void fetchWakeupInfo(String deviceId) {
        LockHttpApi.getVideoWakeupInfo(deviceId)
                .retry(2L)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new HttpObserver<VideoWakeupInfoBean>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onSuccess(VideoWakeupInfoBean videoWakeupInfoBean) {
                        wakeupInfo.setValue(videoWakeupInfoBean);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {

                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }
                });

    }

    /**
     * Disposes and clears the request subscriptions, cancels the timeout before context is
     * cleared, and then defers to BaseViewModel.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (getDisposables() != null) {
            getDisposables().dispose();
            getDisposables().clear();
        }

        timeoutTimer.cancel();

        context = null;
        super.onDestroy(owner);
    }

    /**
     * Expects deviceId to be set by connectP2p first. GlobalConfig.timeoutSeconds is process-wide,
     * so the brand-based value set here affects every user of that setting.
     */
    public void startLiveVideo() {
        isStreaming.setValue(true);
        fetchWakeupInfo(deviceId);
        fetchP2pInfo(deviceId, null);
        timeoutTimer.schedule();

        // Build.BRAND is compared exactly, so only the lower-case "samsung" gets 1; every other
        // brand gets 7.
        if (TextUtils.equals(Build.BRAND, "samsung")) {
            LogUtil3.debug("samsung MIC");
            GlobalConfig.timeoutSeconds = 1;
        } else {
            GlobalConfig.timeoutSeconds = 7;
        }
    }

    /**
     * Must be called before the P2P info arrives to take effect, since the range is copied into
     * the stream state only at connect time.
     */
    public void setTimeRange(long timeStart, long timeEnd) {
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    /**
     * Both audio calls do nothing unless AppConfig2.audioControlEnabled is set.
     */
    public void startAudio(Context context) {
        if (AppConfig2.audioControlEnabled) {
            AudioController.getInstance(context)
                    .start();
        }
    }

    public void stopAudio(Context context) {
        if (AppConfig2.audioControlEnabled) {
            AudioController.getInstance(context)
                    .stop();
        }
    }

    /**
     * Carries the text of a tip event. The constructors leave title empty, and unset code, level
     * and clickable default to 0, 0 and false.
     */
    public static class TipInfo {
        public String title = "";
        public String text;
        public int code;
        public int level;
        public boolean clickable;

        public TipInfo(String text, int code, int level) {
            this.text = text;
            this.code = code;
            this.level = level;
        }

        public TipInfo(String text, boolean clickable) {
            this.text = text;
            this.clickable = clickable;
        }

        public TipInfo(String text) {
            this.text = text;
        }
    }
}
