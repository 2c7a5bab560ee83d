/*
 * Drives the BF Bluetooth add flow under Robolectric against the lock that
 * BleLockStandIn.install() sets up, with a signed-in, online session that has Bluetooth allowed.
 * Both tests reach the admin password check screen through checkScreenFromHub, which walks the
 * hub's manual model list, the scan screen and the connect dialog. One test then binds and names
 * the lock and reads it back from the app's device list and device info screen. The other tries
 * the factory password and two wrong ones. The lock field is shared so a test can count the frames
 * the lock received before and after a step.
 */
package com.philips.easykey.lock.activity.addDevice.BFBluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;

import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockDeviceInfoActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.BleLockStandIn;
import standin.LockCloudStandIn;
import unnamed.BleManager;

/**
 * BF Bluetooth add: from the hub's model list the scan screen finds the lock, connects,
 * and the admin password the lock checks leads to the cloud bind and the named lock in the user's
 * device list; the factory password and a wrong password get the check screen's own answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BFBluetoothAddTest {

    /**
     * Admin password given to the lock in setUp; the first test enters it and expects the cloud
     * record's getPassword2 to hold the same string.
     */
    static final String ADMIN = "87654321";

    /**
     * Application singleton whose bound device list the first test reads back after the bind.
     */
    final MyApplication app = MyApplication.getInstance();
    BleLockStandIn lock;

    @Before
    public void setUp() throws Exception {
        // Drops any BleManager kept from an earlier test before the lock is installed.
        BleManager.instance = null;
        lock = BleLockStandIn.install();
        // Makes ADMIN the password the lock checks against, so any other entry is a wrong or
        // factory password to it.
        lock.adminPassword = ADMIN;
        TestSession.signIn();
        TestSession.online();
        TestSession.allowBluetooth();
    }

    @After
    public void tearDown() {
        // Undoes the TestSession setup made in setUp.
        TestSession.end();
    }

    @Test
    public void lockIsBoundWithItsAdminPasswordAndNamed() {
        PhilipsBFBluetoothCheckAdminPasswordActivity check = checkScreenFromHub();
        check.binding.passwordInput.setText(ADMIN);
        check.binding.confirm.performClick();

        // The bind goes through the lock and the cloud, so this wait is longer than the plain
        // screen changes.
        PhilipsBFBluetoothResultActivity result = TestWait.next(PhilipsBFBluetoothResultActivity.class, 15_000);
        assertTrue(result.binding.isBindSuccess());
        result.binding.nameInput.setText("Side door");
        result.binding.confirm.performClick();
        TestWait.next(MainActivity.class, 10_000);

        // Reloads the bound devices so getBleLockInfo can find the new lock; the wait polls until
        // it appears.
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != null, 10_000);
        assertEquals("Side door", app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getLockNickName());
        assertEquals(ADMIN, app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getPassword2());

        // The model and firmware the lock reported (0x3A) reach the lock's device info.
        PhilipsENBleLockSettingActivity setting = Robolectric.buildActivity(PhilipsENBleLockSettingActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        // Opens the device information row of the settings screen built for this lock's SN.
        TestWait.tapShown(setting.findViewById(R.id.rl_device_information));
        PhilipsENBleLockDeviceInfoActivity info = TestWait.next(PhilipsENBleLockDeviceInfoActivity.class, 3000);
        assertEquals(BleLockStandIn.MODEL, info.deviceModelView.getText().toString());
        assertEquals(BleLockStandIn.FIRMWARE, info.firmwareVersionView.getText().toString());
        // Both are shown within the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.view.View view : new android.view.View[]{info.deviceModelView, info.firmwareVersionView}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // A view passes when it is shown, has a height, and its top y in the window plus its
            // height is no more than the decor height; for example, top 1800 with height 60 fails
            // on a window 1840 high.
            assertTrue(view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= info.getWindow().getDecorView().getHeight());
        }
    }

    @Test
    public void factoryAndWrongAdminPasswordsGetTheCheckScreensAnswers() {
        PhilipsBFBluetoothCheckAdminPasswordActivity check = checkScreenFromHub();
        // Frame count before any entry: the factory password must leave it unchanged, and the
        // first wrong password must raise it by exactly one.
        int framesBefore = lock.received.size();
        check.binding.passwordInput.setText("12345678");
        check.binding.confirm.performClick();
        assertTrue(TestWait.dialogTexts().contains(check.getString(R.string.philips_bf_bluetooth_admin_not_check)));
        assertEquals(framesBefore, lock.received.size());
        ShadowDialog.getLatestDialog().dismiss();

        // A wrong password on the authenticated link: the dialog with the tries left; "re-enter"
        // closes it, "forgot password" opens the admin error screen. Nothing is bound.
        check.binding.passwordInput.setText("11112222");
        check.binding.confirm.performClick();
        TestWait.until(() -> check.failDialog != null && check.failDialog.isShowing(), 10_000);
        // One wrong password leaves 4 tries; the second one below leaves 3.
        assertEquals(4, check.remainingAttempts);
        assertEquals(framesBefore + 1, lock.received.size());
        assertTrue(TestWait.dialogTexts().contains(check.getString(R.string.philips_plz_input_right_admin_pwd_5_times_need_repair)));
        check.failDialog.findViewById(R.id.tvReEnter).performClick();
        assertFalse(check.failDialog.isShowing());
        // Re-entering keeps the Bluetooth link authenticated, so the next try needs no reconnect.
        assertTrue(BleManager.getInstance().isAuthenticated(BleLockStandIn.MAC));

        check.binding.passwordInput.setText("11113333");
        check.binding.confirm.performClick();
        TestWait.until(() -> check.failDialog.isShowing() && check.remainingAttempts == 3, 10_000);
        check.failDialog.findViewById(R.id.tvForgotPwd).performClick();
        TestWait.next(PhilipsBFBluetoothAdminErrorActivity.class, 3000);
        // Neither the factory password nor the wrong passwords produced a bind request to the
        // cloud.
        assertFalse(LockCloudStandIn.getRequests().contains("POST adminlock/reg/createadmindev"));
    }

    /** Hub -> the BLE model -> scan -> the lock -> connect -> the admin password screen. */
    PhilipsBFBluetoothCheckAdminPasswordActivity checkScreenFromHub() {
        // Each step waits for the next activity with a timeout, because scanning, connecting and
        // screen changes finish asynchronously.
        PhilipsAddDeviceActivity hub = Robolectric.buildActivity(PhilipsAddDeviceActivity.class).setup().get();
        hub.findViewById(R.id.tvAddManually).performClick();
        TestWait.until(() -> hub.manualFragment.mAllDeviceList.size() > 0, 10_000);
        List<String> ids = new ArrayList<>();
        // Sale ids in list order, so the index of EK-B200 is the recycler row to tap.
        hub.manualFragment.mAllDeviceList.forEach(d -> ids.add(d.getSaleId()));
        TestWait.tap(hub.manualFragment.mRvDoorLock, ids.indexOf("EK-B200"));

        PhilipsBFBluetoothScanActivity scan = TestWait.next(PhilipsBFBluetoothScanActivity.class, 3000);
        // Exactly one lock must be found; any other count fails the wait after 15 seconds.
        TestWait.until(() -> scan.foundDevices.size() == 1, 15_000);
        assertEquals(BleLockStandIn.SN, scan.foundDevices.get(0).getSn());
        TestWait.tap(scan.binding.rvDevices, 0);
        TestWait.until(() -> TestWait.dialogTexts().contains(scan.getString(R.string.philips_bf_bluetooth_connect_ble)), 10_000);
        // The right-hand button of the connect confirmation dialog starts the connection.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        PhilipsBFBluetoothCheckAdminPasswordActivity check = TestWait.next(PhilipsBFBluetoothCheckAdminPasswordActivity.class, 15_000);
        // The check screen's password must equal BleLockStandIn.PWD1.
        assertEquals(BleLockStandIn.PWD1, check.password);
        return check;
    }
}
