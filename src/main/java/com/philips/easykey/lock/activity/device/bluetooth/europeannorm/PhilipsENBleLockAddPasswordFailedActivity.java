/*
 * Shows the add-password failure message and offers retry or cancel for the lock serial passed as
 * the "esn" extra. Retry opens the add-password screen again with that serial under "wifiSn" and
 * closes this screen, while cancel just closes it.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

/**
 * 添加密码失败
 */
public class PhilipsENBleLockAddPasswordFailedActivity extends BaseAddToApplicationActivity implements View.OnClickListener {

    public TextView reAddButton,cancelButton,contentText;
    public ImageView backImage;
    public String  url, md5;
    /**
     * onCreate replaces this initial value with the "esn" extra, which is null when that extra is
     * absent.
     */
    public String deviceSn="W023214210092";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_add:
                // This screen finishes after starting the add screen, so pressing back there does
                // not return here.
                Intent intent=new Intent(this,PhilipsENBleLockAddPasswordActivity.class);
                intent.putExtra("wifiSn",deviceSn);
                startActivity(intent);
                finish();
                break;
            case R.id.upgrade_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_add_password_failed);
        reAddButton = (TextView) findViewById(R.id.re_add);
        cancelButton = (TextView) findViewById(R.id.upgrade_cancle);
        backImage = (ImageView) findViewById(R.id.iv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        // The back arrow is hidden, which leaves the two buttons as the on-screen exits.
        backImage.setVisibility(View.GONE);
        reAddButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        md5 = intent.getStringExtra("md5");
        deviceSn=intent.getStringExtra("esn");
        contentText.setText(R.string.philips_add_failed);
    }
}
