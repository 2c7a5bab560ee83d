/*
 * Checks that LoadingDialog shows its tip text, replaces the tip when shown again and closes on
 * dismissDialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.philips.easykey.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dialog every MVP screen shows while it waits: inflated from the app's layout. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsTipUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);

        dialog.showWithTip("Logging in");
        assertTrue(dialog.loadingDialog.isShowing());
        TextView tip = dialog.loadingDialog.findViewById(R.id.tipTextView);
        assertEquals("Logging in", tip.getText().toString());

        // A second showWithTip must update the same TextView already on screen.
        dialog.showWithTip("Still logging in");
        assertEquals("Still logging in", tip.getText().toString());

        dialog.dismissDialog();
        assertFalse(dialog.loadingDialog.isShowing());
        // A second dismiss on an already dismissed dialog must not throw.
        dialog.dismissDialog();
    }
}
