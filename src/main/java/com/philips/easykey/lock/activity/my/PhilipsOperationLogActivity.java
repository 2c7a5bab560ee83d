/*
 * Shows the user's operation log as a paged, pull-to-refresh list. Requests go to the view model
 * with the current page index. Its three LiveData streams feed onLogsLoaded on success, or
 * showResultMessage and showErrorMessage on failure. Every path ends by handing operationLogs to
 * the adapter. pageIndex and operationLogs are shared state: page 0 replaces the list, later pages
 * append to it, and a failed page steps the index back.
 */
package com.philips.easykey.lock.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.UserOperationBean;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.myViewModel.PhilipsOperationLogViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.OperationLogAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RefreshListBinding2;
import unnamed.TimeUtils;

/**
 * 用户操作日志
 */
public class PhilipsOperationLogActivity extends AbsBaseActivity<PhilipsOperationLogViewModel> {
    public RefreshListBinding2 binding;
    /**
     * Zero-based page to request next; 0 means a full reload, so its results replace rather than
     * extend operationLogs.
     */
    public int pageIndex;
    public OperationLogAdapter adapter;
    public List<UserOperationBean.OperationAuditBean> operationLogs;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_operation_log, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        // Load-more stays off until a page reports more data, and observers are attached before
        // requestLogs asks for page 0.
        this.binding = (RefreshListBinding2) binding;
        operationLogs = new ArrayList<>();
        this.binding.refreshLayout.setEnableLoadMore(false);
        initView();
        observeViewModel();
        requestLogs();
    }

    private void observeViewModel() {
        viewModel.userOperationLiveData.observe(this, this::onLogsLoaded);
        viewModel.resultLiveData.observe(this, this::showResultMessage);
        viewModel.errorLiveData.observe(this, this::showErrorMessage);
    }

    /**
     * An empty or missing page ends loading without a toast and turns load-more off; on page 0
     * this also empties the list.
     */
    public final void onLogsLoaded(UserOperationBean userOperationBean) {
        if (userOperationBean == null
                || userOperationBean.getData() == null
                || userOperationBean.getData().isEmpty()) {
            onLoadFinished("");
            binding.refreshLayout.setEnableLoadMore(false);
            return;
        }

        if (pageIndex == 0) {
            operationLogs.clear();
        }
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Load-more stays on while the reported total exceeds the page index: total 3 with
        // pageIndex 2 allows another request, pageIndex 3 does not.
        binding.refreshLayout.setEnableLoadMore(userOperationBean.getTotal() > pageIndex);
        operationLogs.addAll(userOperationBean.getData());
        decorateLogs();
        binding.setRefreshing(true);
    }

    /**
     * Fills in each entry's event text, date label and day-grouping flags, then passes the list to
     * the adapter. The grouping assumes that entries of one day are adjacent in the list.
     */
    public final void decorateLogs() {
        if (operationLogs == null || operationLogs.isEmpty()) {
            onLoadFinished("");
            return;
        }

        // Starts at epoch 0, so the first entry normally counts as a new day.
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(0);

        for (int i = 0; i < operationLogs.size(); i++) {
            UserOperationBean.OperationAuditBean log = operationLogs.get(i);
            log.setEvent(getEventName(log.getType()));

            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(log.getTimestamp() * 1000L);

            boolean isSameDay = current.get(Calendar.YEAR) == last.get(Calendar.YEAR) &&
                    current.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR);
            // setSameDay receives true when this entry starts a new calendar day: entries on days
            // 5, 5, 4 get true, false, true. last moves only on such a change.
            log.setSameDay(!isSameDay);
            if (!isSameDay) {
                last = current;
            }

            // Timestamps are in seconds. Today and yesterday get fixed labels, and older entries
            // get a date formatted in the device time zone.
            if (isToday(log.getTimestamp() * 1000L)) {
                log.setDate(getString(R.string.today));
            } else if (isYesterday(log.getTimestamp() * 1000L)) {
                log.setDate(getString(R.string.philips_iot_video_yesterday));
            } else {
                log.setDate(TimeUtils.formatDateTime(log.getTimestamp() * 1000L, TimeZone.getDefault().getID()));
            }

            // An entry closes its day group when it is the final entry or when the next entry
            // falls on a different calendar day.
            boolean isLastOne;
            if (i == operationLogs.size() - 1) {
                isLastOne = true;
            } else {
                UserOperationBean.OperationAuditBean nextLog = operationLogs.get(i + 1);
                Calendar next = Calendar.getInstance();
                next.setTimeInMillis(nextLog.getTimestamp() * 1000L);
                isLastOne = current.get(Calendar.YEAR) != next.get(Calendar.YEAR) ||
                        current.get(Calendar.DAY_OF_YEAR) != next.get(Calendar.DAY_OF_YEAR);
            }
            log.setLastOne(isLastOne);
        }

        adapter.setData(operationLogs);
    }

    /**
     * Maps type codes 0 to 6 to localized event text; any other code yields an empty string.
     */
    public final String getEventName(int value) {
        switch (value) {
            case 0:
                return getString(R.string.philips_login_success);
            case 1:
                return getString(R.string.philips_login_fail);
            case 2:
                return getString(R.string.philips_login_out);
            case 3:
                return getString(R.string.philips_locking);
            case 4:
                return getString(R.string.philips_terminal_device);
            case 5:
                return getString(R.string.philips_refuse_trust);
            case 6:
                return getString(R.string.philips_distrust_device);
            default:
                return "";
        }
    }

    /**
     * Compares calendar dates in the device time zone, so a timestamp just after local midnight
     * counts as today.
     */
    public boolean isToday(long time) {
        return Instant.ofEpochMilli(time)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .equals(LocalDate.now());
    }

    public boolean isYesterday(long time) {
        return Instant.ofEpochMilli(time)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .equals(LocalDate.now().minusDays(1));
    }

    /**
     * Undoes a failed page: pageIndex 2 drops to 1, so the next load-more asks for page 2 again.
     * Page 0 stays at 0.
     */
    private void showResultMessage(BaseResult result) {
        onLoadFinished(result.getMsg());
        if (pageIndex > 0) pageIndex--;
    }

    private void showErrorMessage(Throwable t) {
        onLoadFinished(ErrorMessageUtil.getErrorMessage(this, t));
        if (pageIndex > 0) pageIndex--;
    }

    /**
     * Common end of every load: stops the loading dialog and both refresh indicators. With
     * pageIndex 0 the list is emptied, so a failed reload shows no stale entries. The toast
     * appears only for a non-empty message.
     */
    public final void onLoadFinished(String errorMsg) {
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (pageIndex == 0) {
            operationLogs.clear();
        }
        binding.setRefreshing(!operationLogs.isEmpty());
        adapter.setData(operationLogs);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShort(errorMsg);
        }
    }

    public final void requestLogs() {
        showLoading(getString(R.string.loading));
        viewModel.requestOperationLog(pageIndex);
    }

    private void initView() {
        binding.includedHeader.backButton.setOnClickListener(this::onBackClick);
        binding.includedHeader.titleText.setText(getString(R.string.philips_operation_log));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OperationLogAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Resetting to page 0 makes the incoming result replace the list.
     */
    private void onRefresh(RefreshLayout refreshHandle) {
        pageIndex = 0;
        requestLogs();
    }

    private void onLoadMore(RefreshLayout refreshHandle) {
        // The index is advanced before the request and is stepped back if it fails.
        pageIndex++;
        requestLogs();
    }
}
