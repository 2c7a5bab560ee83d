/*
 * Drives the access-point pairing activity one navigation step at a time, tapping views on
 * whichever fragment is the primary child of the nav host, while LockApStandIn answers for the
 * lock and LockCloudStandIn holds the account's bound locks. setUp signs in, resets and starts the
 * lock side, installs it on the application and only then builds the activity. tearDown finishes
 * and destroys the activity before resetting the lock side and ending the session. The helpers
 * look up the current step on every call, so after each step change waitFor must run before view()
 * or dialogOfStep() touch the new page.
 */
package com.philips.easykey.lock.activity.device.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.JsonObject;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LockApStandIn;
import standin.LockCloudStandIn;

/**
 * Access-point pairing: the steps of AddApDeviceActivity against the lock stand-in on
 * its hotspot (SocketApi) and the cloud stand-in. A wrong admin password goes back to the password
 * step with the lock's remaining-attempts tips; the right one goes on to the home network, the
 * binding and the nickname. A network the lock refuses opens the Wi-Fi check failure page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApPairingTest {

    String uid;
    ActivityController<AddApDeviceActivity> controller;
    AddApDeviceActivity activity;
    NavController nav;

    @Before
    public void setUp() throws Exception {
        // The signed-in account's id; the first test uses it to read back the locks the cloud
        // holds for this account.
        uid = TestSession.signIn();
        // Reset comes before start, so received entries, the joined network and the accept flag
        // left by an earlier test are cleared.
        LockApStandIn.reset();
        LockApStandIn.start();
        LockApStandIn.install(MyApplication.getInstance());
        controller = Robolectric.buildActivity(AddApDeviceActivity.class).setup();
        activity = controller.get();
        // Used only by destination(), which turns the current destination id into its resource
        // entry name.
        nav = Navigation.findNavController(activity, R.id.ap_add_nav_host);
    }

    @After
    public void tearDown() {
        // Leaving the flow releases the hotspot and the lock's link (the view model's onCleared).
        activity.finish();
        // The controller walks the finished activity through pause, stop and destroy; the lock
        // side is reset only after that.
        controller.pause().stop().destroy();
        LockApStandIn.reset();
        TestSession.end();
    }

    @Test
    public void wrongAdminPasswordShowsTipsThenTheLockIsBoundAndNamed() {
        onTheHotspot();
        enterAdminPassword("87654321");
        // Waits until LockApStandIn has recorded a "CRCError" entry for the wrong password, before
        // looking for the tips dialog.
        TestWait.until(() -> LockApStandIn.getReceived().contains("CRCError"), 15_000);
        waitFor("AddApStep3InputAdminPwdFragment");
        // The tips dialog is a child of the password step, found under the tag "ot"; for the first
        // wrong entry its text is the 1–4 times message.
        TestWait.until(() -> dialogOfStep("ot") != null, 10_000);
        DialogFragment tips = dialogOfStep("ot");
        assertEquals(activity.getString(R.string.admin_pwd_error_1_4_times),
                ((TextView) tips.requireView().findViewById(R.id.tvErrorTips)).getText().toString());
        // btReInput on the tips dialog leaves the password page ready for the second, correct
        // entry.
        tips.requireView().findViewById(R.id.btReInput).performClick();

        enterAdminPassword(LockApStandIn.ADMIN_PASSWORD);
        waitFor("AddApStep5InputSsidFragment");
        enterHomeNetwork();
        waitFor("AddApStep7UpdateNicknameFragment");
        // The joined SSID and password show that the values typed in enterHomeNetwork reached the
        // lock.
        assertTrue(LockApStandIn.isJoined());
        assertEquals(LockApStandIn.HOME_SSID, LockApStandIn.getJoinedSsid());
        assertEquals("homepass1", LockApStandIn.getJoinedPassword());

        ((EditText) view(R.id.et_nickname)).setText("Front door");
        view(R.id.btn_confirm).performClick();
        TestWait.until(activity::isFinishing, 10_000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one lock is bound to uid, carrying the lock's serial and the nickname typed on
        // step 7.
        List<JsonObject> locks = LockCloudStandIn.getWifiLocks(uid);
        assertEquals(1, locks.size());
        assertEquals(LockApStandIn.SN, locks.get(0).get("wifiSN").getAsString());
        assertEquals("Front door", locks.get(0).get("lockNickname").getAsString());
    }

    @Test
    public void networkTheLockRefusesOpensTheFailurePageAndRetryGoesBackToIt() {
        // With the network refused, the flow goes to the step 6 failure page instead of the
        // nickname step.
        LockApStandIn.setAcceptNetwork(false);
        onTheHotspot();
        enterAdminPassword(LockApStandIn.ADMIN_PASSWORD);
        waitFor("AddApStep5InputSsidFragment");
        enterHomeNetwork();
        waitFor("AddApStep6CheckSsidPwdFailFragment");
        // A refused network binds nothing in the cloud.
        assertTrue(LockCloudStandIn.getWifiLocks(uid).isEmpty());

        view(R.id.btnNext).performClick();
        waitFor("AddApStep5InputSsidFragment");
    }

    @Test
    public void fifthWrongAdminPasswordShowsTheLockedTipsWhichGoBackToTheStart() {
        onTheHotspot();
        // Five wrong entries in a row; the loop checks the dialog after each one.
        for (int i = 1; i <= 5; i++) {
            enterAdminPassword("87654321");
            int wrong = i;
            // getReceived accumulates across attempts, so the count of "CRCError" entries must
            // equal the attempt number; a contains check would already hold from the first
            // attempt. For i = 3 the wait needs exactly three.
            TestWait.until(() -> LockApStandIn.getReceived().stream().filter("CRCError"::equals).count() == wrong, 15_000);
            waitFor("AddApStep3InputAdminPwdFragment");
            // Attempts 1 to 4 raise the "ot" tips, the fifth the "ff" locked tips.
            String tag = i < 5 ? "ot" : "ff";
            // The dialog's view must exist as well, because it is read right after.
            TestWait.until(() -> dialogOfStep(tag) != null && dialogOfStep(tag).getView() != null, 10_000);
            // Only the 1–4 dialogs are dismissed through btReInput; the fifth stays open for the
            // assertions below.
            if (i < 5) {
                dialogOfStep(tag).requireView().findViewById(R.id.btReInput).performClick();
            }
        }
        DialogFragment locked = dialogOfStep("ff");
        assertEquals(activity.getString(R.string.admin_pwd_error_5_times),
                ((TextView) locked.requireView().findViewById(R.id.tvErrorTips)).getText().toString());
        // btConfirm on the locked dialog sends the flow back to step 1.
        locked.requireView().findViewById(R.id.btConfirm).performClick();
        waitFor("AddApStep1Fragment");
    }

    /** Step 1 (lock ready) and step 2 (join the lock's hotspot) up to the admin password page. */
    void onTheHotspot() {
        // Precondition: the flow is still on step 1.
        assertEquals("AddApStep1Fragment", destination());
        view(R.id.checkBox).performClick();
        view(R.id.btnNext).performClick();
        waitFor("AddApStep2ScanApFragment");
        // Step 2 raises a dialog; its tv_right button moves on to the admin password page.
        TestWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        waitFor("AddApStep3InputAdminPwdFragment");
    }

    void enterAdminPassword(String password) {
        ((EditText) view(R.id.et_password)).setText(password);
        view(R.id.btn_next).performClick();
    }

    void enterHomeNetwork() {
        ((EditText) view(R.id.et_ssid)).setText(LockApStandIn.HOME_SSID);
        ((EditText) view(R.id.et_password)).setText("homepass1");
        view(R.id.btn_next).performClick();
    }

    /** The view id of the shown step's page. */
    <V extends View> V view(int id) {
        // Needs a shown step whose view has been created, so call it only after waitFor.
        return shownStep().requireView().findViewById(id);
    }

    String destination() {
        // Yields names such as "AddApStep1Fragment", which the tests compare with the step
        // fragments' simple class names.
        return activity.getResources().getResourceEntryName(nav.getCurrentDestination().getId());
    }

    /** Waits until step is the shown destination and its page is resumed. */
    void waitFor(String step) {
        // Destination, fragment class and resumed state are all checked, so view() and
        // dialogOfStep() act on the new step's page and not on the one it replaces.
        TestWait.until(() -> step.equals(destination()) && shownStep() != null
                && shownStep().getClass().getSimpleName().equals(step) && shownStep().isResumed(), 20_000);
    }

    Fragment shownStep() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.ap_add_nav_host);
        // The primary navigation fragment in the nav host's child manager is the page of the
        // current step.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The dialog fragment tagged tag that the shown step holds. */
    DialogFragment dialogOfStep(String tag) {
        Fragment step = shownStep();
        // Gives null while no step is shown, so the waits on it can keep polling.
        return step == null ? null : (DialogFragment) step.getChildFragmentManager().findFragmentByTag(tag);
    }
}
