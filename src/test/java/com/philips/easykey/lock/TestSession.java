package com.philips.easykey.lock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import standin.LockCloudStandIn;
import standin.LockMqttStandIn;
import unnamed.BleManager;
import unnamed.LockHttpApi;
import unnamed.MqttResponse;
import unnamed.SpUtils;

/**
 * What the screen tests set up: the cloud stand-in with a signed-in account (as the login screen
 * keeps it), the app's MQTT link to the broker stand-in, and a network the app counts as on-line.
 */
public final class TestSession {

    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "secret123";

    private TestSession() {
    }

    /**
     * Starts the cloud, registers ACCOUNT, signs in through the login call, keeps the session and the
     * account ("phone") as the login screen does and returns the uid.
     */
    public static String signIn() throws Exception {
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, LockCloudStandIn.start(0));
        LockCloudStandIn.registerUser(ACCOUNT, PASSWORD);
        return signInAs(ACCOUNT, PASSWORD);
    }

    /** Signs in to the running cloud with an account it knows, as signIn does, and returns the uid. */
    public static String signInAs(String account, String password) {
        List<LoginResult> login = new CopyOnWriteArrayList<>();
        LockHttpApi.loginByPhone(account, password, null).subscribe(login::add, Throwable::printStackTrace);
        TestWait.until(() -> !login.isEmpty(), 10_000);
        MyApplication app = MyApplication.getInstance();
        app.setToken(login.get(0).getData().getToken());
        app.setUid(login.get(0).getData().getUid());
        SpUtils.put("phone", account);
        return app.getUid();
    }

    /** Starts the broker and connects the app; returns once a lock event reaches the app. */
    public static void connectMqtt() throws Exception {
        LockMqttStandIn.start();
        MyApplication app = MyApplication.getInstance();
        app.getMqttService().connect();
        TestWait.until(() -> app.getMqttService().isConnected(), 10_000);
        // The topics are subscribed just after connecting: wait until an event comes through.
        List<MqttResponse> events = new CopyOnWriteArrayList<>();
        Disposable listening = app.getMqttService().getNotifyObservable().subscribe(events::add);
        for (long end = System.currentTimeMillis() + 10_000; events.isEmpty() && System.currentTimeMillis() < end; ) {
            LockMqttStandIn.sendEvent(app.getUid(), "WF_PROBE", "network", Map.of());
            Thread.sleep(700);
        }
        listening.dispose();
        assertTrue("no MQTT event reached the app", !events.isEmpty());
    }

    /** Puts the phone on a Wi-Fi network with Internet access. */
    public static void online() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Grants what a Bluetooth screen asks for (camera, location, Bluetooth) and turns location on. */
    public static void allowBluetooth() {
        MyApplication app = MyApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /**
     * Disconnects the app (its MQTT link and its Bluetooth links, whose connect steps would otherwise
     * reach the screens of the next test) and stops the stand-ins.
     */
    public static void end() {
        MyApplication.getInstance().getMqttService().disconnect();
        if (BleManager.instance != null) {
            BleManager.instance.disconnectAll();
        }
        LockMqttStandIn.setReplyCode(200);
        LockMqttStandIn.stop();
        LockCloudStandIn.stop();
        LockCloudStandIn.reset();
    }
}
