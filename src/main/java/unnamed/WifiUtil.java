package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.philips.easykey.lock.MyApplication;

/**
 * The phone's Wi-Fi link to a lock's own access point (access-point pairing): joins the hotspot,
 * tells the listener once the phone is on it (or that it gave up after CONNECT_TIMEOUT_MS), and
 * leaves it again. The current network is read from WifiManager's connection info.
 */
public class WifiUtil {

    /** The hotspot a lock opens while it waits to be paired. */
    public static final String AP_SSID = "philips_AP";
    public static final long CONNECT_TIMEOUT_MS = 20_000;
    public static final long POLL_MS = 500;

    public interface ConnectListener {
        void onConnected();

        void onTimeout();
    }

    private static WifiUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectListener connectListener;
    private String targetSsid;
    private long deadline;
    private int networkId = -1;
    private ConnectivityManager.NetworkCallback networkCallback;
    private final Runnable poll = this::checkConnection;

    public static synchronized WifiUtil getInstance() {
        if (instance == null) {
            instance = new WifiUtil();
        }
        return instance;
    }

    private static Context context() {
        return MyApplication.getInstance().getApplicationContext();
    }

    private static WifiManager wifiManager() {
        return (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
    }

    /** The SSID of the current network as the system reports it (in double quotes), or "". */
    public static String getConnectedSsid() {
        WifiManager manager = wifiManager();
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        return ssid == null ? "" : ssid;
    }

    /** The SSID of the current network without the quotes, or "". */
    public static String getCurrentSsid() {
        return getConnectedSsid().replace("\"", "");
    }

    /** True while the phone is on the lock's hotspot. */
    public static boolean isApConnected() {
        return AP_SSID.equals(getCurrentSsid());
    }

    public void setConnectListener(ConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * Joins the network ssid (WPA password). The listener hears onConnected once the phone is on
     * it, or onTimeout after CONNECT_TIMEOUT_MS; a new call replaces a pending one.
     */
    public void connect(String ssid, String password) {
        handler.removeCallbacks(poll);
        targetSsid = ssid;
        deadline = SystemClock.uptimeMillis() + CONNECT_TIMEOUT_MS;
        if (!ssid.equals(getCurrentSsid())) {
            join(ssid, password);
        }
        checkConnection();
    }

    private void join(String ssid, String password) {
        WifiManager manager = wifiManager();
        if (networkId != -1) {
            manager.removeNetwork(networkId);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + password + "\"";
        networkId = manager.addNetwork(config);
        if (networkId != -1) {
            manager.enableNetwork(networkId, true);
            manager.reconnect();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Apps targeting Android 10 may not add networks; they ask for one instead.
            ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (networkCallback != null) {
                connectivity.bindProcessToNetwork(null);
                connectivity.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase(password).build())
                    .build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // The lock's hotspot has no internet: sockets of this app must still go there.
                    connectivity.bindProcessToNetwork(network);
                }
            };
            connectivity.requestNetwork(request, networkCallback);
        }
    }

    private void checkConnection() {
        if (targetSsid == null) {
            return;
        }
        if (targetSsid.equals(getCurrentSsid())) {
            targetSsid = null;
            if (connectListener != null) {
                connectListener.onConnected();
            }
        } else if (SystemClock.uptimeMillis() >= deadline) {
            targetSsid = null;
            if (connectListener != null) {
                connectListener.onTimeout();
            }
        } else {
            handler.postDelayed(poll, POLL_MS);
        }
    }

    /** Leaves the hotspot: forgets the network it added and stops waiting for it. */
    public void release() {
        handler.removeCallbacks(poll);
        targetSsid = null;
        WifiManager manager = wifiManager();
        if (networkId != -1) {
            manager.disableNetwork(networkId);
            manager.removeNetwork(networkId);
            networkId = -1;
        }
        if (networkCallback != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivity.bindProcessToNetwork(null);
            connectivity.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /** Opens the system Wi-Fi settings, where the user can join the hotspot by hand. */
    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }
}
