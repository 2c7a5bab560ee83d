package unnamed;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Builds the requests the app publishes to a lock through the cloud. Each is a JSON object
 * {"msgtype":"request","msgId":n,"func":...,"wfId":serial,"params":{...},"timestamp":seconds}; the
 * lock's reply carries the same msgId and func. msgIds count up from 1 for the life of the app.
 */
public final class MessageFactory {

    public static final String FUNC_SET_LOCK = "setLock";
    public static final String FUNC_SET_CAMERA = "setCamera";
    public static final String FUNC_SET_OFFSET = "setOffset";

    private static final AtomicInteger MSG_ID = new AtomicInteger();

    private MessageFactory() {
    }

    public static int nextMsgId() {
        return MSG_ID.incrementAndGet();
    }

    /** A request for func on the lock wfId with the given params, at QoS 1. */
    public static MqttMessage buildMessage(String func, String wfId, JsonObject params) {
        JsonObject json = new JsonObject();
        json.addProperty("msgtype", "request");
        json.addProperty("msgId", nextMsgId());
        json.addProperty("func", func);
        json.addProperty("wfId", wfId);
        json.add("params", params);
        json.addProperty("timestamp", System.currentTimeMillis() / 1000L);
        MqttMessage message = new MqttMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        return message;
    }

    private static JsonObject params(String key, Number value) {
        JsonObject params = new JsonObject();
        params.addProperty(key, value);
        return params;
    }

    /** Screen brightness of a video lock. */
    public static MqttMessage buildSetCameraMessage(String wifiSn, int screenLightLevel) {
        return buildMessage(FUNC_SET_CAMERA, wifiSn, params("screenLightLevel", screenLightLevel));
    }

    /** Voice volume level. */
    public static MqttMessage createMessage(String wifiSn, int volLevel) {
        return buildMessage(FUNC_SET_LOCK, wifiSn, params("volLevel", volLevel));
    }

    /** Automatic (0) or manual (1) locking. */
    public static MqttMessage buildSetLockMessage(String wifiSn, int amMode) {
        return buildMessage(FUNC_SET_LOCK, wifiSn, params("amMode", amMode));
    }

    /** Opening direction, sent as func (normally "setLock"). */
    public static MqttMessage createSetOpenDirectionMessage(String wifiSn, int openDirection, String func) {
        return buildMessage(func, wifiSn, params("openDirection", openDirection));
    }

    /** The language the lock speaks ("zh", "en" ...). */
    public static MqttMessage createSetLanguageMessage(String wifiSn, String language) {
        JsonObject params = new JsonObject();
        params.addProperty("language", language);
        return buildMessage(FUNC_SET_LOCK, wifiSn, params);
    }

    /** PIR: switch (1 on), seconds someone must stay, sensitivity. */
    public static MqttMessage createPirMessage(String wifiSn, int stayStatus, int stayTime, int sensitivity) {
        JsonObject params = new JsonObject();
        params.addProperty("stay_status", stayStatus);
        params.addProperty("stay_time", stayTime);
        params.addProperty("pir_sen", sensitivity);
        return buildMessage(FUNC_SET_CAMERA, wifiSn, params);
    }

    /** Safe mode (1 on). */
    public static MqttMessage createSafeModeMessage(String wifiSn, int safeMode) {
        return buildMessage(FUNC_SET_LOCK, wifiSn, params("safeMode", safeMode));
    }

    /** Screen light: switch (1 on) and how many seconds it stays lit. */
    public static MqttMessage createScreenSettingMessage(String wifiSn, int screenLightSwitch, int screenLightTime) {
        JsonObject params = new JsonObject();
        params.addProperty("screenLightSwitch", screenLightSwitch);
        params.addProperty("screenLightTime", screenLightTime);
        return buildMessage(FUNC_SET_CAMERA, wifiSn, params);
    }

    /** Volume of a video lock. */
    public static MqttMessage createVolumeMessage(String wifiSn, int volume) {
        return buildMessage(FUNC_SET_LOCK, wifiSn, params("volume", volume));
    }

    /** Sets the lock's clock to the phone's time with the given time-zone offset in seconds. */
    public static MqttMessage createSyncTimeMessage(String wifiSn, long offsetSeconds) {
        JsonObject params = params("offset", offsetSeconds);
        params.addProperty("time", System.currentTimeMillis() / 1000L);
        return buildMessage(FUNC_SET_OFFSET, wifiSn, params);
    }
}
