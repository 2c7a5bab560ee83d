/*
 * Process-wide singleton that drives a peer-to-peer link to a camera device through the XP2P
 * library. startConnection sets deviceId and queues connectDevice on a single-thread executor, and
 * sendCommandAsync queues on that same executor, so commands run after any pending connect.
 * Library callbacks arrive on the library's threads: p2pCallback updates ready and the FLV
 * recorder there, then posts listener calls to the main thread, except audio/video data, which
 * goes straight to avDataListener. Live, playback and talkback calls return early while deviceId
 * is empty, and disconnect stops the service and drops the listeners.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.xnet.XP2P;
import com.tencent.xnet.XP2PCallback;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IotVideoP2pClient {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile IotVideoP2pClient instance;
    /**
     * Set by startConnection to productKey/deviceName. While it is empty, most methods do nothing.
     */
    public String deviceId = "";
    public String productKey = "";
    public String deviceSecret = "";
    public String channel = "0";
    public String quality = "standard";
    public int volume;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService connectExecutor = Executors.newSingleThreadExecutor();
    /**
     * Concatenated key of the last connect. connectDevice compares against it to decide whether
     * the previous service must be stopped first.
     */
    public String currentP2pId;
    private String currentP2pDeviceId;
    public AudioRecorder audioSender;
    /**
     * Volatile because it is written by talkback calls and command callbacks and read by
     * disconnect on other threads.
     */
    public volatile boolean talkbackActive;

    /**
     * Cached proxy base URL from delegateHttpFlv. The events that mark the link ready clear it, so
     * the next URL request fetches it again.
     */
    public String httpFlvUrl;
    /**
     * Static, so recording is switched on or off for every client. recordDir is used as a plain
     * file-name prefix, with no separator inserted by this code.
     */
    public static boolean recordFlv = false;
    public static String recordDir;
    public FlvWriter flvWriter;
    public ConnectionListener connectionListener;
    public CommandListener commandListener;
    /**
     * Volatile: written on the library's callback thread and read by isReady from any thread.
     */
    public volatile boolean ready;
    public AvDataListener avDataListener;
    /**
     * A separate executor, so a running FlvWriter never blocks connects or commands.
     */
    public final ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    public boolean debugLog = true;

    public interface ConnectionListener {

        /**
         * 可以不实现
         */
        default void onEvent(String deviceId, int code, String msg) {
        }

        void onError(String deviceId, int code, String msg);
    }

    /**
     * Each recorded audio chunk is sent straight to the device. A chunk is dropped when it is null
     * or deviceId is empty.
     */
    public AudioRecorder.AudioDataListener audioDataCallback = new AudioRecorder.AudioDataListener() {
        @Override
        public void onFLV(byte[] data) {
            if (data != null && !TextUtils.isEmpty(deviceId)) {
                XP2P.dataSend(deviceId, data, data.length);
            }
        }
    };

    public final XP2PCallback p2pCallback = new XP2PCallback() {
        @Override
        public void avDataCloseHandle(final String id, final String msg, final int event) {
            if (debugLog) {
                Log.w("IotVideoP2P", String.format(Locale.CHINA, "avDataClose code=%s id=%s msg=%s", event, id, msg));
            }
            // Logged on the library thread and handled on the main thread, where onAvDataClosed
            // does nothing.
            mainHandler.post(() -> onAvDataClosed(id, msg, event));
        }

        @Override
        public void avDataRecvHandle(String deviceId, byte[] data, int dataType) {
            // Runs on the library's thread and is not posted, so listeners must switch threads
            // themselves.
            if (avDataListener != null) {
                avDataListener.onAvData(deviceId, data, dataType);
            }
            if (recordFlv) {
                // Read once into a local because closeFlvWriter may null the field from another
                // thread.
                FlvWriter writer = flvWriter;
                if (writer != null) {
                    writer.write(data);
                }
            }
        }

        @Override
        public void commandRequest(final String deviceId, final String jsonStr) {
            if (debugLog) {
                Log.i("IotVideoP2P", String.format(Locale.CHINA, "commandRequest id=%s msg=%s", deviceId, jsonStr));
            }
            mainHandler.post(() -> onCommandRequested(deviceId, jsonStr));
        }

        private void onAvDataClosed(String id, String msg, int code) {
        }

        private void onCommandRequested(String deviceId, String jsonStr) {
            if (commandListener != null) {
                commandListener.onCommand(deviceId, jsonStr);
            }
        }

        @Override
        public void fail(final String message, final int event) {
            if (debugLog) {
                Log.e("IotVideoP2P", String.format(Locale.CHINA, "fail code=%s msg=%s", event, message));
            }
            mainHandler.post(() -> onFail(event, message));
        }

        private void onFail(int event, String msg) {
            if (connectionListener != null) {
                // Failures reach the listener's onEvent, which has an empty default, while
                // xp2pEventNotify events reach onError.
                connectionListener.onEvent(deviceId, event, msg);
            }
        }

        private void onXp2pEvent(String id, int event, String msg) {
            if (connectionListener != null) {
                connectionListener.onError(id, event, msg);
            }
        }

        @Override
        public String onDeviceMsgArrived(final String deviceId, final byte[] msg, final int msgLen) {
            if (debugLog) {
                Log.i("IotVideoP2P", String.format(Locale.CHINA, "MsgArrived id=%s len=%s", deviceId, msgLen));
            }
            // Every device message gets an empty reply back to the library.
            return "";
        }

        @Override
        public void xp2pEventNotify(final String id, final String msg, final int event) {
            if (debugLog) {
                Log.w("IotVideoP2P", String.format(Locale.CHINA, "Notify event=%s id=%s msg=%s", event, id, msg));
            }
            // ready and the recorder are updated on this thread before the listener is notified,
            // so a listener that calls isReady sees the new state. Codes 1004 and 1009 set ready
            // and restart a stopped recorder, codes 1003 and 1008 clear ready and close it, and
            // all other codes only reach the listener.
            switch (event) {
                case 1004:
                case 1009:
                    httpFlvUrl = null;
                    if (recordFlv) {
                        if (flvWriter != null && !flvWriter.isRunning()) {
                            flvWriter.reset();
                            // The writer is reset before reuse and then runs as a task on
                            // recordExecutor until it is stopped.
                            recordExecutor.execute(flvWriter);
                        }
                    }
                    ready = true;
                    break;
                case 1003:
                case 1008:
                    ready = false;
                    closeFlvWriter();
                    break;
            }
            // Every event, whether handled above or not, is forwarded to the listener on the main
            // thread.
            mainHandler.post(() -> onXp2pEvent(id, event, msg));
        }
    };

    public static IotVideoP2pClient getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (IotVideoP2pClient.class) {
                if (instance == null) {
                    instance = new IotVideoP2pClient();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on connectExecutor and blocks it, sleeps included, so queued commands wait until it
     * finishes.
     */
    public final void connectDevice(final String productKey, final String deviceName, final String secret) {
        int retValue;
        int retValue2;
        // Identity of a connection: key "pk", name "cam1" and secret "s" give "pkcam1s", and any
        // change makes the next connect restart the service.
        String p2pId = productKey + deviceName + secret;

        // 如果P2PId变了，则需要重建
        if (currentP2pId != null && !Objects.equals(p2pId, currentP2pId)) {
            // Stops the old service under the device id it was started with, then detaches the
            // callback and waits 100 ms before starting again.
            XP2P.stopService(currentP2pDeviceId);
            XP2P.setCallback(null);
            if (debugLog) {
                Log.i("IotVideoP2P", "p2pId different, delay");
            }
            sleepMillis(100);
        }
        XP2P.setCallback(p2pCallback);

        retValue = XP2P.startService(deviceId, productKey, deviceName);
        retValue2 = XP2P.setParamsForXp2pInfo(deviceId, this.productKey, this.deviceSecret, secret);
        // When either call returns non-zero, the service is stopped and both calls are repeated
        // once after 150 ms; the second results are final.
        if (retValue != 0 || retValue2 != 0) {// 失败时停止服务后重试一次
            XP2P.stopService(deviceId);
            sleepMillis(150);
            retValue = XP2P.startService(deviceId, productKey, deviceName);
            retValue2 = XP2P.setParamsForXp2pInfo(deviceId, this.productKey, this.deviceSecret, secret);
        }
        // Recorded even on failure, so the next connect with different credentials stops this
        // service first.
        this.currentP2pId = p2pId;
        this.currentP2pDeviceId = deviceId;
        // A failure reaches the listener as onError with code 1005 and both results in the
        // message, e.g. "-1,0".
        if (retValue != 0 || retValue2 != 0) {
            int finalRetValue = retValue;
            int finalRetValue1 = retValue2;
            mainHandler.post(() -> notifyConnectError(finalRetValue, finalRetValue1));
        }
        if (debugLog) {
            Log.i("IotVideoP2P", String.format(Locale.CHINA, "connectDevice start_ret=%s params_ret=%s deviceId=%s", retValue, retValue2, deviceId));
        }
    }

    public final void sleepMillis(long maxSleepMs) {
        // Non-positive durations return at once. On interrupt, the time already slept is measured
        // and slept again if it is over 10 ms. A 100 ms sleep interrupted after 40 ms sleeps 40 ms
        // more, while an interrupt after 5 ms ends the wait.
        if (maxSleepMs <= 0) return;
        long ctime = System.currentTimeMillis();
        try {
            Thread.sleep(maxSleepMs);
        } catch (InterruptedException e) {
            long remainTime = System.currentTimeMillis() - ctime;
            if (remainTime > 10) { // 已睡眠时间大于10ms则继续睡眠
                sleepMillis(remainTime);
            }
        }
    }

    public final void sendCommand(byte[] request, final CommandListener listener) {
        long ctime = System.currentTimeMillis();
        // Blocks this thread until the library returns. request must be non-null because its
        // length is read.
        String response = XP2P.postCommandRequestSync(deviceId, request, request.length, 2500000L);

        // When the reply is empty, an elapsed time of 2500 ms or more is treated as a timeout.
        boolean maybeTimeout = System.currentTimeMillis() - ctime >= 2500L;
        if (debugLog) {
            Log.i("IotVideoP2P", String.format(Locale.US, "sendCmd result=%s, maybeTimeout=%b", response, maybeTimeout));
        }
        // The outcome is captured in fields and delivered on the main thread.
        mainHandler.post(new Runnable() {
            final String result = response;
            final boolean timeout = maybeTimeout;
            final CommandListener callback = listener;

            @Override
            public void run() {
                if (callback != null) {
                    // An empty reply becomes a synthetic JSON status: -4 with "response timeout"
                    // when the timeout flag is set, otherwise -2 with "empty result". For example,
                    // an empty reply after 2600 ms gives {"status":-4,"msg":"response timeout"}. A
                    // non-empty reply is passed through unchanged.
                    if (TextUtils.isEmpty(result)) {

                        if (timeout) {
                            callback.onCommand(deviceId, "{\"status\":-4,\"msg\":" + (TextUtils.isEmpty(result) ? "\"response timeout\"" : result) + "}");
                        } else {
                            callback.onCommand(deviceId, "{\"status\":-2,\"msg\":" + (TextUtils.isEmpty(result) ? "\"empty result\"" : result) + "}");
                        }
                    } else {
                        callback.onCommand(deviceId, result);
                    }
                }
            }
        });
    }

    public void disconnect() {
        // Nothing was connected, so the listeners are left in place.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Teardown holds the class lock, the same lock getInstance uses.
        synchronized (IotVideoP2pClient.class) {
            if (talkbackActive) {
                stopTalkback();
            }
            ready = false;
            XP2P.stopService(deviceId);
            XP2P.setCallback(null);
            connectionListener = null;
        }
        commandListener = null;
        avDataListener = null;
        closeFlvWriter();
    }

    public void closeFlvWriter() {
        // Nulling the field means a later ready event cannot restart recording; startConnection
        // creates a new writer.
        if (flvWriter != null) {
            flvWriter.stop();
            flvWriter = null;
        }
    }

    public void sendCommandAsync(final byte[] request, final CommandListener listener) {
        // Queued behind any running or pending connectDevice on the same thread, so commands run
        // in submission order.
        connectExecutor.execute(() -> sendCommand(request, listener));
    }

    public void setAvDataListener(AvDataListener avDataListener) {
        this.avDataListener = avDataListener;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * @param quality 画质，为空时忽略
     */
    public void setQuality(String quality) {
        // Empty or null input keeps the previous quality.
        if (TextUtils.isEmpty(quality)) {
            return;
        }
        this.quality = quality;
    }

    public void setVolume(int volume) {
        this.volume = volume;
        if (audioSender != null) {
            // The volume is passed to the recorder through setMode and also kept for the next
            // talkback start.
            audioSender.setMode(volume);
        }
    }

    public void startLiveStream() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Starts receiving live audio and video with a query such as
        // action=live&channel=0&quality=standard.
        XP2P.startAvRecvService(deviceId, buildQuery(false, 0, 0), false);
    }

    public void startPlayback(long startTime, long endTime) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        XP2P.startAvRecvService(deviceId, buildQuery(true, startTime, endTime), false);
    }

    public void startTalkback() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Opens the sending side for the current channel before any audio flows.
        XP2P.runSendService(deviceId, "channel=" + this.channel, true);
        // The recorder is created on first use and reused in later talkback sessions.
        if (audioSender == null) {
            audioSender = new AudioRecorder(16000);
        }
        audioSender.setMode(volume);
        audioSender.setOutputMode(2);
        audioSender.setAudioSource(GlobalConfig.timeoutSeconds);
        audioSender.setAecEnabled(GlobalConfig.traceEnabled);
        audioSender.setAgcEnabled(GlobalConfig.logEnabled);
        // Recorded audio goes to audioDataCallback, which sends it to the device.
        audioSender.setListener(audioDataCallback);
        audioSender.start();
        talkbackActive = true;
    }

    public void stopLiveStream() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        XP2P.stopAvRecvService(deviceId, null);
    }

    public int stopTalkback() {
        // Cleared first, so the flag reads false even if stopping fails.
        talkbackActive = false;
        try {
            if (audioSender != null) {
                audioSender.stop();
                audioSender.release();
            }
            // Returns -1 when no device is set or when anything throws; otherwise it returns the
            // library's result.
            if (TextUtils.isEmpty(deviceId)) {
                return -1;
            }
            int ret = XP2P.stopSendService(deviceId, null);
            if (debugLog) {
                Log.i("IotVideoP2P", String.format(Locale.CHINA, "stopTalkback ret=%d", ret));
            }
            return ret;
        } catch (Exception ignored) {
        }
        return -1;
    }

    public void checkTalkbackStatus(final JsonCommandCallback callback) {
        // The request reads
        // action=inner_define&channel=<channel>&cmd=get_device_st&type=voice&quality=<quality>.
        // The parsed result updates talkbackActive before the caller's callback runs on the main
        // thread.
        StringBuilder request = new StringBuilder();
        request.append("action=inner_define");
        request.append("&channel=").append(channel);
        request.append("&cmd=get_device_st");
        request.append("&type=voice");
        request.append("&quality=").append(quality);

        sendCommandAsync(request.toString().getBytes(StandardCharsets.UTF_8), new JsonCommandCallback() {
            // 复写onResult
            @Override
            public void onResult(CommandResult result) {
                talkbackActive = result.isEnabled();
                if (callback != null) {
                    callback.onResult(result);
                }
                if (debugLog) {
                    Log.i("IotVideoP2P", String.format(Locale.US, "checkTalkbackStatus result=%s", result));
                }
            }
        });
    }

    public void startConnection(final String productKey, final String deviceName, final String parameters) {
        // Set before the checks below, so even a rejected call replaces the current deviceId, e.g.
        // with "pk/cam1".
        deviceId = productKey + "/" + deviceName;

        // parameters is passed to connectDevice as the secret, and any empty argument cancels the
        // connect.
        if (TextUtils.isEmpty(parameters)
                || TextUtils.isEmpty(productKey)
                || TextUtils.isEmpty(deviceName)) {
            return;
        }
        connectExecutor.execute(() -> connectDevice(productKey, deviceName, parameters));
        // Any earlier writer is stopped and replaced by one writing to recordDir plus the current
        // epoch seconds plus ".flv". It starts running only after a ready event.
        if (recordFlv) {
            if (flvWriter != null) {
                flvWriter.stop();
            }
            flvWriter = new FlvWriter(recordDir + System.currentTimeMillis() / 1000 + ".flv");
        }
    }

    public boolean isReady() {
        return ready;
    }

    public String getAudioUrl() {
        // Fetched once and cached until a ready event clears it.
        if (TextUtils.isEmpty(this.httpFlvUrl)) {
            this.httpFlvUrl = XP2P.delegateHttpFlv(deviceId);
        }
        return this.httpFlvUrl + "ipc.flv?action=live-audio";
    }

    public String getVideoUrl() {
        if (TextUtils.isEmpty(this.httpFlvUrl)) {
            this.httpFlvUrl = XP2P.delegateHttpFlv(deviceId);
        }
        // Unlike buildQuery, this URL always uses quality=standard, whatever the quality field
        // holds.
        return this.httpFlvUrl + "ipc.flv?action=live-mjpg&channel=" + this.channel + "&quality=standard";
    }

    /**
     * With channel 0 and quality standard, buildQuery(true, 100, 200) gives
     * action=playback&channel=0&quality=standard&start_time=100&end_time=200. For live queries the
     * times are ignored.
     */
    public String buildQuery(boolean isPlayback, long playTimeSec, long endTime) {
        StringBuilder url = new StringBuilder("action=");
        url.append(isPlayback ? "playback" : "live");
        url.append("&channel=").append(channel)
                .append("&quality=").append(quality);
        if (isPlayback) {
            // 回看需要时间戳
            url.append("&start_time=").append(playTimeSec)
                    .append("&end_time=").append(endTime);
        }
        return url.toString();
    }

    public String getLiveUrl() {
        // Asks the library for the proxy base on every call instead of using the cached
        // httpFlvUrl.
        return XP2P.delegateHttpFlv(deviceId) + "ipc.flv?" + buildQuery(false, 0, 0);
    }

    public String getPlaybackUrl(long start, long end) {
        return XP2P.delegateHttpFlv(deviceId) + "ipc.flv?" + buildQuery(true, start, end);
    }

    public final void notifyConnectError(int ret, int result) {
        if (connectionListener != null) {
            // The message joins the start and params results with a comma.
            connectionListener.onError(deviceId, 1005, ret + "," + result);
        }
    }


    // Parses the command response JSON into a CommandResult

    public abstract static class JsonCommandCallback implements CommandListener {

        @Override
        public void onCommand(String deviceId, String msg) {
            // The status comes from the reply, or -1 when the reply has no status field. A null or
            // non-JSON msg gives -3 with "parse error". The -2 and -4 codes come from sendCommand.
            CommandResult result = new CommandResult();
            result.deviceId = deviceId;
            try {
                JSONObject json;
                // A JSON array reply is reduced to its first object, and an empty array throws and
                // so becomes -3.
                if (msg.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(msg);
                    json = jsonArray.getJSONObject(0);
                } else {
                    json = new JSONObject(msg);
                }
                result.status = json.optInt("status", -1);
                result.appConnectNum = json.optInt("appConnectNum", 0);
                result.maxConnectNum = json.optInt("maxConnectNum", 0);
                result.msg = json.optString("msg", "");
            } catch (Exception ignored) {
                result.msg = "parse error";
                result.status = -3;
            }

            onResult(result);
        }

        public abstract void onResult(CommandResult result);
    }

    public interface CommandListener {
        void onCommand(String deviceId, String msg);
    }

    public interface DeviceMsgHandler {
    }

    public interface DeviceEventHandler {
    }

    public interface AvDataListener {

        /**
         * 不在主线程回调，业务需自行切换到UI线程
         **/
        void onAvData(String deviceId, byte[] data, int dataType);
    }
}
