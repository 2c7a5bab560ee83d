/*
 * Runs the IoT lock pairing screens Task1 to Task6 under Robolectric with a signed-in user, an
 * MQTT connection, network access, location permission and LockApStandIn installed on the app. The
 * qrCodeStep helpers fill in the home Wi-Fi on Task1, accept Task2 and return Task3.
 * cameraPlusQrCodeStep first picks the camera_plus model from the hub and tells LockMqttStandIn
 * which model to report. Each test then feeds the drawn QR bitmap to LockMqttStandIn.scanQrCode,
 * answers Task4, and checks the Wi-Fi lock records that LockCloudStandIn holds for uid. tearDown
 * resets the AP setup and the chosen country.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.activity.device.wifilock.newadd.BindingTimezoneChangeRiskNotificationActivity;
import com.philips.easykey.lock.activity.device.wifilock.newadd.PhilipsAddVideoLockActivity;
import com.philips.easykey.lock.activity.login.PhilipsCountryChooseActivity;
import com.philips.easykey.lock.activity.login.PhilipsLoginActivity;
import com.philips.easykey.lock.publiclibrary.xm.bean.QrCodeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LockApStandIn;
import standin.LockCloudStandIn;
import standin.LockMqttStandIn;
import unnamed.CryptoUtil;
import unnamed.NetworkType;
import unnamed.PasswordEncryptor;
import unnamed.ServerConfig;
import unnamed.UserProfileBinding;

/**
 * IoT pairing of the hub's camera_pro kind: Wi-Fi data (Task1) -> admin mode (Task2) ->
 * QR code (Task3), which the lock stand-in reads and reports to the cloud (the app polls for it) -> admin password (Task4: a wrong one shows the
 * password-error dialog, the right one binds the lock in the cloud) -> nickname (Task5) -> home; the
 * hub's camera_plus kind, whose lock reports one video bind event over MQTT, pairs with the admin
 * password it was given into the cloud's video bind fields and is bound with its own model. Signed in
 * with an overseas region chosen at login, Task4 asks for a country (its time zone goes to the cloud)
 * and the agreement, whose risk link opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IotLockPairingTest {

    /**
     * Serial number the lock reports after scanning; the cloud records and the did and p2p fields
     * are checked against it.
     */
    static final String SN = "WF0000000077";

    final MyApplication app = MyApplication.getInstance();
    /**
     * User id returned by signIn; the bound Wi-Fi locks are looked up in the cloud by it.
     */
    String uid;

    @Before
    public void setUp() throws Exception {
        uid = TestSession.signIn();
        TestSession.connectMqtt();
        TestSession.online();
        // Both location permissions are granted before any pairing screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LockApStandIn.install(app);
    }

    @After
    public void tearDown() {
        LockApStandIn.reset();
        // Clears the country chosen at login in the region test, so later tests start without one.
        ServerConfig.setCountryBean(null);
        TestSession.end();
    }

    @Test
    public void videoLockPairsThroughTheQrCodeAndShowsOnTheHomeList() throws Exception {
        // Pairing type handed to Task1 as its AddDeviceType extra.
        String type = NetworkType.TYPE_WIFI_IOT.getNetworkType();
        PhilipsIOTLockTask3QrCodeActivity task3 = qrCodeStep(Robolectric.buildActivity(PhilipsIOTLockTask1WifiInfoActivity.class,
                new Intent().putExtra("AddDeviceType", type)).setup().get());
        // Task3 carries the SSID entered on Task1.
        assertEquals(LockApStandIn.HOME_SSID, task3.wifiSsid);
        // The lock reads the QR code the screen draws ({"ssid","pd","t"}) and reports itself to the cloud.
        TestWait.until(() -> task3.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable, 10_000);
        LockMqttStandIn.scanQrCode(((BitmapDrawable) task3.binding.qrCodeImage.getDrawable()).getBitmap(), SN);

        // The long wait covers the lock's report reaching the cloud and the app's poll picking it
        // up.
        PhilipsIOTLockTask4AdminPasswordActivity task4 = TestWait.next(PhilipsIOTLockTask4AdminPasswordActivity.class, 20_000);
        UserProfileBinding binding = (UserProfileBinding) task4.getBinding();
        // The admin password goes into nicknameInput; 87654321 is not
        // LockApStandIn.ADMIN_PASSWORD, so the error dialog is expected.
        binding.nicknameInput.setText("87654321");
        binding.saveButton.performClick();
        TestWait.until(() -> TestWait.dialogTexts().contains(task4.getString(R.string.philips_iot_video_admin_password_error)), 10_000);
        // A wrong password must not create any cloud binding.
        assertTrue(LockCloudStandIn.getWifiLocks(uid).isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick(); // re-enter

        binding.nicknameInput.setText(LockApStandIn.ADMIN_PASSWORD);
        binding.saveButton.performClick();
        // Task5 is built from the intent Task4 started, so its extras are exactly what Task4 sent.
        Intent result = TestWait.nextStarted(10_000);
        // true marks a passed admin check; the default false means a missing extra also fails.
        assertTrue(result.getBooleanExtra("philips_check_admin_result", false));
        PhilipsIOTLockTask5ResultActivity task5 = Robolectric.buildActivity(PhilipsIOTLockTask5ResultActivity.class, result).setup().get();
        ((EditText) task5.findViewById(R.id.et_nickname)).setText("Garden gate");
        task5.findViewById(R.id.btn_save).performClick();

        // Saving the nickname starts MainActivity; its intent is used to build the home screen
        // below.
        Intent home = TestWait.nextStarted(10_000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        List<JsonObject> locks = LockCloudStandIn.getWifiLocks(uid);
        assertEquals(1, locks.size());
        assertEquals(SN, locks.get(0).get("wifiSN").getAsString());
        assertEquals("Garden gate", locks.get(0).get("lockNickname").getAsString());
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The home list shows the new nickname once MainActivity has loaded the user's devices.
        TestWait.until(() -> TestWait.texts(main.getWindow().getDecorView()).contains("Garden gate"), 10_000);
    }

    @Test
    public void lockPairsInTheRegionChosenAtSignInWithACountryAndTheAgreement() throws Exception {
        // Sign in with Singapore chosen in the login screen's region list.
        PhilipsLoginActivity login = Robolectric.buildActivity(PhilipsLoginActivity.class).setup().get();
        TestWait.tapShown(login.countryText);
        Intent choosing = TestWait.nextStarted(3000);
        PhilipsCountryChooseActivity choose = Robolectric.buildActivity(PhilipsCountryChooseActivity.class, choosing).setup().get();
        TestWait.until(() -> choose.countryBeans.size() > 0, 10_000);
        // Linear search for Singapore; if the entry were missing, get would throw
        // IndexOutOfBoundsException at the end of the list.
        int singapore = 0;
        while (!"Singapore".equals(choose.countryBeans.get(singapore).getCountryCity())) {
            singapore++;
        }
        TestWait.tap(choose.countryList, singapore);
        TestWait.tapShown(choose.backImage);
        // Feeds the chooser's result code and intent back to the login screen, which is how the
        // chosen region reaches it here.
        shadowOf(login).receiveResult(choosing, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        login.accountEdit.setText(TestSession.ACCOUNT);
        login.passwordEdit.setText(TestSession.PASSWORD);
        TestWait.tapShown(login.findViewById(R.id.btn_login));
        // Login counts as successful when MainActivity is the next started activity.
        assertEquals(MainActivity.class.getName(), TestWait.nextStarted(10_000).getComponent().getClassName());

        PhilipsIOTLockTask3QrCodeActivity task3 = qrCodeStep(Robolectric.buildActivity(PhilipsIOTLockTask1WifiInfoActivity.class,
                new Intent().putExtra("AddDeviceType", NetworkType.TYPE_WIFI_IOT.getNetworkType())).setup().get());
        TestWait.until(() -> task3.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable, 10_000);
        LockMqttStandIn.scanQrCode(((BitmapDrawable) task3.binding.qrCodeImage.getDrawable()).getBitmap(), SN);
        PhilipsIOTLockTask4AdminPasswordActivity task4 = TestWait.next(PhilipsIOTLockTask4AdminPasswordActivity.class, 20_000);
        UserProfileBinding binding = (UserProfileBinding) task4.getBinding();

        // The agreement's risk link opens its screen.
        Spanned tips = (Spanned) binding.valueText.getText();
        // Takes the first clickable span in the agreement text; the text it covers must be the
        // risk notification string.
        ClickableSpan link = tips.getSpans(0, tips.length(), ClickableSpan.class)[0];
        assertEquals(task4.getString(R.string.philips_en_risk_notification), tips.subSequence(tips.getSpanStart(link), tips.getSpanEnd(link)).toString());
        link.onClick(binding.valueText);
        TestWait.next(BindingTimezoneChangeRiskNotificationActivity.class, 3000);

        // A country with its time zone from the area list, the agreement and the admin password bind the lock.
        TestWait.until(() -> !TestWait.dialogTexts().contains(task4.getString(R.string.loading)), 10_000);
        TestWait.tapShown(binding.avatarImage);
        ListView countries = ShadowDialog.getLatestDialog().findViewById(R.id.lvCountry);
        // Picks the first row of the country dialog; the label then reads Singapore, the region
        // chosen at login.
        countries.performItemClick(null, 0, 0);
        assertEquals("Singapore", binding.labelText.getText().toString());
        TestWait.tapShown(binding.agreeCheckBox);
        binding.nicknameInput.setText(LockApStandIn.ADMIN_PASSWORD);
        TestWait.tapShown(binding.saveButton);
        PhilipsIOTLockTask5ResultActivity task5 = TestWait.next(PhilipsIOTLockTask5ResultActivity.class, 10_000);
        assertTrue(task5.getIntent().getBooleanExtra("philips_check_admin_result", false));
        List<JsonObject> locks = LockCloudStandIn.getWifiLocks(uid);
        assertEquals(1, locks.size());
        // The cloud record carries the chosen country's time zone and country code.
        assertEquals("Asia/Singapore", locks.get(0).get("timeZone").getAsString());
        assertEquals("SG", locks.get(0).get("coutryCode").getAsString());
    }

    @Test
    public void cameraPlusLockFromTheHubPairsWithTheAdminPasswordItWasGiven() throws Exception {
        // The lock is given a different admin password, so ADMIN_PASSWORD is wrong at Task4 and
        // 24681357 is right.
        LockApStandIn.setAdminPassword("24681357");
        PhilipsIOTLockTask3QrCodeActivity task3 = cameraPlusQrCodeStep();
        // scanQrCode returns the password factor the lock used; the expected randomCode is worked
        // out from it below.
        String factor = LockMqttStandIn.scanQrCode(((BitmapDrawable) task3.binding.qrCodeImage.getDrawable()).getBitmap(), SN);

        PhilipsIOTLockTask4AdminPasswordActivity task4 = TestWait.next(PhilipsIOTLockTask4AdminPasswordActivity.class, 20_000);
        UserProfileBinding binding = (UserProfileBinding) task4.getBinding();
        binding.nicknameInput.setText(LockApStandIn.ADMIN_PASSWORD);
        binding.saveButton.performClick();
        TestWait.until(() -> TestWait.dialogTexts().contains(task4.getString(R.string.philips_iot_video_admin_password_error)), 10_000);
        // Re-enter keeps Task4 open for the second try.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick(); // re-enter
        binding.nicknameInput.setText("24681357");
        binding.saveButton.performClick();
        // The one scan opened one admin-password step: the next screen is the result.
        PhilipsIOTLockTask5ResultActivity task5 = TestWait.next(PhilipsIOTLockTask5ResultActivity.class, 10_000);
        assertTrue(task5.getIntent().getBooleanExtra("philips_check_admin_result", false));

        List<JsonObject> locks = LockCloudStandIn.getWifiLocks(uid);
        assertEquals(1, locks.size());
        JsonObject lock = locks.get(0);
        // randomCode must be the hex form of the key that PasswordEncryptor.checkPassword derives
        // from the given password and the upper-cased factor.
        assertEquals(CryptoUtil.toHex(PasswordEncryptor.checkPassword("24681357", factor.toUpperCase()).key), lock.get("randomCode").getAsString());
        assertEquals(LockApStandIn.HOME_SSID, lock.get("wifiName").getAsString());
        // The did and p2p values are the SN with these prefixes, as the lock reports them over
        // MQTT.
        assertEquals("did-" + SN, lock.get("device_did").getAsString());
        assertEquals("p2p-" + SN, lock.get("p2p_password").getAsString());
        // The cloud record keeps the lock's product model.
        assertEquals("EK-V700", lock.get("productModel").getAsString());
    }

    @Test
    public void videoLockBindSendsTheAdminPasswordAndTheNicknameInTheirFields() {
        // The video lock on the network reports the admin password it holds as its random code.
        LockCloudStandIn.reportWifiLockOnline(SN, LockApStandIn.ADMIN_PASSWORD, "EK-V500", String.format("0x%02x", LockApStandIn.FUNC), 90);
        PhilipsAddVideoLockActivity add = Robolectric.buildActivity(PhilipsAddVideoLockActivity.class,
                new Intent().putExtra("wifiSn", SN)).setup().get();
        add.adminPasswordFragment.pwdEditText.setText(LockApStandIn.ADMIN_PASSWORD);
        add.adminPasswordFragment.nextButton.performClick();
        // The bind is asynchronous, so the test polls the cloud until a lock record exists.
        TestWait.until(() -> !LockCloudStandIn.getWifiLocks(uid).isEmpty(), 10_000);
        JsonObject lock = LockCloudStandIn.getWifiLocks(uid).get(0);
        // The random code sent is the admin password itself.
        assertEquals(LockApStandIn.ADMIN_PASSWORD, lock.get("randomCode").getAsString());
        // No nickname was entered, so the SN is sent as the nickname.
        assertEquals(SN, lock.get("lockNickname").getAsString());
    }

    @Test
    public void adminPasswordStepRejectsNonDigitsAndLocksAtTheFifthWrongPassword() {
        // As Task3 opens it for an IoT lock's "network" event (admin path).
        Intent intent = new Intent()
                .putExtra("password_Factor", LockApStandIn.passwordFactor(LockApStandIn.ADMIN_PASSWORD, LockApStandIn.FUNC))
                .putExtra("wifiSn", SN)
                .putExtra("wifiLockWifiSsid", LockApStandIn.HOME_SSID)
                .putExtra("AddDeviceType", NetworkType.TYPE_WIFI_IOT.getNetworkType())
                .putExtra("philips_mqtt_event_from_device", 2);
        // The extras carry the factor built from ADMIN_PASSWORD and FUNC, the SN, the SSID, the
        // pairing type and event value 2.
        PhilipsIOTLockTask4AdminPasswordActivity task4 = Robolectric.buildActivity(PhilipsIOTLockTask4AdminPasswordActivity.class, intent).setup().get();
        UserProfileBinding binding = (UserProfileBinding) task4.getBinding();

        // Non-digit input is refused with a toast and no dialog. It is not counted as a try, since
        // the locked dialog still comes only on the fifth wrong password below.
        binding.nicknameInput.setText("1234ab");
        binding.saveButton.performClick();
        TestWait.until(() -> task4.getString(R.string.philips_random_verify_error).equals(TestWait.toast()), 10_000);
        assertTrue(TestWait.dialogTexts().isEmpty());

        String wrong = task4.getString(R.string.philips_iot_video_admin_password_error);
        String locked = task4.getString(R.string.philips_iot_video_alread_error_five_time);
        // Tries 1 to 4 get the wrong-password dialog and are dismissed with re-enter; the fifth
        // gets the locked dialog instead.
        for (int i = 1; i <= 5; i++) {
            binding.nicknameInput.setText("87654321");
            binding.saveButton.performClick();
            String expected = i < 5 ? wrong : locked;
            TestWait.until(() -> TestWait.dialogTexts().contains(expected), 10_000);
            if (i < 5) {
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick(); // re-enter
            }
        }
        // The locked dialog's button opens Task6 and finishes Task4.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button).performClick();
        PhilipsIOTLockTask6ForgetAdminActivity task6 = TestWait.next(PhilipsIOTLockTask6ForgetAdminActivity.class, 10_000);
        assertTrue(task4.isFinishing());
        assertTrue(LockCloudStandIn.getWifiLocks(uid).isEmpty());

        // Retrying starts the pairing again, and its QR step draws the code for this lock type.
        task6.binding.btnRetry.performClick();
        PhilipsIOTLockTask3QrCodeActivity task3 = qrCodeStep(TestWait.next(PhilipsIOTLockTask1WifiInfoActivity.class, 3000));
        // The token request of the new QR step must complete successfully.
        TestWait.until(() -> task3.tokenResult != null, 10_000);
        assertTrue(task3.tokenResult.isSuccess());
    }

    @Test
    public void aWifiPasswordWithAQuoteAndABackslashReachesTheLockInTheQrCode() throws Exception {
        PhilipsIOTLockTask3QrCodeActivity task3 = qrCodeStep(Robolectric.buildActivity(PhilipsIOTLockTask1WifiInfoActivity.class,
                new Intent().putExtra("AddDeviceType", NetworkType.TYPE_WIFI_IOT.getNetworkType())).setup().get(), "home\"pass\\1");
        TestWait.until(() -> task3.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable, 10_000);
        // The lock reads the code's JSON, so the quote and the backslash must come escaped.
        LockMqttStandIn.scanQrCode(((BitmapDrawable) task3.binding.qrCodeImage.getDrawable()).getBitmap(), SN);
        // Reaching Task4 shows that the lock parsed the code and reported itself.
        TestWait.next(PhilipsIOTLockTask4AdminPasswordActivity.class, 20_000);
    }

    @Test
    public void cameraPlusLockBoundToAnotherAccountEndsOnTheFailedResult() throws Exception {
        // Another account already owns this SN, so the bind for uid is refused.
        LockCloudStandIn.registerUser("13900000000", "secret9");
        LockCloudStandIn.addWifiLock("13900000000", SN, "Neighbour's gate");
        PhilipsIOTLockTask3QrCodeActivity task3 = cameraPlusQrCodeStep();
        LockMqttStandIn.scanQrCode(((BitmapDrawable) task3.binding.qrCodeImage.getDrawable()).getBitmap(), SN);

        PhilipsIOTLockTask4AdminPasswordActivity task4 = TestWait.next(PhilipsIOTLockTask4AdminPasswordActivity.class, 20_000);
        UserProfileBinding binding = (UserProfileBinding) task4.getBinding();
        binding.nicknameInput.setText(LockApStandIn.ADMIN_PASSWORD);
        binding.saveButton.performClick();
        // The cloud refuses the bind (the lock is another account's), so the result is a failure.
        PhilipsIOTLockTask5ResultActivity task5 = TestWait.next(PhilipsIOTLockTask5ResultActivity.class, 10_000);
        // The default of true means a missing extra would fail; the extra must be present and
        // false.
        assertFalse(task5.getIntent().getBooleanExtra("philips_check_admin_result", true));
        assertTrue(LockCloudStandIn.getWifiLocks(uid).isEmpty());
    }

    static PhilipsIOTLockTask3QrCodeActivity qrCodeStep(PhilipsIOTLockTask1WifiInfoActivity task1) {
        // Default home Wi-Fi password for tests that do not depend on its content.
        return qrCodeStep(task1, "homepass1");
    }

    /** Picks the hub's camera_plus kind (a lock of that model) and returns its QR-code step once the code is drawn. */
    static PhilipsIOTLockTask3QrCodeActivity cameraPlusQrCodeStep() {
        PhilipsAddDeviceActivity hub = Robolectric.buildActivity(PhilipsAddDeviceActivity.class).setup().get();
        hub.findViewById(R.id.tvAddManually).performClick();
        TestWait.until(() -> hub.manualFragment.mAllDeviceList.size() > 0, 10_000);
        int plus = 0;
        // Finds the first row whose distribution model is the camera_plus network type; if none
        // exists, get throws an index error.
        while (!NetworkType.TYPE_WIFI_XM_IOT.getNetworkType().equals(hub.manualFragment.mAllDeviceList.get(plus).getDistributionModel())) {
            plus++;
        }
        // The lock will report the chosen row's sale id as its model.
        LockMqttStandIn.setModel(hub.manualFragment.mAllDeviceList.get(plus).getSaleId());
        TestWait.tap(hub.manualFragment.mRvDoorLock, plus);
        PhilipsIOTLockTask3QrCodeActivity task3 = qrCodeStep(TestWait.next(PhilipsIOTLockTask1WifiInfoActivity.class, 3000));
        TestWait.until(() -> task3.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable, 10_000);
        return task3;
    }

    /** Enters the home Wi-Fi on the first step, accepts the second and returns the QR-code step. */
    static PhilipsIOTLockTask3QrCodeActivity qrCodeStep(PhilipsIOTLockTask1WifiInfoActivity task1, String password) {
        task1.binding.wifiNameEdit.setText(LockApStandIn.HOME_SSID);
        task1.binding.passwordEdit.setText(password);
        task1.binding.nextButton.performClick();
        PhilipsIOTLockTask2AdminModelActivity task2 = TestWait.next(PhilipsIOTLockTask2AdminModelActivity.class, 10_000);
        // The agreement box is checked before Next.
        task2.binding.agreementCheckBox.setChecked(true);
        task2.binding.nextButton.performClick();
        return TestWait.next(PhilipsIOTLockTask3QrCodeActivity.class, 10_000);
    }
}
