/*
 * Shows the finger-vein entries of one Wi-Fi lock, named by the wifiSn extra, fetched from the
 * server on each pull-to-refresh. A refresh calls loadVeinList, whose observer passes success to
 * renderVeinList. That method turns each server entry into a ForeverPassword with a two-digit
 * number name and any matching nickname, then switches between the list and the empty layout.
 * Tapping an entry opens the nickname editor for a result, and a RESULT_OK answer reloads the
 * list; the add button opens the collection explanation screen. The pending request is kept so
 * onDestroy can stop it.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockGetPasswordListResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LockHttpApi;
import unnamed.Stoppable;
import unnamed.VeinListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SchedulerProvider;
import unnamed.HttpObserver;

public class PhilipsVeinListActivity extends BaseAddToApplicationActivity {

    public ImageView backIcon;

    /**
     * 内容标题
     */
    public TextView contentText;

    public RecyclerView veinRecyclerView;

    public LinearLayout noPasswordLayout;

    public Button addVeinButton;

    public SmartRefreshLayout refreshLayout;

    public VeinListAdapter adapter;

    /**
     * Set from onSubscribe to the latest request; onDestroy stops and clears it.
     */
    public Stoppable request;

    public String wifiSn;

    /**
     * One list instance, refilled in place by renderVeinList and handed to the adapter each time.
     */
    public List<ForeverPassword> veinPasswords;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_list);
        wifiSn = getIntent().getStringExtra("wifiSn");
        // The list is created before the wifiSn check and before initViews.
        veinPasswords = new ArrayList<>();
        if (TextUtils.isEmpty(wifiSn)) {
            finish();
        }

        initViews();

        // autoRefresh shows the refresh header and calls the listener set in initViews, so the
        // first load runs onRefresh and then loadVeinList.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brought back (singleTask) by Complete after a vein was added: reload, as on create.
        refreshLayout.autoRefresh();
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        contentText = (TextView) findViewById(R.id.tv_content);
        veinRecyclerView = (RecyclerView) findViewById(R.id.rv_vein_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        noPasswordLayout = (LinearLayout) findViewById(R.id.ll_no_password);
        addVeinButton = (Button) findViewById(R.id.bt_add_vein);

        veinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VeinListAdapter(this);
        veinRecyclerView.setAdapter(adapter);

        backIcon.setOnClickListener(this::onBackClick);
        contentText.setText(getString(R.string.philips_finger_vein));
        adapter.setOnItemClickListener(this::onVeinItemClick);
        // Only pull-down refresh; the whole list arrives in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        addVeinButton.setOnClickListener(this::onAddVeinClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Item data is the ForeverPassword built in renderVeinList; request code 1111 is the one
     * onActivityResult checks before reloading.
     */
    private void onVeinItemClick(View view, int position, Object data) {
        Intent intent = new Intent(PhilipsVeinListActivity.this, PhilipsVeinChangeNikeNameActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        intent.putExtra("philips_change_vein_nickname", (ForeverPassword) data);
        intent.putExtra("Vein_position", position);
        startActivityForResult(intent, 1111);
    }

    private void onRefresh(RefreshLayout refreshHandle) {
        loadVeinList();
    }

    private void onAddVeinClick(View view) {
        Intent intent = new Intent(PhilipsVeinListActivity.this, PhilipsVeinCollectionExplainActivity.class);
        // The value 2 marks where the add flow started; no result is requested here, and the
        // reload on return comes through onNewIntent.
        intent.putExtra("philips_add_vein_from", 2);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.stop();
            request = null;
        }
    }

    /**
     * Every outcome calls refreshLayout.finishRefresh() first. Error toasts use the server message when it is
     * present and non-empty, otherwise the generic retry text.
     */
    public final void loadVeinList() {
        LockHttpApi.getWifiLockPasswordList(wifiSn, MyApplication.getInstance().getUid()).compose(SchedulerProvider.applySchedulers()).subscribe(new HttpObserver<WifiLockGetPasswordListResult>() {
            @Override
            public void onAckErrorCode(BaseResult errorResult) {
                refreshLayout.finishRefresh();
                if (errorResult != null && !TextUtils.isEmpty(errorResult.getMsg())) {
                    ToastUtils.showShort(errorResult.getMsg());
                } else {
                    ToastUtils.showShort(getString(R.string.refresh_failed_please_retry_later));
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                refreshLayout.finishRefresh();
                ToastUtils.showShort(getString(R.string.refresh_failed_please_retry_later));
            }

            @Override
            public void onSubscribe(Stoppable subscription) {
                // Kept so onDestroy can stop a request still in flight.
                request = subscription;
            }

            @Override
            public void onSuccess(WifiLockGetPasswordListResult wifiLockPasswordListResult) {
                // renderVeinList itself ends the refresh animation on this path.
                renderVeinList(wifiLockPasswordListResult);
            }
        });
    }

    /**
     * Passing true hides the no-password layout and shows the list; false does the opposite.
     * renderVeinList passes true when entries exist.
     */
    public final void showEmptyState(boolean isEmpty) {
        noPasswordLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        veinRecyclerView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public final void renderVeinList(WifiLockGetPasswordListResult wifiLockPasswordListResult) {
        refreshLayout.finishRefresh();
        // A null result, null data, a null list or an empty list all show the no-password layout;
        // veinPasswords is not cleared in that branch, so the adapter keeps its previous entries
        // hidden behind it.
        if (wifiLockPasswordListResult == null || wifiLockPasswordListResult.getData() == null || wifiLockPasswordListResult.getData().getVeinList() == null || wifiLockPasswordListResult.getData().getVeinList().size() <= 0) {

            showEmptyState(false);

        } else {

            showEmptyState(true);
            veinPasswords.clear();

            List<WiFiLockPassword.VeinListBean> veinList = wifiLockPasswordListResult.getData().getVeinList();

            List<WiFiLockPassword.VeinNicknameBean> veinNickname = wifiLockPasswordListResult.getData().getVeinNickname();

            for (WiFiLockPassword.VeinListBean password : veinList) {
                int type = password.getNum();
                // The number is padded to two digits, so 3 gives "03" and 12 gives "12"; the same
                // text is passed as both of the first two constructor arguments.
                String name = type > 9 ? "" + type : "0" + type;
                ForeverPassword veinPassword = new ForeverPassword(name, name, password.getCreateTime(), password.getType(), password.getStartTime(), password.getEndTime(), password.getItems());
                if (veinNickname != null) {
                    // There is no break, so when several nicknames share a number the last one
                    // wins; with no match no nickname is set here.
                    for (WiFiLockPassword.VeinNicknameBean veinNicknameBean : veinNickname) {
                        if (veinNicknameBean.getNum() == type) {
                            veinPassword.setNickName(veinNicknameBean.getNickName());
                        }
                    }
                }
                veinPasswords.add(veinPassword);
            }
            adapter.setData(veinPasswords);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 手动刷新界面
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            loadVeinList();
        }
    }
}
