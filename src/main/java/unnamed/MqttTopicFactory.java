package unnamed;

/**
 * The MQTT topics of one user: the app publishes its requests to the request topic; the lock
 * cloud answers on the reply topic and sends events (lock events, key results, P2P info, setting
 * results) on the notify topic.
 */
public final class MqttTopicFactory {

    public static final String PREFIX = "app/";
    public static final String REQUEST = "/request";
    public static final String REPLY = "/reply";
    public static final String NOTIFY = "/notify";

    /** Every user's request topic, for the cloud side. */
    public static final String ALL_REQUESTS = PREFIX + "+" + REQUEST;

    private MqttTopicFactory() {
    }

    /** The topic the app publishes the user's requests to. */
    public static String getTopic(String uid) {
        return PREFIX + uid + REQUEST;
    }

    public static String getReplyTopic(String uid) {
        return PREFIX + uid + REPLY;
    }

    public static String getNotifyTopic(String uid) {
        return PREFIX + uid + NOTIFY;
    }

    /** The uid inside one of the user's topics, or null for another topic. */
    public static String getUid(String topic) {
        if (topic == null || !topic.startsWith(PREFIX)) {
            return null;
        }
        int end = topic.indexOf('/', PREFIX.length());
        return end < 0 ? null : topic.substring(PREFIX.length(), end);
    }
}
