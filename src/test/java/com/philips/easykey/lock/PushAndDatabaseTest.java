/*
 * Drives the app under Robolectric through its push and storage paths, with the shared
 * MyApplication instance carrying state between the steps of each test. A token sent through
 * PushStandIn after a login must show up as the user's push id in LockCloudStandIn. A Firebase
 * message must post one notification whose click broadcast reaches NotificationClickReceiver, and
 * a Xiaomi registration and pass-through message must land in SpUtils and in the receiver's topic
 * field. A lock's push switch set on its message-push screen must survive closing and reopening
 * the greenDAO database, and stopCloud drops MQTT and stops and resets LockCloudStandIn after
 * every test.
 */
package com.philips.easykey.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockMessagePushActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.utils.NotificationClickReceiver;
import com.philips.easykey.lock.utils.greenDao.db.WifiLockInfoDao;
import com.philips.easykey.push.xiaomi.XiaoMiMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.LockCloudStandIn;
import standin.PushStandIn;
import unnamed.DaoSession;
import unnamed.DbManager;
import unnamed.LockServiceRepository;
import unnamed.SpUtils;

/**
 * Push and the local database: the push token of a signed-in user reaches the cloud
 * stand-in; a push message shows the app's notification and its click goes to the app's receiver;
 * a Xiaomi registration id and message reach the manifest's Xiaomi receiver;
 *  * a lock's setting the app saves (its push switch) is read back after the database is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndDatabaseTest {

    /**
     * Each test reads its MQTT service, DAO session and lock lookups from this application
     * singleton.
     */
    final MyApplication app = MyApplication.getInstance();

    @After
    public void stopCloud() {
        // The MQTT link is dropped first, then the cloud is stopped and reset, so the next test
        // registers its users and locks afresh.
        app.getMqttService().disconnect();
        LockCloudStandIn.stop();
        LockCloudStandIn.reset();
    }

    @Test
    public void pushTokenOfTheSignedInUserReachesTheCloud() throws Exception {
        // The address start(0) returns is stored under ADDRESS_SETTING before login, so the app's
        // login request goes to LockCloudStandIn.
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, LockCloudStandIn.start(0));
        String uid = LockCloudStandIn.registerUser(StartChainTest.ACCOUNT, StartChainTest.PASSWORD);
        StartChainTest.login(StartChainTest.PASSWORD);
        // The login must reach MainActivity before a token is sent, because the token is checked
        // against the uid registered above.
        assertEquals(MainActivity.class.getName(), StartChainTest.nextStarted(10_000).getComponent().getClassName());

        assertTrue(PushStandIn.sendFirebaseToken(app, "fcm-token-1"));
        // The cloud keeps the token behind a "6:" prefix; the wait polls for up to ten seconds
        // because the upload is not done synchronously.
        TestWait.until(() -> "6:fcm-token-1".equals(LockCloudStandIn.getPushId(uid)), 10_000);
    }

    @Test
    public void pushMessageShowsANotificationWhoseClickReachesTheApp() throws Exception {
        assertTrue(PushStandIn.sendFirebaseMessage(app, Map.of("title", "Door opened", "body", "Front door opened by PIN 01", "type", "1")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Read through the NotificationManager shadow: one message must post exactly one
        // notification, whose title and text come from the data map.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Door opened", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Front door opened by PIN 01", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        assertTrue(PushStandIn.clickLatestNotification(app));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The click's broadcast is the most recent one sent, so it is taken from the end of the
        // list.
        Intent click = sent.get(sent.size() - 1);
        assertEquals("CLICK_NOTIFICATION", click.getAction());
        // This checks only that NotificationClickReceiver is registered for the click's intent,
        // not that it ran.
        assertTrue(shadowOf(app).getReceiversForIntent(click).stream().anyMatch(r -> r instanceof NotificationClickReceiver));
    }

    @Test
    public void xiaomiRegistrationIdAndMessageReachTheAppsReceiver() {
        PushStandIn.sendXiaomiRegister(app, "mi-reg-1");
        MiPushMessage message = new MiPushMessage();
        message.setTopic("door-events");
        message.setPassThrough(1);
        PushStandIn.sendXiaomiMessage(app, message, false);
        // Idling the main looper runs the work the receiver posted; without it the SpUtils key and
        // the topic field may still be unset.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mi-reg-1", SpUtils.get("XiaoMiKey", ""));
        XiaoMiMessageReceiver receiver = (XiaoMiMessageReceiver) shadowOf(app).getReceiversForIntent(
                new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)).get(0);
        assertEquals("door-events", receiver.topic);
    }

    @Test
    public void aLocksSettingSavedByTheAppIsReadBackAfterReopening() throws Exception {
        // Drops any database an earlier test opened, so this lock is written through a freshly
        // created session.
        forgetDatabase();
        TestSession.signIn();
        TestSession.online();
        LockCloudStandIn.addWifiLock(TestSession.ACCOUNT, "WF0000000014", "Front door");
        app.refreshAllBindDevices();
        // refreshAllBindDevices fills the app's cache asynchronously, so the lock is usable only
        // once getWifiLockInfoBySn stops returning null.
        TestWait.until(() -> app.getWifiLockInfoBySn("WF0000000014") != null, 10_000);
        // Kept so the test can later prove that the reopened session is a different object.
        DaoSession session = app.getDaoSession();
        PhilipsWifiLockMessagePushActivity push = Robolectric.buildActivity(PhilipsWifiLockMessagePushActivity.class,
                new Intent().putExtra("wifiSn", "WF0000000014")).setup().get();
        // The icon's selected state is set asynchronously after the tap, hence the wait before the
        // database is closed.
        push.findViewById(R.id.rl_message_free).performClick();
        TestWait.until(() -> push.findViewById(R.id.iv_message_free).isSelected(), 10_000);

        // Closing the database and clearing DbManager's statics makes the query below read what
        // reached the database, not an in-memory session.
        DbManager.sDaoMaster.getDatabase().close();
        forgetDatabase();
        DaoSession reopened = DbManager.getInstance(app).getDaoSession(app.getPackageName());
        assertNotSame(session, reopened);
        List<WifiLockInfo> locks = reopened.getWifiLockInfoDao().queryBuilder()
                .where(WifiLockInfoDao.Properties.WifiSN.eq("WF0000000014")).list();
        assertEquals(1, locks.size());
        // Exactly one row must match the serial, and its push switch must read 2, the value stored
        // after the tap.
        assertEquals(2, locks.get(0).getPushSwitch());
    }

    /** The database as a newly started app finds it: nothing open, nothing cached. */
    static void forgetDatabase() {
        // The DbManager singleton, its master and its session are cleared together, so the next
        // getInstance call builds all of them again; the repository's cached instance is cleared
        // with them.
        DbManager.sDaoMaster = null;
        DbManager.sDaoSession = null;
        DbManager.sInstance = null;
        LockServiceRepository.instance = null;
    }
}
