/*
 * Lets the user name a lock that has just been added and saves the name on the server, then can go
 * on to adding a door sensor to it. initView reads the lock's esn and two passwords from the
 * Intent and shows three preset names, with the first selected and prefilled. It routes the
 * complete button and the experience text to submitDeviceName, each with a flag that picks the
 * path. After a successful save, the complete path hands the lock's credentials to the next add
 * screen as its master values. The experience path just closes after saving, and the system back
 * key is swallowed.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.deviceAdd.AddBluetoothPairSuccessBean;
import com.philips.easykey.lock.normal.NormalBaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.ErrorMessageUtil;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.NameListAdapter;
import unnamed.NetworkUtil;
import unnamed.Stoppable;

/**
 * 添加蓝牙锁-设置昵称
 */
public class PhilipsAddENBleLockSetNameActivity extends NormalBaseActivity {

    public NameListAdapter adapter;
    public List<AddBluetoothPairSuccessBean> deviceList;
    public String pwd2 = null;
    public String pwd1 = null;
    public String esn = null;

    /**
     * These static accessors let the anonymous observer in submitDeviceName read this activity's
     * esn and passwords.
     */
    public static String getEsn(PhilipsAddENBleLockSetNameActivity activity) {
        return activity.esn;
    }

    public static String getPwd1(PhilipsAddENBleLockSetNameActivity activity) {
        return activity.pwd1;
    }

    public static String getPwd2(PhilipsAddENBleLockSetNameActivity activity) {
        return activity.pwd2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        pwd1 = getIntent().getStringExtra("pwd1");
        pwd2 = getIntent().getStringExtra("pwd2");
        esn = getIntent().getStringExtra("esn");
        ImageView back = findViewById(R.id.back);
        EditText etName = findViewById(R.id.etName);
        RecyclerView rvNames = findViewById(R.id.rvNames);
        Button btnAddDoorMagnetism = findViewById(R.id.btnAddDoorMagnetism);
        TextView tvExperienceDevice = findViewById(R.id.tvExperienceDevice);
        rvNames.setLayoutManager(new GridLayoutManager(this, 3));
        deviceList = new ArrayList<>();
        deviceList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_my_home), true));
        deviceList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false));
        deviceList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_company), false));
        etName.setText(getString(R.string.philips_wifi_lock_my_home));
        if (deviceList != null) {
            adapter = new NameListAdapter(deviceList);
            rvNames.setAdapter(adapter);
            // Selection handling lives in onItemSelected, which works on the same deviceList the
            // adapter shows.
            adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemSelected(etName, baseAdapter, view, position));
        }

        back.setOnClickListener(view -> closeActivity(view));
        btnAddDoorMagnetism.setOnClickListener(view -> submitName(etName, view));
        tvExperienceDevice.setOnClickListener(view -> submitExperienceName(etName, view));


    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int bindLayout() {
        return R.layout.philips_activity_en_ble_lock_set_name;
    }

    @Override
    public void onDebouncingClick(View v) {

    }

    /**
     * This is empty and does not call super, so the system back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Clears every preset's flag before marking the tapped one, so at most one stays selected. It
     * copies that name into the field with the cursor at the end. The whole grid is then
     * refreshed, since two cells change.
     */
    private void onItemSelected(EditText etName, BaseItemAdapter baseAdapter, View view, int position) {
        etName.setCursorVisible(true);// 再次点击聚焦
        for (int i = 0; i < deviceList.size(); i++) {
            deviceList.get(i).setSelected(false);
        }
        String name = deviceList.get(position).getName();
        etName.setText(name);
        if (name != null) {
            etName.setSelection(name.length());
        }
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
        deviceList.get(position).setSelected(true);
        //刷新适配器
        adapter.notifyDataSetChanged();
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * A true flag selects the path that continues to adding a door sensor after the name is saved.
     */
    private void submitName(EditText etName, View view) {
        String nickName = etName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(getString(R.string.input_device_name));
            return;
        }
        // 点击完成
        submitDeviceName(true, esn, MyApplication.getInstance().getUid(), nickName);
    }

    /**
     * Runs the same blank check as submitName, but a false flag selects the path that saves and
     * closes without going further.
     */
    public final void submitExperienceName(EditText etName, View view) {
        String nickName = etName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(getString(R.string.input_device_name));
            return;
        }
        // 点击完成
        submitDeviceName(false, esn, MyApplication.getInstance().getUid(), nickName);
    }

    public void submitDeviceName(boolean isSubmitName, String deviceName, String userId, String nickName) {
        // When offline, the two paths part. The complete path keeps the page open with an error
        // toast so the name can be retried. The experience path closes at once, leaving the name
        // unsaved.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (isSubmitName) {
                ToastUtils.showShort(getString(R.string.philips_network_exception_name_set_err));
                return;
            }
            finish();
            return;
        }
        // The arguments here are deviceName, then userId, then nickName; deviceName is the lock's
        // esn taken from the Intent.
        LockHttpApi.modifyLockNick(deviceName, userId, nickName).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onSubscribe(Stoppable d) {
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // This page is finished on either path, so it is not kept under the next screen.
                finish();
                if (isSubmitName) {
                    Intent intent = new Intent(PhilipsAddENBleLockSetNameActivity.this, PhilipsAddENBleLockActivity.class);
                    // masterESN, masterPwd1 and masterPwd2 are the keys the door-sensor first-step
                    // screen reads. Here they are filled from this lock's esn, pwd1 and pwd2,
                    // while ENType and AddDeviceType carry fixed values.
                    intent.putExtra("ENType", "DoorMagnetism");
                    intent.putExtra("AddDeviceType", "Manually");
                    intent.putExtra("masterESN", getEsn(PhilipsAddENBleLockSetNameActivity.this));
                    intent.putExtra("masterPwd1", getPwd1(PhilipsAddENBleLockSetNameActivity.this));
                    intent.putExtra("masterPwd2", getPwd2(PhilipsAddENBleLockSetNameActivity.this));
                    startActivity(intent);
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                // On a transport failure, both paths stay on this page with a toast, including the
                // experience path.
                ToastUtils.showShort(getString(R.string.philips_nickname_fail));
            }

            @Override
            public void onAckErrorCode(BaseResult baseResult) {
                // Shows the server's message; when that is empty, it shows text looked up from the
                // result code instead.
                if (TextUtils.isEmpty(baseResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsAddENBleLockSetNameActivity.this, baseResult.getCode()));
                } else {
                    ToastUtils.showShort(baseResult.getMsg());
                }
            }
        });
    }

}
