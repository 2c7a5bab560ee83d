/*
 * Exercises a bound Bluetooth lock's screens under Robolectric: BleLockStandIn answers the app's
 * Bluetooth frames and keeps the lock's state (keys, volume, lock mode, firmware, records), while
 * LockCloudStandIn records each request and holds each account's devices. Most tests call
 * connectedDetailScreen, which binds the lock through setBoundLock, opens the detail activity and
 * connects through its icon and dialog; the others call setBoundLock alone and build one screen
 * directly. A screen started by a tap is picked up with TestWait.next, or built from
 * TestWait.nextStarted when the test needs its controller, and the assertions then read the
 * screen, the lock and the cloud together. setUp clears BleManager's static instance and installs
 * the lock side before signing in.
 */
package com.philips.easykey.lock.activity.device.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.addDevice.AddDeviceFlowTest;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockAddPasswordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockAddPasswordFailedActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockAddPasswordSuccessActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockPasswordListActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockMessagePushActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSubDeviceSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockDeviceInfoActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockNickNameActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockCalibrationActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.PhilipsBluetoothPasswordTypeActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.password.PhilipsBluetoothPasswordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockOtaActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockOtaSuccessActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSubDeviceInfoActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSubDeviceListActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSubDeviceNickNameActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleSubLockOtaActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleSubLockOtaHintActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsEnBleiLockAMModeActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothDeviceInfoActivity;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothLockModelActivity;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothVolumeActivity;
import com.philips.easykey.lock.activity.device.bluetooth.share.PhilipsENBleLockAddShareUserActivity;
import com.philips.easykey.lock.activity.device.bluetooth.share.PhilipsENBleLockFamilyManagerActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword.PhilipsBluetoothCyclePasswordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword.PhilipsBluetoothCyclePasswordAddActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword.PhilipsBluetoothCyclePasswordModifyActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword.PhilipsBluetoothCyclePasswordRepeatActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword.PhilipsBluetoothTimePasswordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword.PhilipsBluetoothTimePasswordAddActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword.PhilipsBluetoothTimePasswordModifyActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.BleLockStandIn;
import standin.LockCloudStandIn;
import unnamed.BleManager;
import unnamed.VolumeActivityBinding;

/**
 * A bound Bluetooth lock, each job from its detail screen: the records screen with the
 * cloud's records, a PIN added at the lock and in the cloud (a duplicate refused), the volume set
 * on the lock from the setting screen, the lock deleted from its setting screen, a share user added
 * to the cloud; the PIN entry rules and the screens that need the Bluetooth link.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLockDetailFlowTest {

    /** The European-norm lock (motor check, open and lock from the app) and the plain one. */
    static final String EN_LOCK = "0x20";
    /**
     * Passed to setBoundLock as the lock's function set. It decides which screens open: with
     * EN_LOCK the detail screen leads to PhilipsENBleLockPasswordListActivity and
     * PhilipsENBleLockSettingActivity, with PLAIN_LOCK to PhilipsBluetoothPasswordTypeActivity and
     * PhilipsBluetoothSettingActivity.
     */
    static final String PLAIN_LOCK = "0x21";

    /**
     * The application singleton whose bound-device cache the tests refresh and read.
     */
    final MyApplication app = MyApplication.getInstance();
    /**
     * A new lock side for each test, installed in setUp.
     */
    BleLockStandIn lock;

    @Before
    public void setUp() throws Exception {
        // Cleared so a Bluetooth link left by an earlier test is not reused.
        BleManager.instance = null;
        lock = BleLockStandIn.install();
        TestSession.signIn();
        TestSession.online();
        // The second account that shareUserIsAddedToTheCloudAndListed later signs in as.
        LockCloudStandIn.registerUser("13900000000", "secret2");
        TestSession.allowBluetooth();
    }

    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void recordsScreenShowsTheCloudsRecordsAndSyncsWithTheLock() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_record));
        PhilipsENBluetoothLockRecordActivity records = TestWait.next(PhilipsENBluetoothLockRecordActivity.class, 3000);
        // Both list requests must reach the cloud before the empty-list text is checked.
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST operation/list")
                && LockCloudStandIn.getRequests().contains("POST warning/list"), 10_000);
        TestWait.until(() -> TestWait.texts(records.getWindow().getDecorView()).contains(records.getString(R.string.no_unlock_record)), 5000);
        // The screen's content text reads the dynamic record message.
        assertEquals(records.getString(R.string.philips_dynamic_record_message), records.contentText.getText().toString());

        // Syncing asks the lock for its records: the lock has none yet.
        int framesBefore = lock.received.size();
        // Frames received before the tap were counted above, so only the frames this sync sends
        // are searched below.
        records.firstFragment.syncView.performClick();
        TestWait.until(() -> records.getString(R.string.philips_en_lock_no_record).equals(TestWait.toast()), 10_000);
        // At least one frame sent for the sync carries command 0x35.
        assertTrue(lock.received.subList(framesBefore, lock.received.size()).stream().anyMatch(frame -> frame.getCmd() == 0x35));
        // isClick is back to false once the sync has ended with the no-record toast.
        assertFalse(records.firstFragment.isClick);

        // Once the lock is opened from the app and two PINs are added and one deleted there, a sync
        // brings what the lock logged to the cloud and the list, each row saying what happened.
        lock.open = false;
        // lock.open was set false first, so the wait below can only pass on the open sent by this
        // tap.
        detail.findViewById(R.id.iv_ble).performClick();
        TestWait.until(() -> lock.open, 10_000);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_password));
        // Built from the started intent, not taken with TestWait.next, so that listController can
        // pause and resume the list later.
        ActivityController<PhilipsENBleLockPasswordListActivity> listController = Robolectric.buildActivity(
                PhilipsENBleLockPasswordListActivity.class, TestWait.nextStarted(3000)).setup();
        PhilipsENBleLockPasswordListActivity list = listController.get();
        addPin(list, "135790", PhilipsENBleLockAddPasswordSuccessActivity.class);
        addPin(list, "246801", PhilipsENBleLockAddPasswordSuccessActivity.class);
        // The list is cycled through pause and resume, then the test waits until it shows both
        // added PINs.
        listController.pause().resume();
        TestWait.until(() -> list.passwords.size() == 2, 10_000);
        list.deletePasswordButton.performClick();
        // The PIN numbered "0" is picked whichever row it is in: index 0 if the first row's num is
        // "0", else index 1.
        TestWait.tap(list.passwordRecyclerView, "0".equals(list.passwords.get(0).getNum()) ? 0 : 1);
        list.deleteFooterButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Type 1 keys on the lock shrink to {1}, so key 0 ("135790") was deleted and key 1
        // ("246801") kept.
        TestWait.until(() -> lock.keys(1).keySet().equals(Collections.singleton(1)), 10_000);

        records.firstFragment.syncView.performClick();
        // The sync sends what the lock logged to the cloud with an operation/add request.
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST operation/add"), 10_000);
        // Four records: the open from the app, the two adds and the one delete.
        TestWait.until(() -> records.firstFragment.records != null && records.firstFragment.records.size() == 4, 10_000);
        // The looper is idled so the rows are bound before their texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String pin = records.getString(R.string.philips_iot_video_pin_code);
        List<String> rows = TestWait.texts(records.firstFragment.recyclerView);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(records.getString(R.string.philips_en_use_app_open_lock),
                records.getString(R.string.philips_bf_bluetooth_add, pin + "00"),
                records.getString(R.string.philips_bf_bluetooth_add, pin + "01"),
                records.getString(R.string.philips_bf_bluetooth_delete, pin + "00"))));
        // Every logged operation maps to a known row text.
        assertFalse(rows.contains(records.getString(R.string.philips_iot_video_unknow_operation)));
    }

    @Test
    public void lockOpensTenTimesInARowOverTheLinkMadeOnItsScreen() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        // The cached lock info; its lock state reads 0 when the hint shows click_lock and 1 after
        // an open.
        com.philips.easykey.lock.publiclibrary.bean.BleLockInfo info = app.getBleLockInfo(BleLockStandIn.SN);
        TextView hint = detail.findViewById(R.id.tv_click_lock);
        for (int i = 0; i < 10; i++) {
            // The lock locks itself after each open and tells the app, which then shows it closed.
            if (lock.open) {
                lock.lockItself();
            }
            // Before each open, the app must show the lock closed in both its cached state and the
            // hint text.
            TestWait.until(() -> info.getLockState() == 0
                    && detail.getString(R.string.click_lock).equals(hint.getText().toString()), 10_000);
            detail.findViewById(R.id.iv_ble).performClick();
            // After the tap, the lock side, the cached state and the hint must all show it open.
            TestWait.until(() -> lock.open && info.getLockState() == 1
                    && !detail.getString(R.string.click_lock).equals(hint.getText().toString()), 10_000);
            // The link made on the detail screen stays up through all ten opens.
            assertTrue(detail.isBleConnect && BleManager.getInstance().isConnected(BleLockStandIn.MAC));
        }
        // Ten records match the first three bytes 1, 8 and 2, one for each open.
        assertEquals(10, lock.records.stream().filter(r -> r[0] == 1 && r[1] == 8 && r[2] == 2).count());
    }

    @Test
    public void pinIsAddedAtTheLockAndInTheCloudAndADuplicateRefused() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_password));
        ActivityController<PhilipsENBleLockPasswordListActivity> listController = Robolectric.buildActivity(
                PhilipsENBleLockPasswordListActivity.class, TestWait.nextStarted(3000)).setup();
        PhilipsENBleLockPasswordListActivity list = listController.get();
        PhilipsENBleLockAddPasswordSuccessActivity success = addPin(list, "135790", PhilipsENBleLockAddPasswordSuccessActivity.class);
        // The first PIN goes into type 1 at number 0 on the lock.
        assertEquals("135790", lock.keys.get(1).get(0).pin);
        // The success screen receives that number as the "num" extra, "0".
        assertEquals("0", success.getIntent().getStringExtra("num"));
        assertTrue(LockCloudStandIn.getRequests().contains("POST adminlock/pwd/add"));
        // Named on the success screen, the list shows the PIN's name.
        ((EditText) success.findViewById(R.id.etName)).setText("Front PIN");
        success.findViewById(R.id.complete_finish).performClick();
        // Finishing with a name sends the nickname edit to the cloud.
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST adminlock/pwd/edit/nickname"), 10_000);
        listController.pause().resume();
        // The reloaded list shows the name given on the success screen.
        TestWait.until(() -> TestWait.texts(list.getWindow().getDecorView()).contains("Front PIN"), 10_000);

        // The same PIN added again ends on the failure screen.
        PhilipsENBleLockAddPasswordFailedActivity failed = addPin(list, "135790", PhilipsENBleLockAddPasswordFailedActivity.class);
        assertEquals(failed.getString(R.string.philips_add_failed), TestWait.toast());
        // The lock still holds one type 1 key, and the cloud got no second add request.
        assertEquals(1, lock.keys.get(1).size());
        assertEquals(1, LockCloudStandIn.getRequests().stream().filter("POST adminlock/pwd/add"::equals).count());
    }

    @Test
    public void pinListShowsThePinsSyncedFromTheLock() {
        // One PIN is put on the lock before connecting, so the sync below has exactly one to
        // bring.
        lock.addKey(1, 3, "246810", 0, 0, 0, 0);
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(PLAIN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_password));
        PhilipsBluetoothPasswordTypeActivity types = TestWait.next(PhilipsBluetoothPasswordTypeActivity.class, 3000);
        types.binding.passwordOption.performClick();
        PhilipsBluetoothPasswordActivity pins = TestWait.next(PhilipsBluetoothPasswordActivity.class, 3000);
        pins.binding.tvSync.performClick();
        TestWait.until(() -> pins.adapter.getItemCount() == 1, 10_000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list must be visible with a nonzero height after the looper settles.
        assertTrue(pins.binding.recyclerView.isShown() && pins.binding.recyclerView.getHeight() > 0);
        // The refresh layout's empty-content text must not appear, so the list is inside it as its
        // content.
        assertFalse(TestWait.texts(pins.getWindow().getDecorView()).contains("The content view in SmartRefreshLayout is empty"));
    }

    @Test
    public void pinEntryRulesKeepWeakOrMismatchedPinsFromTheLock() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_password));
        PhilipsENBleLockPasswordListActivity list = TestWait.next(PhilipsENBleLockPasswordListActivity.class, 3000);
        TestWait.until(() -> list.addPasswordButton.isShown(), 5000);
        list.addPasswordButton.performClick();
        PhilipsENBleLockAddPasswordActivity add = TestWait.next(PhilipsENBleLockAddPasswordActivity.class, 3000);
        // Each sample, typed the same twice, keeps Next disabled: a 5-digit and a 13-digit PIN,
        // one digit repeated, and rising or falling runs.
        for (String weak : new String[]{"12345", "1234567890123", "777777", "345678", "1234567890", "876543"}) {
            add.passwordEdit.setText(weak);
            add.passwordAgainEdit.setText(weak);
            assertFalse(weak, add.nextButton.isEnabled());
        }
        // Two different PINs still enable Next; the mismatch is reported only on the tap, with a
        // toast.
        add.passwordEdit.setText("135790");
        add.passwordAgainEdit.setText("135791");
        assertTrue(add.nextButton.isEnabled());
        add.nextButton.performClick();
        assertEquals(add.getString(R.string.password_does_not_match), TestWait.toast());
        // Counted after the toast; the one-second pause that follows gives any late send time to
        // reach the lock.
        int framesBefore = lock.received.size();
        long settled = System.currentTimeMillis() + 1000;
        TestWait.until(() -> System.currentTimeMillis() > settled, 3000);
        // No frame was sent and the lock holds no type 1 key.
        assertEquals(framesBefore, lock.received.size());
        assertTrue(lock.keys(1).isEmpty());
    }

    @Test
    public void volumeAndLockModeAreSetOnTheLockFromTheSettingScreen() {
        // The lock starts at volume 1, which the setting screen shows as low.
        lock.volume = 1;
        // The lock is in the mode the lock-mode screen calls manual (the setting screen reads it from the lock).
        lock.lockMode = 30;
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(PLAIN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.iv_detail_setting));
        PhilipsBluetoothSettingActivity setting = TestWait.next(PhilipsBluetoothSettingActivity.class, 3000);
        // The setting screen's volume comes from the lock, so it is read before the rows are
        // checked.
        TestWait.until(() -> Integer.valueOf(1).equals(setting.viewModel.volumeLive.getValue()), 10_000);
        // The rows say the lock's volume, language and locking mode in words (the mode as the EN lock's settings say it).
        TestWait.until(() -> setting.viewModel.statusLive.getValue() != null, 10_000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(setting.getString(R.string.philips_voice_quality_low), setting.getString(R.string.philips_english),
                setting.getString(R.string.wifi_video_lock_normal_mode)), Arrays.asList(setting.binding.tvPlaybackVolumeValue.getText().toString(),
                setting.binding.tvInteractionVolumeValue.getText().toString(), setting.binding.tvAdjustmentValue.getText().toString()));
        setting.binding.rlPlaybackVolume.performClick();
        PhilipsBluetoothVolumeActivity volume = TestWait.next(PhilipsBluetoothVolumeActivity.class, 3000);
        // The volume screen's binding is taken from the first child of its content view.
        VolumeActivityBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) volume.findViewById(android.R.id.content)).getChildAt(0));
        // Ticking enableCheckBox sets the level to 2, and the back press sends it to the lock.
        binding.enableCheckBox.performClick();
        assertEquals(2, binding.getVolumeLevel());
        volume.onBackPressed();
        TestWait.until(volume::isFinishing, 10_000);
        assertEquals(2, lock.volume);
        assertEquals(volume.getString(R.string.set_success), TestWait.toast());
        // The cached server info records the new volume as well.
        assertEquals(2, app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getVolume());

        // The lock mode switches from the lock's own one and back, each time from the setting screen.
        for (int sent : new int[]{0, 30}) {
            TestWait.tapShown(detail.findViewById(R.id.iv_detail_setting));
            PhilipsBluetoothSettingActivity again = TestWait.next(PhilipsBluetoothSettingActivity.class, 3000);
            TestWait.until(() -> again.viewModel.statusLive.getValue() != null, 10_000);
            again.binding.rlAdjustment.performClick();
            PhilipsBluetoothLockModelActivity mode = TestWait.next(PhilipsBluetoothLockModelActivity.class, 3000);
            (sent == 0 ? mode.binding.disableCheckBox : mode.binding.enableCheckBox).performClick();
            mode.onBackPressed();
            TestWait.until(mode::isFinishing, 10_000);
            assertEquals(sent, lock.lockMode);
        }
    }

    @Test
    public void autoLockTimeOfFiveMinutesReachesTheLockAs300Seconds() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.iv_detail_setting));
        ActivityController<PhilipsENBleLockSettingActivity> setting = Robolectric.buildActivity(
                PhilipsENBleLockSettingActivity.class, TestWait.nextStarted(3000)).setup();
        TestWait.tapShown(setting.get().findViewById(R.id.rl_lock_mode));
        PhilipsEnBleiLockAMModeActivity am = TestWait.next(PhilipsEnBleiLockAMModeActivity.class, 3000);
        // The AM mode is switched on first when it is not already checked.
        if (!am.amCheckBox.isChecked()) {
            am.findViewById(R.id.am_layout).performClick();
        }
        am.lockTimeLayout.performClick();
        android.app.AlertDialog dialog = am.timePicker.dialog;
        android.widget.NumberPicker wheel = findView(dialog.getWindow().getDecorView(), android.widget.NumberPicker.class);
        // The wheel's value is the index of the "5" + minute-unit option in timeOptions.
        wheel.setValue(am.timeOptions.indexOf("5" + am.getString(R.string.min_unit)));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the positive button's handler runs before the screen is left.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        am.backButton.performClick();
        TestWait.until(am::isFinishing, 10_000);
        // Five minutes reach the lock as 5 × 60 = 300 in its lockMode.
        assertEquals(300, lock.lockMode);
        // This setting screen was built here with its own controller, so it is destroyed here.
        setting.pause().stop().destroy();
    }

    @Test
    public void lockIsDeletedFromItsSettingScreen() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.iv_detail_setting));
        PhilipsENBleLockSettingActivity setting = TestWait.next(PhilipsENBleLockSettingActivity.class, 3000);
        // Its rows open their screens; the mute row sets the lock.
        Object[][] rows = {{R.id.rl_device_name, PhilipsENBleLockNickNameActivity.class}, {R.id.rl_device_information, PhilipsENBleLockDeviceInfoActivity.class},
                {R.id.rl_child_device, PhilipsENBleLockSubDeviceListActivity.class}, {R.id.rl_message_push, PhilipsENBleLockMessagePushActivity.class},
                {R.id.rl_electric_machinery_calibration, PhilipsAddENBleLockCalibrationActivity.class}};
        for (Object[] row : rows) {
            TestWait.tapShown(setting.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), TestWait.nextStarted(3000).getComponent().getClassName());
        }
        TestWait.tapShown(setting.findViewById(R.id.rl_mute_mode));
        // The mute row answers with the set_success toast.
        TestWait.until(() -> setting.getString(R.string.set_success).equals(TestWait.toast()), 10_000);
        setting.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestWait.until(() -> setting.getString(R.string.delete_success).equals(TestWait.toast()), 10_000);
        // After the delete, the refreshed device list no longer holds the lock.
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) == null, 10_000);
    }

    @Test
    public void shareUserIsAddedToTheCloudAndListed() {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(EN_LOCK);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_share));
        ActivityController<PhilipsENBleLockFamilyManagerActivity> family = Robolectric.buildActivity(
                PhilipsENBleLockFamilyManagerActivity.class, TestWait.nextStarted(3000)).setup();
        // The family screen first asks the cloud for its share list.
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST normallock/ctl/getNormalDevlist"), 10_000);
        // The add button does nothing until the screen has the list's answer.
        TestWait.until(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(family.get(), "requestFinished"), 10_000);
        // Two share users are added, one after the other, each from the family screen's add row.
        for (String[] member : new String[][]{{"13900000000", "Grandma"}, {"13700000000", "Grandpa"}}) {
            TestWait.tapShown(family.get().findViewById(R.id.ll_add_user));
            PhilipsENBleLockAddShareUserActivity add = TestWait.next(PhilipsENBleLockAddShareUserActivity.class, 3000);
            ((EditText) add.findViewById(R.id.et_telephone)).setText(member[0]);
            ((EditText) add.findViewById(R.id.et_nick_name)).setText(member[1]);
            add.findViewById(R.id.btn_confirm).performClick();
            TestWait.until(add::isFinishing, 10_000);
            assertEquals(add.getString(R.string.share_success), TestWait.toast());
            // Cycling the family screen through pause and resume, the test then waits for the new
            // member's name in its list.
            family.pause().resume();
            TestWait.until(() -> TestWait.texts(family.get().getWindow().getDecorView()).contains(member[1]), 10_000);
        }

        // Signed in, Grandma has the lock as a shared user: its screen offers her settings and delete.
        TestSession.signInAs("13900000000", "secret2");
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != null
                && "0".equals(app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getIs_admin()), 10_000);
        PhilipsENBluetoothLockDetailActivity shared = Robolectric.buildActivity(PhilipsENBluetoothLockDetailActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        // The shared user's setting icon opens PhilipsENBleLockSubDeviceSettingActivity.
        TestWait.tapShown(shared.findViewById(R.id.rl_setting_icon));
        TestWait.next(PhilipsENBleLockSubDeviceSettingActivity.class, 3000);
        TestWait.tapShown(shared.findViewById(R.id.iv_detail_delete));
        assertTrue(TestWait.dialogTexts().contains(shared.getString(R.string.device_delete_dialog_head)));

        // Her delete closes the screen with "Deleted"; the lock leaves her list, also as the cloud gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestWait.until(shared::isFinishing, 10_000);
        assertEquals(shared.getString(R.string.delete_success), TestWait.toast());
        // The home list drops the lock at once, before any refresh.
        assertTrue(app.getHomeShowDevices().stream().noneMatch(bean -> BleLockStandIn.SN.equals(bean.getDeviceId())));
        // The refresh swaps in a new list object, so the wait compares references and not
        // contents.
        Object before = app.getAllBindDevices();
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getAllBindDevices() != before, 10_000);
        assertNull(app.getBleLockInfo(BleLockStandIn.SN));

        // She left alone: her admin's list still holds Grandpa.
        TestSession.signInAs(TestSession.ACCOUNT, TestSession.PASSWORD);
        family.pause().resume();
        TestWait.until(() -> !TestWait.texts(family.get().getWindow().getDecorView()).contains("Grandma"), 10_000);
        assertTrue(TestWait.texts(family.get().getWindow().getDecorView()).contains("Grandpa"));
    }

    @Test
    public void olderFirmwareIsOfferedAndItsFileHandedToTheUpdateScreen() throws Exception {
        PhilipsENBluetoothLockDetailActivity detail = connectedDetailScreen(PLAIN_LOCK);
        // The admin reaches the lock's device info through its setting screen.
        TestWait.tapShown(detail.findViewById(R.id.iv_detail_setting));
        TestWait.tapShown(TestWait.next(PhilipsBluetoothSettingActivity.class, 3000).binding.rlBalance);
        PhilipsBluetoothDeviceInfoActivity info = TestWait.next(PhilipsBluetoothDeviceInfoActivity.class, 3000);
        // The device info screen must have started its version check before the upgrade row is
        // tapped.
        TestWait.until(() -> Boolean.TRUE.equals(info.viewModel.checking.getValue()), 10_000);
        info.binding.frontPanelUpgradeLayout.performClick();
        TestWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        // The dialog's texts are read before tv_right closes it.
        String offer = String.join(" ", TestWait.dialogTexts());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent ota = TestWait.nextStarted(10_000);
        assertEquals(PhilipsENBleLockOtaActivity.class.getName(), ota.getComponent().getClassName());
        assertEquals(BleLockStandIn.FIRMWARE, ota.getStringExtra("currentVersion"));
        // The dialog names the installed and the offered version.
        assertTrue(offer, offer.contains(BleLockStandIn.FIRMWARE) && offer.contains(ota.getStringExtra("otaVersion")));
        byte[] file;
        // The file is fetched from the URL the update screen was given.
        try (java.io.InputStream in = new java.net.URL(ota.getStringExtra("url")).openStream()) {
            file = in.readAllBytes();
        }
        // Signum 1 keeps the digest positive and %032x pads it to 32 hex digits, since BigInteger
        // drops leading zeros.
        assertEquals(ota.getStringExtra("md5"), String.format("%032x",
                new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(file))));

        // The update screen downloads the file and sends it to the lock, which then runs it.
        Robolectric.buildActivity(PhilipsENBleLockOtaActivity.class, ota).setup();
        TestWait.next(PhilipsENBleLockOtaSuccessActivity.class, 60_000);
        // lock.otaReceived must equal the file length divided by 16 with integer division: a
        // 4096-byte file gives 256, a 4100-byte one also 256.
        assertEquals(file.length / 16, lock.otaReceived);
        assertEquals(ota.getStringExtra("otaVersion"), lock.firmware);
        // No part firmware was touched by this update.
        assertTrue(lock.partFirmware.isEmpty());

        // The success screen tells the cloud, whose device list then holds the new version of the lock's firmware.
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST ota/checkUpgrade/report")
                && LockCloudStandIn.getRequests().contains("POST adminlock/reg/updateDeviceVersion"), 10_000);
        // The cached info is kept so the wait can spot the replaced object after the refresh.
        com.philips.easykey.lock.publiclibrary.bean.BleLockInfo cached = app.getBleLockInfo(BleLockStandIn.SN);
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != cached, 10_000);
        assertEquals(ota.getStringExtra("otaVersion"), app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getSoftwareVersion());
    }

    @Test
    public void cyclePasswordReachesTheLockWithTheTwoDaysPicked() {
        setBoundLock(EN_LOCK);
        PhilipsBluetoothCyclePasswordAddActivity add = Robolectric.buildActivity(PhilipsBluetoothCyclePasswordAddActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        ((EditText) add.findViewById(R.id.password_input)).setText("258036");
        // Picked as 8:30 and 18:15, the times must show later as "08:30" and "18:15".
        pickTime(add, R.id.start_time_layout, 8, 30);
        pickTime(add, R.id.end_time_layout, 18, 15);
        // With no weekday picked, Confirm stays disabled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Button confirm = add.findViewById(R.id.btn_confirm);
        // Confirm stays disabled while no weekday is picked.
        assertFalse(confirm.isEnabled());
        add.findViewById(R.id.week_layout).performClick();
        Intent repeatIntent = TestWait.nextStarted(3000);
        ActivityController<PhilipsBluetoothCyclePasswordRepeatActivity> repeat =
                Robolectric.buildActivity(PhilipsBluetoothCyclePasswordRepeatActivity.class, repeatIntent).setup();
        androidx.recyclerview.widget.RecyclerView days = repeat.get().findViewById(R.id.recycler_view);
        // Rows 1 and 2 of the repeat list are picked; dayNames[1] and dayNames[2] are their
        // labels.
        TestWait.tap(days, 1);
        TestWait.tap(days, 2);
        repeat.get().findViewById(R.id.back_button).performClick();
        // The two screens were built separately, so the repeat screen's result code and intent are
        // handed to the add screen by hand.
        shadowOf(add).receiveResult(repeatIntent, shadowOf(repeat.get()).getResultCode(), shadowOf(repeat.get()).getResultIntent());

        // The picked times and days show before Confirm, which is then enabled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String[] dayNames = add.getResources().getStringArray(R.array.cycle_password_repeat);
        String shown = String.join(" ", TestWait.texts(add.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("08:30") && shown.contains("18:15")
                && shown.contains(dayNames[1].trim()) && shown.contains(dayNames[2].trim()));
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        TestWait.until(() -> lockHoldsPin("258036"), 20_000);
        BleLockStandIn.Key key = lock.keys.values().stream().flatMap(k -> k.values().stream()).filter(k -> "258036".equals(k.pin)).findFirst().get();
        // The key's week field has exactly two bits set, one for each picked day.
        assertEquals(2, Integer.bitCount(key.week));

        // The lock's cycle passwords list it; its modify screen shows the same times and days.
        PhilipsBluetoothCyclePasswordActivity list = Robolectric.buildActivity(PhilipsBluetoothCyclePasswordActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        TestWait.until(() -> list.adapter.getItemCount() == 1, 10_000);
        TestWait.tap(list.binding.recyclerView, 0);
        PhilipsBluetoothCyclePasswordModifyActivity modify = TestWait.next(PhilipsBluetoothCyclePasswordModifyActivity.class, 3000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String detail = String.join(" ", TestWait.texts(modify.getWindow().getDecorView()));
        // The modify screen shows the time window as "08:30 - 18:15" along with both days.
        assertTrue(detail, detail.contains("08:30 - 18:15") && detail.contains(dayNames[1].trim()) && detail.contains(dayNames[2].trim()));

        // Deleting it there takes it off the lock and out of the cloud, and the screen says so.
        deleteOnModifyScreen(modify, "258036");
    }

    @Test
    public void timePasswordIsAddedToTheLockAndDeletedFromItsModifyScreen() {
        setBoundLock(EN_LOCK);
        PhilipsBluetoothTimePasswordAddActivity add = Robolectric.buildActivity(PhilipsBluetoothTimePasswordAddActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        ((EditText) add.findViewById(R.id.password_input)).setText("258036");
        // The time password takes start and end times but no weekdays.
        pickTime(add, R.id.start_time_view, 8, 30);
        pickTime(add, R.id.end_time_view, 18, 15);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.confirm_button).performClick();
        TestWait.until(() -> lockHoldsPin("258036"), 20_000);

        PhilipsBluetoothTimePasswordActivity list = Robolectric.buildActivity(PhilipsBluetoothTimePasswordActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        TestWait.until(() -> list.adapter.getItemCount() == 1, 10_000);
        TestWait.tap((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recycler_view), 0);
        PhilipsBluetoothTimePasswordModifyActivity modify = TestWait.next(PhilipsBluetoothTimePasswordModifyActivity.class, 3000);
        deleteOnModifyScreen(modify, "258036");
    }

    @Test
    public void doorSensorInfoAndAutoLockScreensShowTheirValuesAndControls() {
        setBoundLock(EN_LOCK);
        ActivityController<PhilipsENBleLockSubDeviceListActivity> listController = sensorTappedInItsList();
        PhilipsENBleLockSubDeviceListActivity list = listController.get();
        PhilipsENBleLockSubDeviceInfoActivity info = TestWait.next(PhilipsENBleLockSubDeviceInfoActivity.class, 3000);
        // The firmware text must be on screen before the values are read.
        TestWait.until(() -> TestWait.onScreen(info.firmwareVersionText), 3000);
        assertEquals(AddDeviceFlowTest.SENSOR, info.serialNumberText.getText().toString());
        assertTrue(TestWait.onScreen(info.serialNumberText));
        // The sensor firmware comes from the lock side's sensorFirmware.
        assertEquals(lock.sensorFirmware, info.firmwareVersionText.getText().toString());

        // Renamed from its info screen, the sensor has the new name in the cloud's list.
        info.deviceNameLayout.performClick();
        PhilipsENBleLockSubDeviceNickNameActivity rename = TestWait.next(PhilipsENBleLockSubDeviceNickNameActivity.class, 3000);
        rename.nicknameEditText.setText("Back door");
        rename.confirmButton.performClick();
        TestWait.until(rename::isFinishing, 10_000);
        assertEquals(rename.getString(R.string.modify_success), TestWait.toast());
        // The sensor list is reloaded, then the test waits for the new name in it.
        listController.pause().resume();
        TestWait.until(() -> TestWait.texts(list.subDeviceList).contains("Back door"), 10_000);

        PhilipsEnBleiLockAMModeActivity am = Robolectric.buildActivity(PhilipsEnBleiLockAMModeActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        // The auto-lock screen shows both its AM and normal choices.
        TestWait.until(() -> TestWait.onScreen(am.findViewById(R.id.ck_am)), 3000);
        assertTrue(TestWait.onScreen(am.findViewById(R.id.ck_normal)));
    }

    @Test
    public void doorSensorUpdateChangesOnlyTheSensorsFirmware() {
        // The cloud offers version "V1.02.004" under number 11 for the sensor's model.
        LockCloudStandIn.releaseFirmware(lock.sensorModel, 11, "V1.02.004");
        connectedDetailScreen(EN_LOCK);
        // The lock's own version before the sensor update, checked at the end.
        String lockVersion = app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getSoftwareVersion();
        ActivityController<PhilipsENBleLockSubDeviceListActivity> listController = sensorTappedInItsList();
        PhilipsENBleLockSubDeviceListActivity list = listController.get();
        PhilipsENBleLockSubDeviceInfoActivity info = TestWait.next(PhilipsENBleLockSubDeviceInfoActivity.class, 3000);
        TestWait.until(() -> info.hasNewVersion, 10_000);
        info.firmwareRowLayout.performClick();
        TestWait.until(() -> TestWait.dialogTexts().contains(info.getString(R.string.ota_update_title)), 10_000);
        // Only a showing dialog with a tv_right button is tapped; other dialogs may still be in
        // the list.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_right) != null)
                .findFirst().get().findViewById(R.id.tv_right).performClick();
        PhilipsENBleSubLockOtaHintActivity hint = TestWait.next(PhilipsENBleSubLockOtaHintActivity.class, 10_000);
        TestWait.tapShown(hint.findViewById(R.id.rlSelect));
        // Next is tapped only once the hint screen has stopped connecting and the link is up.
        TestWait.until(() -> !hint.connecting && BleManager.getInstance().isConnected(BleLockStandIn.MAC), 10_000);
        hint.findViewById(R.id.btnNext).performClick();
        Robolectric.buildActivity(PhilipsENBleSubLockOtaActivity.class, TestWait.nextStarted(3000)).setup();
        TestWait.next(PhilipsENBleLockOtaSuccessActivity.class, 60_000);
        // Only part 11 was written, with the released version; the lock's own firmware is
        // unchanged.
        assertEquals(Collections.singletonMap(11, "V1.02.004"), lock.partFirmware);
        assertEquals(BleLockStandIn.FIRMWARE, lock.firmware);

        // The cloud lists the sensor with its new version and the lock with its own.
        TestWait.until(() -> LockCloudStandIn.getRequests().contains("POST ota/checkUpgrade/report")
                && LockCloudStandIn.getRequests().contains("POST adminlock/reg/updateDeviceVersion"), 10_000);
        // The row object is kept so the wait can spot the reloaded list.
        Object shown = list.subDevices.get(0);
        listController.pause().resume();
        TestWait.until(() -> !list.subDevices.isEmpty() && list.subDevices.get(0) != shown, 10_000);
        assertEquals("V1.02.004", list.subDevices.get(0).getSubVersion());
        com.philips.easykey.lock.publiclibrary.bean.BleLockInfo cached = app.getBleLockInfo(BleLockStandIn.SN);
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != cached, 10_000);
        // The lock's own software version in the cloud is the one read before the update.
        assertEquals(lockVersion, app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getSoftwareVersion());
    }

    /** Adds a door sensor from the hub, opens the lock's sensor list and taps the sensor's row. */
    ActivityController<PhilipsENBleLockSubDeviceListActivity> sensorTappedInItsList() {
        AddDeviceFlowTest.addSensor(AddDeviceFlowTest.SENSOR, "Garage sensor");
        ActivityController<PhilipsENBleLockSubDeviceListActivity> listController = Robolectric.buildActivity(PhilipsENBleLockSubDeviceListActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup();
        // The hub added exactly one sensor, so the list must show exactly one row before row 0 is
        // tapped.
        TestWait.until(() -> listController.get().subDeviceList.getAdapter().getItemCount() == 1, 10_000);
        TestWait.tap(listController.get().subDeviceList, 0);
        return listController;
    }

    boolean lockHoldsPin(String pin) {
        // Searches the keys of every type and number for the PIN.
        return lock.keys.values().stream().flatMap(k -> k.values().stream()).anyMatch(k -> pin.equals(k.pin));
    }

    /** Deletes the password shown on its modify screen: it leaves the lock, and the screen says so and closes. */
    void deleteOnModifyScreen(android.app.Activity modify, String pin) {
        modify.findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        java.util.List<String> outcomes = java.util.Arrays.asList(modify.getString(R.string.delete_success), modify.getString(R.string.delete_fialed));
        // Either toast ends the wait, so a failed delete fails the assertion below instead of
        // timing out.
        TestWait.until(() -> outcomes.contains(TestWait.toast()), 20_000);
        assertEquals(outcomes.get(0), TestWait.toast());
        assertTrue(modify.isFinishing());
        assertFalse(lockHoldsPin(pin));
    }

    /** Taps the time row and sets the picker of its dialog. */
    static void pickTime(android.app.Activity screen, int row, int hour, int minute) {
        screen.findViewById(row).performClick();
        // Assumes the latest dialog is the AlertDialog raised by the row, with a TimePicker
        // inside.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.TimePicker picker = findView(dialog.getWindow().getDecorView(), android.widget.TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search that returns the view itself or its first descendant of the given type,
     * or null if none matches.
     */
    static <V extends android.view.View> V findView(android.view.View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messagePushIsSwitchedOffThroughTheCloud() {
        setBoundLock(PLAIN_LOCK);
        PhilipsENBleLockMessagePushActivity push = Robolectric.buildActivity(PhilipsENBleLockMessagePushActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        // The free-message row is switched through the cloud.
        TestWait.tapShown(push.findViewById(R.id.rl_message_free));
        // The icon follows the cloud's answer.
        TestWait.until(() -> push.findViewById(R.id.iv_message_free).isSelected(), 10_000);
    }

    @Test
    public void recordsAndPasswordsWaitForTheBluetoothLink() {
        setBoundLock(EN_LOCK);
        PhilipsENBluetoothLockDetailActivity detail = Robolectric.buildActivity(PhilipsENBluetoothLockDetailActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        // Dialogs shown while the screen was built are dismissed, so each check below sees only
        // the dialog its own tap raises.
        ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_record));
        // Without a link, the records row raises a dialog instead of opening its screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        TestWait.tapShown(detail.findViewById(R.id.rl_detail_password));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Neither tap started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Types the PIN twice on the add screen opened from the list and waits for the screen it leads to. */
    static <T extends android.app.Activity> T addPin(PhilipsENBleLockPasswordListActivity list, String pin, Class<T> outcome) {
        TestWait.until(() -> list.addPasswordButton.isShown(), 5000);
        list.addPasswordButton.performClick();
        PhilipsENBleLockAddPasswordActivity add = TestWait.next(PhilipsENBleLockAddPasswordActivity.class, 3000);
        add.passwordEdit.setText(pin);
        add.passwordAgainEdit.setText(pin);
        // Two matching PINs must enable Next before it is tapped.
        assertTrue(add.nextButton.isEnabled());
        add.nextButton.performClick();
        return TestWait.next(outcome, 10_000);
    }

    /** Binds the lock stand-in (with this function set) to the account and fetches the devices as the app does. */
    void setBoundLock(String functionSet) {
        // The function set registered with the lock info decides which screens the app offers for
        // this lock.
        LockCloudStandIn.registerLockInfo(BleLockStandIn.SN, BleLockStandIn.SYSTEM_ID, functionSet);
        LockCloudStandIn.addBleLock(TestSession.ACCOUNT, BleLockStandIn.SN, BleLockStandIn.MAC, BleLockStandIn.PWD2);
        // The app fetches its bound devices, and the wait ends once the lock is in its cache.
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != null, 10_000);
    }

    /** The bound lock's detail screen, connected to the lock through its icon and the connect dialog. */
    PhilipsENBluetoothLockDetailActivity connectedDetailScreen(String functionSet) {
        setBoundLock(functionSet);
        PhilipsENBluetoothLockDetailActivity screen = Robolectric.buildActivity(PhilipsENBluetoothLockDetailActivity.class,
                new Intent().putExtra("wifiSn", BleLockStandIn.SN)).setup().get();
        screen.findViewById(R.id.iv_ble).performClick();
        // The icon raises a connect dialog whose tv_right starts the connection.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Waits until the screen reports the link and the lock side holds a session key, then for
        // the connected text.
        TestWait.until(() -> screen.isBleConnect && lock.sessionKey != null, 10_000);
        TestWait.until(() -> screen.getString(R.string.philips_en_bluetooth_connected)
                .equals(((TextView) screen.findViewById(R.id.tv_ble_connect_state)).getText().toString()), 10_000);
        return screen;
    }
}
