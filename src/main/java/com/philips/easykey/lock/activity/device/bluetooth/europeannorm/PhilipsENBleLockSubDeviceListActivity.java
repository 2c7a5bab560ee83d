/*
 * Lists the sub-devices attached to a lock whose serial arrives in the "wifiSn" intent extra, and
 * links to screens that add a sub-device or show one. onCreate binds the views, reads the serial
 * and wires the listeners. Every onResume asks the presenter to load lock info, but only while the
 * network is available. Results come back through onSubDevicesLoaded, which fills the list shared
 * with the adapter or shows the empty layout, and through onRequestFailed, which shows a toast.
 * Both the add screens and the info screen receive the same serial.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BleDevice;
import unnamed.ErrorMessageUtil;
import unnamed.NetworkUtil;
import unnamed.OpenDoorListener;
import unnamed.PhilipsENBleLockSubDevicePresenter;
import unnamed.PhilipsENBleLockSubDeviceView;
import unnamed.SubDeviceAdapter;

public class PhilipsENBleLockSubDeviceListActivity extends BaseActivity<PhilipsENBleLockSubDeviceView, PhilipsENBleLockSubDevicePresenter<PhilipsENBleLockSubDeviceView>> implements PhilipsENBleLockSubDeviceView {

    public RecyclerView subDeviceList;
    public RelativeLayout noSubDevicesLayout;
    public ImageView backButton;
    public ImageView addDeviceIcon;
    public String wifiSn = "";
    public String emptyText = "";
    public Button addSubDeviceButton;
    public SubDeviceAdapter subDeviceAdapter;
    /**
     * This is the same list instance handed to the adapter in initViews, so refilling it in place
     * changes what the adapter holds, and onSubDeviceClicked indexes it by adapter position.
     */
    public List<SubDevicesResult.DataBean.SubEquipmentBean> subDevices = new ArrayList<>();
    public AVLoadingIndicatorView loadingIndicator;
    public TextView tipsView;

    @Override
    public PhilipsENBleLockSubDevicePresenter<PhilipsENBleLockSubDeviceView> createPresenter() {
        return new PhilipsENBleLockSubDevicePresenter<>();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onDataLoaded(byte[] bytes) {
    }

    @Override
    public void onBleDeviceLoaded(BleDevice bleDevice) {
    }

    @Override
    public void onDataReceived(String lockMac, String lockName, byte[] data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_sub_lock_detail);
        // The order matters: initViews must run first because bindListeners attaches to views and
        // to the adapter that it creates.
        initViews();
        loadWifiSn();
        bindListeners();
    }


    @Override
    public void onResume() {
        super.onResume();
        // When offline, no request is made and the list keeps whatever it last showed. Because the
        // check runs on every resume, the list reloads after the user returns from the add or info
        // screens.
        if (NetworkUtil.isNetworkAvailable() == false) {
            ToastUtils.showShort(getResources().getString(R.string.network_exception));
            return;
        }
        presenter.loadLockInfo(wifiSn);


    }

    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        subDeviceAdapter.setOnItemClickListener(this::onSubDeviceClicked);
        subDeviceAdapter.setOnClickOpenDoorListener(new OpenDoorListener());
        addSubDeviceButton.setOnClickListener(this::onManualAddClicked);
        addDeviceIcon.setOnClickListener(this::onAddDeviceClicked);
    }

    /**
     * Manual add passes both passwords and the "Manually" type, and it leaves this activity open,
     * so onResume reloads the list on return.
     */
    public final void onManualAddClicked(View view) {
        Intent intent = new Intent(PhilipsENBleLockSubDeviceListActivity.this, PhilipsAddENBleLockActivity.class);
        intent.putExtra("ENType", "DoorMagnetism");
        intent.putExtra("masterESN", wifiSn);
        intent.putExtra("masterPwd1", presenter.getBleService().getServerLockInfo().getPassword1());
        intent.putExtra("masterPwd2", presenter.getBleService().getServerLockInfo().getPassword2());
        intent.putExtra("AddDeviceType", "Manually");
        startActivity(intent);

    }

    /**
     * Unlike manual add, this passes only the first password and no AddDeviceType, and it finishes
     * this activity.
     */
    public final void onAddDeviceClicked(View view) {

        Intent intent = new Intent(PhilipsENBleLockSubDeviceListActivity.this, PhilipsAddENBleLockActivity.class);
        intent.putExtra("ENType", "DoorMagnetism");
        intent.putExtra("masterESN", wifiSn);
        intent.putExtra("masterPwd1", presenter.getBleService().getServerLockInfo().getPassword1());
        startActivity(intent);
        finish();

    }

    private void loadWifiSn() {
        // The indicator is only touched after a null check, and it stays visible until one of the
        // two result callbacks hides it.
        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        wifiSn = getIntent().getStringExtra("wifiSn");
    }


    private void initViews() {
        subDeviceList = findViewById(R.id.rvSubDevices);
        noSubDevicesLayout = findViewById(R.id.ll_no_sub_devices);
        backButton = findViewById(R.id.back);
        addSubDeviceButton = findViewById(R.id.bt_add_sub_device);
        loadingIndicator = findViewById(R.id.avi);
        tipsView = findViewById(R.id.tv_tips);
        addDeviceIcon = findViewById(R.id.philips_icon_add_sub_device);
        subDeviceAdapter = new SubDeviceAdapter(this, R.layout.philips_item_sub_device_rv, subDevices);
        subDeviceList.setLayoutManager(new LinearLayoutManager(PhilipsENBleLockSubDeviceListActivity.this));
        subDeviceList.setAdapter(subDeviceAdapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void onSubDeviceClicked(BaseItemAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PhilipsENBleLockSubDeviceInfoActivity.class);
        // The position indexes subDevices, which matches the adapter's data after each successful
        // load.
        intent.putExtra("door_contact", subDevices.get(position));
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    @Override
    public void onSubDevicesLoaded(SubDevicesResult result) {

        // Only the first entry of data is read. The list branch needs that entry's sub-equipment
        // to be non-null and non-empty, and anything else falls to the empty-layout branch.
        if (result.getData() != null && result.getData().get(0).getSubEquipment() != null && result.getData().get(0).getSubEquipment().size() != 0) {
            // The same sub-equipment list is also stored on the MyApplication instance.
            MyApplication.getInstance().setSubEquipments(result.getData().get(0).getSubEquipment());
            noSubDevicesLayout.setVisibility(View.GONE);
            subDeviceList.setVisibility(View.VISIBLE);
            // Clearing and refilling the list keeps the object that the adapter and the click
            // handler share, rather than replacing it.
            subDevices.clear();
            subDevices.addAll(result.getData().get(0).getSubEquipment());
            subDeviceAdapter.setData(subDevices);
            addDeviceIcon.setVisibility(View.VISIBLE);
        } else {
            // subDevices is not cleared in this branch, and it is only hidden.
            noSubDevicesLayout.setVisibility(View.VISIBLE);
            subDeviceList.setVisibility(View.GONE);
            addDeviceIcon.setVisibility(View.GONE);
        }

        // This runs for both branches, so the loading indicator and the tips are gone after any
        // successful response.
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onSuccess(Boolean success) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRequestFailed(BaseResult baseResult) {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsView.setVisibility(View.GONE);
        }
        // A null result is reported as a network exception.
        if (baseResult == null) {

            ToastUtils.showShort(getResources().getString(R.string.network_exception));
            return;
        }
        // An empty server message falls back to a text looked up from the result code by
        // ErrorMessageUtil. Otherwise the server's own message is shown.
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsENBleLockSubDeviceListActivity.this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }

    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onLockInfoLoaded(boolean connected, BleDevice bleDevice) {

    }
}
