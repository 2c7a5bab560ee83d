/*
 * Shows the outcome of binding a Bluetooth lock and, on success, lets the user name it. bindView
 * reads the boolean result extra and stores it in the binding, and the title, buttons and exits
 * all depend on it. On success a device serial number is required, and three preset names fill a
 * grid that writes into the name field. Submit checks the name and uploads it with the serial. On
 * failure, submit and back both return to the scan screen. Every exit path finishes this screen.
 */
package com.philips.easykey.lock.activity.addDevice.BFBluetooth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBFBluetoothResultViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BFBluetoothResultBinding;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.NameListAdapter;

/**
 * 蓝牙添加设置界面
 */
public class PhilipsBFBluetoothResultActivity
        extends AbsBaseActivity<PhilipsBFBluetoothResultViewModel> {

    public BFBluetoothResultBinding binding;
    /**
     * Preset name entries; created only on success, so they are null after a failed bind.
     */
    public List<AddBluetoothPairSuccessBean> nameItems;
    public NameListAdapter nameAdapter;
    /**
     * Serial number from the intent, required on success and sent with the chosen name.
     */
    public String deviceSn;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bfbluetooth_result, 56, viewModel);
    }

    private void observeViewModel() {
        // Success leaves the screen; a fail result only shows a message, so the user can edit the
        // name and submit again.
        viewModel.successResult.observe(this, this::onBindResult);
        viewModel.failResult.observe(this, this::showBindMessage);
        viewModel.resultError.observe(this, this::onBindError);
    }

    private void exitToNext() {
        // Success goes to MainActivity and failure goes back to the scan screen to retry; both
        // finish this screen.
        if (binding.isBindSuccess()) {
            openActivity(MainActivity.class);
        } else {
            openActivity(PhilipsBFBluetoothScanActivity.class);
        }
        finish();
    }

    private void bindViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        // The title text is chosen from the result flag, so setBindSuccess must already have run.
        binding.titleBar.titleText.setText(getString(binding.isBindSuccess() ?
                R.string.philips_wifi_ble_add_lock :
                R.string.philips_add_failed));
        binding.confirm.setOnClickListener(this::onSubmitClicked);
    }

    private void onBackClicked(View v) {
        exitToNext();
    }

    private void onSubmitClicked(View v) {
        if (binding.isBindSuccess()) {
            // The trimmed text is checked, so whitespace-only input counts as empty.
            String name = binding.nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLong(getString(R.string.nickName_not_empty));
                return;
            }

            // Length limit is 20 characters after trimming: 20 passes and 21 is rejected with a
            // toast.
            if (name.length() > 20) {
                ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
                return;
            }

            viewModel.uploadResult(deviceSn, name);
        } else {
            exitToNext();
        }
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (BFBluetoothResultBinding) binding;

        // A missing extra defaults to false and is treated as a failed bind.
        boolean result = getIntent().getBooleanExtra("philips_device_bind_result", false);
        this.binding.setBindSuccess(result);

        if (result) {
            deviceSn = getIntent().getStringExtra("deviceSn");
            // A success without a serial number cannot upload a name, so the screen just finishes.
            if (TextUtils.isEmpty(deviceSn)) {
                finish();
                return;
            }

            setupDeviceList();
        }

        bindViews();
        observeViewModel();
    }

    public final void setupDeviceList() {
        // Three columns for three presets gives a single row.
        binding.nameRecycler.setLayoutManager(new GridLayoutManager(this,3));
        nameItems = new ArrayList<>();
        nameItems.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_my_home), false));
        nameItems.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false));
        nameItems.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_company), false));
        if (nameItems != null) {
            nameAdapter = new NameListAdapter(nameItems);
            binding.nameRecycler.setAdapter(nameAdapter);
            nameAdapter.setOnItemClickListener(this::onDeviceSelected);
        }
    }

    public final void onBindResult(BaseResult baseResult) {
        exitToNext();
    }

    public final void showBindMessage(BaseResult result) {
        // Falls back to a message looked up from the result code when the server message is empty.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    public final void onBindError(Throwable throwable) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    // 绑定设备列表点击
    public final void onDeviceSelected(BaseItemAdapter adapter, View view, int position) {
        binding.nameInput.setCursorVisible(true);

        // Every entry is cleared before the tapped one is marked, so at most one stays selected.
        for (int i = 0; i < nameItems.size(); i++) {
            nameItems.get(i).setSelected(false);
        }

        // The chosen preset fills the input with the cursor at its end, and the field gets focus
        // for editing.
        final String name = nameItems.get(position).getName();
        binding.nameInput.setText(name);
        if (name != null) {
            binding.nameInput.setSelection(name.length());
        }
        binding.nameInput.setFocusable(true);
        binding.nameInput.setFocusableInTouchMode(true);
        binding.nameInput.requestFocus();

        nameItems.get(position).setSelected(true);
        // A full refresh redraws both the old and the new selection.
        nameAdapter.notifyDataSetChanged();
    }

    //监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key follows the same route as the back button and is consumed.
            exitToNext();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
