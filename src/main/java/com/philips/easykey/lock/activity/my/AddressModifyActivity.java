/*
 * Offers two server modes as a pair of checkboxes and remembers the stored one. selectedMode
 * follows the checkbox clicks. The confirm button calls submitAddress, which compares the
 * selection with savedMode and only then starts the logout request. The request's Stoppable is
 * kept in requestHandle so onDestroy can stop a logout that is still running.
 */
package com.philips.easykey.lock.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.PhilipsWelcomeActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.AppConfig2;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.SpUtils;
import unnamed.Stoppable;

/**
 * Switches the saved server mode between production and test: logs out on the server that holds
 * the session, then stores the new mode so the next login uses it.
 */
public class AddressModifyActivity extends BaseAddToApplicationActivity {

    // server modes: 2 = production, 1 = test
    public int savedMode;
    /**
     * Starts as the saved mode, which the screen ticks; a checkbox click makes it 1 or 2.
     */
    public int selectedMode;

    /**
     * Set in onSubscribe and cleared in onDestroy after stop() is called on it.
     */
    public Stoppable requestHandle;

    public TextView contentText;
    public ImageView backButton;
    public CheckBox productionCheckBox;
    public CheckBox testCheckBox;
    public TextView productionInsideText;
    public TextView productionOutsideText;
    public TextView testInsideText;
    public TextView testOutsideText;
    public Button sureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the system is recreating this screen, so the welcome screen is
        // started in a fresh, cleared task. There is no return, so the rest of onCreate still
        // runs.
        if (savedInstanceState != null){
            Intent intent = new Intent(this, PhilipsWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        setContentView(R.layout.activity_address_modify);

        contentText = (TextView) findViewById(R.id.tv_content);
        backButton = (ImageView) findViewById(R.id.iv_back);
        productionCheckBox = (CheckBox) findViewById(R.id.cb_production);
        testCheckBox = (CheckBox) findViewById(R.id.cb_test);
        productionInsideText = (TextView) findViewById(R.id.tv_production_inside);
        productionOutsideText = (TextView) findViewById(R.id.tv_production_outside);
        testInsideText = (TextView) findViewById(R.id.tv_test_inside);
        testOutsideText = (TextView) findViewById(R.id.tv_test_outside);
        sureButton = (Button) findViewById(R.id.bt_sure);

        // If nothing is stored, the default is 2 when AppConfig2.IS_PRODUCTION is set and 1
        // otherwise. The result is cast to int, so this key must only ever hold an int;
        // submitAddress stores the int selectedMode there.
        Object object = SpUtils.get("philips_address_modify", AppConfig2.IS_PRODUCTION ? 2 : 1);
        savedMode = (int) object;
        selectedMode = savedMode;
        selectMode(savedMode);

        // The title and the four host labels are fixed text; none of them is derived from the
        // stored mode.
        contentText.setText("更改服务器地址");
        backButton.setOnClickListener(this::onBackClick);
        productionCheckBox.setOnClickListener(this::onProductionClick);
        testCheckBox.setOnClickListener(this::onTestClick);
        sureButton.setOnClickListener(this::onSureClick);

        productionInsideText.setText(String.format("国内域名：%s", "https://app.lockservice.example:8090/"));
        productionOutsideText.setText(String.format("海外域名：%s", "https://app-sg.lockservice.example/"));
        testInsideText.setText(String.format("国内域名：%s", "https://p-test1.locktest.example/"));
        testOutsideText.setText(String.format("海外域名：%s", "https://p-sg1.locktest.example/"));
    }

    private void onBackClick(View view){
        finish();
    }

    private void onProductionClick(View view){
        // Clicking a CheckBox toggles it, so clicking the already ticked box would untick it.
        // selectMode then sets both boxes explicitly, which keeps exactly one ticked, as in a
        // radio pair.
        selectMode(2);
        selectedMode = 2;
    }

    private void onTestClick(View view){
        selectMode(1);
        selectedMode = 1;
    }

    private void onSureClick(View view){
        submitAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a logout still in flight when the screen goes away and drops the handle.
        if (requestHandle != null) {
            requestHandle.stop();
            requestHandle = null;
        }
    }

    public final void submitAddress() {
        // Example: with 1 stored, choosing test again gives selectedMode 1 == savedMode 1, so a
        // toast is shown and no request is made.
        if (selectedMode == savedMode) {
            ToastUtils.showShort("与之前的地址一致");
            return;
        }
        // The logout goes to the server of the stored mode, which holds the session; the new mode is
        // stored only once it succeeds. If logout fails or errors, nothing is stored and the screen
        // stays open.
        LockHttpApi.logout()
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult loginResult) {
                        // A server-side rejection shows the server's message when there is one; a
                        // blank message shows nothing.
                        String message = loginResult.getMsg();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        requestHandle = stoppable;
                    }

                    @Override
                    public void onSuccess(BaseResult loginResult) {
                        // On success: store the new mode, disconnect the service if it exists,
                        // clear the stored country choice, mark the app logged out, then close.
                        SpUtils.put("philips_address_modify", selectedMode);
                        if (MyApplication.getInstance().getMqttService() != null) {
                            MyApplication.getInstance().getMqttService().disconnect();
                        }
                        SpUtils.remove("philips_country_choose");
                        MyApplication.getInstance().setLoggedIn(false);
                        finish();
                    }
                });
    }

    public final void selectMode(int mode){
        // Both callers already run on the UI thread, where runOnUiThread runs the block at once.
        runOnUiThread(()->{
            // 2 ticks production and 1 ticks test; any other value would leave both boxes
            // unticked.
            productionCheckBox.setChecked(mode == 2);
            testCheckBox.setChecked(mode == 1);
        });
    }
}
