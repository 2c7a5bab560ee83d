package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.philips.easykey.lock.publiclibrary.xm.bean.DeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The P2P link to a video lock. Before a setting is sent to such a lock over MQTT, the presenters
 * connect to it with its P2P id (device_did) and password, switch it to setting mode (setMode(1)),
 * and send the setting once the lock answers {"result":"ok"} through the JsonCallback; afterwards
 * setMode(0) lets it sleep again.
 * <p>
 * The link goes through the P2P service getServiceString() names ("host:port", the setting
 * "easykey.p2p.server"): one TCP connection carrying one JSON object a line. The app sends
 * {"cmd":"login","did","sn","password"} and {"cmd":"setMode","mode"}; the lock answers
 * {"event":"connected"}, {"event":"failed","code"}, {"event":"message","text"} or a result
 * {"result":...}. Callbacks run on the link's own thread.
 */
public class DeviceManager {

    public static final String TAG = "DeviceManager";
    /** Name of the setting (system property) holding the P2P service address, host:port. */
    public static final String P2P_SERVER_SETTING = "easykey.p2p.server";

    /** No P2P service is set or its address is malformed. */
    public static final int ERROR_NO_SERVICE = -1;
    /** The P2P service cannot be reached. */
    public static final int ERROR_UNREACHABLE = -2;

    /** Events of the link. */
    public interface ConnectionCallback {
        /** The lock accepted the login; commands can be sent. */
        void onConnected();

        /** The link could not be made: ERROR_* or the lock's own code. */
        void onConnectFailed(int errorCode);

        /** A command could not be sent. */
        void onError(String message);

        /** A notice the lock sent of its own. */
        void onMessage(String message);

        /** The link closed. */
        void onDisconnected(String message);

        /** The raw text of each answer to a command. */
        void onResponse(String message);
    }

    /** Answers to commands, e.g. {"result":"ok"}. */
    public interface JsonCallback {
        void onResult(JSONObject result);
    }

    private static volatile DeviceManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "DeviceManager");
        thread.setDaemon(true);
        return thread;
    });

    private volatile ConnectionCallback connectionCallback;
    private volatile JsonCallback jsonCallback;
    private volatile Socket socket;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /** The P2P service address from the setting, or "" when none is set. */
    public String getServiceString() {
        return System.getProperty(P2P_SERVER_SETTING, "");
    }

    public void setConnectionCallback(ConnectionCallback callback) {
        connectionCallback = callback;
    }

    public void setJsonCallback(JsonCallback callback) {
        jsonCallback = callback;
    }

    /** Opens the link to the lock deviceInfo names, closing any link open before. */
    public void connect(final DeviceInfo deviceInfo) {
        executor.execute(() -> open(deviceInfo));
    }

    private void open(DeviceInfo deviceInfo) {
        closeSocket();
        String service = deviceInfo.getServiceString();
        int colon = service == null ? -1 : service.lastIndexOf(':');
        if (TextUtils.isEmpty(service) || colon <= 0) {
            notifyConnectFailed(ERROR_NO_SERVICE);
            return;
        }
        final Socket link = new Socket();
        try {
            link.connect(new InetSocketAddress(service.substring(0, colon), Integer.parseInt(service.substring(colon + 1))), 5000);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot reach " + service + ": " + e);
            closeQuietly(link);
            notifyConnectFailed(ERROR_UNREACHABLE);
            return;
        }
        socket = link;
        Thread reader = new Thread(() -> read(link), "DeviceManager-read");
        reader.setDaemon(true);
        reader.start();
        try {
            JSONObject login = new JSONObject();
            login.put("cmd", "login");
            login.put("did", deviceInfo.getDeviceDid());
            login.put("sn", deviceInfo.getDeviceSn());
            login.put("password", deviceInfo.getP2pPassword());
            write(link, login);
        } catch (IOException | JSONException e) {
            closeSocket();
            notifyConnectFailed(ERROR_UNREACHABLE);
        }
    }

    private void read(Socket link) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                onLine(line);
            }
        } catch (IOException e) {
            // closed
        }
        boolean current = link == socket;
        closeQuietly(link);
        ConnectionCallback callback = connectionCallback;
        if (current) {
            socket = null;
            if (callback != null) {
                callback.onDisconnected("closed");
            }
        }
    }

    private void onLine(String line) {
        ConnectionCallback callback = connectionCallback;
        JSONObject json;
        try {
            json = new JSONObject(line);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onMessage(line);
            }
            return;
        }
        String event = json.optString("event", "");
        if ("connected".equals(event)) {
            if (callback != null) {
                callback.onConnected();
            }
        } else if ("failed".equals(event)) {
            closeSocket();
            notifyConnectFailed(json.optInt("code", ERROR_UNREACHABLE));
        } else if ("message".equals(event)) {
            if (callback != null) {
                callback.onMessage(json.optString("text"));
            }
        } else {
            if (callback != null) {
                callback.onResponse(line);
            }
            JsonCallback resultCallback = jsonCallback;
            if (resultCallback != null) {
                resultCallback.onResult(json);
            }
        }
    }

    /** Asks the connected lock to enter (1) or leave (0) setting mode; the answer goes to the JsonCallback. */
    public void setMode(final int mode) {
        executor.execute(() -> {
            Socket link = socket;
            if (link == null) {
                ConnectionCallback callback = connectionCallback;
                if (callback != null && mode != 0) {
                    callback.onError("not connected");
                }
                return;
            }
            try {
                JSONObject command = new JSONObject();
                command.put("cmd", "setMode");
                command.put("mode", mode);
                write(link, command);
            } catch (IOException | JSONException e) {
                ConnectionCallback callback = connectionCallback;
                if (callback != null) {
                    callback.onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public boolean isConnected() {
        return socket != null;
    }

    /** Closes the link; the callbacks stay set. */
    public void stopConnect() {
        executor.execute(this::closeSocket);
    }

    /** Closes the link and forgets the callbacks. */
    public void release() {
        connectionCallback = null;
        jsonCallback = null;
        stopConnect();
    }

    private void notifyConnectFailed(int code) {
        ConnectionCallback callback = connectionCallback;
        if (callback != null) {
            callback.onConnectFailed(code);
        }
    }

    private static void write(Socket link, JSONObject json) throws IOException {
        OutputStream out = link.getOutputStream();
        synchronized (link) {
            out.write((json.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private void closeSocket() {
        Socket link = socket;
        socket = null;
        closeQuietly(link);
    }

    private static void closeQuietly(Socket link) {
        if (link != null) {
            try {
                link.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
