package com.philips.easykey.lock.publiclibrary.mqtt.util;

import android.text.TextUtils;
import android.util.Log;

import com.philips.easykey.lock.MyApplication;

import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import unnamed.MqttResponse;
import unnamed.MqttTopicFactory;
import unnamed.ServerConfig;

/**
 * The app's MQTT connection to the lock cloud, made with the signed-in user's session (uid as user
 * name, token as password) to the address ServerConfig.getMqttUrl() gives. It listens on the user's
 * reply and notify topics and hands every message on as an MqttResponse:
 * <ul>
 * <li>getMessageObservable: every message;</li>
 * <li>getNotifyObservable: the notify topic only (lock events, key results, P2P info);</li>
 * <li>listenSetSecret / listenDelSecret: "setSecret" / "delSecret" messages;</li>
 * <li>mqttPublish: publishes a request and gives the reply with the request's msgId, then ends.</li>
 * </ul>
 * A "setLock" or "setCamera" message the cloud sends of its own (msgtype "event": the outcome of a
 * setting made over HTTP) also goes to DeviceSettingNotifier as {msgId, code, data}.
 */
public class MqttService {

    public static final String TAG = "MqttService";

    private final Subject<MqttResponse> messageSubject = PublishSubject.<MqttResponse>create().toSerialized();
    private final Subject<MqttResponse> notifySubject = PublishSubject.<MqttResponse>create().toSerialized();

    private MqttAsyncClient mqttClient;
    private String uid;
    private volatile boolean connecting;

    /** Connects as the signed-in user of MyApplication; does nothing without a uid. */
    public void connect() {
        MyApplication app = MyApplication.getInstance();
        connect(app.getUid(), app.getToken());
    }

    /**
     * Connects as uid with token, unless already connected or connecting as uid (a failed attempt
     * is made again). Returns at once; once connected, the client reconnects by itself when the
     * link drops.
     */
    public synchronized void connect(String uid, String token) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (mqttClient != null && uid.equals(this.uid) && (connecting || mqttClient.isConnected())) {
            return;
        }
        disconnect();
        this.uid = uid;
        try {
            String serverUri = ServerConfig.getInstance().getMqttUrl();
            final MqttAsyncClient client = new MqttAsyncClient(serverUri, "app:" + uid + ":" + System.nanoTime(), new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    subscribeTopics(client, uid);
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.w(TAG, "connection lost: " + cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    onMessage(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(uid);
            if (token != null) {
                options.setPassword(token.toCharArray());
            }
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(60);
            mqttClient = client;
            connecting = true;
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    connecting = false;
                    Log.i(TAG, "connected to " + serverUri);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    connecting = false;
                    Log.w(TAG, "connect to " + serverUri + " failed: " + exception);
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            Log.w(TAG, "cannot connect: " + e);
            connecting = false;
            mqttClient = null;
        }

    }

    private void subscribeTopics(MqttAsyncClient client, String uid) {
        try {
            client.subscribe(new String[]{MqttTopicFactory.getReplyTopic(uid), MqttTopicFactory.getNotifyTopic(uid)}, new int[]{1, 1});
        } catch (MqttException e) {
            Log.w(TAG, "subscribe failed: " + e);
        }
    }

    /** Hands one received message to the streams. */
    public void onMessage(String topic, String payload) {
        MqttResponse response = new MqttResponse(topic, payload);
        if (("setLock".equals(response.getFunc()) || "setCamera".equals(response.getFunc()))
                && "event".equals(response.getMessageType())) {
            DeviceSettingNotifier.getInstance().postResult(payload);
        }
        messageSubject.onNext(response);
        if (topic.endsWith(MqttTopicFactory.NOTIFY)) {
            notifySubject.onNext(response);
        }
    }

    /** The client, or null before connect and after disconnect. */
    public MqttAsyncClient getMqttClient() {
        return mqttClient;
    }

    public boolean isConnected() {
        MqttAsyncClient client = mqttClient;
        return client != null && client.isConnected();
    }

    /**
     * Publishes message to topic and gives the reply that carries the message's msgId, then ends.
     * Listening starts before the message goes out, so a quick reply is not missed; callers put
     * their own timeout on it. Fails at once when the client is not connected.
     */
    public Observable<MqttResponse> mqttPublish(final String topic, final MqttMessage message) {
        final int msgId = new MqttResponse(topic, new String(message.getPayload(), StandardCharsets.UTF_8)).getMsgId();
        return Observable.create(emitter -> {
            MqttAsyncClient client = mqttClient;
            if (client == null || !client.isConnected()) {
                emitter.onError(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
                return;
            }
            emitter.setDisposable(messageSubject
                    .filter(response -> response.getMsgId() == msgId && "response".equals(response.getMessageType()))
                    .take(1)
                    .subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
            try {
                client.publish(topic, message);
            } catch (MqttException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** Every message received. */
    public Observable<MqttResponse> getMessageObservable() {
        return messageSubject;
    }

    /** Messages of the notify topic: lock events, key results, P2P info, setting results. */
    public Observable<MqttResponse> getNotifyObservable() {
        return notifySubject;
    }

    /** "setSecret" messages: the lock's answers to added or changed keys. */
    public Observable<MqttResponse> listenSetSecret() {
        return messageSubject.filter(response -> "setSecret".equals(response.getFunc()));
    }

    /** "delSecret" messages: the lock's answers to deleted keys. */
    public Observable<MqttResponse> listenDelSecret() {
        return messageSubject.filter(response -> "delSecret".equals(response.getFunc()));
    }

    /** Closes the connection; connect() opens it again. */
    public synchronized void disconnect() {
        MqttAsyncClient client = mqttClient;
        mqttClient = null;
        uid = null;
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) {
                client.disconnect(0).waitForCompletion(2000);
            }
        } catch (MqttException e) {
            Log.w(TAG, "disconnect: " + e);
        }
        try {
            client.close(true);
        } catch (MqttException e) {
            Log.w(TAG, "close: " + e);
        }
    }
}
