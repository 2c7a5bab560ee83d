/*
 * Dialog shown after a failed password entry. It forwards re-enter, forgot-password and confirm
 * clicks to an optional PwdFailListener. updateState switches between two layouts: when true, a
 * tip with only the confirm button; when false, a different tip with the re-enter and
 * forgot-password actions.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.philips.easykey.lock.R;

public class PwdFailDialog extends Dialog {
    public final TextView reEnterView;
    public final TextView forgotPwdView;
    public final Button sureButton;
    public final TextView tipView;
    /**
     * Stays null until setOnPwdFailListener is called; clicks before then do nothing.
     */
    public PwdFailListener pwdFailListener;

    public PwdFailDialog(Context context) {
        super(context);
        setContentView(R.layout.philips_dialog_input_pwd_fail);
        // The views are looked up right after setContentView, so the layout must contain these ids
        // or the setOnClickListener calls throw NullPointerException.
        reEnterView = findViewById(R.id.tvReEnter);
        forgotPwdView = findViewById(R.id.tvForgotPwd);
        sureButton = findViewById(R.id.btnSure);
        tipView = findViewById(R.id.tvPwdTip);

        reEnterView.setOnClickListener(this::onReEnterClick);
        forgotPwdView.setOnClickListener(this::onForgotPwdClick);
        sureButton.setOnClickListener(this::onSureClick);
    }

    public final void onSureClick(View v) {
        if (pwdFailListener != null) {
            pwdFailListener.onSure();
        }
    }

    public final void onForgotPwdClick(View v) {
        if (pwdFailListener != null) {
            pwdFailListener.onForgotPwd();
        }
    }

    public final void onReEnterClick(View v) {
        if (pwdFailListener != null) {
            pwdFailListener.onReEnter();
        }
    }

    public void updateState(boolean lockBleChannel) {
        // The two branches show exactly opposite sets of views, so calling this again with the
        // other value fully swaps the layout.
        if (lockBleChannel) {
            if (tipView != null) {
                tipView.setText(R.string.philips_iot_video_alread_error_five_time);
            }
            if (forgotPwdView != null) {
                forgotPwdView.setVisibility(View.GONE);
            }
            if (reEnterView != null) {
                reEnterView.setVisibility(View.GONE);
            }
            if (sureButton != null) {
                sureButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (tipView != null) {
                tipView.setText(R.string.philips_plz_input_right_admin_pwd_5_times_need_repair);
            }
            if (forgotPwdView != null) {
                forgotPwdView.setVisibility(View.VISIBLE);
            }
            if (reEnterView != null) {
                reEnterView.setVisibility(View.VISIBLE);
            }
            if (sureButton != null) {
                sureButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all three buttons.
     */
    public void setOnPwdFailListener(PwdFailListener pwdFailListener) {
        this.pwdFailListener = pwdFailListener;
    }

    public interface PwdFailListener {
        void onReEnter();

        void onForgotPwd();

        void onSure();
    }
}
