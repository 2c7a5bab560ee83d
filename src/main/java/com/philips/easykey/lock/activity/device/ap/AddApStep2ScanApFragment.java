/*
 * Drives the hotspot-joining step. A confirm dialog starts a 30-second countdown and asks the
 * shared AddApDeviceViewModel to connect, while a 10-second RxJava interval repeats the connect
 * request whenever the phone's SSID differs from the expected hotspot. The view model's
 * apConnectResult picks the next page, and if the countdown ends first the user goes to the
 * failure page. onResume marks the scan stage and jumps straight to step three if a hotspot
 * connection is already reported. Otherwise it re-shows the pending dialog and restores the
 * interval and observer that onPause tore down.
 */
package com.philips.easykey.lock.activity.device.ap;

import io.reactivex.disposables.Disposable;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import unnamed.ApAddStep2ScanDeviceApBinding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import androidx.navigation.Navigation;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;
import unnamed.WifiUtil;

/**
 * 第二步：搜索锁的热点页面
 */
public class AddApStep2ScanApFragment extends BaseFragment {
    /**
     * Created in onCreateView but started only when the join dialog is confirmed; cancelled in
     * onDestroyView.
     */
    public CountDownTimer countDownTimer;
    /**
     * Nulled after disposal so onResume can tell it must build a new interval.
     */
    public Disposable subscription;

    /**
     * Set to null once confirmed, so onResume re-shows it only while it is still unanswered.
     */
    public AlertDialog dialog;
    public AddApDeviceViewModel viewModel;
    /**
     * Reset on every resume; the first apConnectResult after that sets it, and later results are
     * ignored.
     */
    public boolean navigated = false;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_step_2_scan_device_ap, 0, null);
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final ApAddStep2ScanDeviceApBinding binding = (ApAddStep2ScanDeviceApBinding)getBinding();
        binding.ivBack.setOnClickListener(AddApStep2ScanApFragment::navigateUp);
        binding.tvCountdown.setText(String.valueOf(30));

        countDownTimer = new CountDownTimer(30_000, 20) {
            @Override
            public void onTick(long l) {
                // Percent of the 30 s elapsed, derived from the remaining millis l. For example, l
                // = 15000 gives 15.00 seconds left, 30 - 15 = 15, times 100 = 1500, divided by 30
                // = 50.00, so the bar shows 50 and the label shows 15.
                float progress = BigDecimal.valueOf(30)
                        .subtract(BigDecimal.valueOf(l).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP))
                        .multiply(BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(30), 2, RoundingMode.HALF_UP)
                        .floatValue();
                binding.progressView.setProgress((int) progress);
                binding.tvCountdown.setText(String.valueOf(l/1000));
            }

            @Override
            public void onFinish() {
                // The time ran out with no result, so the user goes to the failure page.
                Navigation.findNavController(binding.getRoot()).navigate( R.id.action_AddApStep2ScanApFragment_to_AddApStep2ScanApFailFragment);
            }
        };

        // The first emission comes after 10 s with value 0, then one every 10 s, each handled on
        // the main thread.
        subscription = Observable.interval(10L, 10L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRetryTick);

        dialog = new AlertDialogUtil().showIotTitleTwoButtonDialog(getContext(), getString(R.string.philips_tisp), getString(R.string.join_ap_tips),
                getString(R.string.join), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The dialog is dismissed and nulled first so that later onPause and
                        // onResume calls no longer treat it as pending.
                        dialog.dismiss();
                        dialog = null;
                        //连接热点
                        countDownTimer.start();
                        viewModel.connectAp();
                    }

                    @Override
                    public void onCancel() {
                        // Declining pops this page off the stack.
                        Navigation.findNavController(binding.getRoot()).popBackStack();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismiss only hides the dialog; the reference stays so onResume can show it again.
        if (dialog != null) {
            dialog.dismiss();
        }

        // The observer is removed here and re-added in onResume, so returning to this page never
        // leaves two observers calling onScanResult.
        if (viewModel.apConnectResult.hasObservers()) viewModel.apConnectResult.removeObservers(this);

        cancelSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigated = false;
        // Marks the scan stage so that a retry on the failure page pops back to this page.
        viewModel.setScanStage(true);
        // When a hotspot connection is already reported, the scan is skipped and the user goes
        // directly to step three.
        if (WifiUtil.isApConnected()) {
            Navigation.findNavController(getBinding().getRoot())
                    .navigate(R.id.AddApStep3InputAdminPwdFragment);
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Rebuilt only after onPause has disposed it; the first resume keeps the interval created
        // in onCreateView.
        if (subscription == null) {
            subscription = Observable.interval(10L, 10L, TimeUnit.SECONDS)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onRetryTick);
        }
        viewModel.apConnectResult.observe(this, this::onScanResult);
    }

    private static void navigateUp(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    public final void onScanResult(Boolean hasConnected) {
        // Only the first result after each resume navigates.
        if (navigated) return;
        navigated = true;

        if (hasConnected) {
            Navigation.findNavController(getBinding().getRoot())
                    .navigate(R.id.action_AddApStep2ScanApFragment_to_AddApStep3InputAdminPwdFragment);
        } else {
            Navigation.findNavController(getBinding().getRoot())
                    .navigate(R.id.action_AddApStep2ScanApFragment_to_AddApStep2ScanApFailFragment);
        }
    }

    public final void cancelSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    public final void onRetryTick(Long l) throws Exception {
        // Double quotes are stripped from the SSID before it is compared; while it differs from
        // "example_AP", each tick requests another connect, and l + 1 numbers the attempts from 1
        // in the log.
        if (!TextUtils.equals(WifiUtil.getConnectedSsid().replace("\"", ""), "example_AP")) {
            LogUtil3.debug("尝试搜索热点第" + (l + 1) + "次");
            viewModel.connectAp();
        }
    }

}
