package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;

import java.util.List;

/**
 * The phone's network state: any connection, Wi-Fi, the current Wi-Fi name and whether that name
 * is broadcast on both 2.4 GHz and 5 GHz.
 */
public class NetworkUtil {

    private static NetworkCapabilities capabilities() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean isNetworkAvailable() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** The current Wi-Fi name as the system gives it (it may be in quotes), or "". */
    public static String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    /** True when the last scan saw the current Wi-Fi name on both 2.4 GHz and 5 GHz. */
    public static boolean hasDualFrequency(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = getCurrentSsid().replace("\"", "");
        if (wifiManager == null || TextUtils.isEmpty(ssid)) {
            return false;
        }
        boolean band24 = false;
        boolean band5 = false;
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid.equals(result.SSID)) {
                    band24 |= result.frequency < 3000;
                    band5 |= result.frequency > 4900;
                }
            }
        }
        return band24 && band5;
    }
}
