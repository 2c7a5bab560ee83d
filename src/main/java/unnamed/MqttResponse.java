package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One MQTT message the app received: the topic, the raw JSON payload and the envelope fields read
 * from it (msgId, func, msgtype and the lock's serial wfId). Fields the payload lacks read as 0 or
 * null; a payload that is no JSON object keeps only the topic and the raw text.
 */
public class MqttResponse {

    private final String topic;
    private final String payload;
    private int msgId;
    private String func;
    private String messageType;
    private String deviceId;

    public MqttResponse(String topic, String payload) {
        this.topic = topic;
        this.payload = payload;
        try {
            JsonElement element = JsonParser.parseString(payload);
            if (element.isJsonObject()) {
                JsonObject json = element.getAsJsonObject();
                msgId = readInt(json, "msgId");
                func = readString(json, "func");
                messageType = readString(json, "msgtype");
                deviceId = readString(json, "wfId");
            }
        } catch (RuntimeException e) {
            // not JSON: only the raw payload is kept
        }
    }

    private static String readString(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int readInt(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public String getTopic() {
        return topic;
    }

    public String getPayload() {
        return payload;
    }

    /** The id of the request this message answers; 0 when it answers none. */
    public int getMsgId() {
        return msgId;
    }

    /** The function: "setLock", "setCamera", "setOffset", "setSecret", "delSecret", "p2p_info", "wfevent" ... */
    public String getFunc() {
        return func;
    }

    /** The message type: "response" for replies, "wfevent" for lock events, "event" for the cloud's own. */
    public String getMessageType() {
        return messageType;
    }

    /** The serial of the lock the message is about (wfId). */
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "MqttResponse{topic='" + topic + "', msgId=" + msgId + ", func='" + func + "', msgtype='"
                + messageType + "', wfId='" + deviceId + "', payload=" + payload + "}";
    }
}
