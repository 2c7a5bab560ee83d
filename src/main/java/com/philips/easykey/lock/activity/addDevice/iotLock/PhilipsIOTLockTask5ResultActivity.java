/*
 * Shows the outcome of adding a Wi-Fi lock. On success it lets the user pick a preset name or type
 * a nickname and submit it through the view model; on failure it offers a retry. bindView reads
 * the intent extras and closes the page if the serial or SSID is missing. On success it builds the
 * name grid, then wires the buttons and the LiveData observers. Every exit path uses changeWifi to
 * choose between the Wi-Fi detail screen and the main screen, and each one finishes this page.
 */
package com.philips.easykey.lock.activity.addDevice.iotLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockWifiDetailActivity;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIOTLockTask5ResultViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBindingConfig;
import unnamed.BaseItemAdapter;
import unnamed.ErrorMessageUtil;
import unnamed.NameListAdapter;
import unnamed.PhilipsIotlockTask5ResultBinding;

/**
 * 添加结果页，成功时可设置门锁昵称
 */
public class PhilipsIOTLockTask5ResultActivity extends AbsBaseActivity<PhilipsIOTLockTask5ResultViewModel> {
    public PhilipsIotlockTask5ResultBinding binding;
    public List<AddBluetoothPairSuccessBean> pairItems;
    public NameListAdapter pairAdapter;
    public String wifiSsid;
    public String wifiSn;
    /**
     * Whether adding succeeded, read from an intent extra that defaults to true; it picks the
     * title text and whether the preset name grid is built.
     */
    public boolean checkAdminResult;
    /**
     * Set when the flow reconfigures Wi-Fi on an existing lock; exits then open the Wi-Fi detail
     * screen instead of the main screen.
     */
    public boolean changeWifi;

    /**
     * When changing Wi-Fi, the cached lock found by serial gets the new SSID before the detail
     * screen opens, so that screen shows the new network; if no lock matches, the update is
     * skipped but navigation still happens.
     */
    private void returnToHome() {
        if (changeWifi) {
            WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
            if (wifiLockInfo != null) {
                wifiLockInfo.setWifiName(wifiSsid);
            }
            openActivity(PhilipsWifiLockWifiDetailActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        finish();
    }

    private void initPairList() {
        // Three columns, so the three preset names fill a single row.
        binding.rvNameList.setLayoutManager(new GridLayoutManager(this, 3));

        // Presets start unselected; a click selects one and copies its name into the nickname
        // field.
        pairItems = new ArrayList<>();
        pairItems.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_my_home), false));
        pairItems.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false));
        pairItems.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_company), false));
        if (pairItems != null) {
            pairAdapter = new NameListAdapter(pairItems);
            binding.rvNameList.setAdapter(pairAdapter);
            pairAdapter.setOnItemClickListener((adapter, view, position) -> {
                onPairItemClick(adapter, view, position);
            });
        }
    }

    private void bindEvents() {
        // The title bar's back button goes home exactly like the hardware back key.
        binding.titleBar.backButton.setOnClickListener(view -> onConfirmClick(view));
        if (checkAdminResult) {
            binding.titleBar.titleText.setText(getString(R.string.philips_add_success));
        } else {
            binding.titleBar.titleText.setText(getString(R.string.philips_add_failed));
        }
        binding.btnSave.setOnClickListener(view -> onSaveNicknameClick(view));
        binding.btnRetry.setOnClickListener(view -> onRetryClick(view));
        binding.btnSkip.setOnClickListener(view -> onSkipClick(view));

        // A result navigates away, a response shows its message, and an error shows a toast;
        // submit's outcome reaches the screen through these three channels.
        viewModel.submitResult.observe(this, result -> {
            onSetWifiSuccess(result);
        });
        viewModel.submitResponse.observe(this, result -> {
            showResultMessage(result);
        });
        viewModel.submitError.observe(this, throwable -> {
            showErrorToast(throwable);
        });
    }

    private void onConfirmClick(View v) {
        returnToHome();
    }

    private void onSaveNicknameClick(View v) {
        // Validation happens before any request: an empty name stops with a toast, and a name
        // longer than 20 characters is rejected, e.g. 21 characters fails while 20 passes.
        String nickName = binding.etNickname.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(getString(R.string.nickName_not_empty));
            return;
        }
        if (nickName.length() > 20) {
            ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
            return;
        }
        // Sends the serial and nickname; the outcome arrives asynchronously through the observers
        // set up in bindEvents.
        viewModel.submit(wifiSn, nickName);
    }

    /**
     * Retry restarts the whole add flow at the Wi-Fi info step, and finishing drops this page from
     * the back stack.
     */
    private void onRetryClick(View v) {
        openActivity(PhilipsIOTLockTask1WifiInfoActivity.class);
        finish();
    }

    /**
     * Skips naming and navigates like returnToHome, but leaves the cached lock's Wi-Fi name
     * untouched.
     */
    private void onSkipClick(View v) {
        if (changeWifi) {
            openActivity(PhilipsWifiLockWifiDetailActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    public void bindView(ViewDataBinding rootView, Bundle savedInstanceState) {
        binding = (PhilipsIotlockTask5ResultBinding) rootView;
        checkAdminResult = getIntent().getBooleanExtra("philips_check_admin_result", true);
        wifiSn = getIntent().getStringExtra("wifiSn");
        wifiSsid = getIntent().getStringExtra("wifiLockWifiSsid");
        changeWifi = getIntent().getBooleanExtra("philips_change_wifi", false);

        // Hands the outcome to the layout so its bound views can switch between the success and
        // failure content.
        binding.setCheckAdminResult(checkAdminResult);

        // Without a serial or SSID there is nothing to submit or update, so the page closes before
        // any event is bound.
        if (TextUtils.isEmpty(wifiSn) || TextUtils.isEmpty(wifiSsid)) {
            finish();
            return;
        }

        if (checkAdminResult) {
            initPairList();
        }
        bindEvents();
    }

    /**
     * Selection is exclusive: every item is cleared, the clicked one is set, and the adapter
     * redraws the whole grid.
     */
    public final void onPairItemClick(BaseItemAdapter adapter, View view, int position) {
        binding.etNickname.setCursorVisible(true);
        for (int i = 0; i < pairItems.size(); i++) {
            pairItems.get(i).setSelected(false);
        }
        String name = pairItems.get(position).getName();
        binding.etNickname.setText(name);
        if (name != null) {
            // Places the cursor after the inserted name so typing appends to it.
            binding.etNickname.setSelection(name.length());
        }
        binding.etNickname.setFocusable(true);
        binding.etNickname.setFocusableInTouchMode(true);
        binding.etNickname.requestFocus();
        pairItems.get(position).setSelected(true);
        pairAdapter.notifyDataSetChanged();
    }

    /**
     * Navigates the same way as returnToHome, including updating the cached Wi-Fi name when
     * changeWifi is set.
     */
    public final void onSetWifiSuccess(BaseResult r) {
        if (changeWifi) {
            WifiLockInfo wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
            if (wifiLockInfo != null) {
                wifiLockInfo.setWifiName(wifiSsid);
            }
            openActivity(PhilipsWifiLockWifiDetailActivity.class);
        } else {
            openActivity(MainActivity.class);
        }
        finish();
    }

    public final void showResultMessage(BaseResult r) {
        // Prefers the server's message; when it is empty, the result code is mapped to local text
        // instead.
        if (TextUtils.isEmpty(r.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsIOTLockTask5ResultActivity.this, r.getCode()));
        } else {
            ToastUtils.showShort(r.getMsg());
        }
    }

    public final void showErrorToast(Throwable throwable) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(PhilipsIOTLockTask5ResultActivity.this, throwable));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts back so it follows returnToHome's routing instead of simply popping this
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_iotlock_task5_result, 56, viewModel);
    }
}
