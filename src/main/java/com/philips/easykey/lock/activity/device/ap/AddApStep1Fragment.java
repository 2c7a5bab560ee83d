/*
 * Shows the first hotspot-pairing page, where a check box gates the Next button; Next clears the
 * activity view model's state and then navigates to the hotspot scan step.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.philips.easykey.lock.R;

import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.TaskGuideBinding;

/**
 * First step: how to put the lock into pairing mode. Next is enabled once the user confirms the
 * lock is ready, and starts a fresh attempt with the hotspot search.
 */
public class AddApStep1Fragment extends BaseFragment {

    public AddApDeviceViewModel viewModel;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_step_1, 0, null);
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read only after super.onCreateView has run, as the binding comes from the base class;
        // the cast requires the layout to yield a TaskGuideBinding.
        TaskGuideBinding binding = (TaskGuideBinding) getBinding();
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        // Sets the initial state from the box, so a box that is already checked, for instance
        // after the view is recreated, does not leave Next disabled until it is toggled.
        binding.btnNext.setEnabled(binding.checkBox.isChecked());
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> binding.btnNext.setEnabled(isChecked));
        binding.btnNext.setOnClickListener(this::onNextClick);
        return binding.getRoot();
    }

    private void onNextClick(View view) {
        // Reset before navigating, so going back and pressing Next again does not carry state into
        // the scan step.
        viewModel.resetState();
        Navigation.findNavController(view).navigate(R.id.action_AddApStep1Fragment_to_AddApStep2ScanApFragment);
    }
}
