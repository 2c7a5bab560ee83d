/*
 * Checks an order code the user types, and opens a web page for the first order found. Submit
 * needs a non-empty code and a logged-in application. Without a login, an information dialog with
 * no action appears. Otherwise the screen shows loading and asks the view model to query the
 * order. A found order opens PhilipsJavascriptCallNativeActivity at the "#/subscribe" route with
 * that order's goods order id. A message result shows its text, and an error shows a mapped
 * message. Each of these handlers dismisses the loading indicator first.
 */
package com.philips.easykey.lock.activity.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.videolock.PhilipsJavascriptCallNativeActivity;
import com.philips.easykey.lock.bean.CheckShopifyOrderResultBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.PhilipsShopifyOrderIdInputViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.ShopifyOrderIdInputBinding;

public class PhilipsShopifyOrderIdInputActivity extends AbsBaseActivity<PhilipsShopifyOrderIdInputViewModel> {

    public ShopifyOrderIdInputBinding binding;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_shopify_order_id_input, 56, viewModel);
    }

    private void observeViewModel() {
        // checkResult carries found orders, orderResult a server message, and orderError a failed
        // request.
        viewModel.checkResult.observe(this, this::onOrderChecked);
        viewModel.orderResult.observe(this, this::showResultToast);
        viewModel.orderError.observe(this, this::onOrderCheckError);
    }

    private void showResultToast(BaseResult result) {
        dismissLoading();
        ToastUtils.showShort(result.getMsg());
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSubmitClicked(View v) {
        submitOrderId();
    }

    private void submitOrderId() {
        // An empty code is rejected with a toast before any login or network check.
        if (TextUtils.isEmpty(binding.getOrderId())) {
            ToastUtils.showShort(getString(R.string.philips_oversea_cloud_please_input_code));
            return;
        }
        // The login check comes before the loading indicator, so no indicator is left without a
        // request behind it.
        if (!MyApplication.getInstance().isLoggedIn()) {
            showNoDeviceDialog();
            return;
        }
        showLoading(getString(R.string.philips_oversea_cloud_checking));
        viewModel.queryShopifyOrder(binding.getOrderId());
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ShopifyOrderIdInputBinding) binding;
        
        // The code input gets focus as soon as the screen is bound.
        this.binding.orderIdInput.requestFocus();
        
        this.binding.titleBar.titleText.setText(getString(R.string.philips_oversea_cloud_input_code));
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        this.binding.submit.setOnClickListener(this::onSubmitClicked);
        
        observeViewModel();
    }

    public final void onOrderChecked(CheckShopifyOrderResultBean result) {
        dismissLoading();
        // A null result, missing data or an empty list ends quietly once the loading indicator is
        // gone.
        if (result == null || result.getData() == null || result.getData().size() <= 0) {
            return;
        }
        
        Intent intent = new Intent(this, PhilipsJavascriptCallNativeActivity.class);
        // Route opened inside the web screen, which is handed the order id below.
        intent.putExtra("philips_cloud_url", "#/subscribe");
        // Only the first entry in the list is used; any further entries are ignored.
        CheckShopifyOrderResultBean.OrderInfoBean item = result.getData().get(0);
        intent.putExtra("philips_cloud_storage_order_id", item.getGoodsOrderId());
        startActivity(intent);
    }

    public final void onOrderCheckError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    public final void showNoDeviceDialog() {
        // The title and first content are shown in the color string "#333333"; confirm and cancel
        // both do nothing beyond closing the dialog.
        alertDialogUtil.showTwoContentSingleButtonCalibrationDialog(this, getString(R.string.philips_tisp),
                "#333333", getString(R.string.philips_oversea_cloud_no_device),
                "#333333", "", getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }
}
