/*
 * Lists the users a lock is shared with, and opens the add-user or user-detail screen. onResume
 * and pull-to-refresh call loadShareUsers, which asks the presenter for the list by device SN and
 * user id when the network is up. The success, failure and throwable callbacks each set
 * requestFinished and stop the refresh indicator. On success the contents of memberList are
 * replaced in place, so the adapter built over that same list shows them. Adding is allowed only
 * after a response has arrived and while fewer than ten members are listed.
 */
package com.philips.easykey.lock.activity.device.bluetooth.share;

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
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleLockShareResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleMemberBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.ErrorMessageUtil;
import unnamed.ShareUserListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShareUserAdapter;
import unnamed.ShareUserListView;
import unnamed.NetworkUtil;

/**
 * 成员管理
 */
public class PhilipsENBleLockFamilyManagerActivity extends BaseActivity<ShareUserListView, ShareUserListPresenter<ShareUserListView>> implements ShareUserListView {
    private ImageView backButton;
    private RelativeLayout addUserLayout;
    private RecyclerView shareUserList;
    private ShareUserAdapter adapter;
    private List<ENBleMemberBean> memberList;
    private String wifiSn;
    /**
     * False while a list request is in flight and at start; any of the three callbacks sets it
     * true. tryAddShareUser ignores taps until then.
     */
    private boolean requestFinished;
    private BleLockInfo lockInfo;
    private TextView sharedUserLabel;
    private LinearLayout hasDataLayout;
    private TextView contentView;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_enble_lock_family_manager);
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
        }
        // Created before initViews because the adapter wraps this instance. Later code only clears
        // and refills it and never reassigns it, so both keep seeing the same list.
        memberList = new ArrayList<>();
        initViews();
    }

    private void initRefresh() {
        // The list is fetched whole, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        contentView = (TextView) findViewById(R.id.tv_content);
        addUserLayout = (RelativeLayout) findViewById(R.id.ll_add_user);
        sharedUserLabel = (TextView) findViewById(R.id.tv_shared_user);
        hasDataLayout = (LinearLayout) findViewById(R.id.ll_has_data);
        shareUserList = (RecyclerView) findViewById(R.id.rv_share_user);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        adapter = new ShareUserAdapter(memberList, R.layout.philips_item_has_shared_device);
        shareUserList.setLayoutManager(new LinearLayoutManager(this));
        shareUserList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        backButton.setOnClickListener(this::onBackClick);
        addUserLayout.setOnClickListener(this::onAddUserClick);
        contentView.setText(getString(R.string.philips_activity_detail_share));
        initRefresh();
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onAddUserClick(View view) {
        tryAddShareUser();
    }

    /**
     * 请求分享用户列表信息
     */
    private void loadShareUsers() {
        if (NetworkUtil.isNetworkAvailable()) {
            // Reset before the request so the add button waits for this response. Offline, no
            // request is made and the flag keeps its previous value.
            requestFinished = false;
            presenter.loadShareUsers(lockInfo.getServerLockInfo().getDeviceSN(), MyApplication.getInstance().getUid());
        } else {
            ToastUtils.showLong(getString(R.string.philips_noNet));
        }
    }

    /**
     * 尝试添加分享用户
     */
    private void tryAddShareUser() {
        if (requestFinished) {
            // For example, with 9 members the add screen opens and with 10 the dialog appears. A
            // refresh clears the list but also resets requestFinished, so an empty list
            // mid-refresh cannot pass here.
            if (memberList.size() < 10) {
                Intent intent = new Intent(this, PhilipsENBleLockAddShareUserActivity.class);
                intent.putExtra("wifiSn", wifiSn);
                startActivity(intent);
            } else {
                // Both callbacks are empty; the dialog only informs the user.
                alertDialogUtil.showSingleButtonDialog(this, "", getString(R.string.more_then_ten_member), getString(R.string.hao_de), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
            }
        }
    }

    @Override
    public ShareUserListPresenter<ShareUserListView> createPresenter() {
        return new ShareUserListPresenter<>();
    }

    /**
     * 是否有数据
     */
    private void setDataVisible(boolean isData) {
        // The list area and its heading are shown or hidden together.
        hasDataLayout.setVisibility(isData ? View.VISIBLE : View.GONE);
        sharedUserLabel.setVisibility(isData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes additions or removals made on the add and detail screens
        // show up on return.
        loadShareUsers();
    }

    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Cleared before the request so stale rows are not shown while loading. The refresh
        // indicator is stopped in each of the three callbacks, or here when there is no network.
        if (NetworkUtil.isNetworkAvailable()) {
            memberList.clear();
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishRefresh();
        }
        loadShareUsers();
    }

    @Override
    public void onGetShareUsersSuccess(ENBleLockShareResultBean shareUserListResult) {
        refreshLayout.finishRefresh();
        requestFinished = true;
        // A null result, null data or an empty list all count as no data and hide the list area.
        if (shareUserListResult != null && shareUserListResult.getData() != null && shareUserListResult.getData().size() > 0) {
            setDataVisible(true);
            memberList.clear();
            memberList.addAll(shareUserListResult.getData());
            adapter.notifyDataSetChanged();
        } else {
            setDataVisible(false);
        }
    }

    @Override
    public void onGetShareUsersFailed(BaseResult result) {
        requestFinished = true;
        refreshLayout.finishRefresh();
        // With no server message, the text is looked up from the result code.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onGetShareUsersThrowable(Throwable e) {
        requestFinished = true;
        refreshLayout.finishRefresh();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
    }

    /**
     * 项目点击
     */
    private void onItemClick(BaseItemAdapter adapter, View view, int position) {
        // The position indexes memberList directly, since the adapter displays that same list.
        ENBleMemberBean shareUserDataBean = memberList.get(position);
        Intent intent = new Intent(this, PhilipsENBleLockShareUserDetailActivity.class);
        intent.putExtra("shareUserInfo", shareUserDataBean);
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }
}
