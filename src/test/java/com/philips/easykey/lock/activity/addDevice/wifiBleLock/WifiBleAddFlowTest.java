/*
 * Walks the Wi-Fi+Bluetooth pairing screens One to Eight under Robolectric against the lock from
 * BleLockStandIn.installWifiBle(), with a signed-in, online session and Bluetooth allowed.
 * upToFive drives One through Four and keeps Four in the four field, because the failure test
 * returns to that screen and confirms again. The success test sends the Wi-Fi password from the
 * lock's own network table, then checks the result screen's layout and the home list. The failure
 * test checks the stored try count, the admin-mode frame and both ways out of the dialog.
 * lastFrame and onHomeList search lock.received and the home devices.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.bean.HomeShowBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.BleLockStandIn;
import standin.LockCloudStandIn;
import unnamed.BleCommand;
import unnamed.BleManager;
import unnamed.SpUtils;

/**
 * Wi-Fi+Bluetooth lock pairing: from the hub's model list through the admin password,
 * its check against the lock's password factor, the Wi-Fi name and password sent over Bluetooth,
 * the lock's report to the cloud and the bind to the named lock on the home list; a wrong admin
 * password ends in the check screen's failure branch and its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiBleAddFlowTest {

    final MyApplication app = MyApplication.getInstance();
    BleLockStandIn lock;
    /**
     * Set by upToFive and kept so the failure test can confirm again on the still-open input
     * screen.
     */
    PhilipsWifiBleFourInputAdminActivity four;

    @Before
    public void setUp() throws Exception {
        // Drops any BleManager kept from an earlier test before the lock is installed.
        BleManager.instance = null;
        lock = BleLockStandIn.installWifiBle();
        TestSession.signIn();
        TestSession.online();
        TestSession.allowBluetooth();
    }

    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void lockJoinsTheWifiAndIsBoundOnTheHomeList() {
        PhilipsAddDeviceActivity hub = Robolectric.buildActivity(PhilipsAddDeviceActivity.class).setup().get();
        hub.findViewById(R.id.tvAddManually).performClick();
        TestWait.until(() -> hub.manualFragment.mAllDeviceList.size() > 0, 10_000);
        List<String> ids = new ArrayList<>();
        hub.manualFragment.mAllDeviceList.forEach(d -> ids.add(d.getSaleId()));
        // The index of EK-W300 in sale-id order is the row that is tapped.
        TestWait.tap(hub.manualFragment.mRvDoorLock, ids.indexOf("EK-W300"));
        PhilipsWifiBleOneAdminActivity one = TestWait.next(PhilipsWifiBleOneAdminActivity.class, 3000);

        PhilipsWifiBleFiveCheckAdminActivity five = upToFive(one, BleLockStandIn.ADMIN_PASSWORD);
        PhilipsWifiBleSixInfoActivity six = TestWait.next(PhilipsWifiBleSixInfoActivity.class, 10_000);
        // Waits until the info screen's title shows the lock's Wi-Fi name.
        TestWait.until(() -> "HomeWiFi".equals(six.binding.getTitle()), 5000);
        // The password comes from the lock's own network table for HomeWiFi, so the join succeeds.
        six.binding.valueInput.setText(BleLockStandIn.WIFI_NETWORKS.get("HomeWiFi"));
        six.binding.actionButton.performClick();

        TestWait.next(PhilipsWifiBleSevenSendPasswordActivity.class, 5000);
        PhilipsWifiBleEightBindResultActivity eight = TestWait.next(PhilipsWifiBleEightBindResultActivity.class, 20_000);
        // joinedWifi records the network the lock joined with the sent password.
        assertEquals("HomeWiFi", lock.joinedWifi);
        assertTrue(eight.bindResult);
        // The name field, the rooms and Save fit in the screen; the failure part is hidden.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int screenHeight = eight.getWindow().getDecorView().getHeight();
        for (android.view.View view : new android.view.View[]{eight.binding.nicknameInput, eight.binding.roomRecyclerView, eight.binding.saveNicknameButton}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= screenHeight);
        }
        // The home button belongs to the failure part, which stays hidden on success.
        assertFalse(eight.binding.homeButton.isShown());
        eight.binding.nicknameInput.setText("Front door");
        eight.binding.saveNicknameButton.performClick();
        TestWait.next(MainActivity.class, 10_000);

        app.refreshAllBindDevices();
        TestWait.until(() -> onHomeList(BleLockStandIn.SN, "Front door"), 10_000);
        // The bind must have gone through the Wi-Fi bind request.
        assertTrue(LockCloudStandIn.getRequests().contains("POST wifi/device/bind"));
    }

    @Test
    public void wrongAdminPasswordEndsInTheCheckFailure() {
        // Starts at screen One directly, without the hub.
        PhilipsWifiBleOneAdminActivity one = Robolectric.buildActivity(PhilipsWifiBleOneAdminActivity.class).setup().get();
        PhilipsWifiBleFiveCheckAdminActivity five = upToFive(one, "87654321");
        // The try count is stored in SpUtils under check_surplus_num with 5 as its default; one
        // wrong password leaves 4, matching the screen's surplusCount.
        TestWait.until(() -> (int) SpUtils.get("check_surplus_num", 5) == 4, 10_000);
        assertEquals(4, five.surplusCount);
        // The check's countdown is stopped once the answer arrives.
        assertTrue(five.countdownDisposable.isDisposed());
        // The lock is told to leave admin mode (0x94, 1 = off).
        TestWait.until(() -> lastFrame(0x94) != null && lastFrame(0x94).getPayload()[0] == 1, 5000);
        // Lets one more second pass; in that time nothing may start and the screen must stay open.
        long settled = System.currentTimeMillis() + 1000;
        TestWait.until(() -> System.currentTimeMillis() > settled, 3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(five.isFinishing());
        assertNull(lock.joinedWifi);
        assertFalse(LockCloudStandIn.getRequests().contains("POST wifi/device/bind"));
        // The authenticated link gets the dialog with the tries left; "re-enter" goes back to the
        // input screen, where a second wrong try's "forgot password" opens the change-admin screen.
        assertTrue(five.pwdDialog.isShowing());
        assertTrue(TestWait.dialogTexts().contains(five.getString(R.string.philips_plz_input_right_admin_pwd_5_times_need_repair)));
        five.pwdDialog.findViewById(R.id.tvReEnter).performClick();
        // Re-enter finishes Five without starting anything, so Four, still underneath, takes the
        // next try.
        assertTrue(five.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Confirming again on the kept Four with the same wrong password opens a new check.
        four.binding.confirmButton.performClick();
        PhilipsWifiBleFiveCheckAdminActivity again = TestWait.next(PhilipsWifiBleFiveCheckAdminActivity.class, 5000);
        // The second wrong try leaves 3.
        TestWait.until(() -> again.pwdDialog != null && again.pwdDialog.isShowing() && again.surplusCount == 3, 10_000);
        again.pwdDialog.findViewById(R.id.tvForgotPwd).performClick();
        TestWait.next(PhilipsWifiBleChangAdminPasswordActivity.class, 3000);
        assertTrue(again.isFinishing());
    }

    /** One -> agreement -> scan -> the lock -> connect -> the admin password -> its check. */
    PhilipsWifiBleFiveCheckAdminActivity upToFive(PhilipsWifiBleOneAdminActivity one, String adminPassword) {
        one.binding.cbAgreement.performClick();
        one.binding.btnNext.performClick();
        PhilipsWifiBleTwoScanActivity two = TestWait.next(PhilipsWifiBleTwoScanActivity.class, 5000);
        TestWait.until(() -> two.layoutBinding.deviceList.getAdapter().getItemCount() > 0, 10_000);
        TestWait.tap(two.layoutBinding.deviceList, 0);
        TestWait.next(PhilipsWifiBleThreeConnectActivity.class, 10_000);
        four = TestWait.next(PhilipsWifiBleFourInputAdminActivity.class, 15_000);
        four.binding.inputField.setText(adminPassword);
        four.binding.confirmButton.performClick();
        return TestWait.next(PhilipsWifiBleFiveCheckAdminActivity.class, 5000);
    }

    BleCommand lastFrame(int cmd) {
        BleCommand found = null;
        // Iterates a copy so frames added meanwhile do not disturb the loop; the last frame with a
        // matching command wins, and null means none arrived.
        for (BleCommand frame : new ArrayList<>(lock.received)) {
            if (frame.getCmd() == cmd) {
                found = frame;
            }
        }
        return found;
    }

    /**
     * True only when one home entry has both this SN as its id and this nickname; the wait polls
     * it until the refreshed list holds the bind.
     */
    boolean onHomeList(String sn, String name) {
        for (HomeShowBean bean : app.getHomeShowDevices()) {
            if (sn.equals(bean.getDeviceId()) && name.equals(bean.getDeviceNickName())) {
                return true;
            }
        }
        return false;
    }
}
