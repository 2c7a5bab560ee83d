/*
 * Lets the user name a door sensor that has just been paired to a lock, then saves that name on
 * the server. initView takes the lock and door-sensor serials from the Intent and offers three
 * preset names in a three-column grid. The first preset is selected and already typed into the
 * text field, and the complete button sends whatever the field holds. No request is made when
 * offline. The page closes only after the server accepts the name or the back arrow is tapped,
 * since the system back key is swallowed.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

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

import unnamed.ErrorMessageUtil;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.NameListAdapter;
import unnamed.NetworkUtil;
import unnamed.Stoppable;

/**
 * 添加蓝牙锁-设置昵称
 */
public class PhilipsAddENBleLockDoorMagnetismSetNameActivity extends NormalBaseActivity {

    public NameListAdapter adapter;
    public List<AddBluetoothPairSuccessBean> deviceList;
    public String masterESN = null;
    public String dmESN = null;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        masterESN = getIntent().getStringExtra("masterESN");
        dmESN = getIntent().getStringExtra("dmESN");
        ImageView back = findViewById(R.id.back);
        EditText etName = findViewById(R.id.etName);
        RecyclerView rvNames = findViewById(R.id.rvNames);
        Button btnAddDoorMagnetism = findViewById(R.id.btnAddDoorMagnetism);
        TextView tvExperienceDevice = findViewById(R.id.tvExperienceDevice);
        // This flow offers no second action, so that text is hidden and the main button is
        // relabelled to complete.
        tvExperienceDevice.setVisibility(View.GONE);
        btnAddDoorMagnetism.setText(getString(R.string.philips_complete));
        rvNames.setLayoutManager(new GridLayoutManager(this, 3));
        deviceList = new ArrayList<>();
        deviceList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_doorway_lock), true));
        deviceList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_garage_lock), false));
        deviceList.add(new AddBluetoothPairSuccessBean(getString(R.string.philips_wifi_lock_bedroom), false));
        etName.setText(getString(R.string.philips_doorway_lock));
        if (deviceList != null) {
            adapter = new NameListAdapter(deviceList);
            rvNames.setAdapter(adapter);
            // Tapping a preset clears every item's flag, selects the tapped one and copies its
            // name into the field, so at most one preset shows as selected. Typing by hand
            // afterwards leaves that mark as it is.
            adapter.setOnItemClickListener((baseAdapter, view, position) -> {
                etName.setCursorVisible(true);// 再次点击聚焦
                for (int i = 0; i < deviceList.size(); i++) {
                    deviceList.get(i).setSelected(false);
                }
                String name = deviceList.get(position).getName();
                etName.setText(name);
                if (name != null) {
                    // Puts the cursor after the last character, so further typing appends to the
                    // preset name; the null check skips this for a preset without a name.
                    etName.setSelection(name.length());
                }
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                // The whole list is refreshed because both the old and the new selection change
                // their look.
                deviceList.get(position).setSelected(true);
                //刷新适配器
                adapter.notifyDataSetChanged();
            });
        }

        back.setOnClickListener(view -> closeActivity(view));
        btnAddDoorMagnetism.setOnClickListener(view -> submitName(etName, view));
    }

    private void closeActivity(View view) {
        finish();
    }

    public final void submitName(EditText etName, View view) {
        String nickName = etName.getText().toString();
        // A blank field only shows a hint toast and sends nothing.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showLong(getString(R.string.input_device_name));
            return;
        }
        // 点击完成
        addDoorMagnetismDevice(MyApplication.getInstance().getUid(), nickName, masterESN, dmESN);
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
     * This is empty and does not call super, so the system back key does nothing and the page
     * stays open.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 提交门磁昵称，成功后关闭页面
     */
    public void addDoorMagnetismDevice(String userId, String nickName, String deviceName, String subDeviceName) {
        // Without a network only a toast is shown, and the page stays open so the user can retry.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
        } else {
            // deviceName carries the lock serial and subDeviceName the door-sensor serial, as
            // passed in by submitName. The page finishes only on success; transport failures and
            // rejected codes leave it open with a toast.
            LockHttpApi.modifySubNick(userId, nickName, deviceName, subDeviceName).subscribe(new HttpObserver<BaseResult>() {
                @Override
                public void onSubscribe(Stoppable d) {
                }

                @Override
                public void onSuccess(BaseResult baseResult) {
                    finish();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    ToastUtils.showShort(getString(R.string.network_exception));
                }

                @Override
                public void onAckErrorCode(BaseResult baseResult) {
                    // Prefers the server's own message; when that is empty, the result code is
                    // turned into text by ErrorMessageUtil.
                    if (TextUtils.isEmpty(baseResult.getMsg())) {
                        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsAddENBleLockDoorMagnetismSetNameActivity.this, baseResult.getCode()));
                    } else {
                        ToastUtils.showShort(baseResult.getMsg());
                    }
                }
            });
        }
    }

}
