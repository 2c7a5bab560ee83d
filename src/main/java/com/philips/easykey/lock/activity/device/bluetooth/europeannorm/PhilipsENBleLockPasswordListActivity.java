/*
 * Screen that lists a lock's passwords and lets the user add, rename or delete them, keeping the
 * list in step with a presenter. At start it reads the serial from the intent, requests location
 * and then Bluetooth permissions before asking the presenter to connect, and asks for the password
 * list. Results come back through the view callbacks: a loaded list refills the passwords list
 * shared with the adapter, an empty result shows the no-password tips, and delete results trigger
 * a fresh load. A delete button toggles edit mode, in which tapping a row selects it and the
 * footer button confirms removal through a dialog. Outside edit mode a tap opens the rename
 * screen, and its return also reloads the list.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.philips.easykey.lock.widget.avindicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.BleDevice;
import unnamed.NetworkUtil;
import unnamed.PasswordItemListener;
import unnamed.EnBlePasswordAdapter;
import unnamed.PasswordPresenter;
import unnamed.PasswordView;

public class PhilipsENBleLockPasswordListActivity extends BaseActivity<PasswordView, PasswordPresenter<PasswordView>> implements PasswordView, PasswordItemListener {

    public RecyclerView passwordRecyclerView;
    public TextView addPasswordButton;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView backButton;
    public TextView deleteFooterButton;
    public TextView deletePasswordButton;
    public TextView tipsText;
    public LinearLayout noPasswordTips;
    /**
     * When true, row taps select a row for deletion instead of opening rename; only
     * onToggleEditMode changes it.
     */
    public boolean editMode = false;

    /**
     * The adapter was built with this list object, and the click handlers and the delete dialog
     * read it by position, so it is refilled in place rather than replaced.
     */
    public List<ENBLEPasswordResult.DataBean.PwdListBean> passwords;
    public EnBlePasswordAdapter adapter;
    public DividerItemDecoration itemDecoration;
    public String wifiSn;
    /**
     * Looked up from the application by the serial; its server info supplies the serial passed to
     * the rename screen, and it goes with each delete request.
     */
    public BleLockInfo lockInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_add_password);

        // Initialize views
        loadingIndicator = findViewById(R.id.avi);
        tipsText = findViewById(R.id.tv_tips);
        backButton = findViewById(R.id.back);
        deletePasswordButton = findViewById(R.id.tv_delete_password);
        passwordRecyclerView = findViewById(R.id.recyclerview_password);
        noPasswordTips = findViewById(R.id.ll_no_password_tips);
        addPasswordButton = findViewById(R.id.tv_add_password);
        deleteFooterButton = findViewById(R.id.tv_delete_password_footer);

        // Set up RecyclerView
        passwordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        passwordRecyclerView.addItemDecoration(itemDecoration);

        // Set up event handlers
        bindClickListeners();

        // Initialize data
        initData();
    }

    /**
     * First stage of the permission chain: requests location permissions, and the helper's
     * callback moves on to the Bluetooth request using the same helper.
     */
    private void connectBle() {
        PermissionHelper helper = new PermissionHelper(this);
        helper.withLocationPermissions()
                .withCallback(() -> connectThenDelete(helper))
                .startPermissionRequest();
    }

    /**
     * Starts the presenter's connection to the lock identified by wifiSn; onStartConnect shows the
     * loading dialog, and onAuthSuccess and onAuthFailed dismiss it.
     */
    public final void deletePassword() {
        presenter.connect(this, wifiSn);
    }

    /**
     * Sets deletePassword as the helper's callback before the Bluetooth request, so this second
     * request ends in the connection step.
     */
    public final void connectThenDelete(PermissionHelper helper) {
        helper.withCallback(this::deletePassword)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this::onBackClick);
        addPasswordButton.setOnClickListener(this::onAddPasswordClick);
    }

    /**
     * Order matters: wifiSn must be read before the lock lookup, the permission chain and
     * setLockMac use it, and the adapter must exist before the item click listener is attached at
     * the end.
     */
    private void initData() {
        // Get wifiSn from intent
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);

        connectBle();

        // Initialize data list
        passwords = new ArrayList<>();

        presenter.setLockMac(wifiSn);
        // Set up adapter
        if (adapter == null) {
            adapter = new EnBlePasswordAdapter(passwords, this);
            adapter.setBindClickListener(this);
            passwordRecyclerView.setAdapter(adapter);
        }

        // Load passwords
        presenter.loadPasswords();

        // Show loading
        loadingIndicator.show();

        deletePasswordButton.setOnClickListener(this::onToggleEditMode);

        deleteFooterButton.setOnClickListener(this::onDeleteClick);

        adapter.setOnItemClickListener((baseItemAdapter, v, position) -> onPasswordItemClicked(baseItemAdapter,v,position));
    }

    /**
     * In edit mode a tap marks the row as the delete target and recolours the footer button.
     * Otherwise it opens the rename screen with the lock serial, the row's current nickname and
     * its number, and onActivityResult reloads the list when that screen returns.
     */
    private void onPasswordItemClicked(BaseItemAdapter baseItemAdapter, View v, int position) {
        if (editMode) {
            deleteFooterButton.setBackgroundColor(Color.parseColor("#E04A71"));
            adapter.selectPosition(position);
        } else {
            Intent intent = new Intent(this, PhilipsENBleLockPasswordReNameActivity.class);
            intent.putExtra("wifiSn", lockInfo.getServerLockInfo().getDeviceSN());
            intent.putExtra("wifiLockNewName", passwords.get(position).getNickName());
            intent.putExtra("num", passwords.get(position).getNum());
            startActivityForResult(intent, 2019);
        }
    }

    @Override
    public PasswordPresenter<PasswordView> createPresenter() {
        return new PasswordPresenter<PasswordView>();
    }

    // Lets the delete dialog callback reach the presenter
    public PasswordPresenter<PasswordView> getPresenterForDelete() {
        return presenter;
    }

    @Override
    public void onStartConnect() {
        showLoading(getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onConnectStateChanged(boolean connected, BleDevice bleDevice) {

    }

    @Override
    public void onScanStateChanged(boolean scanning) {

    }

    @Override
    public void onNotifyStateChanged(boolean enabled) {

    }

    @Override
    public void onLockStateChanged(boolean locked) {

    }

    @Override
    public void onRequestError(Throwable e) {

    }

    @Override
    public void onDataPacket(String mac, String dataType, byte[] originData) {

    }

    @Override
    public void onPasswordListLoaded(List<ENBLEPasswordResult.DataBean.PwdListBean> listBeans) {

        // Posted to the UI thread so the views and the adapter are updated there, whichever thread
        // delivers the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noPasswordTips.setVisibility(View.GONE);
                addPasswordButton.setVisibility(View.VISIBLE);

                deletePasswordButton.setVisibility(View.VISIBLE);

                if (loadingIndicator != null) {
                    loadingIndicator.hide();
                    tipsText.setVisibility(View.GONE);
                }

                // Cleared and refilled in place so the adapter's list object stays the same;
                // notifyDataSetChanged then redraws every row.
                passwords.clear();
                passwords.addAll(listBeans);
                adapter.notifyDataSetChanged();
                passwordRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onToastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDataReceived(byte[] mBytes) {

    }

    @Override
    public void onAuthSuccess() {
        Log.e("DeviceInformation Auth"," onAuthSuccess ");
        dismissLoading();
    }

    /**
     * Ends the loading dialog that onStartConnect showed and tells the user the Bluetooth
     * connection failed.
     */
    @Override
    public void onAuthFailed(String msg) {
        Log.e("DeviceInformation Auth"," onAuthFailed "+ msg);
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));

    }

    @Override
    public void onBleConnectResult(boolean mConnectSuccess) {

    }

    @Override
    public void onBindClick(int position) {

    }

    /**
     * Switches to the empty state: hides the list and both delete buttons, leaving the add button
     * and the no-password tips visible.
     */
    @Override
    public void onPasswordListEmpty() {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
            tipsText.setVisibility(View.GONE);
        }

        deletePasswordButton.setVisibility(View.GONE);
        deleteFooterButton.setVisibility(View.GONE);
        addPasswordButton.setVisibility(View.VISIBLE);
        noPasswordTips.setVisibility(View.VISIBLE);

        addPasswordButton.setVisibility(View.VISIBLE);
        passwordRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDeletePasswordSuccess() {

        // Success and failure both reload from the presenter, so the shown list is refreshed
        // either way; only the toast differs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(getResources().getString(R.string.delete_success));
                presenter.loadPasswords();
                loadingIndicator.show();
            }
        });

    }

    @Override
    public void onDeletePasswordFailed(String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(getResources().getString(R.string.delete_fialed));
                presenter.loadPasswords();
                loadingIndicator.show();
            }
        });

    }

    public final void onBackClick(View v) {
        finish();
    }

    /**
     * Needs a network first. A list of 20 or more entries then shows the full notice, e.g. 20
     * passwords stop here while 19 open the add screen with the lock serial.
     */
    public final void onAddPasswordClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getResources().getString(R.string.network_exception));
            return;
        }
        if (passwords.size() >= 20) {
            alertDialogUtil.showSingleButtonDialog(
                    this,
                    "",
                    getString(R.string.current_password_is_full),
                    getString(R.string.philips_confirm),
                    new PasswordFullDialogListener(this)
            );
        } else {
            Intent intent = new Intent(this, PhilipsENBleLockAddPasswordActivity.class);
            intent.putExtra("wifiSn", wifiSn);
            startActivity(intent);
        }
    }

    /**
     * Flips edit mode and updates the adapter and the buttons together. For example, turning it on
     * hides the add button, shows the delete footer and relabels the toggle as cancel, and turning
     * it off reverses all three.
     */
    public final void onToggleEditMode(View v) {
        editMode = !editMode;
        adapter.setEditMode(editMode);

        addPasswordButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        deleteFooterButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        deletePasswordButton.setText(editMode ? getResources().getString( R.string.philips_cancel) : getResources().getString( R.string.delete));
    }

    /**
     * After the network check, a selected position of -1 means no row was picked, so the click
     * does nothing; otherwise a confirm dialog opens whose listener deletes the chosen entry.
     */
    public final void onDeleteClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getResources().getString(R.string.network_exception));
            return;
        }
        int position = adapter.getSelectedPosition();
        if (position != -1) {
            alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(
                    this,
                    getResources().getString( R.string.sure_to_delete_the_password),
                    "#333333",
                    getString(R.string.philips_cancel),
                    getString(R.string.philips_confirm),
                    "#0066A1",
                    "#FFFFFF",
                    new PasswordDeleteListener(this, position)
            );
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Reloads for any request and result code, including a rename screen closed with its back
     * button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadingIndicator.show();
        presenter.loadPasswords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each return to the foreground reloads the list when a network is available; without one,
     * only a toast is shown and the current rows stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getResources().getString(R.string.network_exception));
            return;
        }
        presenter.loadPasswords();

        loadingIndicator.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
