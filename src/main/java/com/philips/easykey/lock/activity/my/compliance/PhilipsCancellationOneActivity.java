/*
 * First step of account cancellation: the continue button stays disabled for a seven-second
 * countdown, then routes the user onward. initViews starts an RxJava interval whose ticks relabel
 * the button and finally enable it through the binding. handleCancellation proceeds only when the
 * application holds no home devices, picking the next screen from the cancellation type stored in
 * SpUtils and passing that type along; otherwise it shows a dialog asking the user to remove the
 * devices first.
 */
package com.philips.easykey.lock.activity.my.compliance;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.HomeShowBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.databinding.DataBindingUtil;
import unnamed.CancellationOneBinding;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.SpUtils;
import unnamed.Stoppable;

public class PhilipsCancellationOneActivity extends BaseAddToApplicationActivity {

    public CancellationOneBinding binding;
    /**
     * Kept so updateCountDown can stop the ticks at zero and onDestroy can dispose them early.
     */
    public Disposable countDownSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CancellationOneBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_philips_cancellation_one);

        initViews();
    }

    @Override
    public void onDestroy() {
        // The countdown may already have disposed itself on reaching zero, hence the isDisposed
        // check.
        if (countDownSubscription != null && !countDownSubscription.isDisposed()) {
            countDownSubscription.dispose();
        }
        super.onDestroy();
    }

    private void initViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_compliance_apply_cancellation));
        // The binding's enabled flag starts false and is set true in updateCountDown once the
        // countdown ends.
        binding.setEnabled(false);
        binding.cancellationButton.setOnClickListener(this::onCancelClick);
        // the button is unlocked after a short countdown
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe((tick -> {
                    updateCountDown(tick);
                }), throwable -> {
                    logError(throwable);
                });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        handleCancellation();
    }

    /**
     * Declared to throw Exception so it matches the RxJava error consumer it is passed to.
     */
    private static void logError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    public final void handleCancellation() {
        List<HomeShowBean> homeShowBeans = MyApplication.getInstance().getHomeShowDevices();
        // A null list and an empty list both count as having no devices bound.
        if (homeShowBeans == null || homeShowBeans.size() == 0) {
            // The stored type defaults to 1 when absent; 1 and any unknown value lead to the
            // verification-code step and 2 to the third-party login step, so a stored 3 still
            // opens the code step.
            int cancellationType = (int) SpUtils.get("philips_cancellation_type", 1);
            Intent intent;
            if (cancellationType == 1) {
                intent = new Intent(PhilipsCancellationOneActivity.this,
                        PhilipsCancellationCodeTwoActivity.class);
            } else if (cancellationType == 2) {
                intent = new Intent(PhilipsCancellationOneActivity.this,
                        PhilipsCancellationThirdLoginActivity.class);
            } else {
                intent = new Intent(PhilipsCancellationOneActivity.this,
                        PhilipsCancellationCodeTwoActivity.class);
            }
            intent.putExtra("philips_cancellation_type", cancellationType);
            startActivity(intent);
        } else {
            // Both dialog callbacks are empty, so the dialog only informs and the user stays on
            // this screen.
            alertDialogUtil.showTwoContentSingleButtonCalibrationDialog(this,
                    getString(R.string.philips_tisp),
                    "#333333",
                    getString(R.string.philips_compliance_have_device_unbind),
                    "#666666",
                    getString(R.string.philips_compliance_setting_delete),
                    getString(R.string.philips_confirm),
                    new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    public final void updateCountDown(Long tick) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.philips_compliance_keep_cancellation));
        // Tick 0 shows the label followed by "(7)" and tick 6 by "(1)"; at tick 7 the value
        // reaches 0, so the subscription is disposed, the button enabled and the label shown
        // without a number.
        Long recordTime = 7 - tick;
        if (recordTime > 0) {
            stringBuilder.append("(");
            stringBuilder.append(recordTime);
            stringBuilder.append(")");
        } else {
            countDownSubscription.dispose();
            binding.setEnabled(true);
            stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.philips_compliance_keep_cancellation));
        }

        binding.cancellationButton.setText(stringBuilder.toString());
    }
}
