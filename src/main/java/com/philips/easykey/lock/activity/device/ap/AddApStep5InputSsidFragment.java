package com.philips.easykey.lock.activity.device.ap;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.popup.PhilipsWifiListPopup;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

import unnamed.LogUtil3;
import unnamed.ApStep5Binding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.SocketApi;
import unnamed.WifiUtil;
import unnamed.BaseItemAdapter;

public class AddApStep5InputSsidFragment extends BaseFragment {

    public PhilipsWifiListPopup ssidPopup;
    public AddApDeviceViewModel viewModel;
    public ApStep5Binding binding;
    /**
     * Flipped by togglePasswordVisibility, which keeps the input's transformation and the toggle
     * icon in step with this flag.
     */
    public boolean passwordHidden = true; // Password is hidden by default

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.ap_add_step_5_input_ssid_pwd,
                56,
                viewModel
        );
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    /**
     * The exit dialog replaces the default back behaviour, since back presses are intercepted
     * here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);
        binding = (ApStep5Binding) getBinding();

        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
        // The popup is built before the dropdown listener is attached, so togglePopup normally
        // finds a non-null popup.
        initWifiPopup();
        binding.ivSsidDropdown.setOnClickListener(this::togglePopup);
        binding.ivPasswordToggle.setOnClickListener(this::togglePasswordVisibility);

        return binding.getRoot();
    }

    /**
     * Populate the list of available SSIDs from the device's Wi-Fi scan results.
     * Filters out the AP's own SSID and requires coarse location permission.
     */
    private void populateSsidList() {
        // Without a context, neither the permission check nor the popup can be used.
        if (getContext() == null) return;

        ArrayList<String> ssidList = new ArrayList<>();

        // Check location permission required for Wi-Fi scanning
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the popup list is left as it was, not cleared.
            return;
        }

        NetworkUtils.WifiScanResults wifiScanResults = NetworkUtils.getWifiScanResult();
        // An empty scan also returns early, so the popup keeps its previous list.
        if (wifiScanResults.getAllResults().isEmpty()) {
            LogUtil3.debug("wifiScanResults.getAllResults().isEmpty()");
            return;
        }

        for (ScanResult scanResult : wifiScanResults.getAllResults()) {
            // ScanResult.frequency is in MHz, so 2400 to 2500 inclusive keeps only 2.4 GHz
            // networks; a 5 GHz network such as 5180 is dropped.
            if (scanResult.frequency >= 2400 && scanResult.frequency <= 2500) { // 2.4G band only
                if (!TextUtils.equals(scanResult.SSID, "philips_AP")) { // Exclude the AP's own SSID
                    // Hidden networks with an empty SSID and repeats of one SSID from several
                    // access points are all added as they come.
                    ssidList.add(scanResult.SSID);
                }
            }
        }

        // The first listed network is only used as a default while no SSID is set, so a typed or
        // picked SSID is never overwritten.
        if (!ssidList.isEmpty() && TextUtils.isEmpty(viewModel.ssid.getValue())) {
            viewModel.ssid.setValue(ssidList.get(0));
        }

        if (ssidPopup != null) {
            ssidPopup.updateWifiList(ssidList);
        }
    }

    /**
     * Initialize the WiFi network selection popup.
     * Configures the popup behavior, click listener, and populates the SSID list.
     */
    private void createWifiPopup() {
        ssidPopup = new PhilipsWifiListPopup(getContext());
        // The popup is set up in full before populateSsidList runs, so the first list is pushed
        // into a ready popup.
        ssidPopup.setOutSideDismiss(false);
        ssidPopup.setOutSideTouchable(false);
        ssidPopup.setBackgroundColor(0);

        // Handle popup dismissal - update dropdown arrow icon
        ssidPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Keeps the arrow in step with the popup however it closes: item pick, toggle or
                // outside touch.
                setDropdownArrowDown();
            }
        });

        // Handle SSID selection
        ssidPopup.setOnItemClickListener(this::onWifiItemSelected);

        populateSsidList();
    }

    private void onBackClick(View view) {
        showExitDialog();
    }

    /**
     * Handle SSID dropdown selection.
     * @param adapter The adapter containing the list of WiFi networks
     * @param view The clicked view
     * @param position The position of the selected item in the list
     */
    public final void onWifiItemSelected(BaseItemAdapter adapter, View view, int position) {
        // Update SSID field and close popup
        if (adapter.getItem(position) instanceof String) {
            String selectedSsid = (String) adapter.getItem(position);
            viewModel.ssid.setValue(selectedSsid);

            if (ssidPopup != null) {
                ssidPopup.dismiss();
            }
        }
    }

    /**
     * Navigate to the next step if both SSID and password are provided.
     * Also validates Wi-Fi and socket connectivity before proceeding.
     *
     * @param view The view that was clicked
     */
    private void onNextClick(View view) {
        // Verify Wi-Fi connectivity to AP
        if (!WifiUtil.isApConnected()) {
            Navigation.findNavController(view).navigate(R.id.AddApStep2ScanApFailFragment);
            return;
        }

        if (TextUtils.isEmpty(viewModel.ssid.getValue())) {
            ToastUtils.showLong(getString(R.string.philips_wifi_ble_please_input_ssid));
            return;
        }

        if (TextUtils.isEmpty(viewModel.password.getValue())) {
            ToastUtils.showLong(getString(R.string.philips_wifi_ble_please_input_wifi_password));
            return;
        }

        // Verify socket connectivity before proceeding
        if (WifiUtil.isApConnected() && SocketApi.getInstance().isConnected()) {
            // startConfig runs before leaving for step 6, which observes this shared view model
            // for its progress and results.
            viewModel.startConfig();
            Navigation.findNavController(view).navigate(R.id.action_AddApStep5InputSsidFragment_to_AddApStep6CheckSsidPwdFragment);
        } else {
            Navigation.findNavController(view).navigate(R.id.AddApStep2ScanApFailFragment);
        }
    }

    /**
     * Handle system back button press.
     */
    @Override
    public void onBackPressed() {
        // The exit dialog is shown after the base handling.
        super.onBackPressed();
        showExitDialog();
    }

    private void setDropdownArrowDown() {
        binding.ivSsidDropdown.setImageResource(R.drawable.philips_dms_icon_cbb_down);
    }

    private void openPopup() {
        if (ssidPopup != null) {
            // The popup opens below the SSID field and the arrow turns up; setDropdownArrowDown
            // turns it back on dismiss.
            ssidPopup.setPopupGravity(Gravity.BOTTOM);  // Bottom gravity
            ssidPopup.showPopupWindow(binding.ssidLayout);  // Anchor to the SSID field
            binding.ivSsidDropdown.setImageResource(R.drawable.philips_dms_icon_cbb_up);
        }
    }

    /**
     * Toggle the visibility of the SSID dropdown popup.
     * Opens or closes the popup when the dropdown button is clicked.
     *
     * @param view The view that was clicked
     */
    private void togglePopup(View view) {
        if (ssidPopup != null) {
            // Open state decides the action, so one button both opens and closes.
            if (ssidPopup.isShowing()) {
                ssidPopup.dismiss();
            } else {
                openPopup();
            }
        }
    }

    private void togglePasswordVisibility(View view) {
        passwordHidden = !passwordHidden;

        if (passwordHidden) {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivPasswordToggle.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivPasswordToggle.setImageResource(R.drawable.philips_dms_icon_display);
        }

        // Move cursor to end of text
        binding.etPassword.setSelection(binding.etPassword.getText().toString().length());
    }

    /**
     * Initialize the Wi-Fi network selection popup.
     */
    public void initWifiPopup() {
        createWifiPopup();
    }

    /**
     * Show confirmation dialog when user tries to exit Wi-Fi configuration.
     */
    private void showExitDialog() {
        Dialog dialog = new AlertDialogUtil().showIotTitleTwoButtonDialog(getContext(), null,
                getString(R.string.ap_add_exit_tips), getString(R.string.philips_confirm),
                getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirm returns to the AddApStep1Fragment destination; cancel only
                        // closes the dialog.
                        Navigation.findNavController(binding.getRoot()).popBackStack(R.id.AddApStep1Fragment, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // Not cancelable, so back or an outside touch cannot dismiss it; only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
