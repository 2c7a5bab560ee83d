/*
 * Checks the login path that demands a picture code. setUp stores what LockCloudStandIn.start(0)
 * returns under its ADDRESS_SETTING key, registers the account, marks it as needing a picture code
 * and goes online, so the first login press is answered with that demand. The test then tries an
 * empty code, a wrong one and finally the right one on the account-abnormality screen. tearDown
 * clears ServerConfig's country bean and ends the session.
 */
package com.philips.easykey.lock.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

import standin.LockCloudStandIn;
import unnamed.ServerConfig;
import unnamed.SpUtils;

/**
 * Re-login with a picture code, no region chosen: the cloud asks the login screen for a picture code, which
 * opens the account-abnormality screen; an empty code gets its own message, a wrong one the tries
 * left, the right one signs in and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAbnormalityTest {

    @Before
    public void setUp() throws Exception {
        SpUtils.put(LockCloudStandIn.ADDRESS_SETTING, LockCloudStandIn.start(0));
        LockCloudStandIn.registerUser(TestSession.ACCOUNT, TestSession.PASSWORD);
        LockCloudStandIn.requirePictureCode(TestSession.ACCOUNT);
        TestSession.online();
    }

    @After
    public void tearDown() {
        // Resetting the country bean to null keeps a region set during the test from carrying into
        // the next one.
        ServerConfig.setCountryBean(null);
        TestSession.end();
    }

    @Test
    public void pictureCodeLoginRefusesEmptyAndWrongCodesAndSignsInWithTheRightOne() {
        PhilipsLoginActivity login = Robolectric.buildActivity(PhilipsLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(TestSession.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestSession.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The login press goes to the cloud, which asks for a picture code instead of signing in,
        // and the app answers by opening this screen.
        PhilipsAccountAbnormalityActivity screen = TestWait.next(PhilipsAccountAbnormalityActivity.class, 10_000);

        // The first press has nothing typed, so only the local empty-code message may appear.
        screen.binding.btnLogin.performClick();
        TestWait.until(() -> screen.getString(R.string.philips_input_correct_verification_code).equals(TestWait.toast()), 5_000);

        // The screen fetches its picture code from the cloud on its own; the test waits until one
        // has been issued.
        TestWait.until(() -> LockCloudStandIn.getPictureCode() != null, 10_000);
        String code = LockCloudStandIn.getPictureCode();
        // The first digit is raised by one, wrapping 9 to 0, so the code is certain to be wrong:
        // for example 7351 becomes 8351 and 9351 becomes 0351.
        screen.binding.verificationCodeInput.setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        screen.binding.btnLogin.performClick();
        String leftFour = String.format(screen.getString(R.string.philips_incorrect_verification_code), "4");
        TestWait.until(() -> TestWait.dialogTexts().contains(leftFour), 10_000);
        // A wrong code must leave the user signed out.
        assertFalse(MyApplication.getInstance().isLoggedIn());
        ShadowDialog.getLatestDialog().dismiss();

        // A failed login draws a new picture code.
        TestWait.until(() -> LockCloudStandIn.getRequests().stream().filter("POST user/login/graphicalCode"::equals).count() == 2, 10_000);
        // The code is read again here because the failed attempt replaced it; the earlier value
        // would now be wrong.
        screen.binding.verificationCodeInput.setText(LockCloudStandIn.getPictureCode());
        screen.binding.btnLogin.performClick();
        // A correct code signs in and starts the main screen, and the account is stored under
        // "phone".
        Intent main = TestWait.nextStarted(10_000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(MyApplication.getInstance().isLoggedIn());
        assertEquals(TestSession.ACCOUNT, SpUtils.get("phone", ""));
    }
}
