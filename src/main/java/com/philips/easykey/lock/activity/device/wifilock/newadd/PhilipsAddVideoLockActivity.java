/*
 * Runs the two-step binding. onCreate adds both fragments to fl_add_video_lock under tags and
 * hides the naming one. submitAdminPassword calls the bind API and, only on success, swaps to the
 * naming fragment through show; confirmDeviceName then renames the lock and refreshes the bound
 * devices. One lazily built LoadingDialog is shown by each request and dismissed by each of its
 * result callbacks, and errors are toasted while the current step stays on screen for a retry.
 */
package com.philips.easykey.lock.activity.device.wifilock.newadd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.AddVideoLockFragment;
import unnamed.AdminPasswordFragment;
import unnamed.ErrorMessageUtil;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.LoadingDialog;
import unnamed.Stoppable;

/**
 * Binds a Wi-Fi video lock ("wifiSn", function set "functionSet") to the account in two steps:
 * the lock's admin password (AdminPasswordFragment, with the time zone unless
 * "timezoneChoiceHidden"), then its name (AddVideoLockFragment). Both fragments stay added; the
 * current one is shown.
 */
public class PhilipsAddVideoLockActivity extends BaseAddToApplicationActivity {

    /**
     * Used both as the lock to bind and, in confirmDeviceName, as the lock whose nickname is
     * changed.
     */
    public String wifiSn;
    /**
     * Null when the extra is missing; read only through getFunctionSet.
     */
    public String functionSet;
    /**
     * Defaults to false, so the time zone choice shows unless the launcher sets the extra to true.
     */
    public boolean timezoneChoiceHidden;
    /**
     * Kept as fields so the request callbacks can switch between the steps and reset the password
     * step after a refused bind.
     */
    public AdminPasswordFragment adminPasswordFragment;
    public AddVideoLockFragment addVideoLockFragment;
    /**
     * Built on the first showLoading and reused for every later request.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_add_video_lock);
        wifiSn = getIntent().getStringExtra("wifiSn");
        functionSet = getIntent().getStringExtra("functionSet");
        timezoneChoiceHidden = getIntent().getBooleanExtra("timezoneChoiceHidden", false);
        // After recreation the fragment manager has already restored the tagged fragments, so
        // looking them up by tag rebinds the fields instead of adding duplicates.
        if (savedInstanceState != null) {
            adminPasswordFragment = (AdminPasswordFragment) getSupportFragmentManager().findFragmentByTag("adminPassword");
            addVideoLockFragment = (AddVideoLockFragment) getSupportFragmentManager().findFragmentByTag("addVideoLock");
        }
        // If either tag is not found, both fragments are built fresh; the naming one is hidden so
        // the password step shows first.
        if (adminPasswordFragment == null || addVideoLockFragment == null) {
            adminPasswordFragment = AdminPasswordFragment.newInstance();
            addVideoLockFragment = new AddVideoLockFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_add_video_lock, adminPasswordFragment, "adminPassword")
                    .add(R.id.fl_add_video_lock, addVideoLockFragment, "addVideoLock")
                    .hide(addVideoLockFragment)
                    .commit();
        }
    }

    public String getFunctionSet() {
        return functionSet;
    }

    public boolean isTimezoneChoiceHidden() {
        return timezoneChoiceHidden;
    }

    /** Binds the lock with its admin password; on success the naming step follows. */
    public void submitAdminPassword(String password, PhilipsCountryChooseBean country) {
        // The dialog stays up until one of the three result callbacks below dismisses it.
        showLoading();
        // Slots of bindIotVideoLock: serial, network name, bind code (the admin password), nickname.
        LockHttpApi.bindIotVideoLock(wifiSn, "", password, wifiSn, country)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        dismissLoading();
                        // Hides the password step and shows the naming step; the password fragment
                        // stays added.
                        show(addVideoLockFragment, adminPasswordFragment);
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        dismissLoading();
                        // A non-empty server message wins; otherwise the text is looked up from
                        // the result code.
                        ToastUtils.showLong(TextUtils.isEmpty(result.getMsg())
                                ? ErrorMessageUtil.getErrorMessage(PhilipsAddVideoLockActivity.this, result.getCode()) : result.getMsg());
                        // A refused bind clears the typed password. A transport failure, below,
                        // keeps it and only re-enables the button.
                        adminPasswordFragment.clearPwdText();
                        adminPasswordFragment.enableNextButton();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        dismissLoading();
                        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(PhilipsAddVideoLockActivity.this, e));
                        adminPasswordFragment.enableNextButton();
                    }
                });
    }

    /**
     * Names the bound lock. In finger-vein mode the naming fragment goes on to the vein
     * explanation itself; otherwise the home screen follows.
     */
    public void confirmDeviceName(String nickName, boolean fingerVeinMode) {
        showLoading();
        LockHttpApi.updateWifiLockNickName(wifiSn, MyApplication.getInstance().getUid(), nickName)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        dismissLoading();
                        // Refreshed only on success, before any navigation.
                        MyApplication.getInstance().refreshAllBindDevices();
                        // In finger-vein mode the activity stays open; otherwise the home screen
                        // opens and this screen finishes.
                        if (!fingerVeinMode) {
                            Intent intent = new Intent(PhilipsAddVideoLockActivity.this, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the task's other
                            // activities, so Back from the home screen cannot return into the
                            // adding flow.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // The naming step stays visible, so the user can retry with another name.
                        dismissLoading();
                        ToastUtils.showLong(TextUtils.isEmpty(result.getMsg())
                                ? ErrorMessageUtil.getErrorMessage(PhilipsAddVideoLockActivity.this, result.getCode()) : result.getMsg());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        dismissLoading();
                        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(PhilipsAddVideoLockActivity.this, e));
                    }
                });
    }

    public final void show(Fragment shown, Fragment hidden) {
        // commitAllowingStateLoss lets this run from a network callback that arrives after the
        // activity saved its state, where commit() would throw; such a switch can then be lost on
        // recreation.
        getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commitAllowingStateLoss();
    }

    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showWithTip(getString(R.string.is_setting));
    }

    /**
     * Null-safe, so a callback can dismiss even if no dialog was ever built.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }
}
