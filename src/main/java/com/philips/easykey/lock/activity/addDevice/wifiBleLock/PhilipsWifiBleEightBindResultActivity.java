/*
 * Final step of the Wi-Fi/BLE lock pairing flow: it shows the bind outcome carried in the launch
 * extras and, when pairing succeeded, lets the user name the lock. bindView reads the bind_result
 * flag and sets the layout's loading state from it. Only when the flag is true does it load
 * device_params and build the room-name grid. Saving a nickname sends the device serial and the
 * name to the view model, whose three LiveData streams drive navigation or error toasts. The back
 * key, the back button and a completed save all go through navigateAfterBind, which picks the next
 * screen from the same flag.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.WifiBluetoothCheckAdminResultBean;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleEightBindResultViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.NameListAdapter;
import unnamed.TaskBindingBase;

public class PhilipsWifiBleEightBindResultActivity extends AbsBaseActivity<PhilipsWifiBleEightBindResultViewModel> {
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    public TaskBindingBase binding;
    public List<AddBluetoothPairSuccessBean> roomList;
    /**
     * Bind outcome from the launch extras; it stays false when no extras exist, which sends every
     * exit to the info step instead of the main screen.
     */
    public boolean bindResult;
    public NameListAdapter roomAdapter;
    /**
     * Loaded only when bindResult is true; its serial number is what onSaveNicknameClick sends to
     * the view model.
     */
    public WifiBluetoothCheckAdminResultBean deviceParams;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_wifi_ble_eight_bind_result, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (TaskBindingBase) binding;
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bindResult = bundle.getBoolean("bind_result");
            this.binding.setLoading(bindResult);
            if (bindResult) {
                bundle.getString("device_info");
                deviceParams = bundle.getParcelable("device_params");
                initRoomList();
            }
        }
        initListeners();

    }

    private void initRoomList() {
        // Three suggested names per row.
        binding.roomRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        roomList = new ArrayList<>();
        roomList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_my_home), false));
        roomList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false));
        roomList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_company), false));

        if (roomList != null) {
            roomAdapter = new NameListAdapter(roomList);
            binding.roomRecyclerView.setAdapter(roomAdapter);

            //选择名称
            roomAdapter.setOnItemClickListener((ba, view, position) -> {
                // Single selection: every entry is cleared before the tapped one is marked, and
                // then the whole list is redrawn. The tapped name is copied into the nickname
                // field with the cursor at its end, so the user can keep editing it.
                binding.nicknameInput.setCursorVisible(true);//再次点击可以编辑
                for (int i = 0; i < roomList.size(); i++) {
                    roomList.get(i).setSelected(false);
                }
                String name = roomList.get(position).getName();
                binding.nicknameInput.setText(name);
                if (name != null) {
                    binding.nicknameInput.setSelection(name.length());//将光标移至文字末尾
                }
                binding.nicknameInput.setFocusable(true);
                binding.nicknameInput.setFocusableInTouchMode(true);
                binding.nicknameInput.requestFocus();
                roomList.get(position).setSelected(true);
                roomAdapter.notifyDataSetChanged();
            });
        }
    }

    private void initListeners() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.saveNicknameButton.setOnClickListener(this::onSaveNicknameClick);
        binding.oneAdminButton.setOnClickListener(this::onOneAdminClick);
        binding.homeButton.setOnClickListener(this::onHomeClick);

        viewModel.getBindResultLive().observe(this, this::onNicknameSaved);
        viewModel.getBindSuccessLive().observe(this, this::onNicknameSaveError);
        viewModel.getBindErrorLive().observe(this, this::onNicknameSaveException);
    }

    private void onBackClick(View view) {
        navigateAfterBind();
    }

    /**
     * Validates before calling the view model: an empty field or more than 20 characters shows a
     * toast and sends nothing. A 21-character name is rejected, while exactly 20 passes.
     */
    private void onSaveNicknameClick(View view) {
        String nickname = binding.nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showLong(getString(R.string.nickName_not_empty));
        } else if (nickname.length() > 20) {
            ToastUtils.showLong(getString(R.string.philips_nickname_verify_error));
        } else {
            viewModel.bindDevice(deviceParams.getSn(), nickname);
        }
    }

    private void onOneAdminClick(View view) {
        openActivity(PhilipsWifiBleOneAdminActivity.class);
        finish();
    }

    private void onHomeClick(View view) {
        openActivity(MainActivity.class);
        finish();
    }

    private void onNicknameSaved(BaseResult result) {
        navigateAfterBind();
    }

    /**
     * Shared exit path: a successful bind goes to the main screen, otherwise back to the Wi-Fi
     * info step, and this activity always finishes afterwards.
     */
    private void navigateAfterBind() {
        if (bindResult) {
            openActivity(MainActivity.class);
        } else {
            openActivity(PhilipsWifiBleSixInfoActivity.class);
        }
        finish();
    }

    /**
     * Prefers the server's own message; when it is empty, the result code is turned into text
     * through ErrorMessageUtil.
     */
    private void onNicknameSaveError(BaseResult result) {
        if (TextUtils.isEmpty(result.getMsg())) {
            String error = ErrorMessageUtil.getErrorMessage(PhilipsWifiBleEightBindResultActivity.this, result.getCode());
            ToastUtils.showShort(error);
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    private void onNicknameSaveException(Throwable throwable) {
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(PhilipsWifiBleEightBindResultActivity.this, throwable));
    }


    /**
     * 返回时根据绑定结果跳转页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed so that back never simply pops this page; the target screen follows the same
        // bind flag as the other exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateAfterBind();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
