/*
 * Dialog callback whose confirm pops AddApStep4CheckAdminPwdFragment's navigation back to step
 * one; cancel does nothing.
 */
package com.philips.easykey.lock.activity.device.ap;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import androidx.navigation.Navigation;

public class ResetToStep1Listener implements AlertDialogUtil.DialogCallback {

    private final AddApStep4CheckAdminPwdFragment fragment;

    public ResetToStep1Listener(AddApStep4CheckAdminPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Reads the root view through bindingOf to find the NavController; step one stays on the
        // stack.
        Navigation.findNavController(AddApStep4CheckAdminPwdFragment.bindingOf(fragment).getRoot()).popBackStack(R.id.AddApStep1Fragment, false);
    }

    @Override
    public void onCancel() {

    }
}
