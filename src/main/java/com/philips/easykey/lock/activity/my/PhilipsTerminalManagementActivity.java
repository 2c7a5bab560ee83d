/*
 * Lists the terminals reported for this account in a pull-to-refresh list and opens a detail
 * screen for the tapped entry. A load starts on every onResume and on each pull. Each load shows a
 * loading indicator and calls requestTerminalDeviceInfo with this device's id. The answer arrives
 * through terminalInfoLiveData into showTerminals or through messageLiveData into showLoadError,
 * and both dismiss the loading and end the refresh animation. The terminals list belongs to this
 * activity and is refilled in place before it is handed to the adapter.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.myViewModel.PhilipsTerminalManagementViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBindingConfig;
import unnamed.DeviceInfoHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RefreshListBinding;
import unnamed.TerminalAdapter;

public class PhilipsTerminalManagementActivity extends AbsBaseActivity<PhilipsTerminalManagementViewModel> {
    public RefreshListBinding binding;
    public TerminalAdapter adapter;
    public List<TerminalDeviceInfoBean.PhoneInfoBean> terminals;

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        binding = (RefreshListBinding) dataBinding;
        // Created before the observers are registered, so showTerminals never clears a null list.
        terminals = new ArrayList<>();
        setupViews();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.terminalInfoLiveData.observe(this, this::showTerminals);
        viewModel.messageLiveData.observe(this, this::showLoadError);
    }

    private void setupViews() {
        binding.includedToolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.includedToolbar.titleText.setText(getString(R.string.philips_terminal_management));
        adapter = new TerminalAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Only pull-to-refresh is used; the whole list comes in one request, with no paging.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public final void showTerminals(TerminalDeviceInfoBean bean) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        // Null or empty data returns early, leaving the previous entries in terminals and in the
        // adapter untouched.
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            binding.setRefreshEnabled(false);
            return;
        }

        // Clearing first replaces the entries instead of appending, so repeated loads do not
        // duplicate terminals.
        terminals.clear();
        terminals.addAll(bean.getData());
        binding.setRefreshEnabled(true);
        adapter.setData(terminals);
    }

    public final void showLoadError(String message) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        binding.setRefreshEnabled(false);
        ToastUtils.showShort(message);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onRefresh(RefreshLayout handle) {
        showLoading(getString(R.string.loading));

        viewModel.requestTerminalDeviceInfo(this,
                DeviceInfoHelper.getDeviceId(
                        MyApplication.getInstance().getApplicationContext()
                ));
    }

    public final void onItemClick(View view, int position, Object item) {
        // Clicks whose item is not a PhoneInfoBean, including a null item, are ignored.
        if (item instanceof TerminalDeviceInfoBean.PhoneInfoBean) {
            TerminalDeviceInfoBean.PhoneInfoBean phoneInfo = (TerminalDeviceInfoBean.PhoneInfoBean) item;
            Bundle bundle = new Bundle();
            // The key must match the one PhilipsTerminalDetailActivity reads in bindView, or that
            // screen closes at once.
            bundle.putParcelable("phoneInfo", phoneInfo);
            openActivityWithBundle(PhilipsTerminalDetailActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        // Reloading here covers the first display and the return from the detail screen, so a
        // terminal deleted there drops out of the list.
        super.onResume();
        showLoading(getString(R.string.loading));
        viewModel.requestTerminalDeviceInfo(this, DeviceInfoHelper.getDeviceId(
                MyApplication.getInstance().getApplicationContext()));
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 is the data-binding variable id
        return new DataBindingConfig(R.layout.activity_philips_terminal_management,
                56, viewModel);
    }
}
