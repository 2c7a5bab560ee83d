/*
 * Shows the page reached when the admin-password check fails. Retry, close and the back key all
 * pop the back stack down to step one, keeping step one itself.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.easykey.lock.R;

import unnamed.ApAddStep4CheckAdminPwdFailBinding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import androidx.navigation.Navigation;

/**
 * 管理员密码错误页面
 */
public class AddApStep4CheckAdminPwdFailFragment extends BaseFragment {

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_step_4_check_admin_pwd_fail, 0, null);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);

        ApAddStep4CheckAdminPwdFailBinding binding = (ApAddStep4CheckAdminPwdFailBinding)getBinding();
        // Retry does not return to password entry; like close, it restarts the flow at step one.
        binding.btnRetry.setOnClickListener(this::navigateToStep1);
        binding.ivClose.setOnClickListener(this::navigateToStep1);
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back takes the same route as the two buttons.
        navigateToStep1(getBinding().getRoot());
    }

    private void navigateToStep1(View view) {
        // Because inclusive is false, step one stays on the stack and every page above it is
        // dropped.
        Navigation.findNavController(view).popBackStack(R.id.AddApStep1Fragment, false);
    }


}
