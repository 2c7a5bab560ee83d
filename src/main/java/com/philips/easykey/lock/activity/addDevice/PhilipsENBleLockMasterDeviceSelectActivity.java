/*
 * Lists the user's bound locks so that one can be picked as the master for adding a door-magnet
 * device. The list comes from the bound-device data cached in MyApplication. Picking an admin lock
 * starts the next add step with that lock's MAC, serial and two passwords, then closes this
 * picker. For the "QrCode" add type, the new device's pwd1 and esn from the incoming intent are
 * also passed along, and a different next screen is opened.
 */
package com.philips.easykey.lock.activity.addDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockDoorMagnetismFirstActivity;
import com.philips.easykey.lock.normal.NormalBaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.ServerBleDevice;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.ENBleLockDeviceAdapter;

public class PhilipsENBleLockMasterDeviceSelectActivity extends NormalBaseActivity {
    public RecyclerView deviceList;

    public String addDeviceType;
    public String pwd1;
    public String esn;
    public ENBleLockDeviceAdapter deviceAdapter;

    @Override
    public void initView(Bundle bundle, View rootView) {
        // Only the value "QrCode" causes pwd1 and esn to be read; for any other value, or null,
        // they stay null. TextUtils.equals accepts null.
        addDeviceType = getIntent().getStringExtra("AddDeviceType");
        if (TextUtils.equals(addDeviceType, "QrCode")) {
            pwd1 = getIntent().getStringExtra("pwd1");
            esn = getIntent().getStringExtra("esn");
        }
        List<ServerBleDevice> localDevices = new ArrayList<>();
        // A null at any level of the cached data leaves the list empty.
        if ( MyApplication.getInstance().getAllBindDevices() != null && MyApplication.getInstance().getAllBindDevices().getData() != null && MyApplication.getInstance().getAllBindDevices().getData().getDevList() != null) {
            localDevices.addAll(MyApplication.getInstance().getAllBindDevices().getData().getDevList());
        }
        // With no bound devices there is nothing to pick, so the screen is closed.
        if (localDevices.size() == 0) {
            finish();
        }

        deviceList = rootView.findViewById(R.id.rvDevices);
        deviceAdapter = new ENBleLockDeviceAdapter(R.layout.philips_item_en_ble_lock_device_rv);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter.setData(localDevices);
        // The handler gets the same localDevices list the adapter shows, so position indexes into
        // it directly.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onDeviceSelected(localDevices, adapter, view, position);
        });

        setDebouncingClickViews(findViewById(R.id.back));
    }

    public final void onDeviceSelected(List<ServerBleDevice> mDatas, BaseItemAdapter adapter, View view, int position) {
        if (mDatas.size() >= position) {
            ServerBleDevice device = mDatas.get(position);
            // Only a device whose is_admin is "1" can act as master. For any other device, the
            // philips_no_admin string goes to ToastUtils.showShort.
            if (device.getIs_admin().equals("1")) {
                // 添加门磁
                if (TextUtils.equals(addDeviceType, "QrCode")) {
                    // The QrCode path goes to the door-magnet first-step screen and carries the
                    // sensor's own pwd1 and esn along with the master's data.
                    Intent intent = new Intent(PhilipsENBleLockMasterDeviceSelectActivity.this, PhilipsAddENBleLockDoorMagnetismFirstActivity.class);
                    intent.putExtra("ENType", "DoorMagnetism");
                    intent.putExtra("AddDeviceType", addDeviceType);
                    intent.putExtra("pwd1", pwd1);
                    intent.putExtra("esn", esn);
                    intent.putExtra("mac", device.getMacLock());
                    intent.putExtra("masterESN", device.getDeviceSN());
                    intent.putExtra("masterPwd1", device.getPassword1());
                    intent.putExtra("masterPwd2", device.getPassword2());
                    startActivity(intent);
                }else {
                    // Other add types go to PhilipsAddENBleLockActivity with the master's data
                    // only. ENType is "DoorMagnetism" on both paths.
                    Intent intent = new Intent(PhilipsENBleLockMasterDeviceSelectActivity.this, PhilipsAddENBleLockActivity.class);
                    intent.putExtra("ENType", "DoorMagnetism");
                    intent.putExtra("AddDeviceType", addDeviceType);
                    intent.putExtra("mac", device.getMacLock());
                    intent.putExtra("masterESN", device.getDeviceSN());
                    intent.putExtra("masterPwd1", device.getPassword1());
                    intent.putExtra("masterPwd2", device.getPassword2());
                    startActivity(intent);
                }
                // Either branch closes the picker after starting the next screen; a non-admin pick
                // leaves it open.
                finish();
            } else {
                ToastUtils.showShort(getString(R.string.philips_no_admin));
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.philips_activity_en_ble_lock_master_device_select;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onDebouncingClick(View view) {
        // The back view is the only debounced view registered here.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
