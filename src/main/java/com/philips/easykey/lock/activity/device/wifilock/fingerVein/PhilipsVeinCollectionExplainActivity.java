/*
 * Shows the finger-vein collection instructions before enrollment. The next button opens the
 * collection video demonstration and passes on the "philips_add_vein_from" source value. The back
 * icon and the hardware back key both just finish the page.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

/**
 * 指静脉采集说明页面
 */
public class PhilipsVeinCollectionExplainActivity extends BaseAddToApplicationActivity {

    public ImageView backIcon;
    public TextView contentText;
    public Button nextButton;
    public int sourceFrom;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_collection_explain);
        backIcon = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        nextButton = findViewById(R.id.bt_next);

        // Defaults to 0 when absent. It is only passed on here; on the result page it decides
        // whether the user returns to the vein list (2) or to MainActivity.
        sourceFrom = getIntent().getIntExtra("philips_add_vein_from", 0);
        contentText.setText(getString(R.string.philips_finger_vein_add));

        backIcon.setOnClickListener(this::onBackClick);
        nextButton.setOnClickListener(this::openDemonstration);
    }

    private void onBackClick(View view) {
        closePage();
    }

    private void closePage() {
        finish();
    }

    /**
     * Consuming KEYCODE_BACK and returning true sends the hardware back key through closePage, so
     * both ways out share one path. Other keys get the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void openDemonstration(View view) {
        Intent intent = new Intent(this, PhilipsVeinCollectionVideoDemonstrationActivity.class);
        intent.putExtra("philips_add_vein_from", sourceFrom);
        startActivity(intent);
    }
}
