/*
 * Shows one bound device passed in the "tmallshareDeviceBean" extra, with its nickname, model, MAC
 * and serial, and lets the user unbind it. Delete opens a two-button confirm dialog. Only confirm
 * passes the same device object to the presenter's unbindTmallDevice. onUnbindSuccess then closes
 * the screen, while onUnbindFailed keeps it open with a message.
 */
package com.philips.easykey.lock.activity.device.tmall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.TmallDeviceInfoPresenter;
import unnamed.TmallDeviceInfoView;

public class PhilipsTamllDeviceInfoActivity extends BaseActivity<TmallDeviceInfoView, TmallDeviceInfoPresenter<TmallDeviceInfoView>> implements TmallDeviceInfoView {

    public TextView deviceNameText;
    public TextView deviceTypeText;
    public TextView deviceMacText;
    public TextView deviceNumText;
    public Button deleteButton;
    public ImageView backButton;
    /**
     * Read in onCreate before any view is filled. The four texts are set from it right away, so
     * the extra has to be present.
     */
    public TmallQueryDeviceListResult.TmallQueryDeviceList tmallDevice;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_tmall_device_info);
        tmallDevice=(TmallQueryDeviceListResult.TmallQueryDeviceList) getIntent().getSerializableExtra("tmallshareDeviceBean");
        backButton = findViewById(R.id.back);
        deviceNameText = findViewById(R.id.tv_device_name);
        deviceTypeText = findViewById(R.id.tv_device_type);
        deviceMacText = findViewById(R.id.tv_device_mac);
        deviceNumText = findViewById(R.id.tv_device_num);
        deleteButton = findViewById(R.id.bt_del);

        deviceNameText.setText(tmallDevice.getLockNickname());
        deviceTypeText.setText(tmallDevice.getAligenieDeviceModel());
        deviceMacText.setText(tmallDevice.getAligenieMac());
        deviceNumText.setText(tmallDevice.getAligenieSN());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnbindConfirm();
            }
        });
    }

    @Override
    public TmallDeviceInfoPresenter<TmallDeviceInfoView> createPresenter() {
        return new TmallDeviceInfoPresenter<>();
    }

    /**
     * 弹出解绑确认弹框
     */
    private void showUnbindConfirm() {
   // onCancel is empty, so the unbind request is sent only from onConfirm; the two colour strings
   // are passed to the dialog as given.
   alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(PhilipsTamllDeviceInfoActivity.this, "" + getString(R.string.philips_tmall_is_unbinding), getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }
                        @Override
                        public void onConfirm() {
                            presenter.unbindTmallDevice(tmallDevice);
                        }
                    });
    }
    /**
     * Closes without setting a result, so the caller gets the default result.
     */
    @Override
    public void onUnbindSuccess() {
        finish();
    }

    /**
     * 展示提示信息
     */
    public void showMessageDialog(String msg) {
        // Single-button dialog with an empty title; both callbacks are empty, so it only informs
        // and leaves the screen open for another unbind attempt.
        alertDialogUtil.showSingleButtonDialog(PhilipsTamllDeviceInfoActivity.this, msg,  "",getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }

    /**
     * Reuses showMessageDialog with the retry message; the device stays shown so delete can be
     * pressed again.
     */
    @Override
    public void onUnbindFailed() {
        showMessageDialog(getString(R.string.philips_tmall_unbinding_failed_please_try_again));
    }
}
