/*
 * Drives the personal centre and security settings from the main screen and checks each outcome in
 * LockCloudStandIn's request log and data, in SpUtils and in the app's login state. setUp signs in
 * and keeps the user id; openMine builds the main screen on its personal tab; tapRow asserts that
 * a row is visible, clicks it and returns the screen it started; position finds a terminal's row
 * in the list adapter. The address tests compare request counts before and after a confirm, so
 * that an unchanged choice is shown to send nothing and to keep the stored mode.
 */
package com.philips.easykey.lock.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.my.compliance.PhilipsCancellationOneActivity;
import com.philips.easykey.lock.activity.my.compliance.PhilipsCompliancePermissionsActivity;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;
import com.philips.easykey.lock.publiclibrary.http.result.UserNickResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.LockCloudStandIn;
import standin.LockMqttStandIn;
import unnamed.LockHttpApi;
import unnamed.SpUtils;

/**
 * Account settings, opened from the main screen's personal centre: each row
 * and each row of the security settings opens its screen; the nickname goes to the cloud
 * stand-in (an empty one gets the screen's own message and no request); a trusted terminal is
 * removed from its detail page and leaves the terminal list. The server-address switch
 * signs out on the server that holds the session before it stores the new mode.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * The signed-in user's id, used to read the nickname and the terminals back from the cloud.
     */
    String uid;

    @Before
    public void setUp() throws Exception {
        uid = TestSession.signIn();
        TestSession.online();
    }

    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void nicknameIsChangedInTheCloudAndAnEmptyOneIsRefused() {
        PersonalUpdateNickNameActivity screen = tapRow(openMine(), R.id.tv_personal_nickname, PersonalUpdateNickNameActivity.class);
        int requests = LockCloudStandIn.getRequests().size();
        // Two spaces are expected to be refused exactly like an empty name, with no request sent.
        screen.nickNameEdit.setText("  ");
        screen.confirmButton.performClick();
        TestWait.until(() -> screen.getString(R.string.nickName_not_empty).equals(TestWait.toast()), 5_000);
        assertEquals(requests, LockCloudStandIn.getRequests().size());

        screen.nickNameEdit.setText("Alice");
        screen.confirmButton.performClick();
        TestWait.until(screen::isFinishing, 10_000);
        // The success toast is read only after the screen finishes, because it is shown on the way
        // out.
        assertEquals(screen.getString(R.string.update_nick_name), TestWait.toast());
        List<UserNickResult> nick = new CopyOnWriteArrayList<>();
        // The nickname is read back through the HTTP API rather than from the screen; the
        // thread-safe list lets the wait below see a result that the subscription may add from
        // another thread.
        LockHttpApi.getUserNick(uid).subscribe(nick::add, Throwable::printStackTrace);
        TestWait.until(() -> !nick.isEmpty(), 10_000);
        assertEquals("Alice", nick.get(0).getData().getNickName());
    }

    @Test
    public void terminalIsRemovedFromItsPageAndLeavesTheList() {
        // The terminal exists in the cloud before the screen opens, so the first load of the list
        // includes it.
        LockCloudStandIn.addTerminal(TestSession.ACCOUNT, "Old phone", "X1", "old-terminal-code");
        tapRow(openMine(), R.id.tv_personal_security, PhilipsPersonalSecuritySettingActivity.class)
                .findViewById(R.id.tv_security_terminal).performClick();
        // The screen is built from the captured intent instead of through TestWait.next so that
        // its controller is kept for the pause and resume below.
        ActivityController<PhilipsTerminalManagementActivity> controller =
                Robolectric.buildActivity(PhilipsTerminalManagementActivity.class, TestWait.nextStarted(10_000)).setup();
        PhilipsTerminalManagementActivity terminals = controller.get();
        TestWait.until(() -> position(terminals, "old-terminal-code") >= 0, 10_000);

        TestWait.tap(terminals.binding.recyclerView, position(terminals, "old-terminal-code"));
        PhilipsTerminalDetailActivity detail = TestWait.next(PhilipsTerminalDetailActivity.class, 10_000);
        detail.binding.deleteButton.performClick();
        // tv_right is the dialog button that confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestWait.until(detail::isFinishing, 10_000);
        assertEquals(detail.getString(R.string.delete_success), TestWait.toast());
        // The cloud must no longer hold any terminal with that unique code.
        assertTrue(LockCloudStandIn.getTerminals(uid).stream().noneMatch(t -> "old-terminal-code".equals(t.get("uniqueCode").getAsString())));

        controller.pause().resume();
        // Requiring a non-empty list keeps an empty, not yet reloaded list from passing the
        // absence check by default.
        TestWait.until(() -> !terminals.adapter.getData().isEmpty() && position(terminals, "old-terminal-code") < 0, 10_000);
        assertFalse(TestWait.texts(terminals.getWindow().getDecorView()).contains("Old phone"));
    }

    @Test
    public void addressSwitchSignsOutOnTheSessionsServerThenStoresTheModeAndTheSameModeOnlyToasts() throws Exception {
        LockMqttStandIn.start(); // the main screen's MQTT link goes to the broker stand-in
        MainActivity main = openMine();
        AddressModifyActivity screen = tapRow(main, R.id.tv_personal_address, AddressModifyActivity.class);
        // Ticking the box selects the other address mode, which is stored below as 1.
        screen.testCheckBox.performClick();
        screen.sureButton.performClick();
        TestWait.until(screen::isFinishing, 10_000);
        // The logout must appear in the request log, and the session must be gone before mode 1 is
        // read from SpUtils.
        assertTrue(LockCloudStandIn.getRequests().contains("POST philips/user/logout"));
        assertEquals(1, SpUtils.get(LockCloudStandIn.ADDRESS_SETTING, 0));
        assertFalse(MyApplication.getInstance().isLoggedIn());

        // The sign-out sends the resumed screens to the main screen; the row is tapped again instead.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        // Tapping the row again opens a fresh screen that starts from the stored mode.
        AddressModifyActivity again = tapRow(main, R.id.tv_personal_address, AddressModifyActivity.class);
        int requests = LockCloudStandIn.getRequests().size();
        // Ticking now selects mode 1, the mode already stored, so confirming changes nothing.
        again.testCheckBox.performClick();
        again.sureButton.performClick();
        // Running the main looper delivers the toast posted by the click before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("与之前的地址一致", TestWait.toast());
        // An unchanged request count and a screen that stays open show that the repeated choice
        // only toasts.
        assertEquals(requests, LockCloudStandIn.getRequests().size());
        assertEquals(1, SpUtils.get(LockCloudStandIn.ADDRESS_SETTING, 0));
        assertFalse(again.isFinishing());
    }

    @Test
    public void addressConfirmWithNothingChangedOnlyToasts() {
        // The stored mode is read before the screen opens, so it can be compared after the
        // confirm.
        Object mode = SpUtils.get(LockCloudStandIn.ADDRESS_SETTING, 0);
        AddressModifyActivity screen = tapRow(openMine(), R.id.tv_personal_address, AddressModifyActivity.class);
        int requests = LockCloudStandIn.getRequests().size();
        // Confirming without touching the box is the "nothing changed" case.
        screen.sureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("与之前的地址一致", TestWait.toast());
        assertEquals(requests, LockCloudStandIn.getRequests().size());
        assertEquals(mode, SpUtils.get(LockCloudStandIn.ADDRESS_SETTING, 0));
        assertTrue(MyApplication.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void personalCentreAndSecurityRowsOpenTheAccountScreens() {
        // The LinkedHashMap keeps the rows in the order they are put, so they are tapped in that
        // order.
        Map<Integer, Class<? extends Activity>> rows = new LinkedHashMap<>();
        rows.put(R.id.tv_personal_operation_log, PhilipsOperationLogActivity.class);
        rows.put(R.id.tv_personal_faq, PersonalFAQActivity.class);
        rows.put(R.id.tv_personal_agreement, PersonalUserAgreementActivity.class);
        rows.put(R.id.tv_personal_privacy, PrivacyActivity.class);
        rows.put(R.id.tv_personal_info, PhilipsPersonalInfoActivity.class);
        rows.put(R.id.tv_personal_third_info, PhilipsThirdInfoListActivity.class);
        rows.put(R.id.tv_personal_third_sdk, PhilipsThirdSdkListActivity.class);
        rows.put(R.id.tv_personal_permissions, PhilipsCompliancePermissionsActivity.class);
        rows.put(R.id.tv_personal_about, AboutUsActivity.class);
        rows.put(R.id.tv_personal_address, AddressModifyActivity.class);
        MainActivity main = openMine();
        // Every row is tapped on the same main screen, and each tap must start its own screen.
        rows.forEach((row, screen) -> tapRow(main, row, screen));

        // The security rows are tapped on the security screen that this row opens, not on the main
        // screen.
        Activity security = tapRow(main, R.id.tv_personal_security, PhilipsPersonalSecuritySettingActivity.class);
        tapRow(security, R.id.tv_security_gesture, PersonalUpdateGesturePwdActivity.class);
        tapRow(security, R.id.tv_security_sign_out_tips, SignOutTipsActivity.class);
        tapRow(security, R.id.tv_security_cancellation, PhilipsCancellationOneActivity.class);
    }

    /** The main screen with its personal-centre tab chosen. */
    static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Choosing the tab makes the personal-centre rows the visible ones.
        main.mineTab.performClick();
        // Running the main looper lets the tab switch finish before any row is checked for
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the shown row of the screen and opens the screen it started, as the system would. */
    static <T extends Activity> T tapRow(Activity screen, int rowId, Class<T> next) {
        View row = screen.findViewById(rowId);
        // performClick also works on a hidden view, so this assertion makes a tap count only when
        // a user could see the row.
        assertTrue(row.isShown());
        row.performClick();
        // TestWait.next waits up to 10 seconds for the started screen of the given class and
        // returns it.
        return TestWait.next(next, 10_000);
    }

    static int position(PhilipsTerminalManagementActivity screen, String uniqueCode) {
        // The search runs over the adapter's current data, so it reflects the list only as far as
        // the screen has loaded it.
        List<TerminalDeviceInfoBean.PhoneInfoBean> rows = screen.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (uniqueCode.equals(rows.get(i).getUniqueCode())) {
                return i;
            }
        }
        // -1 means the code is not in the list; the terminal test waits on this for both the
        // listed and the removed case.
        return -1;
    }
}
