/*
 * Shows a lock's alarm records in a paged, pull-to-refresh list, loaded from the server through
 * the presenter and synced from the lock over Bluetooth. onCreateView looks up the lock by the
 * "wifiSn" argument, and it must run before onActivityCreated requests the first page. Refresh
 * asks for page 1 and load-more asks for the stored page, each limited to one day when a date
 * filter is set. Sync either starts at once when the lock is connected, or goes through a dialog,
 * Bluetooth and location checks, permissions, scan, connect and authenticate. The presenter's
 * callbacks then drive the loading indicator, toasts, paging and the empty view, and the
 * requesting flag blocks a second sync while one runs.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothAlarmRecordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockAlarmResultBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BleAlarmRecordFragment extends MvpFragment<IAlarmRecordView, AlarmRecordPresenter<IAlarmRecordView>> implements IAlarmRecordView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView noMoreText;
    public TextView syncRecordText;
    public View rootView;
    public String wifiSn;
    public BleLockInfo lockInfo;
    public AlarmRecordAdapter adapter;
    public String functionSet;
    public List<BluetoothAlarmRecordBean> records;
    /**
     * Next page for load-more; onAlarmListLoaded sets it to the loaded page plus one, so after
     * page 1 loads it holds 2.
     */
    public int page = 1;
    /**
     * Set when a Bluetooth sync starts and checked by syncRecords to drop repeat taps. Cleared by
     * onRequestFailed, onNoAlarm, onReadFailed, onAlarmError, and by onVerifyResult only for
     * serial or Nb results.
     */
    public boolean requesting;
    /**
     * Day text that setDateFilter parses into startTime and endTime; syncRecords nulls it, which
     * turns filtering off for later refresh and load-more.
     */
    public String filterDate;
    public long startTime;
    public long endTime;
    /**
     * Appended to the filter date so startTime and endTime cover that day from its first second to
     * its last.
     */
    public final String startOfDay = " 00:00:00";
    public final String endOfDay = " 23:59:59";
    public boolean filterEnabled = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lockInfo is null when no lock matches wifiSn, and then nothing is loaded. A range of 0,
        // 0 is what every unfiltered load passes.
        if (lockInfo != null) {
            presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, 0, 0);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(),
                R.layout.philips_en_fragment_bluetooth_open_lock_record, null);
        recyclerView  = rootView.findViewById(R.id.recycleview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        noMoreText = rootView.findViewById(R.id.tv_no_more);
        syncRecordText = rootView.findViewById(R.id.tv_synchronized_record);
        // getArguments() must be non-null here; lockInfo and functionSet come from this key.
        wifiSn = getArguments().getString("wifiSn");
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        if (lockInfo != null) {
            // functionSet stays null without a lock; the adapter and the alarm-type filter in
            // appendAlarmRecords both read it.
            functionSet = lockInfo.getServerLockInfo().getFunctionSet();
        }
        noMoreText.setText(getString(R.string.no_lock_alarm));
        Drawable drawable = getResources().getDrawable(R.drawable.have_no_warming);
        noMoreText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        noMoreText.setCompoundDrawablePadding(16);
        // The list must exist before setupRecyclerView gives it to the adapter, since later loads
        // change this list and then notify the adapter.
        records = new ArrayList<>();
        setupRecyclerView();
        bindListeners();
        return rootView;
    }

    private void setupRecyclerView() {
        adapter = new AlarmRecordAdapter(records, functionSet);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(refreshHandle -> {
            onRefreshRecords(refreshHandle);
        });
        refreshLayout.setOnLoadMoreListener(refreshHandle -> {
            onLoadMoreRecords(refreshHandle);
        });


        syncRecordText.setOnClickListener(view -> {
            onSyncClick(view);
        });
    }

    public final void onRefreshRecords(RefreshLayout refreshHandle) {
        // An empty first page or onNoMoreData turns load-more off, so a refresh turns it back on.
        refreshHandle.setEnableLoadMore(true);
        // Filtering needs both the flag and a non-empty date; otherwise page 1 is loaded with no
        // time range.
        if (filterEnabled && !TextUtils.isEmpty(filterDate)) {
            presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, startTime, endTime);
        } else {
            presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, 0, 0);
        }
    }

    /**
     * Uses the page stored by the last successful load, with the same filter rule as refresh.
     */
    public final void onLoadMoreRecords(RefreshLayout refreshHandle) {
        if (filterEnabled && !TextUtils.isEmpty(filterDate)) {
            presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), page, startTime, endTime);
        } else {
            presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), page, 0, 0);
        }
    }

    public final void onSyncClick(View view) {
        syncRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("helper", "预警记录  设置监听 onResume");
        // Listeners are attached on every resume so that Bluetooth callbacks reach this view.
        presenter.attachBleListeners();
        //开启了监听

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBleStateChanged(boolean isEnabled) {
        if(isEnabled) {
            // Turning Bluetooth on restarts the full check, permission, scan and connect flow.
            checkBleAndLoad();
        }
    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {
        // A null result means the scan did not find the lock.
        if (bleDevice != null) {
            bleDevice.setAutoConnect(true);
            // The outcome arrives in onConnectStateChanged, which then authenticates.
            presenter.connect(bleDevice);
        } else {
            hideLoading();
            ToastUtils.showShort(getString(R.string.no_find_device));
        }
    }

    @Override
    public void onBleConnectResult(boolean isOk) {
        hideLoading();
        if (isOk) {
            requesting = true;
            // Passes the newest record in the list, or null when it is empty, with the same
            // arguments syncRecords uses.
            presenter.syncAlarmRecords(lockInfo, 3, records.size() > 0 ? records.get(0) : null);
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
        }
    }

    @Override
    public void onDataReceived(byte[] bytes) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    /**
     * With show false the Bluetooth link is dropped before the hint dialog appears; neither dialog
     * button does anything.
     */
    public void showBleDisabledDialog(boolean show) {
        if (!show) {
            presenter.disconnectBle();
        }
        dialogUtil.showTwoContentSingleButtonDialog(getActivity(),
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });

    }

    @Override
    public void onConnectStateChanged(boolean success, BleDevice device) {
        if (success) {
            // Authenticates with the server-side system id, decoded from hex to bytes, and the
            // lock's two stored passwords.
            BleLockHelper.authenticate(device.getAddress(), CryptoUtil.hexToBytes(lockInfo.getServerLockInfo().getSystemid()),
                    lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
        } else {
            hideLoading();
            ToastUtils.showShort( getString(R.string.philips_bluetooth_disconnect));
        }
    }

    @Override
    public void onRequestFailed(BaseResult baseResult) {
        requesting = false;
        hideLoading();
        // 网络错误
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            // When the server gives no message, the result code is mapped to a local error text.
            ToastUtils.showShort( ErrorMessageUtil.getErrorMessage(getActivity(), baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
    }

    @Override
    public void onVerifyResult(BaseResult baseResult, boolean isSerial, boolean isNb) {
        // Only serial or Nb verify results end the sync and reload page 1 unfiltered; other
        // results change nothing here.
        if (isSerial || isNb) {
            requesting = false;
            presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, 0, 0);


        }
    }

    @Override
    public void onDataPacket(String key, String value, byte[] oldData) {

    }

    @Override
    public void onNoAlarm() {
        hideLoading();
        //没有返回值，一般没有
        ToastUtils.showShort(getString(R.string.philips_en_lock_no_alarm));
        requesting = false;
    }

    @Override
    public void onAlarmListError(BaseResult baseResult, int requestPage) {
        hideLoading();
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort( ErrorMessageUtil.getErrorMessage(getActivity(), baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the empty view and stops load-more; a failed later page keeps
        // the rows already shown.
        if (requestPage == 1) {
            toggleEmptyView(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onAlarmListException(Throwable throwable, int requestPage) {
        hideLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), throwable));
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (requestPage == 1) {
            toggleEmptyView(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefreshFinished() {
        //没有任何的返回直接结束刷新
        hideLoading();
        // Nothing came back, so the list is treated as empty and load-more is turned off.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        toggleEmptyView(false);
    }

    @Override
    public void onNoMoreData() {
        hideLoading();
        ToastUtils.showLong(R.string.no_more_data);
        refreshLayout.finishLoadMore();
        // Load-more stays off until the next refresh turns it back on.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onReadFailed(Throwable throwable) {
        hideLoading();
        ToastUtils.showShort(R.string.read_failed);
        requesting = false;
    }

    @Override
    public void onAlarmError(Throwable throwable) {
        requesting = false;
        hideLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), throwable));
    }

    /**
     * 预警记录返回
     */
    @Override
    public void onAlarmListLoaded(BluetoothLockAlarmResultBean bean, int requestPage) {
        hideLoading();
        // Page 1 replaces the list, while later pages append to it.
        if (requestPage == 1) {
            records.clear();
        }
        int beforeSize = records.size();
        page = requestPage + 1;
        // Only kept records count. For example, 20 rows shown plus a page returning 10 kept
        // records gives an insert at position 20 of 10 items.
        int newItemCount = appendAlarmRecords(bean.getData());
        if (newItemCount > 0) {
            if (beforeSize > 0) {
                adapter.notifyItemRangeInserted(beforeSize, newItemCount);
            } else {
                // A full refresh covers a list that was just cleared and rebuilt from page 1.
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setEnableLoadMore(true);
            toggleEmptyView(true);
        } else if (requestPage == 1) {
            toggleEmptyView(false);
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Static accessors used by the permission callback in connectAndSyncLock to reach the lock and
     * presenter.
     */
    public static BleLockInfo getLockInfo(BleAlarmRecordFragment fragment) {
        return fragment.lockInfo;
    }

    public static BasePresenter getPresenter(BleAlarmRecordFragment fragment) {
        return fragment.presenter;
    }
    /**
     * Parses both day bounds and reloads page 1 within them; page is then reset by
     * onAlarmListLoaded.
     */
    public void setDateFilter(boolean enabled, String dateText) {
        filterEnabled = enabled;
        filterDate = dateText;
        startTime = TimeUtils.parseTimestamp(dateText + startOfDay, "");
        endTime = TimeUtils.parseTimestamp(dateText + endOfDay, "");
        presenter.loadAlarmRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, startTime, endTime);
    }

    private void checkBleAndLoad() {
        // Both Bluetooth and location must be on; otherwise the link is dropped and the hint
        // dialog is shown.
        if (presenter.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            connectAndSyncLock();
        } else {
            showBleDisabledDialog(false);
        }
    }

    /**
     * Requests location permission first, then Bluetooth permission inside its callback. The scan
     * by device SN starts only after both are granted.
     */
    private void connectAndSyncLock() {
        PermissionHelper permissionHelper = new PermissionHelper(getActivity());
        permissionHelper
                .withLocationPermissions()
                .withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        permissionHelper
                                .withCallback(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
                                        ((AlarmRecordPresenter)BleAlarmRecordFragment.getPresenter(BleAlarmRecordFragment.this))
                                                .scanDevice(BleAlarmRecordFragment.getLockInfo(BleAlarmRecordFragment.this).getServerLockInfo().getDeviceSN());
                                    }
                                })
                                .withBluetoothPermissions()
                                .startPermissionRequest();
                    }
                })
                .startPermissionRequest();
    }

    private void showDisconnectDialog() {
        dialogUtil.showPhilipsNoEtTitleTwoButtonDialog(getActivity(),
                getString(R.string.philips_en_ble_current_lock_ble_disconnect),
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1", "#FFFFFF",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming goes back through the Bluetooth and location checks before
                        // connecting.
                        checkBleAndLoad();
                    }
                });
    }

    public final void syncRecords() {
        // The connection check comes before the requesting check, so tapping sync while
        // disconnected shows the dialog even during a sync.
        if (!BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showDisconnectDialog();
            return;
        }
        if (requesting) {
            return;
        }
        // Clearing the filter makes refresh and load-more after the sync return all records.
        filterEnabled = false;
        filterDate = null;
        requesting = true;
        //蓝牙同步记录
        showLoading(getString(R.string.philips_bf_bluetooth_sys));
        presenter.syncAlarmRecords(lockInfo, 3, records.size() > 0 ? records.get(0) : null);
    }

    /**
     * Keeps records whose warning type is shown, stamps each with its day, and marks day
     * boundaries for the list headers. It returns how many it appended.
     */
    public final int appendAlarmRecords(List<BluetoothAlarmRecordBean> list) {
        int appendedCount = 0;
        if (list != null && list.size() > 0) {
            String previousDay = "";
            BluetoothAlarmRecordBean previousRecord = null;
            for (int i = 0; i < list.size(); i++) {
                // types 64 and 32 are only shown when the lock's function set supports them
                if (list.get(i).getWarningType() == 1 || list.get(i).getWarningType() == 16
                        || FunctionTable.hasFunction173(functionSet) && list.get(i).getWarningType() == 64
                        || FunctionTable.hasFunction173(functionSet) && list.get(i).getWarningType() == 32) {
                    // previousRecord is reread from the end of the list for each kept record, so
                    // day comparisons chain across this call and earlier pages.
                    if (records.size() > 0) {
                        previousRecord = records.get(records.size() - 1);
                        previousDay = previousRecord.getDayTime();
                    }
                    BluetoothAlarmRecordBean record = list.get(i);
                    String date = "";
                    // warningTime is in seconds and is scaled to milliseconds. A zero time gets an
                    // empty day, which never starts a group when previousDay is also empty.
                    if (record.getWarningTime() > 0) {
                        date = TimeUtils.formatDate(record.getWarningTime() * 1000L, "");
                    }
                    record.setDayTime(date);
                    // For example, with the last shown row on day A and new rows A, A, B: B is
                    // marked first, and the second A is marked last.
                    if (!TextUtils.equals(date, previousDay)) {
                        record.setFirst(true);
                        if (previousRecord != null) {
                            previousRecord.setLast(true);
                        }
                    }
                    appendedCount++;
                    records.add(record);
                }
            }
        }
        return appendedCount;
    }

    public final void toggleEmptyView(boolean hasData) {
        // Exactly one of the empty hint and the list is visible at a time.
        noMoreText.setVisibility(hasData ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    @Override
    public AlarmRecordPresenter<IAlarmRecordView> createPresenter() {
        return new AlarmRecordPresenter<>();
    }
}
