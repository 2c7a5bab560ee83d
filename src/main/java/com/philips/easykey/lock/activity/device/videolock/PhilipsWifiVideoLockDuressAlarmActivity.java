/*
 * Shows a lock's duress alarm settings, where one master switch icon shows or hides a list of
 * per-password duress entries and holds the pending switch value. Startup reads the lock serial
 * from the intent, finds the lock record and builds the entry list from cached password JSON, or
 * asks the presenter for the list, which arrives through showPassword. Tapping an entry opens the
 * receiver-setting screen with its position and bean. When extras come back through onNewIntent,
 * onResume merges the edited bean and keeps a running count of enabled entries. Leaving submits
 * the switch only when it differs from the stored value.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsDuressBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.List;

import unnamed.DuressAlarmAdapter;
import unnamed.DuressAlarmPresenter;
import unnamed.SpUtils;
import unnamed.WifiPasswordView;

public class PhilipsWifiVideoLockDuressAlarmActivity extends BaseActivity<WifiPasswordView, DuressAlarmPresenter<WifiPasswordView>> implements WifiPasswordView {
    private RecyclerView recyclerView;
    /**
     * Lock serial from the launch intent; it keys both the cached password JSON and the lock
     * lookup.
     */
    private String wifiSn = "";
    private DuressAlarmAdapter duressAdapter;
    private ImageView duressSelectIcon, backButton;
    private List<PhilipsDuressBean> duressBeans;
    /**
     * Pending master switch value, 1 for on and 0 for off, compared with the stored value when
     * leaving.
     */
    private int duressAlarmSwitch;
    private WifiLockInfo wifiLockInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the listener and data setup, since both dereference them.
        setContentView(R.layout.philips_activity_wifi_video_lock_duress_alarm);
        bindViews();
        setListeners();
        initData();
    }

    @Override
    public void showError(Throwable e) {

    }

    private void bindViews() {
        duressSelectIcon = findViewById(R.id.iv_duress_select);
        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler);
    }

    private void setListeners() {
        duressSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state drives the toggle: each tap flips it, hides or shows
                // the list, and records the matching pending value.
                if (v.isSelected()) {
                    recyclerView.setVisibility(View.GONE);
                    duressSelectIcon.setSelected(false);
                    duressAlarmSwitch = 0;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    duressSelectIcon.setSelected(true);
                    duressAlarmSwitch = 1;
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does not finish directly; submitDuressAlarmSwitch decides whether
                // a request is needed first.
                submitDuressAlarmSwitch();
            }
        });
    }

    private void initData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        // initRecycler must run before the cached branch, which calls duressAdapter.setDuressList.
        initRecycler();
        // The cache key is the serial appended to a fixed prefix, so serial ABC reads
        // WifiLockPasswordListABC.
        String wifiLockPasswordInfoJson = (String) SpUtils.get("WifiLockPasswordList" + wifiSn, "");
        if (!TextUtils.isEmpty(wifiLockPasswordInfoJson)) {
            WiFiLockPassword wiFiLockPassword = new Gson().fromJson(wifiLockPasswordInfoJson, WiFiLockPassword.class);
            duressBeans = presenter.getDuressBeans(wifiSn, wiFiLockPassword);

            duressAdapter.setDuressList(duressBeans);
            // Counts entries whose switch is 1, so switches 1, 0, 1 give a count of 2.
            enabledDuressCount = 0;
            for (PhilipsDuressBean duressBean : duressBeans) {
                if (duressBean.getPwdDuressSwitch() == 1) {
                    enabledDuressCount++;
                }
            }
        } else {//如果本地没有数据
            presenter.getPasswordList(wifiSn);
        }
        // With no lock record the pending value keeps its default 0 and submitting later just
        // finishes.
        if (wifiLockInfo != null) {
            if (wifiLockInfo.getDuressAlarmSwitch() == 0) {
                recyclerView.setVisibility(View.GONE);
                duressSelectIcon.setSelected(false);
                duressAlarmSwitch = 0;
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                duressSelectIcon.setSelected(true);
                duressAlarmSwitch = 1;
            }
        }
    }

    // Leaves directly when the switch is unchanged, otherwise sends the new state
    private void submitDuressAlarmSwitch() {
        if (wifiLockInfo == null || duressAlarmSwitch == wifiLockInfo.getDuressAlarmSwitch()) {
            finish();
        } else {
            // The screen is not finished here; it closes in showAddResult.
            presenter.setDuressAlarmSwitch(wifiSn, duressAlarmSwitch, wifiLockInfo.getFunctionSet());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submitDuressAlarmSwitch();
            // Returning true consumes the back key so the default finish does not bypass the
            // submit check.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the returned extras instead of the original
        // launch extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().hasExtra("duressPasswordPositionInfo")) {
            int duressPasswordPosition = getIntent().getIntExtra("duressPasswordPositionInfo", -1);
            // A missing or negative position means there is nothing to merge.
            if (duressPasswordPosition < 0) {
                return;
            }
            PhilipsDuressBean duressBean = (PhilipsDuressBean) getIntent().getSerializableExtra("duressPasswordInfo");
            // The old bean is read before the adapter update so its switch can be compared; an
            // out-of-range position or null list gives null and leaves the count unchanged.
            PhilipsDuressBean oldBean = duressBeans != null && duressPasswordPosition < duressBeans.size() ? duressBeans.get(duressPasswordPosition) : null;
            duressAdapter.updateDuressBean(duressPasswordPosition, duressBean);
            if (oldBean != null && duressBean != null) {
                // Only a change in switch state moves the count: old 0 and new 1 adds one, old 1
                // and new 0 subtracts one.
                if (oldBean.getPwdDuressSwitch() != 1 && duressBean.getPwdDuressSwitch() == 1) {
                    enabledDuressCount++;
                } else if (oldBean.getPwdDuressSwitch() == 1 && duressBean.getPwdDuressSwitch() != 1) {
                    enabledDuressCount--;
                }
                duressBeans.set(duressPasswordPosition, duressBean);
            }
            // Removing the extra keeps later resumes from merging the same result again.
            getIntent().removeExtra("duressPasswordPositionInfo");
        }
    }

    /**
     * Number of entries with their switch set to 1, recomputed on load and adjusted after each
     * edit.
     */
    private int enabledDuressCount = 0;
    private void initRecycler() {
        duressAdapter = new DuressAlarmAdapter(R.layout.philips_item_duress_alarm);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(duressAdapter);
        duressAdapter.setOnClickDuressNotificationListener((view, duressPasswordPosition, duressBean) -> {
            // The limit applies only to entries that are off: with a count of 6 an off entry shows
            // the dialog, while with 5 it opens the editor; entries already on always open it.
            if(duressBean.getPwdDuressSwitch() == 0 && enabledDuressCount > 5){
                showDuressAlarmFullDialog();
            }else {
                // The position and bean are sent under the same keys that onResume reads when this
                // screen comes back.
                Intent Intent = new Intent(PhilipsWifiVideoLockDuressAlarmActivity.this, PhilipsWifiVideoLockSettingDuressAlarmReceiverActivity.class);
                Intent.putExtra("wifiSn", duressBean.getWifiSN());
                Intent.putExtra("duressPasswordPositionInfo", duressPasswordPosition);
                Intent.putExtra("duressPasswordInfo", duressBean);
                startActivity(Intent);
            }
        });
    }

    private void showDuressAlarmFullDialog() {
        // Both callbacks are empty, so dismissing the dialog just returns to the list.
        alertDialogUtil.showSingleButtonDialog(PhilipsWifiVideoLockDuressAlarmActivity.this, "", getString(R.string.philips_duress_alarm_full_size), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    public DuressAlarmPresenter<WifiPasswordView> createPresenter() {
        return new DuressAlarmPresenter<>();
    }


    @Override
    public void showPassword(WiFiLockPassword wiFiLockPassword) {
        // The old list is emptied before it is replaced by the presenter's new one.
        if (duressBeans != null) {
            duressBeans.clear();
        }
        duressBeans =  presenter.getDuressBeans(wifiSn, wiFiLockPassword);
        // The count is rebuilt from scratch so it matches the freshly loaded entries.
        enabledDuressCount = 0;
        for (PhilipsDuressBean duressBean : duressBeans) {
            if (duressBean.getPwdDuressSwitch() == 1) {
                enabledDuressCount++;
            }
        }
        duressAdapter.setDuressList(duressBeans);
    }

    @Override
    public void showAddResult(BaseResult baseResult) {
        // Prefixing an empty string turns the code into text, so the check matches the code 200
        // whatever its type; both branches close the screen after the toast.
        if ("200".equals("" + baseResult.getCode())) {
            ToastUtils.showLong(getString(R.string.set_success));
            finish();
        } else {
            ToastUtils.showLong(getString(R.string.set_failed));
            finish();
        }
    }

    @Override
    public void showDeleteResult(BaseResult baseResult) {

    }

}
