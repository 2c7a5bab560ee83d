/*
 * Shows a lock's operation records in a paged list with pull-to-refresh, and syncs new records
 * from the lock over Bluetooth. The lock is looked up from the wifiSn argument. Server pages
 * arrive in onRecordsLoaded, where updateRecords filters them, marks day groups and appends them
 * to records before the adapter is told. A sync needs a live Bluetooth link. Without one, a dialog
 * leads through the permission checks, scanning, connecting and authenticating, and reading starts
 * once onBleConnectResult reports the link ready. isClick blocks overlapping syncs, page tracks
 * the next server page, and boole with time hold an optional one-day filter.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.BluetoothLockOperationRecordBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockOperationRecordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LockRecordFragment extends MvpFragment<VisitorRecordView,VisitorRecordPresenter<VisitorRecordView>> implements VisitorRecordView {

    /**
     * Argument key whose value selects the lock from MyApplication in onCreateView.
     */
    public static final String WIFI_SN = "wifiSn";
    /**
     * Next page for load-more, set to the loaded page plus one. For example, after page 2 loads,
     * the next load-more asks for 3. Pull-to-refresh always asks for page 1.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public LockRecordAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public BleLockInfo lockInfo;

    public List<BluetoothLockOperationRecordBean> records ;
    public TextView syncView;
    public TextView noMoreView;

    /**
     * Suffix joined to the chosen day to make the start of the range. eString makes the end.
     */
    public String String = " 00:00:00";
    public String eString = " 23:59:59";
    public long startTime;
    public long endTime;
    /**
     * Filter switch. A range is sent only while this is true and time is non-empty; otherwise 0, 0
     * is sent.
     */
    public boolean boole = false;
    public String time;
    public View mView;
    public String wifiSn;
    public String functionSet;
    /**
     * Set while a sync is running. startSync returns early while it is set, and the sync result,
     * failure and no-record callbacks clear it.
     */
    public boolean isClick;

    private void initAdapter() {
        adapter = new LockRecordAdapter(records,functionSet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // Turns load-more back on, since an empty first page or the no-more-data callback may have
        // turned it off, then requests page 1.
        refreshLayout.setOnRefreshListener(refreshHandle -> {
            refreshHandle.setEnableLoadMore(true);
            if (boole && !TextUtils.isEmpty(time)) {
                //开启时间筛选
                presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, startTime, endTime);
            } else {
                presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, 0, 0);
            }
        });
        // Asks for the stored next page, with the same filter rule as the refresh.
        refreshLayout.setOnLoadMoreListener(refreshHandle -> {
            if (boole && !TextUtils.isEmpty(time)) {
                presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), page, startTime, endTime);
            } else {
                presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), page, 0, 0);
            }
        });
        syncView.setOnClickListener(view -> startSync());
    }

    /**
     * 检查状态后连接蓝牙
     */
    private void checkBleAndConnect() {
        // Connects only when the lock manager is ready and location services are on. Otherwise the
        // info dialog is shown, which also registers the network listener.
        if (presenter.isLockManagerReady() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            connectBle();
        } else {
            showBleOffDialog(false);
        }
    }

    /**
     * 弹窗继续操作
     */
    private void showDisconnectDialog() {
        dialogUtil.showPhilipsNoEtTitleTwoButtonDialog(getActivity(),
                getString(R.string.philips_en_ble_current_lock_ble_disconnect),
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        checkBleAndConnect();
                    }
                });
    }

    /**
     * 开启同步
     */
    public final void startSync() {
        // The connection check comes before the isClick guard, so a disconnected lock always
        // brings up the dialog.
        if (!BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showDisconnectDialog();
            return;
        }
        if (isClick) {
            return;
        }
        // A sync drops any day filter. onSyncResult then reloads page 1 with no range.
        boole = false;
        time = null;
        isClick = true;
        showLoading(getString(R.string.philips_bf_bluetooth_sys));
        // Passes the first record in the list, or null when the list is empty.
        BluetoothLockOperationRecordBean bean = records.size() > 0 ? records.get(0) : null;
        presenter.startLoadingRecords(lockInfo, 3, bean);
    }

    @Override
    public void onDataReceived(byte[] data) {
    }

    @Override
    public void onRequestError(Throwable error) {

    }


    /**
     * 连接蓝牙
     */
    private void connectBle() {
        PermissionHelper helper = new PermissionHelper(getActivity());
        // Bluetooth permissions are requested only inside the location grant callback. Scanning
        // for the device serial starts only after both are granted.
        helper.withLocationPermissions()
                .withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        helper.withCallback(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
                                presenter.scanDevice(lockInfo.getServerLockInfo().getDeviceSN());
                            }
                        }).withBluetoothPermissions().startPermissionRequest();
                    }
                }).startPermissionRequest();
    }

    private void inspectTime(String time) {
        // The day string plus each suffix is parsed into the start and end timestamps; the second
        // argument is passed empty.
        startTime = TimeUtils.parseTimestamp(time + String, "");
        endTime = TimeUtils.parseTimestamp(time + eString, "");
        presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, startTime, endTime);
    }

    /**
     * 处理访客记录
     */
    private int updateRecords(List<BluetoothLockOperationRecordBean> lists) {
        int size = 0;
        // A null or empty page adds nothing and returns 0.
        if (lists != null && lists.size() > 0) {
            String lastTime = "";
            BluetoothLockOperationRecordBean lastRecordbean = null;
            for (int i = 0; i < lists.size(); i++) {
                // The tail is re-read on every pass, so each record is compared with the one
                // appended just before it, including rows from earlier pages.
                if (records.size() > 0) {
                    lastRecordbean = records.get(records.size() - 1);
                    lastTime = lastRecordbean.getDayTime();
                }
                BluetoothLockOperationRecordBean recordBean = lists.get(i);
                // Records matching this event type, source and code are dropped and not counted.
                if (recordBean.getEventType() == 1 && recordBean.getEventSource() == 255 && (recordBean.getEventCode() == 0 || recordBean.getEventCode() == 2)) {
                    continue;
                } else {
                    String dayTime = "";
                    if (recordBean.getEventTime() > 0) {
                        // eventTime is multiplied by 1000 into milliseconds. The long literal
                        // makes the product long. A time of zero or below leaves the day empty.
                        dayTime = TimeUtils.formatDate(recordBean.getEventTime() * 1000L, "");
                    } else {
                        dayTime = "";
                    }
                    recordBean.setDayTime(dayTime);
                    // Marks the first row of each day and the last row of the day before. For
                    // example, a tail on day A followed by incoming A, B: the A row is unmarked,
                    // while B becomes first and the incoming A row becomes last.
                    if (!TextUtils.equals(dayTime, lastTime)) {
                        //以下代码为了区别详细区域
                        recordBean.setFirst(true);
                        if (lastRecordbean != null) {
                            lastRecordbean.setLast(true);
                        }
                    }
                    // Counts only appended rows, so the caller's range insert matches what was
                    // added.
                    size++;
                    records.add(recordBean);
                }
            }
        }
        return size;
    }


    /**
     * 记录没有
     */
    private void showNoDataView() {
        noMoreView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 记录有
     */
    private void showDataView() {
        recyclerView.setVisibility(View.VISIBLE);
        noMoreView.setVisibility(View.GONE);
    }

    public void showBleOffDialog(boolean issc) {
        // When issc is false, the network listener is registered before the dialog shows. Both
        // buttons do nothing beyond closing.
        if (!issc) {
            //sc不需再注册
            presenter.registerNetworkListener();
        }
        dialogUtil.showTwoContentSingleButtonDialog(getActivity(),
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs only when both the serial and the lock were found in onCreateView.
        if (!TextUtils.isEmpty(wifiSn) && lockInfo != null) {
            presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, 0, 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = View.inflate(getActivity(), R.layout.philips_en_fragment_bluetooth_open_lock_record, null);
        recyclerView = mView.findViewById(R.id.recycleview);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        syncView = mView.findViewById(R.id.tv_synchronized_record);
        noMoreView = mView.findViewById(R.id.tv_no_more);

        // Requires arguments that contain WIFI_SN.
        wifiSn = getArguments().getString(WIFI_SN);
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);

        if (lockInfo!=null && lockInfo.getServerLockInfo()!=null){
            functionSet = lockInfo.getServerLockInfo().getFunctionSet();
        }
        if (lockInfo != null) {
            // If the lock is already connected, its device is marked connectable without a new
            // scan.
            if (BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                BleDevice bleDevice = presenter.getDevice(lockInfo.getServerLockInfo().getMacLock());
                if (bleDevice != null) {
                    bleDevice.setConnectable(true);
                }
            }
        }

        // Must exist before initAdapter, which builds the adapter from it.
        records = new ArrayList<>();
        noMoreView.setText(getString(R.string.no_unlock_record));
        Drawable drawable = getResources().getDrawable(R.drawable.have_no_record);
        noMoreView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        noMoreView.setCompoundDrawablePadding(16);
        
        initAdapter();
        initListener();
        // The empty view shows until the first page with data arrives.
        showNoDataView();
        presenter.loadAllPasswords(lockInfo);

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public VisitorRecordPresenter<VisitorRecordView> createPresenter() {
        return new VisitorRecordPresenter<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("helper", "操作记录  设置监听 onResume");
        // Connection-state listening is requested again on every resume.
        presenter.listenConnectState();

    }

    /**
     * 设置筛选
     */
    public void setFilter(boolean enabled, String time) {
        boole = enabled;
        this.time = time;
        // Loads page 1 straight away, even when enabled is false. Later page loads apply the range only
        // while the filter is on.
        inspectTime(time);
    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {
        // A null result means the lock wasn't found: loading is hidden and a toast is shown
        // instead of connecting.
        if (bleDevice != null) {
            bleDevice.setConnectable(true);
            presenter.connect(bleDevice);
        } else {
            hideLoading();
            ToastUtils.showShort(getString(R.string.no_find_device));
        }
    }

    @Override
    public void onBleStateChanged(boolean enabled) {
        // Only a switch to on is acted on. Turning Bluetooth off is ignored here.
        if (enabled) {
            if (presenter.isLockManagerReady() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
                connectBle();
            } else {
                //蓝牙没开启
                showBleOffDialog(false);
            }
        }
    }

    @Override
    public void onBleConnectResult(boolean isReady) {
        hideLoading();
        if (isReady) {
            // Reached after a reconnect started from startSync, which returned before setting
            // isClick, so it is set here. This path does not reset the filter.
            isClick = true;
            showLoading(getString(R.string.philips_bf_bluetooth_sys));
            BluetoothLockOperationRecordBean bean = records.size() > 0 ? records.get(0) : null;
            presenter.startLoadingRecords(lockInfo, 3, bean);
        }
    }

    @Override
    public void onConnectStateChanged(boolean isSuccess, BleDevice bleDevice) {
        if (isSuccess) {
            // Authenticates with the system id converted from hex to bytes and the two passwords
            // from the server lock info.
            BleLockHelper.authenticate(bleDevice.getAddress(), CryptoUtil.hexToBytes(lockInfo.getServerLockInfo().getSystemid()),
                    lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
        } else {
            Log.e("sys", "操作记录 蓝牙断开连接");
            hideLoading();
            ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
        }
    }

    @Override
    public void onNoRecords() {
        hideLoading();
        ToastUtils.showShort(getString(R.string.philips_en_lock_no_record));
        // Clearing isClick lets the next tap start a new sync.
        isClick = false;
    }

    @Override
    public void onReadError(Throwable error) {
        hideLoading();
        ToastUtils.showShort(getString(R.string.read_failed));
        isClick = false;
    }

    @Override
    public void onDataPacket(String macAddress, String uuid, byte[] data) {
    }

    @Override
    public void onRecordsLoaded(BluetoothLockOperationRecordResult result, int page) {
        hideLoading();
        // Page 1 replaces the list; any other page appends to it.
        if (page == 1) {
            records.clear();
        }
        int oldsize = records.size();
        // The page advances even when every row on it was filtered out.
        this.page = page + 1;
        List<BluetoothLockOperationRecordBean> list = result.getData();
        int addSize = updateRecords(list);
        if (addSize > 0) {
            // When appending, only the new range is inserted; a list that was empty is fully
            // refreshed.
            if (oldsize > 0) {
                adapter.notifyItemRangeInserted(oldsize, addSize);
            } else {
                adapter.notifyDataSetChanged();
            }
            refreshLayout.setEnableLoadMore(true);
            showDataView();
        } else {
            // A later page that adds nothing leaves the list and load-more as they were. An empty
            // first page shows the empty view.
            if (page == 1) {
                showNoDataView();
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Both calls are made because this callback serves the refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSyncResult(BaseResult result, boolean success, boolean needRefresh) {
        // Success or needRefresh reloads page 1 without a range.
        if (success || needRefresh) {
            isClick = false;
            presenter.loadVisitorRecords(lockInfo.getServerLockInfo().getDeviceSN(), 1, 0, 0);
        }
    }

    @Override
    public void onSyncError(Throwable error) {
        isClick = false;
        hideLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), error));
    }

    @Override
    public void onFailure(BaseResult result) {
        isClick = false;
        hideLoading();
        // The server message is preferred; when it is empty, a message is looked up by the result
        // code.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getActivity(), result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onLoadFailed(BaseResult result, int page) {
        hideLoading();
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getActivity(), result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a failed first page empties the view; rows already loaded stay after later
        // failures.
        if (page == 1) {
            showNoDataView();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLoadError(Throwable error, int page) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(getActivity(), error));
        if (page == 1) {
            showNoDataView();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefreshComplete() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        // The list is hidden and load-more is turned off until the next refresh turns it on again.
        showNoDataView();
    }

    @Override
    public void onNoMoreData() {
        hideLoading();
        ToastUtils.showLong(getString(R.string.no_more_data));
        refreshLayout.finishLoadMore();
        // Load-more stays off until a pull-to-refresh turns it back on.
        refreshLayout.setEnableLoadMore(false);
    }
}
