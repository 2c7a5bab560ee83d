/*
 * Drives a Bluetooth lock through its detail screen and view models against a BleLockStandIn
 * installed for each test. connectFromDetailScreen signs in and registers the lock with
 * LockCloudStandIn. It then refreshes the bound devices, opens the detail screen and taps through
 * the connect dialog. Each test then waits on the lock's or the app's state, because connecting,
 * authenticating and commands all finish asynchronously.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.device.bluetooth.PhilipsENBluetoothLockDetailActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBFBluetoothCheckAdminPasswordViewModel;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothAddPasswordViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BleLockStandIn;
import standin.LockCloudStandIn;

/**
 * Bluetooth: a Bluetooth lock of the user's device list opens its detail screen, which
 * scans, connects and authenticates through the app's BLE code against the lock stand-in, shows
 * the lock's battery and state and opens the door; PINs added over the connection, duplicates,
 * wrong keys and a wrong admin password fail as the lock answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockTest {

    final MyApplication app = MyApplication.getInstance();
    /**
     * Installed fresh in setUp, so battery, keys, received data and the open flag start over for
     * each test.
     */
    BleLockStandIn lock;

    @Before
    public void setUp() {
        // BleManager.instance is cleared before the new lock is installed, and Bluetooth is then
        // allowed for the session.
        BleManager.instance = null;
        lock = BleLockStandIn.install();
        TestSession.allowBluetooth();
    }

    /**
     * Stops LockCloudStandIn and resets it after each test, because each test registers the same
     * lock SN again.
     */
    @After
    public void tearDown() {
        LockCloudStandIn.stop();
        LockCloudStandIn.reset();
    }

    @Test
    public void detailScreenConnectsShowsBatteryAndStateAndOpens() throws Exception {
        // The battery is set before connecting, so the value the app reads during the connection
        // must come out as 47.
        lock.battery = 47;
        // PWD2 is the key the lock accepts, so this connection should authenticate.
        PhilipsENBluetoothLockDetailActivity screen = connectFromDetailScreen(BleLockStandIn.PWD2);
        BleLockInfo info = app.getBleLockInfo(BleLockStandIn.SN);
        TestWait.until(() -> info.getBattery() == 47, 10_000);
        assertEquals(screen.getString(R.string.philips_en_bluetooth_connected), text(screen, R.id.tv_ble_connect_state));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPower).getVisibility());
        assertEquals(0, info.getLockState());
        assertEquals(screen.getString(R.string.click_lock), text(screen, R.id.tv_click_lock));

        // With the lock connected, tapping the lock icon must send the open command, which the
        // test sees as lock.open becoming true.
        screen.findViewById(R.id.iv_ble).performClick();
        TestWait.until(() -> lock.open, 10_000);
    }

    @Test
    public void pinIsAddedOnceAndRefusedAsDuplicate() throws Exception {
        connectFromDetailScreen(BleLockStandIn.PWD2);
        // The battery appearing in the app's lock info shows the connection has finished before
        // the PIN command is sent.
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN).getBattery() == lock.battery, 10_000);

        PhilipsBluetoothAddPasswordViewModel viewModel = new PhilipsBluetoothAddPasswordViewModel();
        viewModel.addPassword(BleLockStandIn.MAC, "135790", BleLockStandIn.SN, "PIN");
        TestWait.until(() -> viewModel.addSuccess.getValue() != null, 10_000);
        // The lock stores the PIN as the first entry of lock.keys.get(1), and the app also reports
        // it to the cloud as "POST adminlock/pwd/add".
        assertEquals("135790", lock.keys.get(1).get(0).pin);
        assertTrue(LockCloudStandIn.getRequests().contains("POST adminlock/pwd/add"));

        viewModel.addPassword(BleLockStandIn.MAC, "135790", BleLockStandIn.SN, "PIN");
        // Adding the same PIN again must deliver the lock's answer code 0x85 to addPwdResult and
        // leave only one key in that list.
        TestWait.until(() -> viewModel.addPwdResult.getValue().code == 0x85, 10_000);
        assertEquals(1, lock.keys.get(1).size());
    }

    @Test
    public void wrongKeyAndWrongAdminPasswordAreRefused() throws Exception {
        // The wrong second key "00000000" is refused. The wait ends once the lock has received
        // data and the latest dialog has closed again.
        PhilipsENBluetoothLockDetailActivity screen = connectFromDetailScreen("00000000");
        TestWait.until(() -> !lock.received.isEmpty() && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing(), 10_000);
        assertFalse(app.getBleLockInfo(BleLockStandIn.SN).isConnected());
        // A failed authentication must leave the app's lock info disconnected and the lock without
        // a session key.
        assertNull(lock.sessionKey);
        assertEquals(screen.getString(R.string.bluetooth_no_connect), text(screen, R.id.tv_ble_connect_state));

        // BleManager still knows the device after the refused connection, so the admin-password
        // check can use it.
        BleDevice device = BleManager.getInstance().getDevice(BleLockStandIn.MAC);
        assertNotNull(device);
        PhilipsBFBluetoothCheckAdminPasswordViewModel check = new PhilipsBFBluetoothCheckAdminPasswordViewModel();
        check.verifyAdminPassword("87654321", BleLockStandIn.PWD1, device);
        TestWait.until(() -> check.verifyResult.getValue() != null, 10_000);
        // The wrong admin password "87654321" must produce a result that is not a success.
        assertFalse(check.verifyResult.getValue().isSuccess());
        check.verifyAdminPassword(BleLockStandIn.ADMIN_PASSWORD, BleLockStandIn.PWD1, device);
        // verifyResult already holds the first result, so this waits for a successful result
        // rather than any non-null one.
        TestWait.until(() -> check.verifyResult.getValue().isSuccess(), 10_000);
    }

    /**
     * The lock as the cloud lists it (with the given second key), its detail screen opened from
     * the device list, and the user's tap on the lock icon and on "connect" in the dialog.
     */
    PhilipsENBluetoothLockDetailActivity connectFromDetailScreen(String password2) throws Exception {
        // Registers the lock with function set "0x20" and binds it to the account with the given
        // second key. It then refreshes the bound devices and waits until the app knows the lock.
        TestSession.signIn();
        LockCloudStandIn.registerLockInfo(BleLockStandIn.SN, BleLockStandIn.SYSTEM_ID, "0x20");
        LockCloudStandIn.addBleLock(TestSession.ACCOUNT, BleLockStandIn.SN, BleLockStandIn.MAC, password2);
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != null, 10_000);
        PhilipsENBluetoothLockDetailActivity screen = Robolectric.buildActivity(PhilipsENBluetoothLockDetailActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        // The screen must start disconnected; the tap on the icon then opens the connect dialog,
        // and its right button starts the connection.
        assertEquals(screen.getString(R.string.bluetooth_no_connect), text(screen, R.id.tv_ble_connect_state));
        screen.findViewById(R.id.iv_ble).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        return screen;
    }

    /**
     * Reads a TextView's current text as a String for comparisons against string resources.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
