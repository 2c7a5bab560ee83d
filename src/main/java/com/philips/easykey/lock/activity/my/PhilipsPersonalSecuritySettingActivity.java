package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

/**
 * The personal security settings page, opened without extras from the account-cancellation
 * confirmation ("go to security settings"). It shows its header; back closes it and returns to
 * the confirmation.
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
    }

    private void onBackClick(View view) {
        finish();
    }
}
