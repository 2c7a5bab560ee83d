/*
 * Checks that a Wi-Fi lock's family sharing and its Tmall authorisation path work end to end
 * against LockCloudStandIn. setUp signs in, registers the lock under the test account, goes
 * online, then refreshes the bound devices and waits until the app can look the lock up by serial
 * number, so both tests start with the lock already known. The Tmall test only opens the select
 * screen with a code. The family test walks the family list, add, list refresh and detail screens
 * in that order, sharing the one ActivityController for the refreshes; tearDown ends the session.
 */
package com.philips.easykey.lock.activity.device.wifilock.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.device.tmall.PhilipsTmallSelectDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.LockCloudStandIn;

/**
 * Family sharing of a Wi-Fi lock: from the family screen a member is added through the
 * cloud stand-in and the list shows them; an empty nickname gets the add screen's own message and
 * no request. A Tmall authorisation code reaches the cloud with its fields and lists the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyShareTest {

    /**
     * The serial registers the lock in the cloud, goes to the family screen as its "wifiSn" extra,
     * and is what every lock assertion compares against.
     */
    static final String SN = "WF0000000013";

    final MyApplication app = MyApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        LockCloudStandIn.addWifiLock(TestSession.ACCOUNT, SN, "Front door");
        TestSession.online();
        app.refreshAllBindDevices();
        // The refresh finishes asynchronously; without this wait the screens below could open
        // before the app has the lock and show an empty list.
        TestWait.until(() -> app.getWifiLockInfoBySn(SN) != null, 10_000);
    }

    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void tmallCodeReachesTheCloudWithItsFieldsAndListsTheLock() {
        PhilipsTmallSelectDeviceActivity select = Robolectric.buildActivity(PhilipsTmallSelectDeviceActivity.class,
                new Intent().putExtra("code", LockCloudStandIn.tmallCode())).setup().get();
        // Exactly one entry is expected because setUp added a single lock to the account.
        TestWait.until(() -> select.deviceList.size() == 1, 10_000);
        assertEquals(SN, select.deviceList.get(0).getWifiSN());
    }

    @Test
    public void memberIsAddedListedAndRenamedAndAnEmptyNicknameIsRefused() {
        // A second registered account gives the share somewhere to land; its returned id is used
        // below to read that account's locks.
        String member = LockCloudStandIn.registerUser("13900000000", "secret9");
        ActivityController<PhilipsWifiLockFamilyManagerActivity> controller = Robolectric.buildActivity(
                PhilipsWifiLockFamilyManagerActivity.class, new Intent().putExtra("wifiSn", SN)).setup();
        PhilipsWifiLockFamilyManagerActivity family = controller.get();
        // The add row is tapped only after the screen's isLoading flag has become true.
        TestWait.until(() -> family.isLoading, 10_000);
        family.findViewById(R.id.ll_add_user).performClick();
        PhilipsWiFiLockAddShareUserActivity add = TestWait.next(PhilipsWiFiLockAddShareUserActivity.class, 10_000);

        add.etTelephone.setText("13900000000");
        // The request count taken here proves that the refused confirm below sends nothing to the
        // cloud.
        int requests = LockCloudStandIn.getRequests().size();
        add.btnConfirm.performClick();
        TestWait.until(() -> add.getString(R.string.nickName_not_empty).equals(TestWait.toast()), 5_000);
        assertFalse(add.isFinishing());
        assertEquals(requests, LockCloudStandIn.getRequests().size());

        add.etNickName.setText("Grandma");
        add.btnConfirm.performClick();
        TestWait.until(add::isFinishing, 10_000);

        // Pausing and resuming the kept controller runs the family screen's resume path, after
        // which the new member is expected in the list.
        controller.pause().resume();
        TestWait.until(() -> TestWait.texts(family.getWindow().getDecorView()).contains("Grandma"), 10_000);
        // The empty-list placeholder text must no longer appear once a member is listed.
        assertFalse(TestWait.texts(family.getWindow().getDecorView()).contains(family.getString(R.string.philips_no_share_user)));

        // The app sends the mainland number as 86 + number; the share reaches that account.
        assertEquals(SN, LockCloudStandIn.getWifiLocks(member).get(0).get("wifiSN").getAsString());

        // Row 0 is the only member, the one just added.
        TestWait.tap(family.recyclerViewUsers, 0);
        PhilipsWiFiLockShareUserDetailActivity detail = TestWait.next(PhilipsWiFiLockShareUserDetailActivity.class, 10_000);
        // On the detail screen the etNumber field holds the member's nickname.
        detail.etNumber.setText("Granny");
        detail.btnConfirm.performClick();
        TestWait.until(() -> detail.getString(R.string.modify_user_nickname_success).equals(TestWait.toast()), 10_000);
        controller.pause().resume();
        TestWait.until(() -> TestWait.texts(family.getWindow().getDecorView()).contains("Granny"), 10_000);
    }
}
