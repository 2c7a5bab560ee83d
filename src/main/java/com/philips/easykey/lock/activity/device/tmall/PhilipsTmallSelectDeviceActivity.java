/*
 * Picks one device to add after a bind request. A JSON "code" extra is parsed into
 * TmallDeviceBean.Code and bound for the current uid while a loading panel shows. Each
 * onBindResult branch ends on the retry panel, and two codes get their own message with retry
 * hidden. The device list itself arrives through onDeviceListLoaded, which shows the rows or a
 * no-device text. Tapping a row toggles a single selection, and confirm opens
 * PhilipsAddTamllDeviceActivity with request 100; this screen closes only when that returns
 * RESULT_OK.
 */
package com.philips.easykey.lock.activity.device.tmall;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.TmallDeviceListBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.TmallDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallDeviceListResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.TmallDeviceSelectAdapter;
import unnamed.TmallSelectDeviceView;
import unnamed.TmallSelectPresenter;

public class PhilipsTmallSelectDeviceActivity extends BaseActivity<TmallSelectDeviceView, TmallSelectPresenter<TmallSelectDeviceView>> implements TmallSelectDeviceView, TmallDeviceSelectAdapter.ItemClickListener {

    public RecyclerView deviceRecycler;
    public Button confirmButton;
    public Button retryButton;
    /**
     * Raw JSON from the "code" extra; bindDevice parses it again on every call, including retries.
     */
    public String bindCode;
    public RelativeLayout loadingLayout;
    public RelativeLayout retryLayout;
    public TextView noDeviceText;
    public TextView failedText;
    public ImageView backButton;
    public TmallDeviceSelectAdapter deviceAdapter;
    /**
     * Last tapped row, set by onItemClick. Confirm only checks it for non-null; when that row is
     * toggled off, setConfirmEnabled is what disables the button.
     */
    public TmallDeviceListBean selectedDevice=null;
    /**
     * Created up front, so an item click before any load loops over an empty list.
     */
    public List<TmallDeviceListBean> deviceList=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_tmall_select_device);
        deviceRecycler = findViewById(R.id.rlDevice);
        confirmButton = findViewById(R.id.confirm);
        loadingLayout = findViewById(R.id.rlLoad);
        retryLayout = findViewById(R.id.rlRetry);
        retryButton = findViewById(R.id.btRetry);
        noDeviceText = findViewById(R.id.tvNoDevice);
        failedText = findViewById(R.id.tv_failed);
        backButton = findViewById(R.id.back);
        bindCode = getIntent().getStringExtra("code");
        // A request is made only when both the code and the uid are non-empty. Otherwise the retry
        // panel shows directly, and its button then calls bindDevice with whatever is present.
        if (!TextUtils.isEmpty(bindCode) && !TextUtils.isEmpty(MyApplication.getInstance().getUid())) {
            bindDevice();
        } else {
            deviceRecycler.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);
        }
        // Created once and reused; later loads only call setData on it.
        if (deviceAdapter == null) {
            deviceAdapter = new TmallDeviceSelectAdapter();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceRecycler.setLayoutManager(mLayoutManager);
        deviceRecycler.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a row has been tapped at least once.
                if (selectedDevice!=null) {
                    Intent intent = new Intent(PhilipsTmallSelectDeviceActivity.this, PhilipsAddTamllDeviceActivity.class);
                    intent.putExtra("tmallDeviceBean", selectedDevice);
                    // Request code 100 is the one onActivityResult checks before finishing.
                    startActivityForResult(intent, 100);
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindDevice();
            }
        });
    }

    @Override
    public TmallSelectPresenter<TmallSelectDeviceView> createPresenter() {
        return new TmallSelectPresenter<>();
    }

    /**
     * 绑定天猫设备
     */
    public final void bindDevice() {
        // Hides every other panel, so only the loading view shows while the request runs.
        deviceRecycler.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        noDeviceText.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Gson parses the raw string into the code object each time, so a retry resends the same
        // code.
        presenter.bindTmallDevice(MyApplication.getInstance().getUid(), new Gson().fromJson(bindCode, TmallDeviceBean.Code.class));
    }

    @Override
    public void onDeviceListLoaded(TmallDeviceListResult result) {
        // Copies each returned item into a fresh TmallDeviceListBean with its selected flag false,
        // so no row starts selected. For example, two items give two unselected rows and show the
        // list and the confirm button.
        if (result.getData().size() > 0) {
            // Cleared first so that reloading replaces the rows instead of appending to them.
            deviceList.clear();
            for(int i=0;i<result.getData().size();i++) {
                TmallDeviceListBean bean=new TmallDeviceListBean();
                bean.setSelece(false);
                bean.set_id(result.getData().get(i).get_id());
                bean.setDeviceOpenId(result.getData().get(i).getDeviceOpenId());
                bean.setIsBind(result.getData().get(i).getIsBind());
                bean.setLockNickname(result.getData().get(i).getLockNickname());
                bean.setUserOpenId(result.getData().get(i).getUserOpenId());
                bean.setProductModel(result.getData().get(i).getProductModel());
                bean.setWifiSN(result.getData().get(i).getWifiSN());
                bean.setAligenieDeviceModel(result.getData().get(i).getAligenieDeviceModel());
                bean.setAligenieMac(result.getData().get(i).getAligenieMac());
                bean.setAligenieSN(result.getData().get(i).getAligenieSN());
                deviceList.add(bean);
            }

            deviceRecycler.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);
            deviceAdapter.setData(deviceList);
            deviceAdapter.notifyDataSetChanged();
        } else {
            deviceRecycler.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindResult(BaseResult result) {
        // No result: the retry panel shows with its retry button available.
        if (result == null) {
            deviceRecycler.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);
        } else if (result.getCode().equals("810")) {
            deviceRecycler.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            failedText.setText(getString(R.string.philips_tmall_unbinding_failed_thetmall_elf_has_bound_the_door_lock));

        } else if (result.getCode().equals("805")) {
            deviceRecycler.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            failedText.setText(getString(R.string.philips_tmall_code_invalid));

        } else {
            deviceRecycler.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noDeviceText.setVisibility(View.GONE);
        }


    }

    /**
     * Toggles the tapped row and clears all others. With rows 0–2 and row 1 marked, tapping row 1
     * clears every row and disables confirm, while tapping row 2 marks only row 2 and enables
     * confirm.
     */
    @Override
    public void onItemClick(int position) {
        for(int i=0;i<deviceList.size();i++) {
            if(i==position){
                deviceList.get(i).setSelece(!deviceList.get(i).isSelece());
                selectedDevice = deviceList.get(i);
                setConfirmEnabled(deviceList.get(i).isSelece());
            }else {
                deviceList.get(i).setSelece(false);
            }
        }
        deviceAdapter.setData(deviceList);
        deviceAdapter.notifyDataSetChanged();

    }

    /**
     * setEnabled(false) stops clicks from reaching confirm's listener; clickable and selected are
     * kept in step with it.
     */
    private void setConfirmEnabled(boolean isConfirmable) {
        confirmButton.setClickable(isConfirmable);
        confirmButton.setEnabled(isConfirmable);
        confirmButton.setSelected(isConfirmable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen's back button returns 101, which does not match, so this list stays open
        // for another choice.
        if(resultCode == Activity.RESULT_OK && 100 == requestCode){
            finish();
        }
    }
}
