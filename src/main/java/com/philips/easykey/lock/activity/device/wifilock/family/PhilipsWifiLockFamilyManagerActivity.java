/*
 * Lists the users a Wi-Fi lock is shared with, plus a second list of devices, and leads to adding
 * a share user or opening a user's or a device's detail screen. onCreate sets up the views, the
 * pull-to-refresh listener, the lock data and the adapters in that order. The refresh listener
 * uses shareUserAdapter only when it fires, after onCreate has finished. Every onResume and every
 * pull calls refreshData, which asks the presenter for both lists. The loaded callbacks copy
 * results into the lists the adapters hold and set section visibility, and isLoading together with
 * the list size decides what the add button does.
 */
package com.philips.easykey.lock.activity.device.wifilock.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.tmall.PhilipsTamllDeviceInfoActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.ErrorMessageUtil;
import unnamed.WifiLockFamilyManagerPresenter;
import unnamed.WifiLockInfoBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ShareUserAdapter;
import unnamed.TmallDeviceAdapter;
import unnamed.ItemClickListener;
import unnamed.WifiLockFamilyManagerView;
import unnamed.NetworkUtil;

public class PhilipsWifiLockFamilyManagerActivity extends BaseActivity<WifiLockFamilyManagerView, WifiLockFamilyManagerPresenter<WifiLockFamilyManagerView>>
        implements WifiLockFamilyManagerView, View.OnClickListener {
    public ImageView backButton;
    public TextView tvTitle;
    public RecyclerView recyclerViewUsers;
    public RecyclerView recyclerViewTmall;
    public SmartRefreshLayout refreshLayout;
    public TextView tvNoUser;
    public RelativeLayout llAddUser;
    public LinearLayout llHasData;
    public TextView tvSharedUser;
    public TextView tvTmallSharedUser;
    public TextView tvTmallSharedUserTisp;

    public ShareUserAdapter shareUserAdapter;
    public TmallDeviceAdapter tmallDeviceAdapter;
    /**
     * The adapters hold these same list objects, so the data is always replaced with clear and
     * addAll in place, never by assigning a new list.
     */
    public List<WifiLockShareResult.WifiLockShareUser> shareUsers = new ArrayList<>();
    public List<TmallQueryDeviceListResult.TmallQueryDeviceList> tmallDevices = new ArrayList<>();
    public WifiLockInfo wifiLockInfo;
    /**
     * True until a non-empty share-user list arrives; updateEmptyView reads it to switch between
     * the empty text and the data block.
     */
    public boolean noShareUsers = true;
    public String wifiSn;
    /**
     * Set when any share-user reply arrives, including a null one, and cleared on errors. While
     * false, the add button reloads instead of opening the add screen.
     */
    public boolean isLoading = false;

    @Override
    public WifiLockFamilyManagerPresenter<WifiLockFamilyManagerView> createPresenter() {
        return new WifiLockFamilyManagerPresenter<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_shared_device_management);
        initViews();
        setupRefresh();
        initData();
        setupAdapters();
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the add or detail screen reloads both lists.
        refreshData();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_content);
        recyclerViewUsers = findViewById(R.id.recycleview);
        recyclerViewTmall = findViewById(R.id.recycleview1);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvNoUser = findViewById(R.id.tv_no_user);
        llAddUser = findViewById(R.id.ll_add_user);
        llHasData = findViewById(R.id.ll_has_data);
        tvSharedUser = findViewById(R.id.tv_shared_user);
        tvTmallSharedUser = findViewById(R.id.tv_tmall_shared_user);
        tvTmallSharedUserTisp = findViewById(R.id.tv_tmall_shared_user_tisp);
        tvSharedUser.setVisibility(View.GONE);
        tvTmallSharedUser.setVisibility(View.GONE);
        tvTmallSharedUserTisp.setVisibility(View.GONE);
    }

    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshHandle) {
                // Pull-to-refresh empties the user list first; if the device is offline, that list
                // stays empty while the device list keeps its rows.
                shareUsers.clear();
                shareUserAdapter.notifyDataSetChanged();
                refreshData();
            }
        });
    }

    private void initData() {
        wifiSn = getIntent().getStringExtra("wifiSn");
        wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        // If the application does not know the serial, a lock object is built from it, so later
        // getFunctionSet calls have an object to read.
        if (wifiLockInfo == null) {
            wifiLockInfo = new WifiLockInfoBuilder().create(wifiSn);
        }
    }

    private void setupAdapters() {
        shareUserAdapter = new ShareUserAdapter(shareUsers, R.layout.philips_item_has_shared_device);
        recyclerViewUsers.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewUsers.setAdapter(shareUserAdapter);
        shareUserAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position) {
                // The position indexes shareUsers, the list the adapter shows; the record and
                // serial are passed as the extras the detail screen reads.
                WifiLockShareResult.WifiLockShareUser shareUser = shareUsers.get(position);
                Intent intent = new Intent(PhilipsWifiLockFamilyManagerActivity.this, PhilipsWiFiLockShareUserDetailActivity.class);
                intent.putExtra("shareUserInfo", shareUser);
                intent.putExtra("wifiSn", wifiSn);
                startActivity(intent);
            }
        });

        tmallDeviceAdapter = new TmallDeviceAdapter(tmallDevices, R.layout.philips_item_has_shared_device);
        recyclerViewTmall.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTmall.setAdapter(tmallDeviceAdapter);
        tmallDeviceAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position) {
                TmallQueryDeviceListResult.TmallQueryDeviceList tmallDevice = tmallDevices.get(position);
                Intent intent = new Intent(PhilipsWifiLockFamilyManagerActivity.this, PhilipsTamllDeviceInfoActivity.class);
                intent.putExtra("tmallshareDeviceBean", tmallDevice);
                startActivity(intent);
            }
        });
    }

    private void setupListeners() {
        backButton.setOnClickListener(this);
        llAddUser.setOnClickListener(this);
        tvTitle.setText(getString(R.string.philips_activity_detail_share));
    }

    /**
     * Call after noShareUsers is updated; the data block's and the empty text's visibility follow it.
     */
    public void updateEmptyView() {
        tvNoUser.setVisibility(noShareUsers ? View.VISIBLE : View.GONE);
        if (noShareUsers) {
            llHasData.setVisibility(View.GONE);
        } else {
            llHasData.setVisibility(View.VISIBLE);
            tvSharedUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both queries start together. Replies may arrive in either order, and each updates only its
     * own section. When offline, a toast is shown, the refresh is finished and the current lists stay.
     */
    public void refreshData() {
        if (NetworkUtil.isNetworkAvailable()) {
            presenter.queryShareUsers(wifiSn, wifiLockInfo.getFunctionSet());
            presenter.queryTmallDevices(wifiSn);
        } else {
            ToastUtils.showLong(getString(R.string.philips_noNet));
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onTmallDevicesLoaded(TmallQueryDeviceListResult list) {
        // A null result, null data and an empty list are all handled the same way: the list is
        // cleared and both headers are hidden.
        if (list != null && list.getData() != null && list.getData().size() > 0) {
            tvTmallSharedUser.setVisibility(View.VISIBLE);
            tvTmallSharedUserTisp.setVisibility(View.VISIBLE);
            tmallDevices.clear();
            tmallDevices.addAll(list.getData());
            tmallDeviceAdapter.notifyDataSetChanged();
        } else {
            tmallDevices.clear();
            tmallDeviceAdapter.notifyDataSetChanged();
            tvTmallSharedUser.setVisibility(View.GONE);
            tvTmallSharedUserTisp.setVisibility(View.GONE);
        }
    }


    @Override
    public void onShareUsersLoaded(List<WifiLockShareResult.WifiLockShareUser> list) {
        isLoading = true;
        // A null list hides the data block but leaves shareUsers as it was.
        if (list == null) {
            refreshLayout.finishRefresh();
            noShareUsers = true;
            updateEmptyView();
            return;
        }
        refreshLayout.finishRefresh();
        shareUsers.clear();
        shareUsers.addAll(list);
        // The adapter is notified only when there are rows; an empty result instead leads
        // updateEmptyView to hide the whole data block.
        if (shareUsers.size() > 0) {
            noShareUsers = false;
            shareUserAdapter.notifyDataSetChanged();
        } else {
            noShareUsers = true;
        }
        updateEmptyView();
    }

    @Override
    public void hideTmallDevices() {
        tvTmallSharedUser.setVisibility(View.GONE);
        tvTmallSharedUserTisp.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(Throwable error) {
        // Clearing isLoading means the next tap on the add button retries the query instead of
        // opening the add screen.
        isLoading = false;
        refreshLayout.finishRefresh();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error));
    }

    @Override
    public void onRequestFailed(BaseResult result) {
        isLoading = false;
        refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_add_user) {
            // The add screen opens only after a share-user reply and with fewer than 10 users. For
            // example, 9 users opens the screen and 10 shows a dialog. Before any reply, a tap
            // just starts a reload.
            if (isLoading) {
                if (shareUsers.size() < 10) {
                    Intent intent = new Intent(this, PhilipsWiFiLockAddShareUserActivity.class);
                    intent.putExtra("wifiSn", wifiSn);
                    startActivity(intent);
                } else {
                    alertDialogUtil.showSingleButtonDialog(PhilipsWifiLockFamilyManagerActivity.this, "",
                            getString(R.string.more_then_ten_member), getString(R.string.hao_de),
                            new AlertDialogUtil.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            } else {
                refreshData();
            }
        }
    }
}
