/*
 * Shows the about and contact screen with a back button and a customer-service row. That row asks
 * for the call permission and dials the after-sales number only once it is granted. The QR image
 * doubles as a hidden trigger: the four click fields keep a counter and timestamp across taps, and
 * a fast enough run of taps opens the log help page. onActivityResult only logs the permission
 * state for request code 1025.
 */
package com.philips.easykey.lock.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.LogUtil3;
import unnamed.PermissionUtil;
import unnamed.PhoneDialHelper;

public class AboutUsActivity extends BaseAddToApplicationActivity {

    public ImageView wechatQrCodeImage;
    public TextView contentText;
    public boolean isLogoClickUnlocked = false;
    public int clickCount = 0;
    public long firstClickTime = 0;
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        wechatQrCodeImage = findViewById(R.id.iv_philips_wechat_qr_code);
        contentText = (TextView) findViewById(R.id.tv_content);
        contentText.setText(getString(R.string.philips_contact_us));
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.rl_customer_service_phone).setOnClickListener(this::onServicePhoneClick);
        wechatQrCodeImage.setOnClickListener(this::onLogoClick);
    }

    private void onBackClick(View view){
        finish();
    }

    private void onServicePhoneClick(View view){
        callAfterSalesService();
    }

    // ten clicks, each within 2 seconds of the previous one, open the log help page
    private void onLogoClick(View view) {
        clickCount++;
        if (clickCount == 1) {
            firstClickTime = System.currentTimeMillis();
        }
        if (clickCount <= 9) {
            lastClickTime = System.currentTimeMillis();
            // A tap more than 2000 ms after the previous one resets the count to 0, not 1. That
            // tap itself is not counted, and a new run starts with the next tap; taps at 0 s, 1 s
            // and 3.5 s leave the count at 0.
            if (lastClickTime - firstClickTime > 2000) {
                clickCount = 0;
                firstClickTime = 0;
                lastClickTime = 0;
            } else {
                // firstClickTime slides forward to the latest tap, so each check measures the gap
                // from the previous tap rather than from the first one; ten taps 1.5 s apart still
                // succeed.
                firstClickTime = lastClickTime;
            }
        }

        if (clickCount >= 10) {
            lastClickTime = System.currentTimeMillis();
            // On the tenth tap, firstClickTime holds the ninth tap's time. Either outcome clears
            // all three fields, so the next tap starts a fresh run.
            if (lastClickTime - firstClickTime > 2000) {
                clickCount = 0;
                firstClickTime = 0;
                lastClickTime = 0;
            } else {
                clickCount = 0;
                firstClickTime = 0;
                lastClickTime = 0;
                startActivity(new Intent(this, PhilipsLogHelpActivity.class));
            }
        }
    }

    public final void callAfterSalesService() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // Dialing happens only in onGranted; if the permission is refused, nothing here reacts.
        PermissionHelper phoneRequestPermission = permissionHelper.withCallPhonePermission()
                .withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PhoneDialHelper.getInstance().dial(AboutUsActivity.this, AboutUsActivity.this.getResources().getString(R.string.Philips_after_sales_number));
                    }
                });
        phoneRequestPermission.startPermissionRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1025 the only effect is a debug log of whether RECORD_AUDIO,
        // READ_CALENDAR and WRITE_CALENDAR are all held now; no state changes either way.
        if (requestCode == 1025) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO) && PermissionUtil.hasPermission(this, Manifest.permission.READ_CALENDAR) && PermissionUtil.hasPermission(this, Manifest.permission.WRITE_CALENDAR)) {
                //用户已经在权限设置页授予了录音和日历权限
                LogUtil3.debug("用户已经在权限设置页授予了录音和日历权限");
            } else {
                //用户没有在权限设置页授予权限
                LogUtil3.debug("用户没有在权限设置页授予权限");
            }
        }
    }
}
