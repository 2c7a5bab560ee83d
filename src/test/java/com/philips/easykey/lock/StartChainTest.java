/*
 * Walks the app's start and login paths under Robolectric against LockCloudStandIn and
 * LockMqttStandIn. It covers which screen the welcome activity opens, a login that reaches
 * MainActivity with its locks and an MQTT link, the messages of a chosen lock, a Wi-Fi lock's
 * last-record sentence, new-terminal confirmation, and the lock-out after wrong passwords.
 * startCloud registers ACCOUNT with PASSWORD and one Wi-Fi lock before each test, and stopCloud
 * clears the country, drops MQTT and stops both servers afterwards. The static helpers login,
 * nextStarted and dialogText, and the two constants, are shared with PushAndDatabaseTest.
 */
package com.philips.easykey.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.PhilipsWelcomeActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsJavascriptCallNativeActivity;
import com.philips.easykey.lock.activity.login.PhilipsLoginActivity;
import com.philips.easykey.lock.activity.message.PhilipsDeviceSelectDialogActivity;
import com.philips.easykey.lock.activity.my.PersonalMessageDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BleLockStandIn;
import standin.LockCloudStandIn;
import standin.LockMqttStandIn;
import unnamed.DoorLockMessageFragment;
import unnamed.ServerConfig;
import unnamed.SpUtils;
import unnamed.TerminalDeviceDialog;

/**
 * The start: the launcher opens login or main by the stored session; a login with an
 * account the cloud stand-in knows reaches the main screen, its device list and its MQTT link, and a
 * restart restores the session's region, where the video lock's card opens its cloud-storage page;
 * the messages tab lists the alarms and doorbell presses the lock chosen in the device-select screen
 * sent, and a message opens its detail; wrong passwords get the login screen's own messages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Registered with the cloud before every test and reused by PushAndDatabaseTest.
     */
    static final String ACCOUNT = "13800000000";
    static final String PASSWORD = "secret1";

    @Before
    public void startCloud() throws Exception {
        // Every test therefore starts with WF0123456789, named "Front door", bound to ACCOUNT, and
        // several assertions rely on that name.
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, LockCloudStandIn.start(0));
        LockCloudStandIn.registerUser(ACCOUNT, PASSWORD);
        LockCloudStandIn.addWifiLock(ACCOUNT, "WF0123456789", "Front door");
    }

    @After
    public void stopCloud() {
        // ServerConfig keeps the country statically, so it is cleared here to keep a later test
        // from starting with this test's region.
        ServerConfig.setCountryBean(null);
        MyApplication.getInstance().getMqttService().disconnect();
        LockMqttStandIn.stop();
        LockCloudStandIn.stop();
        LockCloudStandIn.reset();
    }

    @Test
    public void welcomeOpensLoginWithoutSessionAndMainWithOne() {
        // With no uid or token stored, the welcome screen starts login; after setUid and setToken
        // the same screen starts MainActivity, and the next started intent is checked each time.
        Robolectric.buildActivity(PhilipsWelcomeActivity.class).setup();
        assertEquals(PhilipsLoginActivity.class.getName(), nextStarted(3000).getComponent().getClassName());

        MyApplication.getInstance().setUid("uid-1");
        MyApplication.getInstance().setToken("token-1");
        Robolectric.buildActivity(PhilipsWelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void loginWithKnownAccountReachesMainWithItsLocks() throws Exception {
        LockCloudStandIn.addVideoLock(ACCOUNT, "WV0123456789", "Gate camera");
        LockCloudStandIn.registerLockInfo(BleLockStandIn.SN, BleLockStandIn.SYSTEM_ID, "0x20");
        LockCloudStandIn.addBleLock(ACCOUNT, BleLockStandIn.SN, BleLockStandIn.MAC, BleLockStandIn.PWD2);
        // Started before login so that the MQTT connection checked further down has a server to
        // reach.
        LockMqttStandIn.start();
        PhilipsLoginActivity login = login(PASSWORD);
        Intent main = nextStarted(10_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login screen must pass the isfromlogin extra and already be finishing.
        assertTrue(main.getBooleanExtra("isfromlogin", false));
        assertTrue(login.isFinishing());
        assertTrue(MyApplication.getInstance().isLoggedIn());

        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The device list arrives asynchronously, so the Wi-Fi lock's name is polled for among the
        // window's texts.
        TestWait.until(() -> TestWait.texts(home.getWindow().getDecorView()).contains("Front door"), 10_000);
        // The Bluetooth lock's battery, not read yet, shows no figure.
        TestWait.until(() -> MyApplication.getInstance().getBleLockInfo(BleLockStandIn.SN) != null, 10_000);
        // The card is found by the nickname the cloud returned, since addBleLock is given none.
        String bleName = MyApplication.getInstance().getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getLockNickName();
        View[] bleCard = new View[1];
        // The one-element array lets the lambda hand back the card it found.
        TestWait.until(() -> (bleCard[0] = TestWait.card(((MainActivity) home).homeDeviceFragment.devicePager, bleName)) != null, 10_000);
        assertEquals("", ((TextView) bleCard[0].findViewById(R.id.tvPower)).getText().toString());
        TestWait.until(() -> MyApplication.getInstance().getMqttService().isConnected(), 10_000);
        // The request log shows that the device list came from the findAllBindDevice endpoint.
        assertTrue(LockCloudStandIn.getRequests().contains("POST philips/user/findAllBindDevice"));

        // A restart restores the region (none was chosen: the login screen's default) with the session.
        ServerConfig.setCountryBean(null);
        // Calling onCreate again acts as a restart; with no country chosen at login, "86" is the
        // area code the session must restore.
        MyApplication.getInstance().onCreate();
        assertEquals("86", ServerConfig.getCountryBean().getAreaCode());

        // After the restart the video lock's card shows its cloud-storage button, which opens the web page (its
        // parameters carry the region).
        TestSession.online();
        // Built without the login intent, as the main screen is opened after a restart.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] card = new View[1];
        TestWait.until(() -> (card[0] = TestWait.card(restarted.homeDeviceFragment.devicePager, "Gate camera")) != null, 10_000);
        assertTrue(card[0].findViewById(R.id.tvCloudStorage).isShown());
        card[0].findViewById(R.id.tvCloudStorage).performClick();
        PhilipsJavascriptCallNativeActivity page = Robolectric.buildActivity(PhilipsJavascriptCallNativeActivity.class, nextStarted(3000)).setup().get();
        // h5Url is filled in asynchronously, and the page counts as ready once it carries a
        // dataToken parameter.
        TestWait.until(() -> page.h5Url.contains("dataToken="), 10_000);
    }

    @Test
    public void doorLockMessagesOfTheChosenLockOpenTheirDetail() throws Exception {
        // The front door sends alarm 8 and a doorbell press and the back door sends alarm 4; only
        // the front door's two must be listed once it is chosen.
        String uid = TestSession.signIn();
        LockCloudStandIn.addWifiLock(ACCOUNT, "WF0000000021", "Back door");
        LockMqttStandIn.sendAlarm(uid, "WF0123456789", 8);
        LockMqttStandIn.sendDoorbell(uid, "WF0123456789");
        LockMqttStandIn.sendAlarm(uid, "WF0000000021", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both Wi-Fi locks must be on the home list before the select screen is opened, so that it
        // offers a choice.
        TestWait.until(() -> MyApplication.getInstance().getHomeShowDevices().size() == 2, 10_000);
        main.messageTab.performClick();
        // The first message fragment must be resumed before its views are tapped.
        TestWait.until(() -> !main.messageFragment.fragments.isEmpty() && main.messageFragment.fragments.get(0).isResumed(), 5_000);
        DoorLockMessageFragment messages = (DoorLockMessageFragment) main.messageFragment.fragments.get(0);

        messages.lockText.performClick();
        Intent pick = TestWait.nextStarted(5_000);
        PhilipsDeviceSelectDialogActivity select = Robolectric.buildActivity(PhilipsDeviceSelectDialogActivity.class, pick).setup().get();
        // The list order is not fixed, so row 0 is tapped if it holds the front door, else row 1.
        TestWait.tap(select.deviceRecyclerView, select.devices.get(0).getDeviceId().equals("WF0123456789") ? 0 : 1);
        // The select screen's result code and intent are handed to MainActivity by hand as the
        // answer to the pick intent it started.
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TestWait.until(() -> messages.adapter.getData().size() == 2, 10_000);
        assertEquals("Front door", messages.lockText.getText().toString());
        // The alarm and the doorbell press may carry the same time: either comes first.
        int bell = main.getString(R.string.philips_video_lock_door_bell).equals(messages.adapter.getItem(0).title) ? 0 : 1;
        assertEquals(main.getString(R.string.alarm_notification_title_8), messages.adapter.getItem(1 - bell).title);

        TestWait.tap(messages.messageList, bell);
        PersonalMessageDetailActivity detail = TestWait.next(PersonalMessageDetailActivity.class, 5_000);
        assertEquals(main.getString(R.string.philips_video_lock_door_bell), detail.titleText.getText().toString());
        assertEquals(main.getString(R.string.start_door_bell_content, "Front door"), detail.detailText.getText().toString());
        // The detail's time must equal the tapped row's time; the cast makes assertEquals compare
        // two longs.
        assertEquals(messages.adapter.getItem(bell).time, (long) detail.messageTime);
    }

    @Test
    public void wifiLockRowNamesTheKeyThatOpenedIt() throws Exception {
        String uid = TestSession.signIn();
        // The last number, 5, is the key that must appear zero-padded as "05" in the row's
        // sentence.
        LockMqttStandIn.sendRecord(uid, "WF0123456789", 1, 0, 2, 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestWait.until(() -> main.homeDeviceFragment.shownDevices.stream().anyMatch(d -> d.getLastRecordDetail() != null), 10_000);
        // Tapping ivList and then tv_right on the dialog it shows brings up the device rows
        // searched below.
        main.homeDeviceFragment.getView().findViewById(R.id.ivList).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The list row reads as a sentence with the key the lock reported (PIN number 5).
        String pin = main.getString(R.string.philips_iot_video_pin_code) + " 05";
        String sentence = main.getString(R.string.philips_operation_record_1_0_000, pin);
        // Rows are matched by their ending, so text placed before the sentence does not break the
        // match.
        TestWait.until(() -> TestWait.texts(main.homeDeviceFragment.deviceRecycler).stream().anyMatch(t -> t.endsWith(sentence)), 5_000);
        assertTrue(sentence, sentence.contains(pin));
    }

    @Test
    public void aNewTerminalIsTrustedThroughTheDialog() {
        // A terminal already on record for the account makes the login ask for confirmation
        // through TerminalDeviceDialog.
        LockCloudStandIn.addTerminal(ACCOUNT, "Old phone", "X1", "old-phone-code");
        PhilipsLoginActivity login = login(PASSWORD);
        TestWait.until(() -> login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TerminalDeviceDialog), 10_000);
        TerminalDeviceDialog dialog = (TerminalDeviceDialog) login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TerminalDeviceDialog).findFirst().get();
        // Until the dialog is confirmed, no activity may have started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog.binding.confirmView.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(10_000).getComponent().getClassName());
        // Confirming adds this phone to the account's terminals, so there are then two.
        assertEquals(2, LockCloudStandIn.getTerminals(MyApplication.getInstance().getUid()).size());
    }

    @Test
    public void wrongPasswordsShowLeftTriesThenLock() {
        PhilipsLoginActivity login = login("wrong");
        // After one wrong password the dialog's tv_content must report four tries left.
        String leftFour = String.format(login.getString(R.string.philips_account_pwd_error_left_times), "4");
        TestWait.until(() -> leftFour.equals(dialogText()), 10_000);
        assertFalse(MyApplication.getInstance().isLoggedIn());

        // The %s placeholder is dropped and the dialog text must start with the rest, so the value
        // that fills it is not checked.
        String locked = login.getString(R.string.philips_account_login_locked).replace("%s", "");
        // Four more wrong taps, each waited out until the loading dialog closes, use up the
        // remaining tries.
        for (int i = 0; i < 4; i++) {
            login.findViewById(R.id.btn_login).performClick();
            TestWait.until(() -> !login.loadingDialog.loadingDialog.isShowing(), 10_000);
        }
        assertTrue(dialogText(), dialogText().startsWith(locked));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the login screen, types the account and password and taps login. */
    static PhilipsLoginActivity login(String password) {
        // setup runs create, start and resume before the fields are filled in.
        PhilipsLoginActivity login = Robolectric.buildActivity(PhilipsLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static String dialogText() {
        // Returns null while no dialog is showing or when it has no tv_content, so the waits keep
        // polling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView content = dialog.findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    static Intent nextStarted(long timeoutMillis) {
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // array for the caller.
        Intent[] next = new Intent[1];
        TestWait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }
}
