package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.my.compliance.PhilipsCancellationOneActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.PersonalCenterFragment;

/**
 * The personal security settings page, opened without extras from the personal centre and from the
 * account-cancellation confirmation ("go to security settings"). Its rows open the gesture
 * password, the terminal management, the sign-out tips and the account cancellation; back closes it.
 */
public class PhilipsPersonalSecuritySettingActivity extends BaseAddToApplicationActivity {

    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_personal_security_setting);
        titleText = findViewById(R.id.tv_content);
        titleText.setText(getString(R.string.philips_personal_security_setting));
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        PersonalCenterFragment.openOnClick(findViewById(R.id.tv_security_gesture), PersonalUpdateGesturePwdActivity.class);
        PersonalCenterFragment.openOnClick(findViewById(R.id.tv_security_terminal), PhilipsTerminalManagementActivity.class);
        PersonalCenterFragment.openOnClick(findViewById(R.id.tv_security_sign_out_tips), SignOutTipsActivity.class);
        PersonalCenterFragment.openOnClick(findViewById(R.id.tv_security_cancellation), PhilipsCancellationOneActivity.class);
    }

    private void onBackClick(View view) {
        finish();
    }
}
