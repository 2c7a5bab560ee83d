package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for the lock cloud's MQTT side and the Wi-Fi / video locks behind it.
 * <p>
 * start() runs a real MQTT broker (Moquette) on this machine, points the app at it (the setting
 * "easykey.mqtt.url") and connects a plain lock client that subscribes to every user's request
 * topic (app/UID/request). It keeps each lock's settings: a setting request (setLock, setCamera,
 * setOffset) is applied to the lock's state and answered on app/UID/reply with the same msgId, func
 * and wfId, code 200 (or the code setReplyCode() set, then nothing is applied) and params from the
 * state; any other request is refused (405). The cloud's own messages go to
 * app/UID/notify: set results of HTTP settings (sendSetResult, whose settings the lock keeps too), key results (sendSecretResult,
 * matched by the app on params.id), lock events ("wfevent": sendRecord, sendAlarm, sendDoorbell, which
 * the cloud stand-in also keeps, and network plus
 * bindInfoNotify when a lock scans the app's QR code, scanQrCode) and P2P info (sendP2pInfo).
 */
public final class LockMqttStandIn {

    public static final String MQTT_URL_SETTING = "easykey.mqtt.url";
    public static final String REQUESTS = "app/+/request";
    public static final String MODEL = "EK-V500";

    /** The model the lock that scans the QR code reports (setModel), MODEL again once stopped. */
    private static volatile String model = MODEL;

    private static Server broker;
    private static MqttClient lock;
    private static int port;
    private static volatile int replyCode = 200;
    private static final List<String> requests = new ArrayList<>();
    /** Each lock's settings by serial, as the requests set them; the functions that set them. */
    private static final Map<String, JsonObject> locks = new java.util.HashMap<>();
    private static final java.util.Set<String> SETTINGS = java.util.Set.of("setLock", "setCamera", "setOffset");
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "LockMqttStandIn");
        thread.setDaemon(true);
        return thread;
    });

    private LockMqttStandIn() {
    }

    /** Starts the broker and the lock client once, sets "easykey.mqtt.url" and returns the broker's port. */
    public static synchronized int start() throws IOException {
        return start(3);
    }

    private static int start(int tries) throws IOException {
        if (broker != null) {
            return port;
        }
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("netty.epoll", "false");
        Server server = new Server();
        server.startServer(new MemoryConfig(properties));
        broker = server;
        String url = "tcp://127.0.0.1:" + port;
        try {
            MqttClient client = new MqttClient(url, "lock-standin", new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    executor.execute(() -> onRequest(topic, payload));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            client.connect(options);
            client.subscribe(REQUESTS, 1);
            lock = client;
        } catch (MqttException e) {
            server.stopServer();
            broker = null;
            if (tries > 1) { // on a loaded machine a new broker may drop its first connection (EOF)
                return start(tries - 1);
            }
            throw new IOException("lock client cannot connect to the broker", e);
        }
        System.setProperty(MQTT_URL_SETTING, url);
        return port;
    }

    public static synchronized void stop() {
        if (lock != null) {
            try {
                lock.disconnect();
                lock.close();
            } catch (MqttException e) {
                // ignore
            }
            lock = null;
        }
        if (broker != null) {
            broker.stopServer();
            broker = null;
        }
        locks.clear();
        model = MODEL;
    }

    public static void setModel(String productModel) {
        model = productModel;
    }

    /** The code the following replies carry: 200 answers success, anything else is the lock's error. */
    public static void setReplyCode(int code) {
        replyCode = code;
    }

    /** A lock's settings as its requests set them (empty for a lock not set yet). */
    public static synchronized JsonObject getLockState(String wfId) {
        return locks.getOrDefault(wfId, new JsonObject()).deepCopy();
    }

    /** The requests the app published so far, oldest first. */
    public static synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    private static void onRequest(String topic, String payload) {
        String uid = topic.substring("app/".length(), topic.length() - "/request".length());
        synchronized (LockMqttStandIn.class) {
            requests.add(payload);
        }
        JsonObject request;
        try {
            request = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msgtype", "response");
        reply.add("msgId", request.get("msgId"));
        reply.add("func", request.get("func"));
        reply.add("wfId", request.get("wfId"));
        reply.addProperty("userId", uid);
        // The lock applies what a setting request sets and answers with its state; other requests it refuses.
        JsonElement params = request.get("params");
        JsonObject answer = new JsonObject();
        int code = SETTINGS.contains(String.valueOf(request.get("func")).replace("\"", "")) && params != null && params.isJsonObject() ? replyCode : 405;
        if (code == 200) {
            synchronized (LockMqttStandIn.class) {
                JsonObject state = locks.computeIfAbsent(String.valueOf(request.get("wfId")).replace("\"", ""), k -> new JsonObject());
                for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet()) {
                    state.add(e.getKey(), e.getValue());
                    answer.add(e.getKey(), state.get(e.getKey()));
                }
            }
        }
        reply.addProperty("code", code);
        reply.add("params", answer);
        reply.addProperty("timestamp", System.currentTimeMillis() / 1000L);
        publish("app/" + uid + "/reply", reply);
    }

    private static JsonObject envelope(String msgtype, String func, String wfId) {
        JsonObject json = new JsonObject();
        json.addProperty("msgtype", msgtype);
        json.addProperty("func", func);
        json.addProperty("wfId", wfId);
        json.addProperty("timestamp", System.currentTimeMillis() / 1000L);
        return json;
    }

    /**
     * The lock's outcome of a setting the app made over HTTP (func "setLock" or "setCamera") with the
     * msgId the HTTP reply gave: code as setReplyCode() set it, params in LockSetBean's shape
     * (e.g. {"volLevel":2} or {"screen":{"enabled":1,"duration":10}}), which the lock keeps on code
     * 200. Sent after half a second, when the app has had the HTTP reply and listens.
     */
    public static void sendSetResult(String uid, String wfId, String func, int msgId, Map<String, Object> lockSettings) {
        if (replyCode == 200) {
            synchronized (LockMqttStandIn.class) {
                JsonObject state = locks.computeIfAbsent(wfId, k -> new JsonObject());
                new Gson().toJsonTree(lockSettings).getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
            }
        }
        JsonObject json = envelope("event", func, wfId);
        json.addProperty("msgId", msgId);
        json.addProperty("code", String.valueOf(replyCode));
        json.add("params", new Gson().toJsonTree(lockSettings));
        publishLater(uid, json);
    }

    /**
     * The lock's answer to a key change the app asked the cloud for: func "setSecret" or "delSecret",
     * params.id the id the cloud gave the request, params.num the key's number; code as
     * setReplyCode() set it. Sent after half a second.
     */
    public static void sendSecretResult(String uid, String wfId, String func, String id, int num) {
        JsonObject json = envelope("event", func, wfId);
        json.addProperty("code", replyCode);
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("num", num);
        json.add("params", params);
        publishLater(uid, json);
    }

    /** A lock event ("wfevent") of eventtype with the given eventparams. */
    public static void sendEvent(String uid, String wfId, String eventtype, Map<String, Object> eventparams) {
        JsonObject json = envelope("wfevent", "wfevent", wfId);
        json.addProperty("devtype", "kdswflock");
        json.addProperty("eventtype", eventtype);
        json.add("eventparams", new Gson().toJsonTree(eventparams));
        publishLater(uid, json);
    }

    /** An operation record: eventType (1 = opened ...), eventSource, eventCode, the lock user's number; the cloud keeps it too. */
    public static void sendRecord(String uid, String wfId, int eventType, int eventSource, int eventCode, int userID) {
        LockCloudStandIn.addWifiRecord(wfId, eventType, eventSource, userID);
        JsonObject params = new JsonObject();
        params.addProperty("eventType", eventType);
        params.addProperty("eventSource", eventSource);
        params.addProperty("eventCode", eventCode);
        params.addProperty("userID", userID);
        JsonObject json = envelope("wfevent", "wfevent", wfId);
        json.addProperty("devtype", "kdswflock");
        json.addProperty("eventtype", "record");
        json.add("eventparams", params);
        publishLater(uid, json);
    }

    /** An alarm of the lock (alarmCode as the lock reports it), which the cloud keeps in its alarm list. */
    public static void sendAlarm(String uid, String wfId, int alarmCode) {
        sendAlarm(uid, wfId, alarmCode, 0, 0);
    }

    /**
     * An alarm that names a key (its type and number, as a record's eventSource and userID), such
     * as the duress alarm names the PIN the door was opened with; the cloud keeps the key with it.
     */
    public static void sendAlarm(String uid, String wfId, int alarmCode, int keyType, int keyNum) {
        LockCloudStandIn.keepLockEvent(wfId, "alarm", alarmCode, keyType, keyNum);
        JsonObject params = new JsonObject();
        params.addProperty("alarmCode", alarmCode);
        params.addProperty("eventSource", keyType);
        params.addProperty("userID", keyNum);
        JsonObject json = envelope("wfevent", "wfevent", wfId);
        json.addProperty("devtype", "kdswflock");
        json.addProperty("eventtype", "alarm");
        json.add("eventparams", params);
        publishLater(uid, json);
    }

    /** A visitor pressed the lock's doorbell: an "action" event; the cloud keeps it in its doorbell list. */
    public static void sendDoorbell(String uid, String wfId) {
        LockCloudStandIn.keepLockEvent(wfId, "doorbell", 96, 0, 0);
        sendEvent(uid, wfId, "action", Map.of());
    }

    /**
     * A lock reads the QR code the app draws while adding it (the image's pixels, decoded with
     * ZXing) and joins the network. With a user id (the camera kinds' {"s":ssid,"u":uid,"p":password},
     * camera_plus adding its network token) it reports to user u, as a video lock, one
     * "bindInfoNotify" event with its random code and P2P identity; with only a network token
     * ({"ssid","pd","t"}) it reports itself to the cloud with the token (LockCloudStandIn.reportIotLock).
     * Either way the cloud learns the lock's model (setModel) and the random code the app's bind must
     * carry, made with the admin password the lock was given (LockApStandIn.setAdminPassword).
     * Returns the password factor the lock sent.
     */
    public static String scanQrCode(android.graphics.Bitmap code, String wfId) throws com.google.zxing.ReaderException {
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Read as a camera reads the whole code: ZXing's multi-code detector weighs every three finder
        // patterns by the square they make; the single one keeps the three most alike in size and so
        // sometimes a look-alike in the data, missing up to one code in ten of those the app draws.
        com.google.zxing.Result[] read = new com.google.zxing.multi.qrcode.QRCodeMultiReader().decodeMultiple(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))));
        if (read.length == 0) {
            throw com.google.zxing.NotFoundException.getNotFoundInstance();
        }
        String qrContent = read[0].getText();
        JsonObject qr = JsonParser.parseString(qrContent).getAsJsonObject();
        // The lock's proof of its admin password, checked by the app.
        String randomCode = LockApStandIn.passwordFactor(LockApStandIn.adminPassword, LockApStandIn.FUNC);
        String random = unnamed.CryptoUtil.toHex(unnamed.PasswordEncryptor.checkPassword(LockApStandIn.adminPassword, randomCode).key);
        if (!qr.has("u")) {
            LockCloudStandIn.reportIotLock(qr.get("t").getAsString(), wfId, random, randomCode, model);
            return randomCode;
        }
        LockCloudStandIn.reportWifiLockOnline(wfId, random, model, String.format("0x%02x", LockApStandIn.FUNC), 90);
        String uid = qr.get("u").getAsString();
        JsonObject bind = envelope("wfevent", "wfevent", wfId);
        bind.addProperty("userId", uid);
        bind.addProperty("eventtype", "bindInfoNotify");
        JsonObject bindParams = new JsonObject();
        bindParams.addProperty("randomCode", randomCode);
        bindParams.addProperty("device_did", "did-" + wfId);
        bindParams.addProperty("p2p_password", "p2p-" + wfId);
        bindParams.addProperty("device_sn", wfId);
        bindParams.addProperty("mac", "00:11:22:33:44:55");
        bind.add("eventparams", bindParams);
        publishLater(uid, bind);
        return randomCode;
    }

    /** New P2P connection data of a video lock (func "p2p_info"); p2pInfo is sent as it is. */
    public static void sendP2pInfo(String uid, String wfId, Object p2pInfo) {
        JsonObject json = envelope("event", "p2p_info", wfId);
        json.add("p2pInfo", new Gson().toJsonTree(p2pInfo));
        publishLater(uid, json);
    }

    private static void publishLater(String uid, JsonObject json) {
        executor.schedule(() -> publish("app/" + uid + "/notify", json), 500, TimeUnit.MILLISECONDS);
    }

    private static void publish(String topic, JsonObject json) {
        MqttClient client = lock;
        if (client == null) {
            return;
        }
        try {
            client.publish(topic, json.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            System.err.println("LockMqttStandIn: cannot publish to " + topic + ": " + e);
        }
    }
}
