/*
 * Builds the home screen's device list from the application's home devices, shows it as a pager or
 * a list filtered by a type tab, and drives a Bluetooth connection to one lock at a time.
 * loadHomeDevices turns each home entry into a bean in allDevices and copies it into shownDevices,
 * which both adapters render, and it picks the lock to connect to automatically. A connect attempt
 * passes through connectBle, the two permission callbacks and a presenter scan. It ends in
 * onBleConnectResult, which starts timed follow-up queries through scheduleConnectCheck. Presenter
 * callbacks then write lock data into currentLock and the matching beans through the apply methods
 * and redraw with refreshDeviceList. The flags autoConnectPending and backgrounded decide when
 * automatic connects and the unlock on connect may happen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockCalibrationActivity;
import com.philips.easykey.lock.activity.device.bluetooth.PhilipsENBluetoothLockDetailActivity;
import com.philips.easykey.lock.activity.device.bluetooth.PhilipsENBluetoothLockRecordActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockPasswordListActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.PhilipsBluetoothPasswordTypeActivity;
import com.philips.easykey.lock.activity.device.password.PhilipsMqttPasswordActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsIotLockLiveVideoActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsJavascriptCallNativeActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsWifiVideoLockCallingActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsWifiVideoLockDetailActivity;
import com.philips.easykey.lock.activity.device.videolock.PhilipsWifiVideoLockPasswordTypeActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockRecordActivity;
import com.philips.easykey.lock.bean.BannerResponseBean;
import com.philips.easykey.lock.bean.BannerUrlBean;
import com.philips.easykey.lock.bean.HomeShowBean;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.PhilipsDeviceBean;
import com.philips.easykey.lock.bean.PhilipsDeviceTypeBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.CloudVideoHelper;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.philips.easykey.lock.utils.greenDao.bean.ClothesHangerMachineAllBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeDeviceFragment extends MvpFragment<HomeDeviceView, LockDevicePresenter<HomeDeviceView>>
        implements HomeDeviceView {
    /**
     * True shows the pager and false the recycler list; refreshDeviceList and filterDevices use it
     * to pick which adapter to update.
     */
    public boolean gridMode = true;
    public boolean visibleFlag = true;
    /**
     * Index of the chosen type tab; showVideoPager applies it again so returning to grid mode
     * keeps the filter.
     */
    public int selectedTab = 0;
    /**
     * Raw entries from the application, copied on each loadHomeDevices; their count decides
     * between the empty layout and the content.
     */
    public final List<HomeShowBean> homeShowBeans = new ArrayList<>();
    /**
     * Every device built from homeShowBeans. shownDevices is filled from it by reference, so both
     * lists hold the same bean objects and an update to a bean shows in both.
     */
    public final ArrayList<PhilipsDeviceBean> allDevices = new ArrayList<>();
    /**
     * The filtered subset. The pager adapter was built on this list and the list adapter is handed
     * it; position arguments from adapters and presenter callbacks index into it.
     */
    public final ArrayList<PhilipsDeviceBean> shownDevices = new ArrayList<>();
    /**
     * Starts true, and the shown code only ever sets it false, on leaving for another screen or on
     * pause; while true, loadHomeDevices may connect automatically to the saved lock serial.
     */
    public boolean autoConnectPending = true;
    /**
     * Set in onPause and cleared in onResume; while set, connect-state changes neither unlock nor
     * toast.
     */
    public boolean backgrounded = false;
    /**
     * The single lock the Bluetooth flow works on, set by the automatic connect, by
     * confirmBleDisconnect or by a scan match; many callbacks read it directly, so they expect it
     * to be set by then.
     */
    public BleLockInfo currentLock;
    /**
     * Where the current connect attempt came from; only click attempts show success or not-found
     * toasts.
     */
    public ConnectSource connectSource;
    /**
     * Three-second auto-dismiss timer of statusPopup, replaced whenever a new popup opens.
     */
    public Disposable hideTimer;

    public DeviceTypeAdapter deviceTypeAdapter;

    public ViewPager devicePager;
    public DeviceVpAdapter pagerAdapter;
    public PopupWindow statusPopup;
    /**
     * True when the last load found at least one Bluetooth lock; it gates the blind scan and the
     * onPause disconnect.
     */
    public boolean hasBleDevice = false;
    public ConstraintLayout noDeviceLayout;
    public ConstraintLayout deviceContentLayout;
    /**
     * The staged follow-up queries started by scheduleConnectCheck, disposed after the last step
     * or on error.
     */
    public Disposable connectTimer;
    public RecyclerView deviceRecycler;
    public DeviceListAdapter listAdapter;
    public ImageView gridButton;

    public ImageView listButton;
    public RelativeLayout titleLayout;
    /**
     * Runs posted work on the creating thread's looper. loadHomeDevices sends what equal to the
     * number of home devices, so 0 shows the no-device layout and any other value shows the
     * content.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                noDeviceLayout.setVisibility(View.VISIBLE);
                deviceContentLayout.setVisibility(View.GONE);
            } else {
                noDeviceLayout.setVisibility(View.GONE);
                deviceContentLayout.setVisibility(View.VISIBLE);
                deviceContentLayout.requestLayout();
            }
        }
    };

    private void onAddDeviceClick(View view) {
        openAddDevice();
    }

    private void onAddDeviceIconClick(View view) {
        openAddDevice();
    }

    /**
     * Handles a lock-state query result. A plain query (isControl false) with a valid state that
     * differs from currentLock's is written everywhere and redrawn. For a control request, a
     * negative state means no answer, so the user gets a timeout toast and nothing is sent. States
     * 0 and 1 are sent back with sendLockControl only when the lock's function set has the
     * matching function.
     */
    @Override
    public void onLockStateChecked(int lockState, boolean isControl) {
        Log.e("enBle", "checkLockState  查询门锁状态：" + lockState + "   是否操作：" + isControl);
        if (!isControl
                && lockState >= 0
                && lockState != currentLock.getLockState()) {
            //如果不是控制指令  状态不一致  更新state
            currentLock.setLockState(lockState);
            applyLockState(lockState, currentLock);
            refreshDeviceList();
        }
        if (isControl && lockState < 0) {
            //如果是控制请求，且未收到响应
            ToastUtils.showShort(getString(R.string.philips_en_lock_info_timeout));
            return;
        }
        //如果是控制请求，且收到响应，那么根据反馈修改 是否manual_locked 字段
        if (isControl && lockState == 0 && FunctionTable.hasFunction189(currentLock.getServerLockInfo().getFunctionSet())) {
            presenter.sendLockControl(currentLock, (byte) 0);
        }
        if (isControl && lockState == 1 && FunctionTable.hasFunction31Or190(currentLock.getServerLockInfo().getFunctionSet())) {
            presenter.sendLockControl(currentLock, (byte) 1);
        }
    }

    /**
     * Tab click handler: clears every tab's selected flag, marks the clicked tab, stores it in
     * selectedTab and refilters before redrawing the tabs.
     */
    public final void onDeviceTypeSelected(BaseItemAdapter adapter, View view, int position) {
        for (PhilipsDeviceTypeBean bean : deviceTypeAdapter.getData()) {
            bean.setSelected(false);
        }
        deviceTypeAdapter.getData().get(position).setSelected(true);
        this.selectedTab = position;
        filterByTab(position);
        deviceTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the follow-up sequence on the IO scheduler, first disposing any running one so two
     * sequences never overlap. interval emits 0, 1, 2 and so on every 100 ms, and runConnectStep
     * ignores tick 0. Device info is therefore queried at about 200 ms, time is synced at 300 ms
     * and the motor state is read at 400 ms.
     */
    public final void scheduleConnectCheck(boolean isControl, BleLockInfo currentLock) {
        if (connectTimer != null && !connectTimer.isDisposed()) {
            connectTimer.dispose();
        }
        connectTimer = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(delaySecond -> runConnectStep(currentLock, isControl, delaySecond),
                        error -> onConnectStepError(error));
    }

    /**
     * delaySecond is the tick index from interval, not seconds. Tick 3 disposes the timer whether
     * or not function 188 is present, so no later ticks arrive.
     */
    public final void runConnectStep(BleLockInfo lockInfo, boolean isControl, Long delaySecond) throws Exception {

        if (delaySecond == 1) {
            presenter.queryBleDeviceInfo(lockInfo, isControl);
        } else if (delaySecond == 2) {
            presenter.syncTime(lockInfo);
        } else if (delaySecond == 3) {
            if (FunctionTable.hasFunction188(lockInfo.getServerLockInfo().getFunctionSet())) {
                presenter.queryLockMotorState(lockInfo);
            }
            connectTimer.dispose();
        }
    }

    /**
     * Any error in the sequence stops the remaining steps.
     */
    public final void onConnectStepError(Throwable throwable) throws Exception {
        connectTimer.dispose();
    }

    /**
     * Dismiss listener of statusPopup: stops the pending auto-dismiss so it cannot fire after a
     * manual dismiss.
     */
    public final void cancelHideTimer() {
        if (hideTimer != null && !hideTimer.isDisposed()) {
            hideTimer.dispose();
        }
    }

    /**
     * Runs on the IO thread when the three-second timer fires, so the dismiss is posted to
     * refreshHandler; the popup dismissed is whatever statusPopup holds at that moment.
     */
    public final void dismissStatusPopup(Long delaySecond) throws Exception {
        PopupWindow popup = statusPopup;
        refreshHandler.post(popup::dismiss);
    }

    /**
     * Presenter callback for a device without banners: gives the bean one local placeholder image
     * and redraws the pager.
     */
    @Override
    public void onEmptyBannerLoaded(int position, PhilipsDeviceBean bean) {
        List<BannerUrlBean> urls = new ArrayList<>();
        urls.add(new BannerUrlBean(R.drawable.philips_no_banner, null, 1, BannerUrlBean.PICTURE_SOURCE_LOCAL));
        bean.setBannerUrls(urls);
        pagerAdapter.refresh();
    }

    /**
     * Switches back to the pager at once, without the confirmation that list mode asks for, and
     * applies the selected tab again.
     */
    public final void onGridClick(View view) {
        gridMode = true;
        showVideoPager();
    }

    @Override
    public void onLastOperationLoaded(WifiLockOperationRecord record, int position) {
        if (record != null) {
            shownDevices.get(position).setLastRecordDetail(record);
        }
        pagerAdapter.refresh();
    }

    /**
     * Main action for a device card. A connected Bluetooth lock, with currentLock set, queries
     * lock info as a control request; if the lock has function 188 but the bean is not calibrated
     * (isCheck false), the calibration notice shows instead. An unconnected lock, or a missing
     * currentLock, asks to connect. A video lock in power-save mode (1) only gets a notice;
     * otherwise it opens live video when function 111 is in its set, and the calling screen in
     * every other case.
     */
    public final void onDeviceClick(PhilipsDeviceBean bean, int position) {
        switch (bean.getDeviceType()) {
            case MyApplication.TYPE_BLE_LOCK:  // 门锁设备
                if (bean.isBleConnect()) {
                    // 已通过BLE连接
                    if (currentLock != null) {
                        if (FunctionTable.hasFunction188(currentLock.getServerLockInfo().getFunctionSet())) {
                            if (bean.isCheck()) {
                                // 用户已校准
                                presenter.queryBleDeviceInfo(currentLock, true);
                            } else {
                                // 用户未校准，显示权限提示
                                showPurviewDialog(bean);
                            }
                        } else {
                            presenter.queryBleDeviceInfo(currentLock, true);
                        }
                        break;
                    }
                }
                // 未连接BLE或currentLock为null，显示断开连接确认
                confirmBleDisconnect(bean, position);
                break;

            case MyApplication.TYPE_WIFI_VIDEO_LOCK:  // WiFi智能视频门锁
                // 检查省电模式
                if (bean.getPowerSave() == 1) {
                    showVideoModeClosedDialog();
                    break;
                }
                Intent videoIntent;
                if (!TextUtils.isEmpty(bean.getFunSet()) && FunctionTable.hasFunction111(bean.getFunSet())) {
                    videoIntent = new Intent(getActivity(), PhilipsIotLockLiveVideoActivity.class);
                } else if (!TextUtils.isEmpty(bean.getFunSet()) && FunctionTable.hasFunction59(bean.getFunSet())) {
                    videoIntent = new Intent(getActivity(), PhilipsWifiVideoLockCallingActivity.class);
                } else {
                    // 默认视频通话Activity
                    videoIntent = new Intent(getActivity(), PhilipsWifiVideoLockCallingActivity.class);
                }
                videoIntent.putExtra("wifi_video_lock_calling", 0);
                videoIntent.putExtra("wifiSn", bean.getWifiSn());
                // Leaving for another screen ends the first-load auto-connect window, as in the
                // other navigation methods that clear this flag.
                autoConnectPending = false;
                startActivity(videoIntent);
                break;
        }
    }

    /**
     * Opens the detail screen for Bluetooth locks, or for WiFi and WiFi video locks, keyed by
     * wifiSn; other types do nothing.
     */
    public final void openDeviceDetail(PhilipsDeviceBean bean) {
        switch (bean.getDeviceType()) {
            case MyApplication.TYPE_BLE_LOCK:
                Intent intent = new Intent(getActivity(), PhilipsENBluetoothLockDetailActivity.class);
                autoConnectPending = false;
                intent.putExtra("wifiSn", bean.getWifiSn());
                startActivity(intent);
                break;
            case MyApplication.TYPE_WIFI_LOCK:
            case MyApplication.TYPE_WIFI_VIDEO_LOCK:
                Intent intentWiFI = new Intent(getActivity(), PhilipsWifiVideoLockDetailActivity.class);
                autoConnectPending = false;
                intentWiFI.putExtra("wifiSn", bean.getWifiSn());
                startActivity(intentWiFI);
                break;
        }
    }

    /**
     * Notice for a lock in power-save mode; both callbacks are empty.
     */
    public void showVideoModeClosedDialog() {
        AlertDialogUtil.DialogCallback callback = new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        };
        dialogUtil.showNoEtTwoContentDialog(getContext(), getString(R.string.philips_closed_video_mode_title),
                getString(R.string.philips_closed_video_mode_content), null, "",
                getString(R.string.philips_confirm), callback);

    }

    /**
     * Asks before switching to list mode; the switch itself happens in
     * ListModeConfirmListener.onConfirm.
     */
    public final void onListClick(View view) {
        AlertDialogUtil.DialogCallback listener = new ListModeConfirmListener(this);

        dialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(getContext(), getString(R.string.whether_to_switch_to_list_status_display),
                "#333333",
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1", "#FFFFFF", listener);
    }

    /**
     * When the cloud helper allows playback of this record, shows loading and asks the presenter
     * for the video of an alarm or doorbell record, covering startTime to startTime plus its video
     * length. For example, startTime 1000 with length 15 requests 1000 to 1015. onVideoRecordReady
     * later hides loading and plays the video. Otherwise the cloud activation flow opens.
     */
    public final void onLastRecordClick(Object data, PhilipsDeviceBean bean) {
        if (CloudVideoHelper.getInstance().shouldShowCloudPurchase(data)) {
            showLoading(getString(R.string.loading));
            if (data instanceof LastRecordBean.AlarmRecordBean) {
                LastRecordBean.AlarmRecordBean alarmRecord = (LastRecordBean.AlarmRecordBean) data;
                presenter.fetchVideoRecords(bean, data, alarmRecord.getWifiSN(),
                        alarmRecord.getStartTime(), alarmRecord.getStartTime() + alarmRecord.getVedioTime());
            }
            if (data instanceof LastRecordBean.DoorbellRecordBean) {
                LastRecordBean.DoorbellRecordBean doorbellRecord = (LastRecordBean.DoorbellRecordBean) data;
                presenter.fetchVideoRecords(bean, data, doorbellRecord.getWifiSN(),
                        doorbellRecord.getStartTime(), doorbellRecord.getStartTime() + doorbellRecord.getVedioTime());
            }
        } else {
            CloudVideoHelper.getInstance().openCloudActivation(data, getContext());
        }
    }

    public final void onCloudStorageClick(PhilipsDeviceBean bean, int position) {
        openCloudStorage(bean);
    }

    /**
     * Opens the web cloud storage page, with the route chosen by the server configuration. The
     * product parameter is the first three characters of the WiFi serial and is left out when the
     * serial is empty.
     */
    public final void openCloudStorage(PhilipsDeviceBean bean) {
        Intent cloudIntent = new Intent(getActivity(), PhilipsJavascriptCallNativeActivity.class);

        String url = ServerConfig.getInstance().isBaseUrlType1() ?
                "#/cloudStorage" : "#/cloudStorageBenefits";
        cloudIntent.putExtra("philips_cloud_url", url);
        cloudIntent.putExtra("wifiSn", bean.getWifiSn());

        // 设置产品参数: 取WiFi序列号前3位
        if (!TextUtils.isEmpty(bean.getWifiSn())) {
            cloudIntent.putExtra("philips_cloud_parameters_pid",
                    bean.getWifiSn().substring(0, 3));
        }

        cloudIntent.putExtra("DEVICE_NICKNAME", bean.getDeviceName());
        startActivity(cloudIntent);
    }

    public final void onMoreClick(View view, PhilipsDeviceBean bean, int position) {
        openDeviceDetail(bean);
    }

    public final void onMessageClick(View view, PhilipsDeviceBean bean, int position) {
        openRecordPage(bean, position);
    }

    public final void onPasswordClick(View view, PhilipsDeviceBean bean, int position) {
        openPasswordPage(bean, position);
    }

    /**
     * The calling and open-door buttons reuse the card's main action.
     */
    public final void onCallingClick(View view, PhilipsDeviceBean bean, int position) {
        onDeviceClick(bean, position);
    }

    /**
     * Both duty handlers ignore the state value and show the same popup.
     */
    public final void onDutyIconClick(ImageView imageView, int value, PhilipsDeviceBean bean) {
        showStatusPopup(imageView, bean);
    }

    public final void onDutyClick(ImageView icon, int state, PhilipsDeviceBean bean) {
        showStatusPopup(icon, bean);
    }

    public final void onOpenDoorClick(boolean isChecked, PhilipsDeviceBean bean, int position) {
        onDeviceClick(bean, position);
    }

    /**
     * Opens the detail screen for the clicked position, otherwise rebuilds the device list.
     */
    public final void onRecyclerItemClick(BaseItemAdapter adapter, View view, int position) {
        if (shownDevices.size() >= position) {
            openDeviceDetail(shownDevices.get(position));
        } else {
            loadHomeDevices();
        }
    }

    /**
     * Redraws whichever view is active. The pager adapter holds shownDevices itself, so refresh is
     * enough; the list adapter is handed the list again.
     */
    public final void refreshDeviceList() {
        if (gridMode) {
            pagerAdapter.refresh();
        } else {
            listAdapter.setData(shownDevices);
        }
    }

    /**
     * Fetches data for the page currently visible in the pager. Banners go to the bean they were
     * fetched for; last records come back with the same position and are written into shownDevices
     * at that index, so they assume the list has not been refiltered in between. Last-record and
     * banner fetches run only for devices with
     * cloud storage (value 1). Operation records are fetched only for types 5 and 6.
     */
    public final void refreshCurrentDevice() {
        int position = devicePager.getCurrentItem();
        PhilipsDeviceBean bean = shownDevices.get(position);
        if (bean.getCloudStorage() == 1) {
            presenter.fetchLastRecord(bean.getWifiSn(), position);
            presenter.fetchBanner(position, bean, bean.getWifiSn());
        }
        if (bean.getDeviceType() == MyApplication.TYPE_WIFI_LOCK || bean.getDeviceType() == MyApplication.TYPE_WIFI_VIDEO_LOCK) {
            presenter.fetchOperationRecord(bean.getWifiSn(), bean.getFunSet(), position);
        }
    }

    /**
     * Writes the calibration flag to currentLock and to every bean whose wifiSn equals the lock's
     * device serial; currentLock must be non-null on entry.
     */
    public final void applyCheckState(boolean checked) {
        currentLock.setCheck(checked);
        for (PhilipsDeviceBean bean : shownDevices) {
            if (currentLock != null && TextUtils.equals(bean.getWifiSn(),
                    currentLock.getServerLockInfo().getDeviceSN())) {
                bean.setCheck(checked);
            }
        }
        // The beans are shared with shownDevices, so this mostly repeats the loop above; it also
        // reaches beans filtered out of the current tab.
        for (PhilipsDeviceBean bean : allDevices) {
            if (currentLock != null && TextUtils.equals(bean.getWifiSn(),
                    currentLock.getServerLockInfo().getDeviceSN())) {
                bean.setCheck(checked);
                break;
            }
        }
    }

    /**
     * Marks currentLock connected or not and gives the matching beans that state, while every
     * other bean in shownDevices shows disconnected; only the current lock can therefore appear
     * connected in the visible list.
     */
    public final void applyBleConnectState(boolean connected) {
        currentLock.setConnected(connected);
        for (PhilipsDeviceBean bean : shownDevices) {
            if (currentLock != null && TextUtils.equals(bean.getWifiSn(),
                    currentLock.getServerLockInfo().getDeviceSN())) {
                bean.setBleConnect(connected);
            } else {
                bean.setBleConnect(false);
            }
        }
        for (PhilipsDeviceBean bean : allDevices) {
            if (currentLock != null && TextUtils.equals(bean.getWifiSn(),
                    currentLock.getServerLockInfo().getDeviceSN())) {
                bean.setBleConnect(connected);
                break;
            } else {
                bean.setBleConnect(false);
            }
        }
    }

    /**
     * Copies a status report into currentLock and its beans: battery as power, doorState as arm
     * mode and lockState as safe mode.
     */
    public final void applyLockStatus(int battery, int doorState, int lockState) {
        currentLock.setBattery(battery);
        currentLock.setArmMode(doorState);
        currentLock.getServerLockInfo().setSafeMode(lockState);
        for (PhilipsDeviceBean bean : shownDevices) {
            if (currentLock != null && TextUtils.equals(bean.getWifiSn(),
                    currentLock.getServerLockInfo().getDeviceSN())) {
                bean.setPower(battery);
                bean.setArmMode(doorState);
                bean.setSafeMode(lockState);
            }
        }
        for (PhilipsDeviceBean bean : allDevices) {
            if (currentLock != null && TextUtils.equals(bean.getWifiSn(),
                    currentLock.getServerLockInfo().getDeviceSN())) {
                bean.setPower(battery);
                bean.setArmMode(doorState);
                bean.setSafeMode(lockState);
                break;
            }
        }
    }

    /**
     * A null lockInfo is ignored, so callers may pass a lookup result directly. The value is
     * expected to be in the bean's scheme already; see onBleLockStateChanged.
     */
    public final void applyLockState(int lockState, BleLockInfo lockInfo) {
        if (lockInfo == null) {
            return;
        }
        lockInfo.setLockState(lockState);
        for (PhilipsDeviceBean bean : shownDevices) {
            if (TextUtils.equals(bean.getWifiSn(),
                    lockInfo.getServerLockInfo().getDeviceSN())) {
                bean.setLockState(lockState);
            }
        }
        for (PhilipsDeviceBean bean : allDevices) {
            if (TextUtils.equals(bean.getWifiSn(),
                    lockInfo.getServerLockInfo().getDeviceSN())) {
                bean.setLockState(lockState);
                break;
            }
        }
    }

    /**
     * Copies the power-save flag from a WiFi lock update to beans with the same serial and skips
     * unchanged ones; a null info changes nothing.
     */
    public final void applyPowerSave(WifiLockInfo info) {
        for (PhilipsDeviceBean bean : shownDevices) {
            if (info == null || !TextUtils.equals(bean.getWifiSn(), info.getWifiSN()) || info.getPowerSave() == bean.getPowerSave()) {
                continue;
            }
            bean.setPowerSave(info.getPowerSave());
        }
        for (PhilipsDeviceBean bean : allDevices) {
            if (info == null || !TextUtils.equals(bean.getWifiSn(), info.getWifiSN()) || info.getPowerSave() == bean.getPowerSave()) {
                continue;
            }
            bean.setPowerSave(info.getPowerSave());
            break;
        }
    }

    /**
     * Rebuilds shownDevices in place, because the pager adapter holds this same list. Type 0 takes
     * everything, 1 takes the three lock types and 2 takes devices of type 7; any other value
     * leaves the list empty. In grid mode the pager is redrawn and returns to page 0 when
     * something is shown.
     */
    public final void filterDevices(int type) {
        shownDevices.clear();
        switch (type) {
            case 0:
                shownDevices.addAll(allDevices);
                break;
            case 1:
                for (PhilipsDeviceBean bean : allDevices) {
                    if (bean.getDeviceType() == MyApplication.TYPE_WIFI_LOCK ||
                            bean.getDeviceType() == MyApplication.TYPE_WIFI_VIDEO_LOCK ||
                            bean.getDeviceType() == MyApplication.TYPE_BLE_LOCK) {
                        shownDevices.add(bean);
                    }
                }
                break;
            case 2:
                for (PhilipsDeviceBean bean : allDevices) {
                    if (bean.getDeviceType() == 7) {
                        shownDevices.add(bean);
                    }
                }
                break;
        }
        if (gridMode) {
            pagerAdapter.refresh();
            if (!shownDevices.isEmpty()) {
                devicePager.setCurrentItem(0);
            }
        } else {
            listAdapter.setData(shownDevices);
        }
        LogUtil3.debug("changedWillShowDevice type: " + type + " size: " + shownDevices.size());
    }

    /**
     * Entry point of each connect attempt. Bluetooth and location must both be on; if either is
     * off, only a click attempt shows the dialog, and automatic attempts stop silently.
     */
    public final void connectBle(ConnectSource source) {
        if (presenter.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            requestBleLocationAndConnect(source);
        } else if (source == ConnectSource.click) {
            showBluetoothDisabledDialog(source, false);
        }
    }

    /**
     * Automatic attempts go on only when Bluetooth permissions are already held, while a click
     * goes on regardless. The chain then asks for location permissions, and BleEnableCallback and
     * BleConnectStartCallback continue with Bluetooth permissions and the scan.
     */
    public final void requestBleLocationAndConnect(ConnectSource source) {
        if (source == ConnectSource.firstEsn || source == ConnectSource.firstNothing) {
            // 自动连接: 检查权限完整性
            if (!PermissionUtil.hasPermission(getContext(), PermissionConfig.getInstance().bluetoothPermissions)) {
                return;
            }
        }

        // 权限检查回调: 检查蓝牙并启动扫描
        PermissionHelper permissionHelper = new PermissionHelper(getActivity());
        permissionHelper.withLocationPermissions()
                .withCallback(new BleEnableCallback(this, permissionHelper, source))
                .startPermissionRequest();

    }

    /**
     * Registers a presenter listener for this source unless allowConnect is true, then shows a
     * notice about Bluetooth and location. Both dialog callbacks are empty; onBleReady restarts
     * connectBle with a source once ready is reported.
     */
    public void showBluetoothDisabledDialog(ConnectSource source, boolean allowConnect) {
        if (!allowConnect) {
            presenter.addDeviceListener(source);
        }
        AlertDialogUtil.DialogCallback callback = new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        };
        dialogUtil.showTwoContentSingleButtonDialog(getActivity(),
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm), callback);
    }

    /**
     * Purview 1 marks an admin (loadHomeDevices maps is_admin "1" to 1 for Bluetooth locks), who
     * gets a dialog whose confirm opens calibration; any other user only gets a notice.
     */
    public final void showPurviewDialog(PhilipsDeviceBean bean) {
        if (bean.getPurview() == 1) {
            dialogUtil.showEnBleTitleTwoButtonCalibrationDialog(getActivity(), getString(R.string.philips_en_electric_machinery_not_check), getString(R.string.philips_en_function_can_not_use_one),
                    getString(R.string.philips_en_function_can_not_use_two),
                    getString(R.string.philips_en_function_can_not_use_three),
                    getString(R.string.philips_cancel), getString(R.string.philips_ble_next_calibration), new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            openCalibrationActivity();
                        }
                    });
        } else {
            dialogUtil.showTwoContentSingleButtonDialog(getActivity(), getString(R.string.philips_en_electric_machinery_not_check),
                    getString(R.string.philips_en_lock_share_user_machinery_not_check),
                    getString(R.string.philips_en_lock_share_user_call_host),
                    getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
        }

    }

    /**
     * Needs network access; without it only a toast is shown.
     */
    public final void openAddDevice() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        Intent intent = new Intent(getActivity(), PhilipsAddDeviceActivity.class);
        autoConnectPending = false;
        startActivity(intent);
    }

    /**
     * Passes currentLock's first password, serial and MAC, with type ENBleSeting, to the
     * calibration screen; nothing happens when currentLock is null.
     */
    private void openCalibrationActivity() {
        Intent intent;
        if (currentLock != null) {
            intent = new Intent(getActivity(), PhilipsAddENBleLockCalibrationActivity.class);
            intent.putExtra("pwd1", currentLock.getServerLockInfo().getPassword1());
            intent.putExtra("esn", currentLock.getServerLockInfo().getDeviceSN());
            intent.putExtra("mac", currentLock.getServerLockInfo().getMacLock());
            intent.putExtra("type", "ENBleSeting");
            startActivity(intent);
        }
    }

    /**
     * Records open directly for WiFi locks; a Bluetooth lock must be connected, otherwise the user
     * is asked to connect first.
     */
    public final void openRecordPage(PhilipsDeviceBean bean, int position) {
        switch (bean.getDeviceType()) {
            case MyApplication.TYPE_BLE_LOCK:
                if (bean.isBleConnect()) {
                    Intent intent = new Intent(getActivity(), PhilipsENBluetoothLockRecordActivity.class);
                    intent.putExtra("wifiSn", bean.getWifiSn());
                    autoConnectPending = false;
                    startActivity(intent);
                } else {
                    confirmBleDisconnect(bean, position);
                }
                break;
            case MyApplication.TYPE_WIFI_LOCK:
            case MyApplication.TYPE_WIFI_VIDEO_LOCK:
                Intent intent = new Intent(getActivity(),
                        PhilipsWifiLockRecordActivity.class);
                intent.putExtra("wifiSn", bean.getWifiSn());
                autoConnectPending = false;
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks to connect to the chosen Bluetooth lock. On confirm, any running scan stops, the lock's
     * info becomes currentLock and a click connect starts, which shows the dialogs and toasts that
     * automatic sources suppress.
     */
    public final void confirmBleDisconnect(PhilipsDeviceBean device, int index) {
        dialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(getActivity(), getString(R.string.philips_en_ble_current_lock_ble_disconnect), "#333333",
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        if (presenter.isScanning()) {
                            presenter.stopBleScan();
                        }
                        currentLock = MyApplication.getInstance().getBleLockInfo(device.getWifiSn());
                        connectSource = ConnectSource.click;
                        connectBle(connectSource);
                    }
                });
    }

    /**
     * A connected Bluetooth lock with function 188 and function 31 or 190 gets the password list;
     * other connected locks get the password type page, and unconnected ones trigger the connect
     * prompt. WiFi locks whose function set the checker supports use the MQTT password page, and
     * the rest use the type page.
     */
    public final void openPasswordPage(PhilipsDeviceBean bean, int position) {
        Intent intent;
        switch (bean.getDeviceType()) {
            case MyApplication.TYPE_BLE_LOCK:
                if (bean.isBleConnect()) {
                    if (FunctionTable.hasFunction188(bean.getFunSet()) &&
                            FunctionTable.hasFunction31Or190(bean.getFunSet())) {
                        intent = new Intent(getActivity(),
                                PhilipsENBleLockPasswordListActivity.class);
                    } else {
                        intent = new Intent(getActivity(),
                                PhilipsBluetoothPasswordTypeActivity.class);
                    }
                    intent.putExtra("wifiSn", bean.getWifiSn());
                    autoConnectPending = false;
                    startActivity(intent);
                } else {
                    confirmBleDisconnect(bean, position);
                }
                break;
            case MyApplication.TYPE_WIFI_LOCK:
            case MyApplication.TYPE_WIFI_VIDEO_LOCK:
                if (!TextUtils.isEmpty(bean.getFunSet()) && FunctionSetChecker.getInstance().isSupported(bean.getFunSet())) {
                    Intent intent2 =
                            new Intent(getActivity(),
                                    PhilipsMqttPasswordActivity.class);
                    intent2.putExtra("wifiSn", bean.getWifiSn());
                    autoConnectPending = false;
                    startActivity(intent2);
                } else {
                    Intent intent2 =
                            new Intent(getActivity(),
                                    PhilipsWifiVideoLockPasswordTypeActivity.class);
                    intent2.putExtra("wifiSn", bean.getWifiSn());
                    autoConnectPending = false;
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows a small popup under the anchor with the arm-mode text and closes any earlier popup.
     * measure(0, 0) gives the content a width before it is shown. offsetX shifts the popup left to
     * center it on the anchor, and the arrow margin points the arrow at the anchor's center. Near
     * the left edge the margin is measured from the screen's left, near the right edge from a
     * popup ending at the screen's right, and otherwise it is the popup's middle.
     */
    public final void showStatusPopup(View anchor, PhilipsDeviceBean bean) {
        if (statusPopup != null) {
            statusPopup.dismiss();
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        PopLockMainStatusBinding popupBinding = (PopLockMainStatusBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.pop_lock_main_status, null, false);
        popupBinding.setContent(getString(bean.getArmMode() == 1 ?
                R.string.philips_bf_bluetooth_duty_model :
                R.string.philips_bf_bluetooth_deployment_not_enabled));
        popupBinding.getRoot().measure(0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popupBinding.arrow.getLayoutParams();
        statusPopup = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Example: a 200 px popup and a 40 px anchor at x 300 on a 1080 px screen give offsetX 80.
        // 80 is not above 300, and 1080 - 300 - 20 = 760 is not below 100, so the margin is 100
        // minus half the arrow, the popup's center.
        int offsetX = statusPopup.getContentView().getMeasuredWidth() / 2 - anchor.getWidth() / 2;
        // Left case: the same popup with the anchor at x 50 gives 80 > 50, so the margin is 50 +
        // 20 minus half the arrow, the anchor center's screen x.
        if (offsetX > location[0]) {
            params.leftMargin = location[0] + anchor.getWidth() / 2 - popupBinding.arrow.getMeasuredWidth() / 2;
        } else {
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            if (screenWidth - location[0] - anchor.getWidth() / 2 < statusPopup.getContentView().getMeasuredWidth() / 2) {
                params.leftMargin = statusPopup.getContentView().getMeasuredWidth() - (screenWidth - location[0]) + anchor.getWidth() / 2 - popupBinding.arrow.getMeasuredWidth() / 2;
            } else {
                params.leftMargin = offsetX + anchor.getWidth() / 2 - popupBinding.arrow.getMeasuredWidth() / 2;
            }
        }
        statusPopup.setOutsideTouchable(true);
        statusPopup.setFocusable(false);
        statusPopup.showAsDropDown(anchor, -offsetX, 0);
        // A manual dismiss cancels the timer; the timer itself runs on IO and dismisses through
        // refreshHandler.
        statusPopup.setOnDismissListener(HomeDeviceFragment.this::cancelHideTimer);
        if (hideTimer != null && !hideTimer.isDisposed()) {
            hideTimer.dispose();
        }
        hideTimer = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(delaySecond -> dismissStatusPopup(delaySecond));
    }

    /**
     * Reads the JSON list stored under WifiLockOperationRecord plus the serial and returns the
     * record with the largest time. With equal times the later index wins, because the comparison
     * is <=: times 5, 9, 9 pick index 2. A null or empty list gives null.
     */
    public final WifiLockOperationRecord getLastOperationRecord(String wifiSn) {
        String json = (String) SpUtils.get("WifiLockOperationRecord" + wifiSn, "");
        Type type = new TypeToken<List<WifiLockOperationRecord>>() {
        }.getType();
        List<WifiLockOperationRecord> list = new Gson().fromJson(json, type);
        if (list == null) {
            return null;
        }
        int total = list.size();
        if (total <= 0) {
            return null;
        } else if (total == 1) {
            return list.get(0);
        } else {
            int size = list.size();
            // values[0] holds the best time so far and values[1] its index.
            long[] values = new long[2];
            values[0] = list.get(0).getTime();
            for (int i = 0; i < list.size(); i++) {
                if (values[0] <= list.get(i).getTime()) {
                    values[0] = list.get(i).getTime();
                    values[1] = i;
                }
            }
            return list.get((int) values[1]);
        }
    }

    /**
     * Rebuilds allDevices from the application's home devices and chooses the automatic connect
     * target. Runs when the application reports a change to home devices, and from a list click on
     * a missing item.
     */
    public final void loadHomeDevices() {
        allDevices.clear();
        hasBleDevice = false;
        homeShowBeans.clear();
        homeShowBeans.addAll(MyApplication.getInstance().getHomeShowDevices());
        // Updates the empty or content layout before the early return below, so an account without
        // devices still changes the screen.
        Message msg = new Message();
        msg.what = homeShowBeans.size();
        refreshHandler.sendMessage(msg);
        if (homeShowBeans.size() <= 0) {
            return;
        }
        // Serial of the lock last connected; it is saved after a successful connect and removed
        // when that lock disconnects.
        String savedAddress = (String) SpUtils.get("en_bluetooth_last_connect_ESN", "");
        boolean autoConnectTriggered = false;

        for (HomeShowBean showBean : homeShowBeans) {
            PhilipsDeviceBean bean = new PhilipsDeviceBean();
            bean.setDeviceName(showBean.getDeviceNickName());
            bean.setDeviceType(showBean.getDeviceType());
            // Each entry fills the bean from one of three info types; entries of any other type
            // keep only name and type.
            if (showBean.getObject() instanceof WifiLockInfo) {
                bean.setLastRecordDetail(getLastOperationRecord(((WifiLockInfo) showBean.getObject()).getWifiSN()));
                bean.setWifiSn(((WifiLockInfo) showBean.getObject()).getWifiSN());
                bean.setPowerSave(((WifiLockInfo) showBean.getObject()).getPowerSave());
                bean.setPower(((WifiLockInfo) showBean.getObject()).getPower());
                bean.setPurview(((WifiLockInfo) showBean.getObject()).getIsAdmin());
                bean.setProductModel(((WifiLockInfo) showBean.getObject()).getProductModel());
                bean.setTimezone(((WifiLockInfo) showBean.getObject()).getTimeZone());
                bean.setFunSet(((WifiLockInfo) showBean.getObject()).getFunctionSet());
                bean.setCloudStorage(((WifiLockInfo) showBean.getObject()).getCloudStorage());
                bean.setGoodsCloudStatus(((WifiLockInfo) showBean.getObject()).getGoodsCloudStatus());
                bean.setGoodsCloudDisabled(((WifiLockInfo) showBean.getObject()).getGoodsCloudDisabled());
                bean.setBannerUrl(((WifiLockInfo) showBean.getObject()).getBannerUrl());
                bean.setDoorbellRecordBean(null);
                bean.setAlarmRecordBean(null);
                bean.setLockState(((WifiLockInfo) showBean.getObject()).getOpenStatus());
                // Open status 1 becomes lock state 0 and 2 becomes 1, and other values are kept,
                // the same mapping as onBleLockStateChanged.
                if (((WifiLockInfo) showBean.getObject()).getOpenStatus() == 1) {
                    bean.setLockState(0);
                } else if (((WifiLockInfo) showBean.getObject()).getOpenStatus() == 2) {
                    bean.setLockState(1);
                }
            } else if (showBean.getObject() instanceof ClothesHangerMachineAllBean) {
                bean.setWifiSn(((ClothesHangerMachineAllBean) showBean.getObject()).getWifiSN());
                bean.setPurview(((ClothesHangerMachineAllBean) showBean.getObject()).getIsAdmin());
            } else if (showBean.getObject() instanceof BleLockInfo) {
                // Recomputed on each load. onPause relies on it to decide whether to touch
                // Bluetooth state.
                hasBleDevice = true;
                BleLockInfo bleLockInfo = (BleLockInfo) showBean.getObject();
                bean.setProductModel(bleLockInfo.getServerLockInfo().getModel());
                bean.setWifiSn(bleLockInfo.getServerLockInfo().getDeviceSN());
                bean.setPower(bleLockInfo.getBattery());
                bean.setPurview(TextUtils.equals(bleLockInfo.getServerLockInfo().getIs_admin(), "1") ? 1 : 0);
                bean.setBleMac(bleLockInfo.getServerLockInfo().getMacLock());
                bean.setCheck(bleLockInfo.isCheck());
                bean.setLockState(bleLockInfo.getLockState());
                bean.setFunSet(bleLockInfo.getServerLockInfo().getFunctionSet());
                // Connection is checked again by MAC on each load and stored as both connected and
                // authenticated, so the bean shows connected exactly when the presenter reports
                // it.
                boolean isConnected = presenter.isConnected(bleLockInfo.getServerLockInfo().getMacLock());
                bleLockInfo.setConnected(isConnected);
                bleLockInfo.setAuth(isConnected);
                bean.setBleConnect(bleLockInfo.isConnected() && bleLockInfo.isAuth());
                bean.setSafeMode(bleLockInfo.getServerLockInfo().getSafeMode());

                // First-load automatic connect: the lock whose serial matches the saved one
                // becomes currentLock. An already connected lock only gets its listeners,
                // otherwise connectBle starts with source firstEsn. Either way the blind scan
                // below is skipped.
                if (autoConnectPending &&
                        !TextUtils.isEmpty(savedAddress) &&
                        TextUtils.equals(bleLockInfo.getServerLockInfo().getDeviceSN(), savedAddress)) {
                    Log.e("deviceFragment", "首次启动  自动连接");
                    currentLock = bleLockInfo;
                    connectSource = ConnectSource.firstEsn;
                    if (bleLockInfo.isAuth() && bleLockInfo.isConnected()) {
                        presenter.listenConnectState();
                        presenter.listenLockState(currentLock.getServerLockInfo().getMacLock());
                    }
                    if (!bleLockInfo.isConnected() || !bleLockInfo.isAuth()) {
                        connectBle(connectSource);
                    }
                    autoConnectTriggered = true;
                }

                // Later loads adopt any lock that is already connected: listeners start, the
                // follow-up queries run and its serial is saved. With several connected locks, the
                // last one in the list ends up as currentLock.
                if (!autoConnectPending && bleLockInfo.isConnected() && bleLockInfo.isAuth()) {
                    Log.e("deviceFragment", "存在已经连接的设备");
                    Log.e("deviceFragment", "initDevices 门锁状态：" + bleLockInfo.getLockState());
                    currentLock = bleLockInfo;
                    presenter.listenConnectState();
                    presenter.listenLockState(currentLock.getServerLockInfo().getMacLock());
                    scheduleConnectCheck(false, currentLock);
                    SpUtils.put("en_bluetooth_last_connect_ESN", currentLock.getServerLockInfo().getDeviceSN());
                    autoConnectTriggered = true;
                }
            }

            allDevices.add(bean);
        }

        // When Bluetooth locks exist but none was chosen above, a blind scan starts with source
        // firstNothing.
        if (hasBleDevice && !autoConnectTriggered) {
            Log.e("deviceFragment", "启动盲扫");
            connectSource = ConnectSource.firstNothing;
            connectBle(connectSource);
        }

        // shownDevices is reset to every device; the tab filter is applied again only through
        // filterByTab.
        shownDevices.clear();
        shownDevices.addAll(allDevices);
        refreshDeviceList();
        refreshCurrentDevice();
    }

    /**
     * Tabs 0 to 2 map to the same filter types; any other tab leaves shownDevices unchanged.
     */
    public final void filterByTab(int tab) {
        switch (tab) {
            case 0:
                filterDevices(0);
                break;
            case 1:
                filterDevices(1);
                break;
            case 2:
                filterDevices(2);
                break;
        }
    }

    /**
     * Horizontal tab bar whose clicks go to onDeviceTypeSelected.
     */
    public final void initDeviceTabs(View rootView) {
        deviceTypeAdapter = new DeviceTypeAdapter(R.layout.philips_item_device_tap);
        deviceTypeAdapter.setOnItemClickListener((adapter, view, position) ->
                onDeviceTypeSelected(adapter, view, position));
        RecyclerView tabRecycler = rootView.findViewById(R.id.rvDeviceTap);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(layoutManager);
        tabRecycler.setAdapter(deviceTypeAdapter);
    }

    /**
     * Creates two tabs, all devices (selected) and smart lock, which match filter types 0 and 1.
     */
    public final void loadDeviceTypes() {
        List<PhilipsDeviceTypeBean> types = new ArrayList<>();
        PhilipsDeviceTypeBean allDevice = new PhilipsDeviceTypeBean();
        allDevice.setTypeName(getString(R.string.philips_all_device));
        allDevice.setSelected(true);
        types.add(allDevice);
        PhilipsDeviceTypeBean lockDevice = new PhilipsDeviceTypeBean();
        lockDevice.setTypeName(getString(R.string.philips_smart_lock));
        lockDevice.setSelected(false);
        types.add(lockDevice);
        deviceTypeAdapter.setData(types);
    }

    /**
     * Page changes fetch data for the newly visible device. The adapter is built on shownDevices
     * itself, which is why filterDevices changes that list in place. Button callbacks pass the
     * bean and position to the handlers above, and four pages are kept on each side of the current
     * one.
     */
    public final void initViewPager(View rootView) {
        devicePager = rootView.findViewById(R.id.vpDevices);
        devicePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshCurrentDevice();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new DeviceVpAdapter(getContext(), R.layout.philips_item_home_device_vp, shownDevices);
        pagerAdapter.setOnClickMoreListener((view, bean, position) ->
                onMoreClick(view, bean, position));
        pagerAdapter.setOnClickMessageListener((view, bean, position) ->
                onMessageClick(view, bean, position));
        pagerAdapter.setOnClickPasswordListener((view, bean, position) ->
                onPasswordClick(view, bean, position));
        pagerAdapter.setOnClickCallingListener((view, bean, position) ->
                onCallingClick(view, bean, position));
        pagerAdapter.setOnClickCloudStoragePackageListener((bean, position) ->
                onCloudStorageClick(bean, position));
        pagerAdapter.setOnClickLastRecordListener((data, bean) ->
                onLastRecordClick(data, bean));
        pagerAdapter.setOnClickDutyListener((view, value, bean) ->
                onDutyIconClick(view, value, bean));
        devicePager.setOffscreenPageLimit(4);
        devicePager.setAdapter(pagerAdapter);
    }

    /**
     * List-mode adapter: item clicks open details, and the open-door and duty buttons reuse the
     * pager handlers.
     */
    public final void initRecycler(View rootView) {
        deviceRecycler = rootView.findViewById(R.id.rvDevices);
        listAdapter = new DeviceListAdapter(R.layout.philips_item_home_device_rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> onRecyclerItemClick(adapter, view, position));
        listAdapter.setOnClickOpenDoorListener((checked, bean, index) -> onOpenDoorClick(checked, bean, index));
        listAdapter.setOnClickDutyListener((view, lockState, bean) -> onDutyClick(view, lockState, bean));
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
        deviceRecycler.setLayoutManager(recyclerLayoutManager);
        deviceRecycler.setAdapter(listAdapter);
    }

    public final void initGridListButtons(View rootView) {
        gridButton = rootView.findViewById(R.id.ivGrid);
        listButton = rootView.findViewById(R.id.ivList);
        gridButton.setOnClickListener(v -> onGridClick(v));
        listButton.setOnClickListener(v -> onListClick(v));
    }

    /**
     * Returns early once the fragment is detached; applying the selected tab again also refreshes
     * the pager.
     */
    public final void showVideoPager() {
        if (getContext() == null) {
            return;
        }
        devicePager.setVisibility(View.VISIBLE);
        deviceRecycler.setVisibility(View.GONE);
        gridButton.setVisibility(View.GONE);
        listButton.setVisibility(View.VISIBLE);
        filterByTab(selectedTab);
    }

    /**
     * Shows the list with the current shownDevices without refiltering.
     */
    public final void showListView() {
        if (getContext() == null) {
            return;
        }
        devicePager.setVisibility(View.GONE);
        deviceRecycler.setVisibility(View.VISIBLE);
        gridButton.setVisibility(View.VISIBLE);
        listButton.setVisibility(View.GONE);
        listAdapter.setData(shownDevices);
    }

    @Override
    public LockDevicePresenter<HomeDeviceView> createPresenter() {
        return new LockDevicePresenter<>();
    }

    /**
     * Finds the layouts, then wires the pager, tabs, mode buttons and list before loadDeviceTypes,
     * which needs the tab adapter. Registers loadHomeDevices as the application's home-device
     * listener and starts the presenter's WiFi lock and doorbell subscriptions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.philips_fragment_device, container, false);
        titleLayout = rootView.findViewById(R.id.title);
        noDeviceLayout = rootView.findViewById(R.id.llNoDevice);
        deviceContentLayout = rootView.findViewById(R.id.clVpAndRc);
        initViewPager(rootView);
        initDeviceTabs(rootView);
        initGridListButtons(rootView);
        initRecycler(rootView);
        View addIcon = rootView.findViewById(R.id.ivAddDevice);
        Button addButton = rootView.findViewById(R.id.btnAddDevice);
        addButton.setOnClickListener(v -> onAddDeviceClick(v));
        addIcon.setOnClickListener(v -> onAddDeviceIconClick(v));
        loadDeviceTypes();
        MyApplication.getInstance().setOnHomeShowDeviceChangeListener(this::loadHomeDevices);
        presenter.observeWifiLockInfo();
        presenter.subscribeDoorbellEvents();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the application stops calling into a destroyed fragment.
        MyApplication.getInstance().setOnHomeShowDeviceChangeListener(null);
        super.onDestroy();
    }

    /**
     * Only acts when Bluetooth locks exist: marks the page backgrounded, ends the automatic
     * connect window and disconnects when currentLock is not yet authenticated.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hasBleDevice) {
            backgrounded = true;
            autoConnectPending = false;
            if (currentLock != null && !currentLock.isAuth()) {
                presenter.disconnect();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes permission results to EasyPermissions with this fragment as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        // Clears backgrounded so connect-state changes can unlock and toast again;
        // autoConnectPending stays false.
        super.onResume();
        MyApplication.getInstance().setHomeVisible(true);
        backgrounded = false;
    }

    /**
     * An MQTT update refetches data only when it is for the device on the current page; all others
     * are ignored.
     */
    @Override
    public void onDeviceRefresh(MqttResponse mqttResponse) {
        if (shownDevices.isEmpty()) {
            return;
        }
        int position = devicePager.getCurrentItem();
        PhilipsDeviceBean bean = shownDevices.get(position);
        if (TextUtils.equals(mqttResponse.getDeviceId(), bean.getWifiSn())) {

            refreshCurrentDevice();
        }
    }

    /**
     * The alarm and doorbell lists are written separately, so a response with only one keeps the
     * other list already on the bean.
     */
    @Override
    public void onLastRecordLoaded(LastRecordBean alarmRecord, int position) {
        if (alarmRecord != null &&
                alarmRecord.getData() != null &&
                alarmRecord.getData().getAlarmList() != null) {
            shownDevices.get(position).setAlarmRecordBean(
                    alarmRecord.getData().getAlarmList());
        }
        if (alarmRecord != null &&
                alarmRecord.getData() != null &&
                alarmRecord.getData().getDoorbellList() != null) {
            shownDevices.get(position).setDoorbellRecordBean(
                    alarmRecord.getData().getDoorbellList());
        }
        pagerAdapter.refresh();
    }

    /**
     * A null or empty response gives the local placeholder; otherwise each entry becomes a network
     * image, in response order.
     */
    @Override
    public void onBannerLoaded(int position, PhilipsDeviceBean deviceBean, BannerResponseBean bannerResponse) {
        List<BannerUrlBean> bannerUrls = new ArrayList<>();
        if (bannerResponse == null ||
                bannerResponse.getData() == null ||
                bannerResponse.getData().size() <= 0) {
            bannerUrls.add(new BannerUrlBean(R.drawable.philips_no_banner, null, 1, BannerUrlBean.PICTURE_SOURCE_LOCAL));
        } else {
            for (BannerResponseBean.BannerInfoBean bean : bannerResponse.getData()) {
                bannerUrls.add(new BannerUrlBean(bean.getImageUrl(), null, 1, BannerUrlBean.PICTURE_SOURCE_NETWORK));
            }
        }
        deviceBean.setBannerUrls(bannerUrls);
        pagerAdapter.refresh();
    }

    @Override
    public void onVideoRecordReady(PhilipsDeviceBean device, VideoRecordInformationBean record, Object data) {
        // Closes the loading shown by onLastRecordClick.
        hideLoading();
        CloudVideoHelper.getInstance().playVideo(getContext(), record, data, device.getFunSet());
    }

    /**
     * Scan result, compared by serial against Bluetooth locks in shownDevices only, so a lock
     * hidden by the current tab is not matched. A match stops the scan, makes that lock
     * currentLock and connects.
     */
    @Override
    public void onBleScanResult(BleDevice bleBean) {
        hideLoading();
        if (bleBean == null || shownDevices.size() == 0) {
            return;
        }
        for (int i = 0; i < shownDevices.size(); i++) {
            if (shownDevices.get(i).getDeviceType() == MyApplication.TYPE_BLE_LOCK && TextUtils.equals(bleBean.getSn(), shownDevices.get(i).getWifiSn())) {
                presenter.stopBleScan();
                this.currentLock = MyApplication.getInstance().getBleLockInfo(shownDevices.get(i).getWifiSn());
                presenter.connect(bleBean);
            }
        }
    }

    /**
     * On success, starts lock-state listening, marks the beans and currentLock connected and
     * authenticated, runs the follow-up queries and saves the serial for the next first-load
     * connect. A failure only hides loading.
     */
    @Override
    public void onBleConnectResult(boolean result) {
        hideLoading();
        if (result) {
            if (this.currentLock != null) {
                presenter.listenLockState(this.currentLock.getServerLockInfo().getMacLock());
                applyBleConnectState(true);
                refreshDeviceList();
                this.currentLock.setConnected(true);
                this.currentLock.setAuth(true);
                scheduleConnectCheck(false, this.currentLock);
                SpUtils.put("en_bluetooth_last_connect_ESN", this.currentLock.getServerLockInfo().getDeviceSN());
            }
            if (connectSource == ConnectSource.click) {
                ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
            }
        }
    }


    /**
     * Called with a source when Bluetooth becomes ready; the attempt restarts through connectBle.
     */
    @Override
    public void onBleReady(boolean ready, ConnectSource source) {
        if (ready) {
            connectBle(source);
        }
    }

    /**
     * A device found by the scan is connected directly; a miss hides loading and tells the user
     * only for click attempts.
     */
    @Override
    public void onBleDeviceFound(BleDevice bleBean) {
        if (bleBean != null) {
            presenter.connect(bleBean);
        } else {
            hideLoading();
            if (connectSource == ConnectSource.click) {
                ToastUtils.showShort(getString(R.string.no_find_device));
                return;
            }
            return;
        }
    }

    /**
     * Shows the message that ErrorMessageUtil derives from the error.
     */
    @Override
    public void onBleError(Throwable throwable) {
        hideLoading();
        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(getActivity(), throwable));
    }

    /**
     * The server message is preferred; an empty one falls back to a text looked up by result code.
     */
    @Override
    public void onRequestFailed(BaseResult result) {
        hideLoading();
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(
                    ErrorMessageUtil.getErrorMessage(getActivity(), result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onResultSuccess(BaseResult result) {

    }

    @Override
    public void onWifiLockInfo(WifiLockInfo info) {
        applyPowerSave(info);
    }

    @Override
    public void onNetworkError(Throwable throwable) {

    }

    @Override
    public void onLoadFinished() {
        hideLoading();
    }

    /**
     * On connect while in the foreground, currentLock's system id and passwords go to
     * presenter.unlock. On disconnect, beans in shownDevices with the same MAC show disconnected.
     * If that device is the one saved for automatic connect, the saved serial is removed, so the
     * next load falls back to a blind scan.
     */
    @Override
    public void onConnectStateChanged(boolean connected, BleDevice bleDevice) {
        Log.d("deviceFragment", "onConnectState  = " + connected);
        if (connected && !backgrounded) {
            presenter.unlock(bleDevice.getAddress(),currentLock.getServerLockInfo().getSystemid(), currentLock.getServerLockInfo().getPassword1(),
                    currentLock.getServerLockInfo().getPassword2());
        }
        if (!connected && !backgrounded) {
            ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
        }
        if (!connected) {
            hideLoading();
            // Without a device, only loading is hidden.
            if (bleDevice == null) {
                return;
            }
            for (PhilipsDeviceBean bean : shownDevices) {
                if (TextUtils.equals(bean.getBleMac(), bleDevice.getAddress())) {
                    bean.setBleConnect(false);
                    refreshDeviceList();
                }
            }
            for (PhilipsDeviceBean bean : allDevices) {
                if (TextUtils.equals(bean.getBleMac(), bleDevice.getAddress())
                        && TextUtils.equals(bean.getWifiSn(), (String) SpUtils.get("en_bluetooth_last_connect_ESN", ""))) {
                    SpUtils.remove("en_bluetooth_last_connect_ESN");
                }
            }
        }
    }

    /**
     * Reacts only to a change in the calibration flag; applyCheckState already updates currentLock
     * and the beans.
     */
    @Override
    public void onCheckChanged(boolean checked) {
        if (checked != currentLock.isCheck()) {
            applyCheckState(checked);
            currentLock.setCheck(checked);
            refreshDeviceList();
        }
    }

    /**
     * A negative battery marks an invalid report, which is ignored.
     */
    @Override
    public void onStatusUpdated(int battery, int doorState, int lockState) {
        if (battery >= 0) {
            applyLockStatus(battery, doorState, lockState);
            refreshDeviceList();
        }
    }

    /**
     * Matches beans by MAC across allDevices and converts the lock's value to the bean scheme: 2
     * becomes 1, 1 becomes 0, and other values pass unchanged. For example, a 2 from the lock is
     * stored as 1.
     */
    @Override
    public void onBleLockStateChanged(int lockState, String bleMac) {
        for (PhilipsDeviceBean bean : allDevices) {
            if (!TextUtils.equals(bean.getBleMac(), bleMac)) {
                continue;
            }
            BleLockInfo bleLockInfo = MyApplication.getInstance().getBleLockInfo(bean.getWifiSn());
            if (lockState == 2) {
                lockState = 1;
            } else if (lockState == 1) {
                lockState = 0;
            }
            applyLockState(lockState, bleLockInfo);
            refreshDeviceList();
        }
    }


    @Override
    public void onDataReceived(byte[] data) {
    }

    @Override
    public void onDataPacket(String unusedA, String unusedB, byte[] data) {

    }

    @Override
    public void onRequestError(Throwable throwable) {


    }


    /**
     * Origin of a connect attempt: firstEsn is the first-load connect to the saved serial,
     * firstNothing is the blind scan when no lock was chosen, and click is a user request. Only
     * click attempts show the disabled dialog and the success or not-found toasts.
     */
    public enum ConnectSource {
        firstEsn,
        firstNothing,
        click
    }

}
