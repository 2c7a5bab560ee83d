package com.philips.easykey.lock.activity.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockBindingActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockCalibrationActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockDoorMagnetismBindingActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockDoorMagnetismFirstActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockDoorMagnetismSetNameActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockSetNameActivity;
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
import unnamed.BleManager;

/**
 * Adding devices from the add-device hub: a Bluetooth lock by its serial through binding,
 * motor calibration and its name into the cloud's device list and the home list; two door
 * sensors under that lock, held by the lock and the cloud; the hub's and the serial screen's own refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFlowTest {

    public static final String SENSOR = "DS00000000001";
    static final String SENSOR_2 = "DS00000000002";

    /**
     * The same application object that signIn writes the token and uid into, and whose
     * bound-device and home lists the assertions read.
     */
    final MyApplication app = MyApplication.getInstance();
    /**
     * Fresh for each test from BleLockStandIn.install(); tests set fields such as calibrated
     * before driving the screens and read open, calibrated and sensors afterwards.
     */
    BleLockStandIn lock;

    @Before
    public void setUp() throws Exception {
        BleManager.instance = null;
        lock = BleLockStandIn.install();
        // Order matters: signIn starts the cloud and stores its address before any screen calls
        // it; online and allowBluetooth then give the screens a network, the permissions and
        // location.
        TestSession.signIn();
        TestSession.online();
        TestSession.allowBluetooth();
    }

    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void bluetoothLockIsAddedBySerialCalibratedAndNamed() {
        // Starts the lock uncalibrated so the check after the calibration step shows that the
        // app's calibration really reached the lock.
        lock.calibrated = false;
        // EK-B100 is the sale id that openModel looks up in the hub's loaded model list.
        PhilipsAddENBleLockActivity esn = openModel(manualTab(), "EK-B100");
        ((EditText) esn.findViewById(R.id.et_esn)).setText(BleLockStandIn.SN);
        esn.findViewById(R.id.next).performClick();

        // Binding gets up to 20 s: the calibration button shows only once binding has finished,
        // and the bind text must then be the bind-ok string.
        PhilipsAddENBleLockBindingActivity binding = TestWait.next(PhilipsAddENBleLockBindingActivity.class, 10_000);
        TestWait.until(() -> binding.calibrationButton.getVisibility() == View.VISIBLE, 20_000);
        assertEquals(binding.getString(R.string.philips_ble_bind_ok), binding.bindText.getText().toString());
        // The bind goes on with the lock's keys; calibration needs the authenticated link.
        TestWait.until(() -> BleManager.getInstance().getDevice(BleLockStandIn.MAC).getAuthInfo().isAuthorized(), 10_000);
        binding.calibrationButton.performClick();

        PhilipsAddENBleLockCalibrationActivity calibration = TestWait.next(PhilipsAddENBleLockCalibrationActivity.class, 3000);
        calibration.selectLayout.performClick();
        calibration.nextButton.performClick();
        TestWait.until(() -> calibration.selectLockStatusLayout.getVisibility() == View.VISIBLE, 10_000);
        assertTrue(lock.calibrated);
        calibration.openLockLayout.performClick();
        calibration.nextButton.performClick();

        PhilipsAddENBleLockSetNameActivity setName = TestWait.next(PhilipsAddENBleLockSetNameActivity.class, 10_000);
        assertTrue(lock.open);
        ((EditText) setName.findViewById(R.id.etName)).setText("Back door");
        // Adding a door sensor from the name screen reopens the serial screen in DoorMagnetism
        // mode, with the lock's serial passed as the master.
        setName.findViewById(R.id.btnAddDoorMagnetism).performClick();
        PhilipsAddENBleLockActivity sensorEsn = TestWait.next(PhilipsAddENBleLockActivity.class, 10_000);
        assertEquals("DoorMagnetism", sensorEsn.getIntent().getStringExtra("ENType"));
        assertEquals(BleLockStandIn.SN, sensorEsn.getIntent().getStringExtra("masterESN"));

        app.refreshAllBindDevices();
        TestWait.until(() -> onHomeList(BleLockStandIn.SN, "Back door"), 10_000);
        assertEquals(BleLockStandIn.MAC, app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getMacLock());
        assertEquals(BleLockStandIn.PWD2, app.getBleLockInfo(BleLockStandIn.SN).getServerLockInfo().getPassword2());
    }

    @Test
    public void twoDoorSensorsAreAddedUnderTheBoundLock() {
        // Binds the lock straight in the cloud rather than through the screens, then waits until
        // the app has loaded it, since the hub refuses a door sensor without a bound lock.
        LockCloudStandIn.registerLockInfo(BleLockStandIn.SN, BleLockStandIn.SYSTEM_ID, "0x20");
        LockCloudStandIn.addBleLock(TestSession.ACCOUNT, BleLockStandIn.SN, BleLockStandIn.MAC, BleLockStandIn.PWD2);
        app.refreshAllBindDevices();
        TestWait.until(() -> app.getBleLockInfo(BleLockStandIn.SN) != null, 10_000);
        addSensor(SENSOR, "Garage sensor");
        addSensor(SENSOR_2, "Window sensor");

        // The lock holds both; the cloud keeps each with what the lock answered and its device number.
        assertEquals(List.of(SENSOR, SENSOR_2), new ArrayList<>(lock.sensors.keySet()));
        List<JsonObject> sensors = LockCloudStandIn.getSubEquipments(BleLockStandIn.SN);
        assertEquals(2, sensors.size());
        assertEquals(SENSOR, sensors.get(0).get("subNum").getAsString());
        assertEquals("Garage sensor", sensors.get(0).get("subNickName").getAsString());
        assertEquals("Window sensor", sensors.get(1).get("subNickName").getAsString());
        for (JsonObject sensor : sensors) {
            assertEquals(lock.sensorModel, sensor.get("subModel").getAsString());
            assertEquals(lock.sensorFirmware, sensor.get("subVersion").getAsString());
            assertEquals("11", sensor.get("deviceNum").getAsString());
        }
    }

    /** Adds the door sensor of this serial from the hub under the bound lock and names it. */
    public static void addSensor(String serial, String name) {
        PhilipsAddDeviceActivity hub = manualTab();
        // The other-device tab refills mRvDoorLock; its item 0 is the door sensor entry, which
        // opens the master-device select screen.
        hub.manualFragment.mTvOtherDevice.performClick();
        TestWait.tap(hub.manualFragment.mRvDoorLock, 0);

        PhilipsENBleLockMasterDeviceSelectActivity select = TestWait.next(PhilipsENBleLockMasterDeviceSelectActivity.class, 3000);
        // Takes the first bound lock as master; this test binds only one.
        TestWait.tap(select.deviceList, 0);
        PhilipsAddENBleLockActivity esn = TestWait.next(PhilipsAddENBleLockActivity.class, 3000);
        ((EditText) esn.findViewById(R.id.et_esn)).setText(serial);
        esn.findViewById(R.id.next).performClick();

        PhilipsAddENBleLockDoorMagnetismFirstActivity first = TestWait.next(PhilipsAddENBleLockDoorMagnetismFirstActivity.class, 10_000);
        first.findViewById(R.id.rlSelect).performClick();
        first.findViewById(R.id.next_band).performClick();
        TestWait.next(PhilipsAddENBleLockDoorMagnetismBindingActivity.class, 3000);
        PhilipsAddENBleLockDoorMagnetismSetNameActivity setName = TestWait.next(PhilipsAddENBleLockDoorMagnetismSetNameActivity.class, 20_000);
        ((EditText) setName.findViewById(R.id.etName)).setText(name);
        setName.findViewById(R.id.btnAddDoorMagnetism).performClick();
        // A finishing name screen marks the name as saved, so a second addSensor call starts again
        // from a fresh hub.
        TestWait.until(setName::isFinishing, 10_000);
    }

    @Test
    public void serialNotForSaleHereOpensTheTransshipmentScreen() {
        // With this serial marked illegal in the cloud, entering it must lead to the transshipment
        // screen rather than to binding.
        LockCloudStandIn.addIllegalSerial(BleLockStandIn.SN);
        PhilipsAddENBleLockActivity esn = openModel(manualTab(), "EK-B100");
        ((EditText) esn.findViewById(R.id.et_esn)).setText(BleLockStandIn.SN);
        esn.findViewById(R.id.next).performClick();
        TestWait.next(PhilipsInventoryTransshipmentActivity.class, 10_000);
    }

    @Test
    public void hubRefusesWhatItCannotAdd() {
        PhilipsAddDeviceActivity hub = manualTab();
        // An empty search gives the correct-model toast; an unknown model such as EK-999 gives the
        // not-matched toast.
        hub.manualFragment.mBtnSearch.performClick();
        assertEquals(hub.getString(R.string.philips_please_input_the_correct_lock_model), TestWait.toast());
        hub.manualFragment.mEtSearch.setText("EK-999");
        hub.manualFragment.mBtnSearch.performClick();
        assertEquals(hub.getString(R.string.philips_the_model_is_not_matched), TestWait.toast());

        // A door sensor needs a bound lock first.
        hub.manualFragment.mEtSearch.setText("");
        // With no bound lock, tapping the sensor entry must show the add-the-lock-first dialog and
        // start no activity, which the null next-started check confirms.
        hub.manualFragment.mTvOtherDevice.performClick();
        TestWait.tap(hub.manualFragment.mRvDoorLock, 0);
        TestWait.until(() -> TestWait.dialogTexts().contains(
                hub.getString(R.string.philips_please_add_the_door_lock_before_adding_the_door_magnet)), 3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The hub on its manual tab with the cloud's models loaded. */
    static PhilipsAddDeviceActivity manualTab() {
        // setup() creates, starts and resumes the hub; the models arrive from the cloud later, so
        // the wait ends only when the list has entries.
        PhilipsAddDeviceActivity hub = Robolectric.buildActivity(PhilipsAddDeviceActivity.class).setup().get();
        hub.findViewById(R.id.tvAddManually).performClick();
        TestWait.until(() -> hub.manualFragment.mAllDeviceList.size() > 0, 10_000);
        return hub;
    }

    /** Taps the hub's model of this sale id and opens the screen it starts. */
    static PhilipsAddENBleLockActivity openModel(PhilipsAddDeviceActivity hub, String saleId) {
        List<String> ids = new ArrayList<>();
        hub.manualFragment.mAllDeviceList.forEach(d -> ids.add(d.getSaleId()));
        // The position is the sale id's index in mAllDeviceList, so the recycler's items are taken
        // in that list's order.
        TestWait.tap(hub.manualFragment.mRvDoorLock, ids.indexOf(saleId));
        return TestWait.next(PhilipsAddENBleLockActivity.class, 3000);
    }


    /**
     * True when any home-list device has both this id and this nickname; the first test polls it
     * after refreshing.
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
