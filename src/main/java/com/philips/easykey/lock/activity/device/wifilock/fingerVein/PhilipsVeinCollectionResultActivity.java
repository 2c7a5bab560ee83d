/*
 * Shows the outcome of a finger-vein enrollment and, on success, lets the user name the new entry.
 * initViews reads the boolean result from the intent, shows either the success or the failure
 * layout, and keeps the JSON lock event only when enrollment succeeded. On failure, re-entry
 * restarts the video demonstration, while cancel and back leave through navigateAfterResult. On
 * success, submitName sends the name to the presenter, and its showResult(BaseResult) callback
 * moves on to the unlock demonstration when the code is "200".
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.WifiLockOperationBean;

import unnamed.ErrorMessageUtil;
import unnamed.PasswordPresenter2;
import unnamed.ResultView;

/**
 * <p>
 * 指静脉录入结果页面
 * </p >
 */
public class PhilipsVeinCollectionResultActivity extends BaseActivity<ResultView, PasswordPresenter2<ResultView>> implements ResultView {

    public ImageView backIcon;
    public TextView contentText;
    public ConstraintLayout failLayout;
    public Button cancelButton;
    public Button reEntryButton;
    public ConstraintLayout successLayout;
    public EditText nameInput;
    public Button confirmButton;

    /**
     * Source value from the intent: 2 sends the user back to the vein list, and any other value,
     * including the default 0, goes to MainActivity.
     */
    public int sourceFrom;
    /**
     * Raw JSON of the lock operation event, set only for a successful result. On failure it stays
     * null, so submitName sends nothing.
     */
    public String resultInfo;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_collection_result);
        sourceFrom = getIntent().getIntExtra("philips_add_vein_from", 0);
        initViews();
    }

    private void initViews() {
        backIcon = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        failLayout = findViewById(R.id.cl_fail);
        cancelButton = findViewById(R.id.bt_cancel);
        reEntryButton = findViewById(R.id.bt_philips_finger_vein_re_entry);
        successLayout = findViewById(R.id.cl_success);
        nameInput = findViewById(R.id.et_name);
        confirmButton = findViewById(R.id.bt_philips_confirm);

        // A missing extra counts as failure.
        boolean result = getIntent().getBooleanExtra("philips_add_vein_result", false);
        showResult(result);
        if (result) {
            resultInfo = getIntent().getStringExtra("philips_add_vein_information");
        }

        backIcon.setOnClickListener(this::onBackClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        reEntryButton.setOnClickListener(this::onReEntryClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }


    private void onBackClick(View view) {
        navigateAfterResult();
    }

    private void onCancelClick(View view) {
        navigateAfterResult();
    }

    /**
     * Finishing here keeps this result page off the back stack when the user records the vein
     * again.
     */
    private void onReEntryClick(View view) {
        Intent intent = new Intent(this, PhilipsVeinCollectionVideoDemonstrationActivity.class);
        intent.putExtra("philips_add_vein_from", sourceFrom);
        startActivity(intent);
        finish();
    }

    private void onConfirmClick(View view) {
        submitName();
    }

    @Override public PasswordPresenter2<ResultView> createPresenter() {
        return new PasswordPresenter2<>();
    }

    /**
     * 显示最终结果
     *
     * @param result true： 录入成功；false： 录入失败
     */
    public final void showResult(boolean result) {
        // The two layouts are shown mutually exclusively, and the title text follows the same
        // flag.
        successLayout.setVisibility(result ? View.VISIBLE : View.GONE);
        failLayout.setVisibility(result ? View.GONE : View.VISIBLE);

        contentText.setText(getString(result ? R.string.philips_add_success : R.string.philips_add_failed));
    }

    /**
     * Hardware back is consumed and handled like the back icon and cancel, so it never simply
     * returns to the previous enrollment screen.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateAfterResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 前往相关的列表界面
     */
    private void navigateAfterResult() {
        Intent intent;
        if (sourceFrom == 2) {
            intent = new Intent(this, PhilipsVeinListActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the result page, so it cannot be reached again with back.
        finish();
    }

    /**
     * 开始设置用户昵称
     */
    public final void submitName() {
        String nickname = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(getString(R.string.philips_finger_vein_nike_name));
            return;
        }
        // If there is no stored event, or the JSON parses to null or has no eventparams, the
        // method returns without a request or any message.
        if (!TextUtils.isEmpty(resultInfo)) {
            // The parsed event supplies the lock id through getWfId and the user ID from its event
            // parameters.
            WifiLockOperationBean wifiLockOperationBean = new Gson().fromJson(resultInfo, WifiLockOperationBean.class);
            if (wifiLockOperationBean != null && wifiLockOperationBean.getEventparams() != null) {
                showLoading(getString(R.string.is_setting));
                // Type 5 matches the value the nickname page sends when it renames vein entries.
                presenter.addPassword(wifiLockOperationBean.getWfId(), 5, wifiLockOperationBean.getEventparams().getUserID(), nickname);
            }
        }
    }

    /**
     * Presenter callback, separate from the boolean overload. Only code "200" counts as success.
     * Otherwise the server message is shown if present, then a message mapped from the code.
     */
    @Override public void showResult(BaseResult result) {
        dismissLoading();
        if (result != null && TextUtils.equals(result.getCode(), "200")) {
            openDemonstration();
        } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(result.getMsg());
        } else {
            // Reached when result is null or has an empty message. A null result uses the generic
            // add-failed text instead of mapping a code.
            ToastUtils.showShort(result != null ? ErrorMessageUtil.getErrorMessage(this, result.getCode()) : getString(R.string.philips_add_failed));
        }
    }

    @Override public void showError(Throwable e) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
    }

    /**
     * 跳转到开锁演示页面
     */
    public final void openDemonstration() {
        // Finishing means that pressing back on the demonstration does not return to the
        // already-named result page.
        Intent intent = new Intent(this, PhilipsVeinOpenLockDemonstrationActivity.class);
        intent.putExtra("philips_add_vein_from", sourceFrom);
        startActivity(intent);
        finish();
    }
}
