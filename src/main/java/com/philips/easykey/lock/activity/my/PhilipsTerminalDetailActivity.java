/*
 * Shows one terminal's name, model and whether it is the current device, and deletes it after the
 * user confirms. The terminal arrives as a Parcelable extra under "phoneInfo". Without it, the
 * screen shows a toast and closes before anything is bound. Deleting goes from the button to a
 * confirm dialog, a loading indicator and viewModel.requestTerminalDetail with the terminal's
 * unique code. The reply comes through resultLiveData or errorLiveData, and both handlers dismiss
 * the loading. A successful result closes the screen; a failed one keeps it open and shows the
 * server message.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.myViewModel.PhilipsTerminalDetailViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.ActivityTerminalDetailBinding;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;

public class PhilipsTerminalDetailActivity extends AbsBaseActivity<PhilipsTerminalDetailViewModel> {
    public ActivityTerminalDetailBinding binding;
    public TerminalDeviceInfoBean.PhoneInfoBean phoneInfo;

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        binding = (ActivityTerminalDetailBinding) dataBinding;

        // getExtras can be null when the activity is started with no extras; phoneInfo then stays
        // null and the check below closes the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneInfo = bundle.getParcelable("phoneInfo");
        }
        if (phoneInfo == null) {
            ToastUtils.showShort(getString(R.string.philips_cloud_storage_H5_load_error));
            finish();
            // Returning here keeps the rest of the method from dereferencing a null phoneInfo,
            // since finish does not stop this method.
            return;
        }
        observeViewModel();
        binding.includedToolbar.titleText.setText(getString(R.string.device_detail));
        binding.includedToolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.setTerminalName(phoneInfo.getTerminalName());
        binding.setTerminalModel(phoneInfo.getTerminalModel());
        // getTerminalSelf is boxed, so the null check avoids an unboxing exception; only the value
        // 1 marks this device, so null, 0 or 2 all give false.
        binding.setIsCurrentDevice(phoneInfo.getTerminalSelf() != null && phoneInfo.getTerminalSelf() == 1);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    public void observeViewModel() {
        viewModel.resultLiveData.observe(this, this::handleDeleteResult);
        viewModel.errorLiveData.observe(this, this::showError);
    }

    private void handleDeleteResult(BaseResult result) {
        dismissLoading();
        if (result.isSuccess()) {
            ToastUtils.showShort(getString(R.string.delete_success));
            finish();
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    private void showError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onDeleteClicked(View v) {
        showDeleteConfirm();
    }

    public final void showDeleteConfirm() {
        alertDialogUtil.showIotDeleteCalibrationDialog(this,
                getString(R.string.philips_delete_verify),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoading(getString(R.string.is_deleting));
                        // Uses the phoneInfo read in bindView; the outcome comes back through the
                        // observers registered in observeViewModel.
                        viewModel.requestTerminalDetail(phoneInfo.getUniqueCode());
                    }
                });
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 is the data-binding variable id
        return new DataBindingConfig(R.layout.activity_philips_terminal_detail, 56, viewModel);
    }
}
