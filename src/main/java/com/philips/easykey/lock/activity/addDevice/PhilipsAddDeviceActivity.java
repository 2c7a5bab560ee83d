/*
 * Lets the user add a device either by scanning or by manual entry, with one fragment for each
 * mode sharing the container fcvAddDevice. initView reuses fragments the fragment manager
 * restored, or else creates both and adds them with the scan fragment shown. The tabs switch which
 * fragment is visible by its index in the fragments list, and the scan fragment's camera is
 * started or stopped to match. Dialog callbacks either finish the activity or push FALSE into
 * resultSubject for its subscribers.
 */
package com.philips.easykey.lock.activity.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.normal.NormalBaseActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;

import unnamed.BleManager;
import unnamed.ScanAddFragment;
import unnamed.PublishSubject;
import com.blankj.utilcode.util.FragmentUtils;
import unnamed.AddManuallyFragment;

public class PhilipsAddDeviceActivity extends NormalBaseActivity {

    /**
     * 扫码添加
     */
    public TextView scanAddTab;

    /**
     * 手动添加
     */
    public TextView addManuallyTab;

    /**
     * 扫码添加选中指示条
     */
    public View scanAddIndicator;

    /**
     * 手动添加选中指示条
     */
    public View addManuallyIndicator;

    /**
     * Index 0 of fragments; its camera is started and stopped by the tab switches.
     */
    public ScanAddFragment scanFragment;

    public AddManuallyFragment manualFragment;

    /**
     * Holds exactly two fragments in a fixed order, scan at 0 and manual at 1; the showHide calls
     * depend on that order.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public PublishSubject<Boolean> resultSubject = PublishSubject.create();

    @Override
    public void initView(Bundle bundle, View rootView) {
        scanAddTab = findViewById(R.id.tvScanAdd);
        addManuallyTab = findViewById(R.id.tvAddManually);
        scanAddIndicator = findViewById(R.id.vScanAddSelected);
        addManuallyIndicator = findViewById(R.id.vAddManuallySelected);
        setDebouncingClickViews(
            findViewById(R.id.ivBack),
            findViewById(R.id.ivHelp),
            addManuallyTab,
            scanAddTab
        );

        // Camera permission is requested before the fragments are set up.
        initPermissionCheck();

        // Fragments the manager restored after recreation are reused rather than added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScanAddFragment) {
                scanFragment = (ScanAddFragment) fragment;
            } else if (fragment instanceof AddManuallyFragment) {
                manualFragment = (AddManuallyFragment) fragment;
            }
        }
        // True only when both fragments came back from the manager; otherwise both go to
        // FragmentUtils.add below.
        boolean restored = scanFragment != null && manualFragment != null;

        if (scanFragment == null) {
            scanFragment = new ScanAddFragment();
        }

        if (manualFragment == null) {
            manualFragment = new AddManuallyFragment();
        }

        // The order of these two adds sets the indexes 0 and 1 used by showScanAddMode and
        // showManualAddMode.
        fragments.add(scanFragment);
        fragments.add(manualFragment);

        if (!restored) {
            // The final 0 is the index to show, so the scan fragment is visible first and the
            // manual fragment is hidden.
            FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fcvAddDevice, 0);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.philips_activity_add_device;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onDebouncingClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.ivHelp) {
            Intent intent = new Intent(this, PhilipsAddDeviceHelpActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tvAddManually) {
            showManualAddMode();
        } else if (view.getId() == R.id.tvScanAdd) {
            showScanAddMode();
        }
    }

    /**
     * Returns the same subject as the static getResultSubjectOf.
     */
    public PublishSubject<Boolean> getResultSubject() {
        return this.resultSubject;
    }

    /**
     *  判断蓝牙管理器是否已经初始化完毕
     */
    public boolean isManagerReady() {
        // Readiness here is only BleManager's report that Bluetooth is enabled.
        return BleManager.getInstance().isBluetoothEnabled();
    }

    /**
     *  初始化权限检测
     */
    public final void initPermissionCheck() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // The grant callback is empty, so a grant triggers no extra work here.
        permissionHelper.withCameraPermission()
        .withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
            }
        }).startPermissionRequest();
    }

    /**
     *  展示手动添加模式
     */
    public final void showManualAddMode() {
        addManuallyTab.setTextColor(getColor(R.color.white));
        scanAddTab.setTextColor(getColor(R.color.afffffff));
        addManuallyIndicator.setVisibility(View.VISIBLE);
        // The scan indicator becomes INVISIBLE here and keeps its layout space; in scan mode the
        // manual indicator becomes GONE instead.
        scanAddIndicator.setVisibility(View.INVISIBLE);
        // Shows index 1 (manual) and hides the rest.
        FragmentUtils.showHide(1, fragments);
        // The camera is stopped while the scan fragment is hidden.
        scanFragment.stopCamera();
    }

    /**
     *  展示扫码添加模式
     */
    public final void showScanAddMode() {
        scanAddTab.setTextColor(getColor(R.color.white));
        addManuallyTab.setTextColor(getColor(R.color.afffffff));
        scanAddIndicator.setVisibility(View.VISIBLE);
        addManuallyIndicator.setVisibility(View.GONE);
        // Shows index 0 (scan) and hides the rest.
        FragmentUtils.showHide(0, fragments);
        // The camera is restarted each time the scan tab is shown again.
        scanFragment.startCamera();
    }

    /**
     * Shows the tip with the MAC and SN as two content lines. Confirm closes the activity, and
     * cancel emits FALSE on resultSubject.
     */
    public void showAlertDialog(String dialogTips, String wifiMac, String wifiSN) {

        alertDialogUtil.showTwoContentSingleButtonDialog(
            this,
            dialogTips,
            wifiMac,
            wifiSN,
            getString(R.string.philips_confirm),
            new AlertDialogUtil.DialogCallback() {
                @Override
                public void onCancel() {
                    getResultSubjectOf(PhilipsAddDeviceActivity.this).onNext(Boolean.FALSE);
                }

                @Override
                public void onConfirm() {
                    finish();
                }
            }
        );
    }

    /**
     * Same callbacks as showAlertDialog, with an empty title and a single message.
     */
    public void showErrorDialog(String errorMessage) {
        alertDialogUtil.showSingleButtonDialog(
            this,
            "",
            errorMessage,
            getString(R.string.philips_confirm),
            new AlertDialogUtil.DialogCallback() {
                @Override
                public void onCancel() {
                    getResultSubjectOf(PhilipsAddDeviceActivity.this).onNext(Boolean.FALSE);
                }

                @Override
                public void onConfirm() {
                    finish();
                }
            }
        );
    }

    /**
     * Used inside the anonymous dialog callbacks to reach the outer activity's subject.
     */
    public static PublishSubject<Boolean> getResultSubjectOf(PhilipsAddDeviceActivity activity) {
        return activity.resultSubject;
    }
}
