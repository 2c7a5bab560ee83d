/*
 * Lists one kind of credential stored on a WiFi lock: PINs, fingerprints, cards or faces, chosen
 * by the "keyType" extra. The list is always rebuilt from JSON cached in SpUtils under
 * "WifiLockPasswordList" plus the lock serial, and the presenter turns that JSON into rows. On
 * opening, the cached list is shown at once and a pull-to-refresh is started, which asks the
 * presenter for a fresh list. Tapping a row opens PhilipsWifiLockPasswordDetailActivity with
 * request code 1111. When that screen returns RESULT_OK, the list is fetched again.
 */
package com.philips.easykey.lock.activity.device.wifilock.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.WiFiLockCardAndFingerShowBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.FacePassword;
import com.philips.easykey.lock.publiclibrary.bean.ForeverPassword;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.CardAndFingerAdapter;
import unnamed.FacePasswordAdapter;
import unnamed.ForeverPasswordAdapter;
import unnamed.ItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SpUtils;
import unnamed.WifiLockPasswordManagerView;
import unnamed.WifiLockPasswordPresenter;

/**
 * WiFi门锁密码管理界面，支持密码、指纹、卡片、面容的管理
 */
public class PhilipsWiFiLockPasswordManagerActivity extends BaseActivity<WifiLockPasswordManagerView, WifiLockPasswordPresenter<WifiLockPasswordManagerView>>
        implements WifiLockPasswordManagerView {

    public ImageView backButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout noPasswordLayout;
    public ImageView noPasswordImage;
    public TextView noPasswordText;

    /**
     * Only one of these three lists backs the RecyclerView at a time, depending on passwordType.
     * Each refresh replaces the list object with the one the presenter returns.
     */
    public List<ForeverPassword> foreverPasswords = new ArrayList<>();
    public List<FacePassword> facePasswords = new ArrayList<>();
    public List<WiFiLockCardAndFingerShowBean> cardAndFingerPasswords = new ArrayList<>();

    public ForeverPasswordAdapter foreverAdapter;
    public FacePasswordAdapter faceAdapter;
    public CardAndFingerAdapter cardAdapter;

    /**
     * 1 means forever passwords, 2 and 3 share the card-and-finger list, and 4 means face
     * passwords. Any other value matches no branch in refreshPasswordList.
     */
    public int passwordType;
    public String wifiSn;
    /**
     * Set by refreshPasswordList, then read by updateEmptyState to choose between the list and the
     * empty placeholder.
     */
    public boolean hasData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wi_fi_lock_password_manager);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.head_title);
        recyclerView = findViewById(R.id.recycleview);
        noPasswordText = findViewById(R.id.tv_no_password);
        refreshLayout = findViewById(R.id.refreshLayout);
        noPasswordLayout = findViewById(R.id.ll_no_password);
        noPasswordImage = findViewById(R.id.iv_no_password);

        backButton.setOnClickListener(this::onBackClicked);

        Intent intent = getIntent();
        // Defaults to 1, so a missing extra shows the forever-password list.
        passwordType = intent.getIntExtra("keyType", 1);
        wifiSn = intent.getStringExtra("wifiSn");

        initListeners();
        // Shows the cached list straight away, before the network refresh started on the next line
        // returns.
        refreshPasswordList();
        // autoRefresh fires the OnRefreshListener set in initListeners, which calls
        // presenter.fetchPasswordList.
        refreshLayout.autoRefresh();

    }

    private void initListeners() {
        // Only pull-down refresh is used; load-more paging is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshHandle) {
                presenter.fetchPasswordList(wifiSn);
            }
        });

        // This replaces the method-reference listener set in onCreate, and both just finish the
        // activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public WifiLockPasswordPresenter<WifiLockPasswordManagerView> createPresenter() {
        return new WifiLockPasswordPresenter<>();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The passed object is not used. The list is rebuilt from the SpUtils cache, and the spinner
     * is stopped first so a pull-to-refresh does not keep running.
     */
    @Override
    public void onPasswordChanged(WiFiLockPassword passwordInfo) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        refreshPasswordList();
    }

    /*
     * 初始化 recycleView
     * */
    public final void setupForeverAdapter() {
        // A new adapter and layout manager are created on every refresh, so the RecyclerView
        // always shows the list that was last assigned.
        foreverAdapter = new ForeverPasswordAdapter(foreverPasswords, R.layout.philips_item_password);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(foreverAdapter);
        foreverAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(PhilipsWiFiLockPasswordManagerActivity.this, PhilipsWifiLockPasswordDetailActivity.class);
                // The click reads the field when the row is tapped, so the position indexes the
                // list from the latest refresh.
                ForeverPassword foreverPassword = foreverPasswords.get(position);
                intent.putExtra("passwordType", passwordType);
                intent.putExtra("toPwdDetail", foreverPassword);
                intent.putExtra("wifiSn", wifiSn);
                // Request code 1111 is matched in onActivityResult to refetch after a successful
                // edit.
                startActivityForResult(intent, 1111);
            }
        });
    }

    /*
     * 初始化 recycleView
     * */
    public final void setupCardAdapter() {
        // Shared by types 2 and 3. The intent carries passwordType so the detail screen can tell
        // fingerprints from cards.
        cardAdapter = new CardAndFingerAdapter(cardAndFingerPasswords, R.layout.philips_item_door_card_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(PhilipsWiFiLockPasswordManagerActivity.this, PhilipsWifiLockPasswordDetailActivity.class);
                WiFiLockCardAndFingerShowBean cardAndFingerPassword = cardAndFingerPasswords.get(position);
                intent.putExtra("passwordType", passwordType);
                intent.putExtra("wifiSn", wifiSn);
                intent.putExtra("toPwdDetail", cardAndFingerPassword);
                startActivityForResult(intent, 1111);
            }
        });
    }

    /*
     * 初始化 recycleView
     * */
    public final void setupFaceAdapter() {
        // Face entries reuse the Bluetooth password row layout.
        faceAdapter = new FacePasswordAdapter(facePasswords, R.layout.item_bluetooth_password);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(faceAdapter);
        faceAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(PhilipsWiFiLockPasswordManagerActivity.this, PhilipsWifiLockPasswordDetailActivity.class);
                FacePassword facePassword = facePasswords.get(position);
                intent.putExtra("passwordType", passwordType);
                intent.putExtra("toPwdDetail", facePassword);
                intent.putExtra("wifiSn", wifiSn);
                startActivityForResult(intent, 1111);

            }
        });


    }


    /**
     * Both failure callbacks stop the refresh spinner and show the same toast. The list on screen
     * keeps whatever was shown before.
     */
    @Override
    public void onRequestFailed(BaseResult errorResult) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showShort(getString(R.string.refresh_failed_please_retry_later));
    }

    @Override
    public void onRefreshError(Throwable throwable) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        ToastUtils.showShort(getString(R.string.refresh_failed_please_retry_later));
    }

    /**
     * Shows the RecyclerView when hasData is true, and the placeholder layout otherwise.
     */
    public final void updateEmptyState() {
        if (hasData) {
            recyclerView.setVisibility(View.VISIBLE);
            noPasswordLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新密码列表
     */
    private void refreshPasswordList() {
        // An empty string means nothing is cached. lockPassword then stays null, and the presenter
        // builders receive null.
        String json = (String) SpUtils.get("WifiLockPasswordList" + wifiSn, "");
        WiFiLockPassword lockPassword = null;
        if (!TextUtils.isEmpty(json)) {
            lockPassword = new Gson().fromJson(json, WiFiLockPassword.class);
        }
        // Each branch sets the title, builds its list, sets hasData from whether the list is
        // non-null and non-empty, picks the placeholder image and text, and attaches the matching
        // adapter. For example, type 3 with two cached cards gives hasData true and shows two
        // rows.
        if (passwordType == 1) {
            titleText.setText(getString(R.string.philips_iot_video_pin_code));
            foreverPasswords = presenter.buildForeverPasswords(lockPassword);
            if (foreverPasswords != null && foreverPasswords.size() > 0) {
                hasData = true;
            } else {
                hasData = false;
            }
            noPasswordImage.setImageResource(R.mipmap.wifi_lock_no_password);
            noPasswordText.setText(getString(R.string.no_pwd_sync));
            setupForeverAdapter();
        } else if (passwordType == 2) {
            titleText.setText(getString(R.string.finger));
            noPasswordText.setText(getString(R.string.no_finger_sync));
            // The builder receives passwordType so the same call can return either fingerprint or
            // card entries.
            List<WiFiLockCardAndFingerShowBean> buildCardAndFingerted = presenter.buildCardAndFingerList(lockPassword, passwordType);
            cardAndFingerPasswords = buildCardAndFingerted;
            if (cardAndFingerPasswords != null && cardAndFingerPasswords.size() > 0) {
                hasData = true;
            } else {
                hasData = false;
            }
            noPasswordImage.setImageResource(R.mipmap.wifi_lock_no_finger);
            setupCardAdapter();
        } else if (passwordType == 3) {
            titleText.setText(R.string.philips_rfid);
            List<WiFiLockCardAndFingerShowBean> buildCardAndFingerted = presenter.buildCardAndFingerList(lockPassword, passwordType);
            cardAndFingerPasswords = buildCardAndFingerted;
            if (cardAndFingerPasswords != null && cardAndFingerPasswords.size() > 0) {
                hasData = true;
            } else {
                hasData = false;
            }
            noPasswordImage.setImageResource(R.mipmap.wifi_lock_no_card);
            noPasswordText.setText(getString(R.string.no_card_sync));
            setupCardAdapter();
        } else if (passwordType == 4) {
            titleText.setText(R.string.face_password);
            facePasswords = presenter.buildFacePasswords(lockPassword);
            if (facePasswords != null && facePasswords.size() > 0) {
                hasData = true;
            } else {
                hasData = false;
            }
            noPasswordImage.setImageResource(R.mipmap.wifi_lock_no_face_pwd);
            noPasswordText.setText(getString(R.string.no_face_password));
            setupFaceAdapter();
        }
        // Runs even for an unknown type. In that case hasData keeps its previous value, which
        // starts as false, so the placeholder is shown.
        updateEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful detail edit triggers a network refetch; backing out of the detail
        // screen does not.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            presenter.fetchPasswordList(wifiSn);
        }
    }
}
