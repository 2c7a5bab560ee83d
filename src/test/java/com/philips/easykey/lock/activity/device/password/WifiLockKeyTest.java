package com.philips.easykey.lock.activity.device.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.Button;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.device.videolock.PhilipsWifiVideoLockPasswordTypeActivity;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinAddingActivity;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinCollectionExplainActivity;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinCollectionVideoDemonstrationActivity;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinListActivity;
import com.philips.easykey.lock.activity.device.wifilock.fingerVein.PhilipsVeinOpenLockDemonstrationActivity;
import com.philips.easykey.lock.activity.device.wifilock.password.PhilipsWiFiLockPasswordManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LockCloudStandIn;
import unnamed.PasswordListBinding2;
import unnamed.PasswordTypeSelectDialog;

/**
 * Keys of a Wi-Fi lock, from the lock's key screen: a permanent password is added
 * through the cloud (setSecret) and confirmed by the lock over MQTT; its result page refuses an
 * empty name with its own message and renames it in the cloud; the list shows the name; the key is
 * deleted (delSecret, confirmed over MQTT) and leaves the list. After a vein is added, Complete
 * brings the lock's running vein list back.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiLockKeyTest {

    static final String SN = "WF0000000012";

    final MyApplication app = MyApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        LockCloudStandIn.addWifiLock(TestSession.ACCOUNT, SN, "Front door");
        TestSession.connectMqtt();
        TestSession.online();
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getWifiLockInfoBySn(SN) != null, 10_000);
    }

    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void passwordIsAddedRenamedAndDeletedAndTheListFollows() {
        PhilipsMqttPasswordActivity keys = Robolectric.buildActivity(PhilipsMqttPasswordActivity.class,
                new Intent().putExtra("wifiSn", SN)).setup().get();
        keys.binding.passwordItem.performClick();
        ActivityController<PhilipsPasswordListActivity> listController = Robolectric.buildActivity(
                PhilipsPasswordListActivity.class, TestWait.nextStarted(10_000)).setup();
        PhilipsPasswordListActivity list = listController.get();
        TestWait.until(() -> list.viewModel.mqttPasswordLiveData.getValue() != null, 10_000);
        assertEquals(0, list.adapter.getItemCount());

        // Add: a permanent password, confirmed by the lock.
        ((PasswordListBinding2) list.binding).btnAddPassword.performClick();
        TestWait.until(() -> typeDialog(list) != null && typeDialog(list).binding != null, 5_000);
        PasswordTypeSelectDialog types = typeDialog(list);
        TestWait.tap(types.binding.recyclerView, 0);
        PhilipsAddMqttPwdActivity add = TestWait.next(PhilipsAddMqttPwdActivity.class, 10_000);
        add.binding.passwordEdit.setText("147036");
        add.binding.confirmPasswordEdit.setText("147036");
        add.binding.submitButton.performClick();
        Intent resultIntent = TestWait.nextStarted(15_000);
        assertEquals(PhilipsAddPwdResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertTrue(resultIntent.getBooleanExtra("result", false));
        int num = resultIntent.getIntExtra("num", -1);
        assertEquals(1, num);

        // Name it: empty is refused with the page's own message (its title-bar button saves too,
        // while the save button is off for an empty name); a name goes to the cloud.
        PhilipsAddPwdResultActivity result = Robolectric.buildActivity(PhilipsAddPwdResultActivity.class, resultIntent).setup().get();
        result.binding.etNickname.setText("");
        assertFalse(result.binding.btnSave.isEnabled());
        result.binding.titleBar.backButton.performClick();
        TestWait.until(() -> result.getString(R.string.nickName_not_empty).equals(TestWait.toast()), 5_000);
        assertFalse(result.isFinishing());
        result.binding.etNickname.setText("Front keypad");
        result.binding.btnSave.performClick();
        TestWait.until(result::isFinishing, 10_000);

        listController.pause().resume();
        TestWait.until(() -> shown(list).contains("Front keypad"), 10_000);

        // Delete it from its page.
        TestWait.tap(list.binding.rvPasswordList, 0);
        PhilispModifyPwdActivity modify = TestWait.next(PhilispModifyPwdActivity.class, 10_000);
        modify.binding.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestWait.until(modify::isFinishing, 15_000);
        assertEquals(modify.getString(R.string.delete_success), TestWait.toast());

        listController.pause().resume();
        TestWait.until(() -> !shown(list).contains("Front keypad"), 10_000);
        assertTrue(list.viewModel.mqttPasswordLiveData.getValue().getPwdList().isEmpty());
    }

    @Test
    public void keyManagerAndVeinListLoadTheLocksKeysWhenOpened() {
        LockCloudStandIn.addWifiKey(SN, "pwdList", 5, 0);
        LockCloudStandIn.addWifiKey(SN, "veinList", 3, 0);
        PhilipsWifiVideoLockPasswordTypeActivity types = Robolectric.buildActivity(PhilipsWifiVideoLockPasswordTypeActivity.class,
                new Intent().putExtra("wifiSn", SN)).setup().get();
        types.findViewById(R.id.rl_type_password).performClick();
        PhilipsWiFiLockPasswordManagerActivity manager = TestWait.next(PhilipsWiFiLockPasswordManagerActivity.class, 3000);
        TestWait.until(() -> manager.foreverAdapter != null && manager.foreverAdapter.getItemCount() == 1, 10_000);
        assertTrue(manager.recyclerView.isShown());

        types.findViewById(R.id.rl_type_vein).performClick();
        PhilipsVeinListActivity veins = TestWait.next(PhilipsVeinListActivity.class, 3000);
        TestWait.until(() -> veins.adapter.getItemCount() == 1, 10_000);
        assertTrue(TestWait.texts(veins.getWindow().getDecorView()).contains("03"));
    }

    @Test
    public void completeAfterAddingAVeinReturnsToThatLocksVeinList() throws PackageManager.NameNotFoundException {
        ActivityController<PhilipsVeinListActivity> list = Robolectric.buildActivity(PhilipsVeinListActivity.class,
                new Intent().putExtra("wifiSn", SN)).setup();
        PhilipsVeinListActivity veins = list.get();
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST wifi/pwd/list"), 10_000);
        veins.addVeinButton.performClick();
        TestWait.next(PhilipsVeinCollectionExplainActivity.class, 3000).nextButton.performClick();
        Button start = TestWait.next(PhilipsVeinCollectionVideoDemonstrationActivity.class, 3000).findViewById(R.id.bt_start_collection);
        TestWait.until(start::isEnabled, 10_000);
        start.performClick();
        // The lock takes the finger and reports the vein to the cloud.
        LockCloudStandIn.addWifiKey(SN, "veinList", 3, 0);
        TestWait.next(PhilipsVeinAddingActivity.class, 3000).nextButton.performClick();
        TestWait.next(PhilipsVeinOpenLockDemonstrationActivity.class, 3000).completeButton.performClick();

        // Complete names the list screen with no lock: the system must bring back the running
        // list (which has its lock) instead of opening a new one.
        Intent back = TestWait.nextStarted(3000);
        assertEquals(PhilipsVeinListActivity.class.getName(), back.getComponent().getClassName());
        assertNull(back.getStringExtra("wifiSn"));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, veins.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Brought back, the list shows the new vein without a pull.
        assertEquals(0, veins.adapter.getItemCount());
        list.newIntent(back);
        TestWait.until(() -> veins.adapter.getItemCount() == 1, 10_000);
        assertTrue(TestWait.texts(veins.getWindow().getDecorView()).contains("03"));
    }

    static PasswordTypeSelectDialog typeDialog(PhilipsPasswordListActivity list) {
        return (PasswordTypeSelectDialog) list.getSupportFragmentManager().findFragmentByTag("passwordTypeSelectDialog");
    }

    /** The texts the list screen shows. */
    static List<String> shown(PhilipsPasswordListActivity list) {
        return TestWait.texts(list.getWindow().getDecorView());
    }
}
