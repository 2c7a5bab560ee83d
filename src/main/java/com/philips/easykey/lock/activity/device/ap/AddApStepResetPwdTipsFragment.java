/*
 * Shows the tips screen for resetting the admin password, where the next button follows a
 * confirmation checkbox. Next pops back to step one, and back navigates up. Each resume resets the
 * shared activity view model's state.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.navigation.Navigation;
import android.widget.CompoundButton;

import com.philips.easykey.lock.R;

import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.ResetPwdTipsBinding;

public class AddApStepResetPwdTipsFragment extends BaseFragment {
    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_reset_admin_pwd, 0, null);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ResetPwdTipsBinding binding = (ResetPwdTipsBinding) getBinding();
        binding.cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onConfirmCheckedChanged(binding, buttonView, isChecked);
        });
        // Static method references are enough here because both handlers need only the clicked
        // view to find the nav controller.
        binding.btnNext.setOnClickListener(AddApStepResetPwdTipsFragment::onNextClick);
        binding.ivBack.setOnClickListener(AddApStepResetPwdTipsFragment::onBackClick);
        return binding.getRoot();
    }

    // The next button is only enabled while the confirmation box is checked
    public static void onConfirmCheckedChanged(ResetPwdTipsBinding binding, CompoundButton buttonView, boolean isChecked) {
        binding.btnNext.setEnabled(isChecked);
    }

    private static void onNextClick(View view) {
        // Inclusive false keeps step one on the stack and removes every destination above it.
        Navigation.findNavController(view).popBackStack(R.id.AddApStep1Fragment, false);
    }

    private static void onBackClick(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return to this screen from another one, not only
        // on first display.
        AddApDeviceViewModel viewModel = getActivityViewModel(AddApDeviceViewModel.class);
        viewModel.resetState();
    }
}
