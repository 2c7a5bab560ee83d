package com.philips.easykey.lock.publiclibrary.mqtt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.device.videolock.PhilipsWifiVideoScreenDurationActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.AllBindDevices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import standin.LockMqttStandIn;
import unnamed.MqttResponse;

/**
 * MQTT: a Wi-Fi lock's screen-light setting, changed on its setting screen, goes out
 * through MqttService and the broker to the lock stand-in; its reply (same msgId) updates the lock
 * and closes the screen with the new value; a reply with the lock's error code takes the failure
 * path and keeps the old value.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttSettingTest {

    static final String SN = "WF0000000030";

    final MyApplication app = MyApplication.getInstance();

    @Before
    public void connect() throws Exception {
        LockMqttStandIn.start();
        app.setUid("uid-mqtt");
        app.setToken("token-mqtt");
        // A Wi-Fi lock without video (function set 0x30): its settings go over MQTT.
        app.setAllBindDevices(new Gson().fromJson("{\"code\":\"200\",\"data\":{\"wifiList\":[{\"wifiSN\":\"" + SN
                + "\",\"functionSet\":\"0x30\",\"powerSave\":0,\"screenLightSwitch\":0,\"screenLightTime\":5}]}}", AllBindDevices.class));
        app.getMqttService().connect();
        TestWait.until(() -> app.getMqttService().isConnected(), 10_000);
        // The reply and notify topics are subscribed just after connecting: wait for a lock event.
        List<MqttResponse> events = new CopyOnWriteArrayList<>();
        Disposable listening = app.getMqttService().getNotifyObservable().subscribe(events::add);
        for (long end = System.currentTimeMillis() + 10_000; events.isEmpty() && System.currentTimeMillis() < end; ) {
            LockMqttStandIn.sendEvent("uid-mqtt", SN, "network", Map.of());
            Thread.sleep(700);
        }
        listening.dispose();
        assertEquals(SN, events.get(0).getDeviceId());
    }

    @After
    public void disconnect() {
        LockMqttStandIn.setReplyCode(200);
        app.getMqttService().disconnect();
        LockMqttStandIn.stop();
    }

    @Test
    public void screenSettingIsPublishedAndTheLockRepliesToIt() {
        int before = LockMqttStandIn.getRequests().size();
        Activity screen = changeScreenLightTo10Seconds();
        TestWait.until(screen::isFinishing, 15_000);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(10, result.getIntExtra("setScreenLightTime", 0));
        assertEquals(1, result.getIntExtra("set_screen_light_time_switch", 0));
        WifiLockInfo lock = app.getWifiLockInfoBySn(SN);
        assertEquals(1, lock.getScreenLightSwitch());
        assertEquals(10, lock.getScreenLightTime());
        assertEquals(10, LockMqttStandIn.getLockState(SN).get("screenLightTime").getAsInt());

        List<String> requests = LockMqttStandIn.getRequests();
        assertEquals(before + 1, requests.size());
        JsonObject sent = JsonParser.parseString(requests.get(before)).getAsJsonObject();
        assertEquals("setCamera", sent.get("func").getAsString());
        assertEquals(SN, sent.get("wfId").getAsString());
    }

    @Test
    public void lockErrorCodeTakesTheFailurePath() {
        LockMqttStandIn.setReplyCode(201);
        Activity screen = changeScreenLightTo10Seconds();
        TestWait.until(screen::isFinishing, 15_000);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(0, app.getWifiLockInfoBySn(SN).getScreenLightSwitch());
        assertEquals(5, app.getWifiLockInfoBySn(SN).getScreenLightTime());
    }

    /** Opens the lock's screen-light screen, turns the light on for 10 s and leaves it (which saves). */
    Activity changeScreenLightTo10Seconds() {
        Intent intent = new Intent().putExtra("wifiSn", SN);
        Activity screen = Robolectric.buildActivity(PhilipsWifiVideoScreenDurationActivity.class, intent).setup().get();
        TestWait.tapShown(screen.findViewById(R.id.rl_screen_light_duration));
        // Each duration row ticks its box alone; 10 s is picked last.
        int[][] rows = {{R.id.rl_screen_light_duration_5s, R.id.ck_screen_light_duration_5s},
                {R.id.rl_screen_light_duration_15s, R.id.ck_screen_light_duration_15s}, {R.id.rl_screen_light_duration_10s, R.id.ck_screen_light_duration_10s}};
        for (int[] row : rows) {
            TestWait.tapShown(screen.findViewById(row[0]));
            for (int[] other : rows) {
                assertEquals(other == row, ((android.widget.CheckBox) screen.findViewById(other[1])).isChecked());
            }
        }
        screen.findViewById(R.id.back).performClick();
        assertTrue(!screen.isFinishing());
        return screen;
    }
}
