/*
 * Collects the Wi-Fi name and password for a lock connected over BLE and passes them to the
 * send-password screen. On creation it checks the extras and confirms the BLE link is still up. It
 * then shows a notice not to close the page, prepares the network list popup, and asks the view
 * model for nearby networks while an icon spins. When the list arrives the spinner stops, distinct
 * SSIDs fill the popup, and the first entry becomes the default name. Back, from the title bar or
 * the key, reopens the scan screen, and a BLE drop ends in a dialog that leads to the main screen.
 */
package com.philips.easykey.lock.activity.addDevice.wifiBleLock;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.WifiBluetoothCheckAdminResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleSixInfoViewModel;
import com.philips.easykey.lock.popup.PhilipsWifiListPopup;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.BaseItemAdapter;
import unnamed.BleConnectEvent;
import unnamed.DeviceItem;
import unnamed.SettingsItemBinding2;
import unnamed.DataBindingConfig;
import unnamed.BleDevice;
import unnamed.BleManager;

public class PhilipsWifiBleSixInfoActivity extends AbsBaseActivity<PhilipsWifiBleSixInfoViewModel> {

    public SettingsItemBinding2 binding;
    /**
     * Holds distinct SSIDs in arrival order and feeds the popup. When it is empty, the popup will
     * not open.
     */
    public List<String> mWifiList;
    public PhilipsWifiListPopup wifiPopup;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    public BleDevice device;
    public String adminPassword;
    public WifiBluetoothCheckAdminResultBean deviceParams;
    /**
     * Starts true, so the first tap on the eye icon reveals the password.
     */
    public boolean passwordHidden = true;
    /**
     * Kept so stopRotateAnimation can cancel it and startRotateAnimation can avoid starting a
     * second one.
     */
    public ObjectAnimator rotateAnimator = null;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (SettingsItemBinding2) viewDataBinding;
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        mWifiList = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            String string = extras.getString("device_info");
            device = BleManager.getInstance().getDevice(string);
            adminPassword = extras.getString("admin_password");
            deviceParams = (WifiBluetoothCheckAdminResultBean) extras.getParcelable("device_params");
        }

        // Any missing extra closes the screen before any setup runs.
        if (null == device || TextUtils.isEmpty(adminPassword) || deviceParams == null) {
            finish();
            return;
        }

        // If the link is already down, only the dialog is shown: no listeners are set and no list
        // is requested.
        if (!networkViewModel.isDeviceConnected(device.getAddress())) {
            showDisconnectDialog();
            return;
        }

        // Editable stays true while the list loads; onWifiListLoaded sets it to false whether or
        // not networks were found.
        binding.setEditable(true);
        observeBleConnection();
        showNotClosePageDialog();
        initWifiPopup();
        initViews();
        // The list comes back through the info-list LiveData observed in initViews.
        viewModel.requestInfoList(device);
        startRotateAnimation(binding.iconRight);
        binding.nameInput.requestFocus();
    }

    private void observeBleConnection() {
        networkViewModel.getConnectStatus().observe(this, this::onBleStateChanged);
    }

    private void initViews() {
        // The header back button opens the scan screen instead of finishing, matching the back-key
        // handling in onKeyDown.
        binding.includedHeader.backButton.setOnClickListener(this::onScanClick);
        binding.includedHeader.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.iconLeft.setOnClickListener(this::onWifiListClick);
        binding.iconBottom.setOnClickListener(this::onPasswordVisibilityClick);
        binding.actionButton.setOnClickListener(this::onNextClick);

        viewModel.getInfoListLive().observe(this, this::onWifiListLoaded);
    }

    private void initWifiPopup() {
        wifiPopup = new PhilipsWifiListPopup(this);
        // The popup cannot be dismissed by touching outside it, so it closes only through the
        // toggle icon or an item choice. Color 0 makes its background transparent.
        wifiPopup.setOutSideDismiss(false);
        wifiPopup.setOutSideTouchable(false);
        wifiPopup.setBackgroundColor(0);
        wifiPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal turns the arrow icon back to pointing down.
                runOnUiThread(() -> binding.iconLeft.setImageResource(R.drawable.philips_dms_icon_cbb_down));
            }
        });
        wifiPopup.setOnItemClickListener(this::onWifiItemSelected);
    }

    private void onScanClick(View view) {
        openActivity(PhilipsWifiBleTwoScanActivity.class);
    }

    private void onWifiListClick(View view) {
        if (wifiPopup != null) {
            if (wifiPopup.isShowing()) {
                wifiPopup.dismiss();
            } else {
                // An empty list shows a toast instead of an empty popup; a null list skips this
                // check.
                if (mWifiList != null && mWifiList.size() == 0) {
                    ToastUtils.showLong(this.getString(R.string.philips_wifi_ble_no_wifi_find));
                    return;
                }
                showWifiPopup();
            }
        }
    }

    /**
     * Each tap flips between masked and plain text. Starting hidden, the first tap shows plain
     * text with the display icon, and the next tap masks it again. The cursor is then moved to the
     * end of the text.
     */
    private void onPasswordVisibilityClick(View view) {
        boolean wasHidden = passwordHidden;
        passwordHidden = !passwordHidden;
        if (!wasHidden) {
            binding.valueInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.iconBottom.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            binding.valueInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.iconBottom.setImageResource(R.drawable.philips_dms_icon_display);
        }
        binding.valueInput.setSelection(binding.valueInput.getText().toString().length());
    }

    private void onNextClick(View view) {
        // Title holds the SSID and subtitle holds the password; only emptiness is checked here.
        if (TextUtils.isEmpty(binding.getTitle())) {
            ToastUtils.showLong(this.getString(R.string.philips_wifi_name_disable_empty));
            return;
        }
        if (TextUtils.isEmpty(binding.getSubtitle())) {
            ToastUtils.showLong(this.getString(R.string.philips_password_len_not_less_8));
            return;
        }
        // These bundle keys are the ones PhilipsWifiBleSevenSendPasswordActivity reads in
        // bindView.
        Bundle bundle = new Bundle();
        bundle.putString("device_info", device.getAddress());
        bundle.putString("wifi_ssid", binding.getTitle());
        bundle.putString("wifi_password", binding.getSubtitle());
        bundle.putParcelable("device_params", deviceParams);
        openActivityWithBundle(PhilipsWifiBleSevenSendPasswordActivity.class, bundle);
    }

    public final void onBleStateChanged(BleConnectEvent event) {
        // States -3 and -4 are both treated as a lost link.
        if (event.state == -3 || event.state == -4) {
            viewModel.disconnectDevice(); // 断开BLE
            showDisconnectDialog();
        }
    }

    /**
     * Entries are added to mWifiList across calls, skipping duplicates. For example, [A, B, A]
     * gives [A, B] with title A. The title always comes from the first entry of the incoming list.
     */
    public final void onWifiListLoaded(List wifiInfos) {
        stopRotateAnimation();
        binding.iconLeft.setEnabled(true);
        if (wifiInfos != null && wifiInfos.size() > 0) {
            for (DeviceItem wifiInfo : (List<DeviceItem>) wifiInfos) {
                if (!mWifiList.contains(wifiInfo.ssid)) {
                    mWifiList.add(wifiInfo.ssid);
                }
            }
            binding.setTitle(((DeviceItem) wifiInfos.get(0)).ssid);
            wifiPopup.updateWifiList(mWifiList);
        } else {
            ToastUtils.showLong(this.getString(R.string.philips_wifi_ble_no_wifi_find));
        }
        binding.setEditable(false);
    }

    public final void onWifiItemSelected(BaseItemAdapter adapter, View view, int position) {
        // Only String items are accepted; any other item leaves the title unchanged and the popup
        // open.
        if (adapter.getItem(position) instanceof String) {
            String weChatReplace = (String) adapter.getItem(position);
            binding.setTitle(weChatReplace);
            if (wifiPopup != null) {
                wifiPopup.dismiss();
            }
        }
    }

    private void showWifiPopup() {
        if (wifiPopup != null) {
            wifiPopup.setPopupGravity(Gravity.BOTTOM);
            // The popup is anchored below the name input, and the arrow switches to pointing up
            // while it is open.
            wifiPopup.showPopupWindow(binding.nameInput);
            binding.iconLeft.setImageResource(R.drawable.philips_dms_icon_cbb_up);
        }
    }

    private void showDisconnectDialog() {
        alertDialogUtil.dismissCurrentDialog();
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_wifi_ble_lock_disconnect), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                openActivity(MainActivity.class);
                finish();
            }
        });

    }

    /**
     * Both callbacks are empty, so the dialog only informs and any button just closes it.
     */
    public final void showNotClosePageDialog() {
        alertDialogUtil.showTwoContentSingleButtonCalibrationDialog(this, getString(R.string.philips_tisp), "#333333", getString(R.string.philips_wifi_ble_not_close_page), "#333333", "", getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * 启动旋转动画
     *
     * @param view 需要旋转的View
     */
    public void startRotateAnimation(ImageView view) {
        // 动画正在运行时不重复启动
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }

        // 创建旋转动画器
        rotateAnimator = ObjectAnimator.ofFloat(
                view,
                ImageView.ROTATION,
                view.getRotation(),  // 当前角度
                view.getRotation() + 360f  // 目标角度（顺时针转一圈）
        );
        // 设置动画参数
        rotateAnimator.setRepeatCount(2147483646);  // 近乎无限循环
        // At 2 seconds per turn, the icon spins until stopRotateAnimation cancels it, which
        // happens when the list arrives or the screen is destroyed.
        rotateAnimator.setDuration(2000L);  // 动画时长2秒
        rotateAnimator.setInterpolator(new LinearInterpolator());  // 匀速旋转

        // 启动动画
        rotateAnimator.start();
    }

    /**
     * 停止旋转动画
     */
    public void stopRotateAnimation() {
        if (rotateAnimator != null) {
            // Canceling leaves the icon at its current angle. Because a new animator starts from
            // view.getRotation(), a restart continues from there.
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * 页面销毁时停止动画
     */
    @Override
    public void onDestroy() {
        stopRotateAnimation();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run and this
        // screen is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键
            openActivity(PhilipsWifiBleTwoScanActivity.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.activity_philips_wifi_ble_six_info,
                56,
                viewModel
        );
    }
}
