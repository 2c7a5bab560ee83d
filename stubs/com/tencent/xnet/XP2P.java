package com.tencent.xnet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Tencent IoT Video XP2P SDK (com.tencent.xnet.XP2P, native, not served by any
 * registry): the static members the app's IotVideoP2pClient calls.
 * <p>
 * Instead of a P2P tunnel it reaches the lock's camera over plain HTTP at the address the setting
 * (system property) "easykey.video.server" holds ("host:port"; standin.LockVideoStandIn sets it).
 * A device id is "productId/deviceName"; everything of a device lives under
 * http://host:port/productId/deviceName/:
 * <ul>
 * <li>setParamsForXp2pInfo (after startService) checks "detect" on a background thread and reports
 * xp2pEventNotify 1004 (ready) or 1005 (device not reachable / offline);</li>
 * <li>delegateHttpFlv returns that base URL, so the player fetches "ipc.flv?action=live..." from
 * the camera itself;</li>
 * <li>startAvRecvService streams "ipc.flv?params" into avDataRecvHandle until stopAvRecvService or
 * the end of the stream (avDataCloseHandle);</li>
 * <li>postCommandRequestSync asks "command?request" and returns the answer text;</li>
 * <li>runSendService / dataSend / stopSendService post the talkback bytes to "voice".</li>
 * </ul>
 */
public final class XP2P {

    /** Name of the setting holding the camera service address, host:port. */
    public static final String VIDEO_SERVER_SETTING = "easykey.video.server";

    private static volatile XP2PCallback callback;
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "XP2P");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Session {
        volatile boolean started;
        volatile boolean sending;
        volatile InputStream stream;
        final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "XP2P-send");
            thread.setDaemon(true);
            return thread;
        });
    }

    private XP2P() {
    }

    public static void setCallback(XP2PCallback cb) {
        callback = cb;
    }

    /** Opens the service of a device; 0 on success, -1 without an id. */
    public static int startService(String id, String productKey, String deviceName) {
        if (id == null || id.isEmpty()) {
            return -1;
        }
        Session session = sessions.computeIfAbsent(id, k -> new Session());
        session.started = true;
        return 0;
    }

    /** Hands over the session info and starts detecting the device; -1 without info or service. */
    public static int setParamsForXp2pInfo(String id, String secretId, String secretKey, String xp2pInfo) {
        Session session = sessions.get(id);
        if (session == null || xp2pInfo == null || xp2pInfo.isEmpty()) {
            return -1;
        }
        executor.execute(() -> detect(id, session));
        return 0;
    }

    private static void detect(String id, Session session) {
        String base = base(id);
        if (base == null) {
            notifyEvent(id, "no video service set", 1005);
            return;
        }
        try {
            String answer = request(base + "detect", null, 5000);
            if (session.started && sessions.get(id) == session) {
                notifyEvent(id, answer, answer.contains("\"online\":1") ? 1004 : 1005);
            }
        } catch (IOException e) {
            notifyEvent(id, String.valueOf(e.getMessage()), 1005);
        }
    }

    public static void stopService(String id) {
        Session session = sessions.remove(id);
        if (session != null) {
            session.started = false;
            session.sending = false;
            closeStream(session);
            session.sender.shutdown();
        }
    }

    /** Base URL of the device's HTTP-FLV service, ending in "/"; "" when no service is set. */
    public static String delegateHttpFlv(String id) {
        String base = base(id);
        return base == null ? "" : base;
    }

    /** Streams "ipc.flv?params" of the device into avDataRecvHandle. */
    public static void startAvRecvService(String id, String params, boolean crypto) {
        Session session = sessions.get(id);
        String base = base(id);
        if (session == null || base == null) {
            return;
        }
        closeStream(session);
        executor.execute(() -> {
            int event = 0;
            String msg = "stream end";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(base + "ipc.flv?" + params).openConnection();
                connection.setConnectTimeout(5000);
                InputStream in = connection.getInputStream();
                session.stream = in;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    XP2PCallback cb = callback;
                    if (cb != null) {
                        byte[] chunk = new byte[n];
                        System.arraycopy(buffer, 0, chunk, 0, n);
                        cb.avDataRecvHandle(id, chunk, n);
                    }
                }
            } catch (IOException e) {
                event = -1;
                msg = String.valueOf(e.getMessage());
            }
            XP2PCallback cb = callback;
            if (cb != null && sessions.get(id) == session) {
                cb.avDataCloseHandle(id, msg, event);
            }
        });
    }

    public static int stopAvRecvService(String id, byte[] cmd) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        closeStream(session);
        return 0;
    }

    /** Opens the talkback channel; dataSend then posts its bytes to the device. */
    public static void runSendService(String id, String params, boolean crypto) {
        Session session = sessions.get(id);
        if (session != null) {
            session.sending = true;
        }
    }

    public static int dataSend(String id, byte[] data, int len) {
        Session session = sessions.get(id);
        String base = base(id);
        if (session == null || !session.sending || base == null) {
            return -1;
        }
        byte[] copy = new byte[len];
        System.arraycopy(data, 0, copy, 0, len);
        session.sender.execute(() -> {
            try {
                request(base + "voice", copy, 3000);
            } catch (IOException e) {
                // the device went away; the link events tell the app
            }
        });
        return 0;
    }

    public static int stopSendService(String id, byte[] cmd) {
        Session session = sessions.get(id);
        if (session == null) {
            return -1;
        }
        session.sending = false;
        return 0;
    }

    /** Sends a command ("action=...&cmd=...") and waits for the answer; "" on failure or timeout. */
    public static String postCommandRequestSync(String id, byte[] command, long cmdLen, long timeoutUs) {
        String base = base(id);
        if (base == null || sessions.get(id) == null) {
            return "";
        }
        try {
            String query = new String(command, 0, (int) cmdLen, StandardCharsets.UTF_8);
            return request(base + "command?" + query, null, (int) Math.max(1, timeoutUs / 1000));
        } catch (IOException e) {
            return "";
        }
    }

    private static String base(String id) {
        String server = System.getProperty(VIDEO_SERVER_SETTING, "");
        if (server.isEmpty() || id == null) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        try {
            for (String part : id.split("/")) {
                path.append(URLEncoder.encode(part, "UTF-8")).append('/');
            }
        } catch (IOException e) {
            return null;
        }
        return "http://" + server + "/" + path;
    }

    private static String request(String url, byte[] body, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                answer.write(buffer, 0, n);
            }
            return answer.toString("UTF-8");
        }
    }

    private static void closeStream(Session session) {
        InputStream in = session.stream;
        session.stream = null;
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static void notifyEvent(String id, String msg, int event) {
        XP2PCallback cb = callback;
        if (cb != null) {
            cb.xp2pEventNotify(id, msg, event);
        }
    }
}
