/*
 * Shows the prompt screen that comes before finger-vein enrollment. onCreate binds the views and
 * sets the title text. The back icon finishes the page. The next button opens the unlock
 * demonstration screen and passes on the same "philips_add_vein_from" source value that this page
 * received.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import unnamed.Stoppable;

/**
 * <p>
 * 开始录入指静脉的提示页面，点击下一步，跳转至开锁演示页面
 * </p >
 */
public class PhilipsVeinAddingActivity extends BaseAddToApplicationActivity {

    public ImageView backIcon;
    public TextView contentText;
    public Button nextButton;
    public Stoppable presenter;
    public int sourceFrom;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_adding);
        backIcon = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        nextButton = findViewById(R.id.bt_next);

        // Defaults to 0 when the launching intent has no source. The value is only passed on
        // unchanged; the result page later uses it, sending 2 back to the vein list.
        sourceFrom = getIntent().getIntExtra("philips_add_vein_from", 0);

        backIcon.setOnClickListener(this::closePage);
        contentText.setText(getString(R.string.philips_finger_vein_add));
        nextButton.setOnClickListener(this::openDemonstration);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The null check lets the page be destroyed safely when nothing was ever assigned to the
        // public presenter field.
        if (presenter != null) {
            presenter.stop();
        }
    }

    private void closePage(View view) {
        finish();
    }

    private void openDemonstration(View view) {
        Intent intent = new Intent(this, PhilipsVeinOpenLockDemonstrationActivity.class);
        intent.putExtra("philips_add_vein_from", sourceFrom);
        startActivity(intent);
    }
}
