/*
 * Decides what happens after a login, based on the trusted status in the login result. Status 1
 * opens the main activity at once. Any other status shows a dialog with the login time, device
 * name, location and IP. Confirming sends trust state 1 and cancelling sends 0. Every reply, error
 * or failure still ends in openMainActivity. For state 1 that happens directly; for state 0 it
 * happens after a confirmation dialog. Request subscriptions are collected in disposables, and
 * openMainActivity disposes them.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.TrustDeviceResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;

import java.util.TimeZone;

import io.reactivex.disposables.CompositeDisposable;

public class LoginTrustFlow {

    /**
     * Collects the subscription of each trust request. release() disposes all of them at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final FragmentActivity activity;
    public final LoginResult loginResult;
    /**
     * Formatted into the dialog's time text using the device's default time zone.
     */
    public final long timestamp;

    public LoginTrustFlow(
            final FragmentActivity activity,
            final LoginResult loginResult,
            final long timestamp
    ) {
        this.activity = activity;
        this.loginResult = loginResult;
        this.timestamp = timestamp;
    }

    public void release() {
        // Once disposed, the composite also disposes anything added to it later.
        disposables.dispose();
    }

    public void proceed() {
        if (isTrusted()) {
            openMainActivity();
        } else {
            showTerminalDialog();
        }
    }

    public final void openMainActivity() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra("isfromlogin", true);
        activity.startActivity(mainIntent);
        // Finishes the login activity right after starting the main one, then drops any pending
        // trust requests.
        activity.finish();
        release();
    }

    public final boolean isTrusted() {
        Integer status = loginResult.getData().getTrustedStatus();
        // A null status, or any value other than 1, counts as untrusted. The null check comes
        // first, so unboxing cannot throw.
        return (status != null && status == 1);
    }

    public void showTerminalDialog() {
        final String time = TimeUtils.formatDateTime(
                timestamp,
                TimeZone.getDefault().getID()
        );
        final TerminalDeviceDialog.TerminalDeviceDialogListener listener =
                new TerminalDeviceDialog.TerminalDeviceDialogListener() {
                    @Override
                    public void onConfirm() {
                        requestTrustDevice(1);
                    }

                    @Override
                    public void onCancel() {
                        requestTrustDevice(0);
                    }
                };

        TerminalDeviceDialog.newInstance(
                DeviceInfoHelper.getDeviceName(),
                time,
                loginResult.getData().getLocation(),
                loginResult.getData().getIp(),
                listener
        ).showOnce(activity.getSupportFragmentManager());
    }

    public final void requestTrustDevice(final int state) {
        // retry(2) resubscribes up to two more times on error, so the request gets three attempts
        // before onFailed runs.
        LockHttpApi.checkTrustDevice(state).retry(2L).subscribe(new HttpObserver<TrustDeviceResultBean>() {
            @Override
            public void onSubscribe(Stoppable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(TrustDeviceResultBean response) {

                // Only a confirmed trust shows the toast. A declined trust asks for confirmation
                // before the main screen opens.
                if (state == 1) {
                    ToastUtils.showShort(activity.getString(R.string.philips_already_trust_device));
                    openMainActivity();
                } else {
                    showConfirmAndOpenMain();
                }
            }

            @Override
            public void onAckErrorCode(BaseResult error) {
                // A server error code does not block login: the same routing as on success is
                // used.
                if (state == 1) {
                    openMainActivity();
                } else {
                    showConfirmAndOpenMain();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Network or other failures also route to the main screen, so the user is never
                // left on this flow.
                if (state == 1) {
                    openMainActivity();
                } else {
                    showConfirmAndOpenMain();
                }
            }
        });
    }

    public final void showConfirmAndOpenMain() {
        // The dialog's callback opens the main activity and releases the subscriptions.
        DialogBuilder.createDialog(this::openMainActivity)
                .showOnce(activity.getSupportFragmentManager());
    }
}
