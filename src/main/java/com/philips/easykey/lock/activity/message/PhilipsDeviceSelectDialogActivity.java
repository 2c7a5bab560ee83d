/*
 * Shows a full-screen list of the app's home devices, keeping only those whose type is Wi-Fi lock
 * or Wi-Fi video lock, and hands the chosen one back to the caller. onCreate fills the shared
 * devices list before building the adapter over it. Tapping a row returns the bean under
 * "homeShowBean" with result code 100. The close icon returns 101 with no data.
 */
package com.philips.easykey.lock.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.HomeShowBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceSelectAdapter;

public class PhilipsDeviceSelectDialogActivity extends BaseAddToApplicationActivity {

    public RecyclerView deviceRecyclerView;
    public final List<HomeShowBean> devices = new ArrayList<>();
    public DeviceSelectAdapter adapter;

    public int selectResultCode = 100;
    public int cancelResultCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.philips_device_select_dialog);
        deviceRecyclerView = findViewById(R.id.rcv_device_select);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        // Must run before setupRecyclerView so the adapter is handed an already-filled list.
        loadDevices();

        setupRecyclerView();
    }

    private void loadDevices() {
        // The list is final and shared with the adapter, so it is cleared and refilled in place;
        // without the clear, a repeat call would append duplicates.
        devices.clear();

        List<HomeShowBean> homeDatas = MyApplication.getInstance().getHomeShowDevices();
        for (HomeShowBean bean : homeDatas) {
            // only device types 5 and 6 can be selected here
            if (bean.getDeviceType() == MyApplication.TYPE_WIFI_LOCK || bean.getDeviceType() == MyApplication.TYPE_WIFI_VIDEO_LOCK) {
                devices.add(bean);
            }
        }
    }

    private void setupRecyclerView() {
        adapter = new DeviceSelectAdapter(devices, new DeviceSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeShowBean homeShowBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller has to read the bean back with this exact key, and putSerializable
                // needs HomeShowBean to be Serializable.
                bundle.putSerializable("homeShowBean", homeShowBean);
                intent.putExtras(bundle);
                // The codes are 100 and 101, not RESULT_OK or RESULT_CANCELED, so a caller must
                // compare against these values to tell a pick from a close.
                setResult(selectResultCode, intent);
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceRecyclerView.setLayoutManager(layoutManager);
        deviceRecyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        // No Intent is attached, so a caller receiving 101 gets null data.
        setResult(cancelResultCode);
        finish();
    }
}
