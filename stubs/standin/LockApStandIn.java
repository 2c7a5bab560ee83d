package standin;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import unnamed.CryptoUtil;
import unnamed.PasswordEncryptor;
import unnamed.SocketApi;
import unnamed.WifiUtil;

/**
 * Stand-in for a Wi-Fi lock in pairing mode (a device; plain stand-in): it opens its own hotspot
 * (WifiUtil.AP_SSID) and, once the phone is on it, connects to the phone's pairing port
 * (SocketApi) and runs the lock's side of access-point pairing:
 * <ol>
 * <li>it sends its handshake: 32 bytes encrypted with its admin password (a 28-byte random code and
 * its CRC32, AES-256/ECB, key = SHA-256 of the password's digits), its 13-character serial SN and
 * one byte of functions;</li>
 * <li>"CRCSuccess" (the phone knew the password) is answered "APContinue"; "CRCError" or "Error" with
 * a new handshake;</li>
 * <li>the home network (96 bytes: name at 0, password at 32) is answered "APSuccess" (it joins the
 * network) or, after setAcceptNetwork(false), "APError";</li>
 * <li>"...APClose" ends the session; after a joined network the lock stays on it and stops
 * connecting.</li>
 * </ol>
 * start() picks a free port on 127.0.0.1, points the app at it through the setting
 * "easykey.ap.port" (SocketApi.PORT_SETTING) and runs the lock on a thread of its own. install()
 * puts the hotspot behind Robolectric's Wi-Fi shadows (by reflection, as stubs/ compiles without
 * Robolectric): the phone starts on HOME_SSID, is on the hotspot once the app enabled a network
 * of that name, and back on HOME_SSID once the app removed it. passwordFactor() gives the proof of
 * the admin password an IoT lock reports after scanning the app's QR code (LockMqttStandIn).
 */
public final class LockApStandIn {
    public static final String TAG = "LockApStandIn";
    public static final String SN = "PHLAP00000001";
    public static final String ADMIN_PASSWORD = "12345678";
    public static final int FUNC = 1;
    public static final String HOME_SSID = "home_wifi";

    /** The admin password the lock was given (setAdminPassword), also when it pairs by QR code. */
    static volatile String adminPassword = ADMIN_PASSWORD;
    private static volatile boolean acceptNetwork = true;
    private static volatile boolean joined;
    private static volatile String joinedSsid;
    private static volatile String joinedPassword;
    private static int port;
    private static Thread lockThread;
    private static final List<String> received = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private LockApStandIn() {
    }

    // ---- the lock's crypto

    /** The 32 bytes that prove the admin password: a random code and its CRC32, encrypted with it. */
    public static byte[] encryptedRandomCode(String password) {
        byte[] random = new byte[28];
        RANDOM.nextBytes(random);
        CRC32 crc32 = new CRC32();
        crc32.update(random);
        byte[] plain = new byte[32];
        System.arraycopy(random, 0, plain, 0, 28);
        System.arraycopy(CryptoUtil.intToBytes((int) crc32.getValue()), 0, plain, 28, 4);
        return CryptoUtil.encrypt(plain, PasswordEncryptor.passwordKey(password));
    }

    /** Hex of the encrypted random code and the function byte (the IoT lock's "randomCode"). */
    public static String passwordFactor(String password, int func) {
        byte[] cipher = encryptedRandomCode(password);
        return CryptoUtil.toHex(cipher) + CryptoUtil.byteToHex((byte) func);
    }

    /** The handshake the lock sends over the access point: random code, serial, functions. */
    public static byte[] handshake(String password, String sn, int func) {
        byte[] data = new byte[46];
        System.arraycopy(encryptedRandomCode(password), 0, data, 0, 32);
        System.arraycopy(sn.getBytes(StandardCharsets.US_ASCII), 0, data, 32, 13);
        data[45] = (byte) func;
        return data;
    }

    // ---- settings of the lock

    public static void setAdminPassword(String password) {
        adminPassword = password;
    }

    /** False makes the lock refuse the home network (APError). */
    public static void setAcceptNetwork(boolean accept) {
        acceptNetwork = accept;
    }

    /** Back into pairing mode: the lock forgets its network and connects to the phone again. */
    public static void reset() {
        joined = false;
        joinedSsid = null;
        joinedPassword = null;
        adminPassword = ADMIN_PASSWORD;
        acceptNetwork = true;
        synchronized (received) {
            received.clear();
        }
    }

    public static boolean isJoined() {
        return joined;
    }

    public static String getJoinedSsid() {
        return joinedSsid;
    }

    public static String getJoinedPassword() {
        return joinedPassword;
    }

    /** What the lock got from the phone so far, oldest first (the network as "SSID:name"). */
    public static List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    // ---- the lock's side of the pairing link

    /** Starts the lock once, sets "easykey.ap.port" and returns the port it connects to. */
    public static synchronized int start() throws IOException {
        if (lockThread != null) {
            return port;
        }
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        System.setProperty(SocketApi.PORT_SETTING, String.valueOf(port));
        Thread thread = new Thread(LockApStandIn::run, TAG);
        thread.setDaemon(true);
        thread.start();
        lockThread = thread;
        return port;
    }

    private static void run() {
        while (true) {
            if (!joined) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress("127.0.0.1", port), 1000);
                    session(socket);
                } catch (IOException e) {
                    // The phone is not listening (yet): try again.
                }
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void session(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        boolean networkAccepted = false;
        byte[] sent = handshake(adminPassword, SN, FUNC);
        out.write(sent);
        out.flush();
        byte[] buffer = new byte[256];
        int n;
        while ((n = in.read(buffer)) > 0) {
            byte[] data = Arrays.copyOf(buffer, n);
            String text = new String(data, StandardCharsets.US_ASCII);
            if (text.contains("APClose")) {
                record("APClose");
                if (networkAccepted) {
                    joined = true;
                    // On the home network the lock reports itself to the cloud with the random code it sent.
                    LockCloudStandIn.reportWifiLockOnline(SN, CryptoUtil.toHex(PasswordEncryptor.checkPassword(adminPassword,
                            CryptoUtil.toHex(Arrays.copyOf(sent, 32))).key), "EK-A600", String.format("0x%02x", FUNC), 85);
                }
                return;
            } else if (text.startsWith("CRCSuccess")) {
                record("CRCSuccess");
                out.write("APContinue".getBytes(StandardCharsets.US_ASCII));
            } else if (text.startsWith("CRCError") || text.startsWith("Error")) {
                record(text.trim());
                sent = handshake(adminPassword, SN, FUNC);
                out.write(sent);
            } else if (n >= 96) {
                joinedSsid = field(data, 0, 32);
                joinedPassword = field(data, 32, 96);
                record("SSID:" + joinedSsid);
                networkAccepted = acceptNetwork;
                out.write((networkAccepted ? "APSuccess" : "APError").getBytes(StandardCharsets.US_ASCII));
            } else {
                record(text.trim());
            }
            out.flush();
        }
    }

    private static String field(byte[] data, int from, int to) {
        int end = from;
        while (end < to && data[end] != 0) {
            end++;
        }
        return new String(data, from, end - from, StandardCharsets.UTF_8);
    }

    private static void record(String message) {
        synchronized (received) {
            received.add(message);
        }
    }

    // ---- the hotspot, behind Robolectric's Wi-Fi shadows

    /** Puts the phone on HOME_SSID and follows the app onto the lock's hotspot and back. */
    public static void install(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Handler handler = new Handler(Looper.getMainLooper());
        setSsid(wifiManager, HOME_SSID);
        handler.post(new Runnable() {
            @Override
            public void run() {
                followApp(wifiManager);
                handler.postDelayed(this, 200);
            }
        });
    }

    private static void followApp(WifiManager wifiManager) {
        try {
            Object shadow = shadowOf(wifiManager);
            @SuppressWarnings("unchecked")
            Pair<Integer, Boolean> last = (Pair<Integer, Boolean>) shadow.getClass().getMethod("getLastEnabledNetwork").invoke(shadow);
            WifiConfiguration config = last == null ? null
                    : (WifiConfiguration) shadow.getClass().getMethod("getWifiConfiguration", int.class).invoke(shadow, last.first);
            boolean onAp = config != null && ("\"" + WifiUtil.AP_SSID + "\"").equals(config.SSID) && !joined;
            String want = onAp ? WifiUtil.AP_SSID : HOME_SSID;
            if (!want.equals(WifiUtil.getCurrentSsid())) {
                setSsid(wifiManager, want);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric's Wi-Fi shadows are needed", e);
        }
    }

    private static void setSsid(WifiManager wifiManager, String ssid) {
        try {
            WifiInfo info = (WifiInfo) Class.forName("org.robolectric.shadows.ShadowWifiInfo").getMethod("newInstance").invoke(null);
            Object shadowInfo = shadowOf(info);
            shadowInfo.getClass().getMethod("setSSID", String.class).invoke(shadowInfo, ssid);
            Object shadow = shadowOf(wifiManager);
            shadow.getClass().getMethod("setConnectionInfo", WifiInfo.class).invoke(shadow, info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Robolectric's Wi-Fi shadows are needed", e);
        }
    }

    private static Object shadowOf(Object instance) throws ReflectiveOperationException {
        return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, instance);
    }
}
