/*
 * Tests cancelling an account with a verification code, from the code screen through the
 * confirmation screen. The test asks for a code and reads it from what LockCloudStandIn recorded.
 * A different six-digit code must leave the flow on the same screen. The real code must open the
 * next screen with the code as an extra. Confirming the dialog there signs the app out, and a
 * fresh login afterwards must return code "101".
 */
package com.philips.easykey.lock.activity.my.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.TestSession;
import com.philips.easykey.lock.TestWait;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.LockCloudStandIn;
import unnamed.LockHttpApi;

/**
 * Account cancellation by code: the code is sent to the account's phone by the cloud
 * stand-in; a wrong code is refused with the cloud's message and the flow stays; the right one leads
 * to the last step, whose confirmation removes the account in the cloud and signs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationTest {

    /**
     * Each test starts signed in through TestSession, with TestSession.online() called after
     * signIn().
     */
    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        TestSession.online();
    }

    /**
     * Ends the TestSession opened in setUp after each test, whether the test passed or not.
     */
    @After
    public void tearDown() {
        TestSession.end();
    }

    @Test
    public void codeIsSentAWrongOneIsRefusedAndTheRightOneCancelsTheAccount() {
        // The code screen is built directly with cancellation type 1 in its intent, not reached
        // through the earlier steps.
        PhilipsCancellationCodeTwoActivity two = Robolectric.buildActivity(PhilipsCancellationCodeTwoActivity.class,
                new Intent().putExtra("philips_cancellation_type", 1)).setup().get();
        two.binding.getCodeButton.performClick();
        // The code is read only after LockCloudStandIn has recorded one, so the comparison below
        // uses the code actually sent.
        TestWait.until(() -> LockCloudStandIn.getLastCode() != null, 10_000);
        String code = LockCloudStandIn.getLastCode();
        // The success toast confirms the code request completed before any code is typed.
        TestWait.until(() -> two.getString(R.string.philips_compliance_code_success).equals(TestWait.toast()), 10_000);

        // Nothing has been typed yet, so the next button must be disabled.
        assertFalse(two.binding.nextButton.isEnabled());
        // Picks a code that can't match: if the sent code is "000000" it types "111111", otherwise
        // "000000".
        two.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        two.binding.nextButton.performClick();
        TestWait.until(() -> "verification code wrong".equals(TestWait.toast()), 10_000);
        // After the refusal no activity has been started, so the user stays on this screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        two.binding.codeInput.setText(code);
        two.binding.nextButton.performClick();
        // The real code must start the next screen, and that intent must carry the same code under
        // "philips_check_code".
        Intent next = TestWait.nextStarted(10_000);
        assertEquals(code, next.getStringExtra("philips_check_code"));
        // Reuses the started intent with its class set, so the third screen gets the same extras,
        // including the check code.
        PhilipsCancellationSureThreeActivity three = Robolectric.buildActivity(PhilipsCancellationSureThreeActivity.class,
                next.setClass(RuntimeEnvironment.getApplication(), PhilipsCancellationSureThreeActivity.class)).setup().get();
        three.binding.btnRight.performClick();
        // The confirm button asks again in a dialog, and its right button is the one that
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestWait.until(() -> three.getString(R.string.philips_compliance_success).equals(TestWait.toast()), 10_000);
        // The success toast is shown only after the account is removed, and by then the app must
        // be signed out.
        assertFalse(MyApplication.getInstance().isLoggedIn());

        // The cloud no longer knows the account.
        List<LoginResult> login = new CopyOnWriteArrayList<>();
        // Logs in again straight through LockHttpApi with the same account; errors are only
        // printed, so the test relies on a result arriving within the wait.
        LockHttpApi.loginByPhone(TestSession.ACCOUNT, TestSession.PASSWORD, null).subscribe(login::add, Throwable::printStackTrace);
        TestWait.until(() -> !login.isEmpty(), 10_000);
        assertEquals("101", login.get(0).getCode());
    }
}
