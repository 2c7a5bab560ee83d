/*
 * Lets the user pick a device model to add, from a three-column grid or from a name list filled by
 * typing in a search box. Creation shows a loading dialog and requests the full list with an empty
 * search; the response is split by productAttributes into smart-lock and other-device lists that
 * the two tabs rebind into the grid. Each non-empty edit sends a new search whose results replace
 * the grid with the name list, and clearing the box restores the grid. A tap is routed by the
 * item's distribution model to a setup activity and the host is finished; onDestroy stops both
 * requests.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.BFBluetooth.PhilipsBFBluetoothScanActivity;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.activity.addDevice.PhilipsENBleLockMasterDeviceSelectActivity;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockActivity;
import com.philips.easykey.lock.activity.addDevice.iotLock.PhilipsIOTLockTask1WifiInfoActivity;
import com.philips.easykey.lock.activity.addDevice.wifiBleLock.PhilipsWifiBleOneAdminActivity;
import com.philips.easykey.lock.activity.device.ap.AddApDeviceActivity;
import com.philips.easykey.lock.bean.SearchDeviceResponseBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.AllBindDevices;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;

public class AddManuallyFragment extends Fragment {
    /**
     * Set only when the host is the add-device activity and null otherwise; the Bluetooth and
     * sub-device branches of both tap handlers call it for alerts, error dialogs and the readiness
     * check, so they need that host.
     */
    public PhilipsAddDeviceActivity activity;
    public DoorLockListAdapter mDoorLockListAdapter;
    public RecyclerView mRvDoorLock;
    public EditText mEtSearch;
    public TextView mTvSmartLockStr, mTvOtherDevice, tvSmartLockStr3;
    public View mView, mView1;
    public Button mBtnSearch;
    public RecyclerView mRvDoorLockNameList;
    public DeviceNameAdapter mDeviceNameAdapter;
    /**
     * Smart-lock models (productAttributes equal to 1) from the last non-empty full-list response;
     * the grid adapter is handed this same list object, so refilling it and notifying redraws the
     * grid in place.
     */
    public ArrayList<SearchDeviceResponseBean.DeviceInfoBean> mAllDeviceList = new ArrayList<>();
    /**
     * Every other model from that response; it reaches the grid only while the other-device tab is
     * selected.
     */
    public ArrayList<SearchDeviceResponseBean.DeviceInfoBean> mOtherDeviceList = new ArrayList<>();
    /**
     * Created once per fragment instance; onSuccess, onFailed and onAckErrorCode each dismiss it,
     * whichever way a request ends.
     */
    public LoadingDialog mLoadingDialog;

    /**
     * Handle of the full-list request started from onCreateView.
     */
    public Stoppable disposable;
    /**
     * Handle of the latest search request; replaced by each new search, and stopped and cleared
     * when the search box is emptied.
     */
    public Stoppable disposable1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.philips_fragment_add_manually, container, false);
        if (getActivity() instanceof PhilipsAddDeviceActivity) {
            activity = (PhilipsAddDeviceActivity) getActivity();
        }
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.showWithTip(getString(R.string.loading));
        // An empty search string with false asks for the whole model list and sends the result
        // into the grid lists rather than the name list.
        requestDevices("", false);
        mRvDoorLock = (RecyclerView) rootView.findViewById(R.id.rvDoorLock);
        mRvDoorLockNameList = (RecyclerView) rootView.findViewById(R.id.rvDoorLockNameList);
        mEtSearch = (EditText) rootView.findViewById(R.id.etSearch);
        mTvSmartLockStr = (TextView) rootView.findViewById(R.id.tvSmartLockStr);
        tvSmartLockStr3 = (TextView) rootView.findViewById(R.id.tvSmartLockStr3);
        mTvOtherDevice = (TextView) rootView.findViewById(R.id.tvOtherDevice);
        mView = rootView.findViewById(R.id.view);
        mView1 = rootView.findViewById(R.id.view1);
        mBtnSearch = (Button) rootView.findViewById(R.id.btnSearch);

        mBtnSearch.setOnClickListener((View v) -> {
            onSearchClick(v);
        });

        mTvSmartLockStr.setOnClickListener((View v) -> {
            onSmartLockTabClick(v);
        });

        mTvOtherDevice.setOnClickListener((View v) -> {
            onOtherDeviceTabClick(v);
        });


        mDoorLockListAdapter = new DoorLockListAdapter(R.layout.philips_item_add_door_lock_list_rv);
        mRvDoorLock.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing values are converted from dp to pixels for the screen, so at a density of 3.0
        // the 6 dp gaps become 18 px and the 18 dp gap 54 px.
        mRvDoorLock.addItemDecoration(new GridSpacingDecoration(SizeUtils.dp2px(6), SizeUtils.dp2px(6), 0, SizeUtils.dp2px(18)));
        mRvDoorLock.setAdapter(mDoorLockListAdapter);

        // Binds the grid to the still-empty smart-lock list and marks that tab selected; the
        // full-list response later fills that same list object.
        showAllDevices();

        mDoorLockListAdapter.setOnClickListener((View v, SearchDeviceResponseBean.DeviceInfoBean deviceInfoBean) -> {
            onDeviceSelected(v, deviceInfoBean);
        });


        mDeviceNameAdapter = new DeviceNameAdapter(R.layout.philips_item_add_door_lock_fuzzmatch_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvDoorLockNameList.setLayoutManager(linearLayoutManager);
        mRvDoorLockNameList.addItemDecoration(new DividerDecorations.DividerBuilder(getActivity())
                .setColor(Color.parseColor("#EDEDED"))
                .setHeight(3)
                .build());
        mRvDoorLockNameList.setAdapter(mDeviceNameAdapter);

        // The tapped position is resolved against the adapter's own data, which holds the last
        // non-empty search result.
        mDeviceNameAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            onFuzzyItemClick(baseQuickAdapter, view, i);
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves text sends a fresh search with the untrimmed text, so
                // typing "ab" sends a search for "a" and then one for "ab".
                if (!TextUtils.isEmpty(s)) {
                    searchDevices(AddManuallyFragment.this, String.valueOf(s), true);
                } else {
                    // Clearing the box stops the pending search and drops its handle, then shows
                    // the grid, tabs, header and dividers and hides the name list, the same state
                    // updateResultsVisibility(false) produces.
                    if (disposable1 != null) {
                        disposable1.stop();
                        disposable1 = null;
                    }
                    getDoorLockRecyclerView(AddManuallyFragment.this).setVisibility(View.VISIBLE);
                    getDoorLockRecyclerView(AddManuallyFragment.this).setVisibility(View.VISIBLE);
                    getSmartLockTab(AddManuallyFragment.this).setVisibility(View.VISIBLE);
                    getSmartLockHeader(AddManuallyFragment.this).setVisibility(View.VISIBLE);
                    getFirstDivider(AddManuallyFragment.this).setVisibility(View.VISIBLE);
                    getSecondDivider(AddManuallyFragment.this).setVisibility(View.VISIBLE);
                    getFuzzyMatchRecyclerView(AddManuallyFragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    private void onSearchClick(View view) {
        validateSearchInput();
    }

    private void onSmartLockTabClick(View view) {
        showAllDevices();
    }

    private void onOtherDeviceTabClick(View view) {
        showOtherDevices();
    }

    /**
     * Routes a grid tap by comparing the item's distribution model with each NetworkType value in
     * turn; a model that matches none does nothing. Each route that opens a setup activity
     * finishes the host afterwards, taking this picker off the back stack.
     */
    public final void onDeviceSelected(View view, SearchDeviceResponseBean.DeviceInfoBean deviceInfoBean) {
        if (TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_BLE_501.getNetworkType())) {

            // Bluetooth lock setup needs location services on and the host's manager ready; if
            // either is missing, the alert with the Bluetooth and GPS hints is shown instead of
            // moving on.
            if (!LocationUtil.isLocationEnabled(getContext()) || !activity.isManagerReady()) {
                activity.showAlertDialog(getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
            } else {
                Intent intent = new Intent(getContext(), PhilipsAddENBleLockActivity.class);
                intent.putExtra("ENType", "Master");
                intent.putExtra("AddDeviceType", "Manually");
                startActivity(intent);
                getActivity().finish();
            }

        } else
            //501子集
            if (TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_BLE_501_SUBSET.getNetworkType())) {
                if (!LocationUtil.isLocationEnabled(getContext()) || !activity.isManagerReady()) {
                    activity.showAlertDialog(getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
                    return;
                }
                // A sub-device needs a device that is already bound: a null application-wide bind
                // cache, null data or an empty device list all give the same error dialog, and
                // only a list with at least one entry opens the master-device selection.
                AllBindDevices mAllBindDevice = MyApplication.getInstance().getAllBindDevices();
                if (mAllBindDevice == null) {
                    activity.showErrorDialog(getString(R.string.philips_please_add_the_door_lock_before_adding_the_door_magnet));
                } else if (mAllBindDevice.getData() != null && mAllBindDevice.getData().getDevList().size() > 0) {
                    Intent intent = new Intent(getContext(), PhilipsENBleLockMasterDeviceSelectActivity.class);
                    intent.putExtra("AddDeviceType", "Manually");
                    startActivity(intent);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    activity.showErrorDialog(getString(R.string.philips_please_add_the_door_lock_before_adding_the_door_magnet));
                }
            } else if (TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_WIFI_XM.getNetworkType())
                    || TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_WIFI_IOT.getNetworkType())
                    || TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_WIFI_XM_IOT.getNetworkType())) {
                Intent intent = new Intent(getContext(), PhilipsIOTLockTask1WifiInfoActivity.class);
                // The three WiFi models share one activity and pass the model string itself, so
                // that activity can tell them apart; the other routes pass fixed type strings.
                intent.putExtra("AddDeviceType", deviceInfoBean.getDistributionModel());
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_WIFI_BLE.getNetworkType())) {
                Intent intent = new Intent(getContext(), PhilipsWifiBleOneAdminActivity.class);
                intent.putExtra("AddDeviceType", "WiFi&BLE");
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_BLE_502.getNetworkType())) {
                if (!LocationUtil.isLocationEnabled(getContext()) || !activity.isManagerReady()) {
                    activity.showAlertDialog(getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));

                } else {
                    // Permissions are asked in two steps: Bluetooth permissions first, then in its
                    // callback the same helper is reused for location permissions, and only after
                    // both does the scan activity open.
                    PermissionHelper permissionHelper = new PermissionHelper(getActivity());
                    permissionHelper.withBluetoothPermissions().withCallback(() -> {
                        requestBluetoothScan(permissionHelper);
                    }).startPermissionRequest();
                }
            } else if (TextUtils.equals(deviceInfoBean.getDistributionModel(), NetworkType.TYPE_WIFI_AP.getNetworkType())) {
                // Access-point models skip the location and readiness check that the Bluetooth
                // routes make.
                startApDeviceActivity();
            }
    }

    /**
     * Second permission step of the scan route: swaps the callback on the shared helper and
     * requests location permissions, opening the scan once they are granted.
     */
    public final void requestBluetoothScan(PermissionHelper permissionHelper) {
        permissionHelper.withCallback(() -> {
            startBluetoothScan();
        }).withLocationPermissions().startPermissionRequest();
    }

    /**
     * Opens the Bluetooth scan activity and finishes the host only while the fragment is still
     * attached.
     */
    public final void startBluetoothScan() {
        startActivity(new Intent(getContext(), PhilipsBFBluetoothScanActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Same routing as onDeviceSelected for taps in the search name list, with the item read from
     * the clicked adapter's data by position; the not-ready alert for the first two Bluetooth
     * models uses a different title string here.
     */
    public final void onFuzzyItemClick(BaseItemAdapter baseQuickAdapter, View view, int i) {
        // The cast relies on the name adapter holding device info items, which is what onSuccess
        // puts into it.
        SearchDeviceResponseBean.DeviceInfoBean deviceBean = (SearchDeviceResponseBean.DeviceInfoBean) baseQuickAdapter.getData().get(i);

        if (deviceBean != null && TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_BLE_501.getNetworkType())) {
            if (!LocationUtil.isLocationEnabled(getContext()) || !activity.isManagerReady()) {
                activity.showAlertDialog(getString(R.string.bluetooth_no_connect), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
            } else {
                Intent intent = new Intent(getContext(), PhilipsAddENBleLockActivity.class);
                intent.putExtra("ENType", "Master");
                intent.putExtra("AddDeviceType", "Manually");
                startActivity(intent);
                getActivity().finish();
            }
        } else
            //501子集
            if (TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_BLE_501_SUBSET.getNetworkType())) {
                if (!LocationUtil.isLocationEnabled(getContext()) || !activity.isManagerReady()) {
                    activity.showAlertDialog(getString(R.string.bluetooth_no_connect), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
                    return;
                }
                AllBindDevices mAllBindDevice = MyApplication.getInstance().getAllBindDevices();
                if (mAllBindDevice == null) {
                    activity.showErrorDialog(getString(R.string.philips_please_add_the_door_lock_before_adding_the_door_magnet));
                } else if (mAllBindDevice.getData() != null && mAllBindDevice.getData().getDevList().size() > 0) {
                    Intent intent = new Intent(getContext(), PhilipsENBleLockMasterDeviceSelectActivity.class);
                    intent.putExtra("AddDeviceType", "Manually");
                    startActivity(intent);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    activity.showErrorDialog(getString(R.string.philips_please_add_the_door_lock_before_adding_the_door_magnet));
                }
            } else if (TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_WIFI_XM.getNetworkType())
                    || TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_WIFI_IOT.getNetworkType())
                    || TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_WIFI_XM_IOT.getNetworkType())
            ) {
                Intent intent = new Intent(getContext(), PhilipsIOTLockTask1WifiInfoActivity.class);
                intent.putExtra("AddDeviceType", deviceBean.getDistributionModel());
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_WIFI_BLE.getNetworkType())) {
                Intent intent = new Intent(getContext(), PhilipsWifiBleOneAdminActivity.class);
                intent.putExtra("AddDeviceType", "WiFi&BLE");
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else if (TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_BLE_502.getNetworkType())) {
                if (!LocationUtil.isLocationEnabled(getContext()) || !activity.isManagerReady()) {
                    activity.showAlertDialog(getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble), getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
                } else {
                    PermissionHelper permissionHelper = new PermissionHelper(getActivity());
                    permissionHelper.withBluetoothPermissions().withCallback(() -> {
                        requestBluetoothScanFallback(permissionHelper);
                    }).startPermissionRequest();
                }
            } else if (TextUtils.equals(deviceBean.getDistributionModel(), NetworkType.TYPE_WIFI_AP.getNetworkType())) {
                startApDeviceActivity();
            }
    }

    /**
     * Same location step as requestBluetoothScan, ending in startBluetoothScanAfterCheck.
     */
    public final void requestBluetoothScanFallback(PermissionHelper permissionHelper) {
        permissionHelper.withCallback(() -> {
            startBluetoothScanAfterCheck();
        }).withLocationPermissions().startPermissionRequest();
    }

    public final void startBluetoothScanAfterCheck() {
        startActivity(new Intent(getContext(), PhilipsBFBluetoothScanActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Both tap handlers use this for access-point models; the host is finished only while the
     * fragment is still attached.
     */
    public final void startApDeviceActivity() {
        startActivity(new Intent(getContext(), AddApDeviceActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Checks the trimmed box text against the sale id of each smart-lock model; other-device
     * models are not searched. An empty box gives the correct-model prompt, no match gives the
     * not-matched toast, and a match shows nothing. For example " X1 " becomes "X1" and matches an
     * item whose saleId is "X1".
     */
    public final void validateSearchInput() {
        boolean flag = false;
        String pwdNum = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(pwdNum)) {
            ToastUtils.showLong(getResources().getString(R.string.philips_please_input_the_correct_lock_model));
        } else {
            for (int i = 0; i < mAllDeviceList.size(); i++) {
                if (TextUtils.equals(mAllDeviceList.get(i).getSaleId(), pwdNum)) {
                    flag = true;
                }
            }
            if (flag == false) {
                ToastUtils.showLong(getResources().getString(R.string.philips_the_model_is_not_matched));
            }
        }
    }

    // needFuzzMatch: results go to the name list instead of the device grid
    public final void requestDevices(String search, final boolean needFuzzMatch) {
        // The scheduler transform is applied before subscribing, and every callback below works on
        // this fragment's views, fields and host.
        LockHttpApi.searchDevice(search)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new HttpObserver<SearchDeviceResponseBean>() {

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // A server-reported error hides the dialog, restores the grid, shows the
                        // server message or, when that is empty, a message looked up from the
                        // error code, and then finishes the host, ending the add flow.
                        if (getLoadingDialog(AddManuallyFragment.this) != null)
                            getLoadingDialog(AddManuallyFragment.this).dismissDialog();
                        setResultsVisible(AddManuallyFragment.this, false);
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.showLong(result.getMsg());
                        } else {
                            ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(AddManuallyFragment.this.getActivity(), result.getCode()));
                        }
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A transport failure ends the same way, with the message derived from the
                        // exception.
                        if (getLoadingDialog(AddManuallyFragment.this) != null)
                            getLoadingDialog(AddManuallyFragment.this).dismissDialog();
                        setResultsVisible(AddManuallyFragment.this, false);
                        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(AddManuallyFragment.this.getActivity(), e));
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable stopabel) {
                        // The full-list request is kept in disposable. Each new search stops the
                        // previous search before replacing the stored handle.
                        if (!needFuzzMatch) {
                            disposable = stopabel;
                            return;
                        }
                        if (disposable1 != null) {
                            disposable1.stop();
                        }
                        setSecondDisposable(AddManuallyFragment.this, stopabel);
                    }

                    @Override
                    public void onSuccess(SearchDeviceResponseBean response) {
                        if (getLoadingDialog(AddManuallyFragment.this) != null)
                            getLoadingDialog(AddManuallyFragment.this).dismissDialog();
                        // Search results replace the name list data and switch to it; null or
                        // empty results hide it and show the grid again, so a search with no match
                        // looks the same as an empty box.
                        if (needFuzzMatch) {
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                getFuzzyMatchAdapter(AddManuallyFragment.this).setData(response.getData());
                                getFuzzyMatchAdapter(AddManuallyFragment.this).notifyDataSetChanged();
                                setResultsVisible(AddManuallyFragment.this, true);
                            } else {
                                setResultsVisible(AddManuallyFragment.this, false);
                            }
                        } else {
                            // Both lists are cleared before new results are added. Items with a
                            // null productAttributes or any value
                            // other than 1 count as other devices. They show only after
                            // showOtherDevices rebinds the grid.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                // For example items A (attribute 1), B (attribute 2) and C (null)
                                // end as all = [A] and other = [B, C]; a null or empty response
                                // leaves both lists as they were.
                                getAllDevices(AddManuallyFragment.this).clear();
                                getOtherDevices(AddManuallyFragment.this).clear();
                                for (SearchDeviceResponseBean.DeviceInfoBean item : response.getData()) {
                                    if (null != item.getProductAttributes() && item.getProductAttributes().intValue() == 1) {
                                        getAllDevices(AddManuallyFragment.this).add(item);
                                        getDoorLockAdapter(AddManuallyFragment.this).setData(getAllDevices(AddManuallyFragment.this));
                                    } else {
                                        getOtherDevices(AddManuallyFragment.this).add(item);
                                    }
                                }
                                getDoorLockAdapter(AddManuallyFragment.this).notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * true hides the grid, both category labels and both dividers and shows the name list; false
     * does the reverse. Only these six views change.
     */
    public final void updateResultsVisibility(boolean hasFuzzyResults) {
        if (hasFuzzyResults) {
            getDoorLockRecyclerView(this).setVisibility(View.GONE);
            getSmartLockTab(this).setVisibility(View.GONE);
            getSmartLockHeader(this).setVisibility(View.GONE);
            getFirstDivider(this).setVisibility(View.GONE);
            getSecondDivider(this).setVisibility(View.GONE);
            getFuzzyMatchRecyclerView(this).setVisibility(View.VISIBLE);
        } else {
            getDoorLockRecyclerView(this).setVisibility(View.VISIBLE);
            getSmartLockTab(this).setVisibility(View.VISIBLE);
            getSmartLockHeader(this).setVisibility(View.VISIBLE);
            getFirstDivider(this).setVisibility(View.VISIBLE);
            getSecondDivider(this).setVisibility(View.VISIBLE);
            getFuzzyMatchRecyclerView(this).setVisibility(View.GONE);
        }
    }


    /**
     * Rebinds the grid to the smart-lock list object, sets the header to the smart-lock title and
     * colors that tab as selected and the other tab grey.
     */
    public final void showAllDevices() {
        mDoorLockListAdapter.setData(mAllDeviceList);
        mDoorLockListAdapter.notifyDataSetChanged();
        tvSmartLockStr3.setText(getString(R.string.philips_smart_lock));
        mTvOtherDevice.setTextColor(Color.parseColor("#999999"));
        mTvSmartLockStr.setTextColor(Color.parseColor("#0066A1"));
    }

    /**
     * Counterpart of showAllDevices for the other-device list, with the two tab colors swapped.
     */
    public final void showOtherDevices() {
        mDoorLockListAdapter.setData(mOtherDeviceList);
        mDoorLockListAdapter.notifyDataSetChanged();
        tvSmartLockStr3.setText(getString(R.string.philips_other_device));
        mTvOtherDevice.setTextColor(Color.parseColor("#0066A1"));
        mTvSmartLockStr.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Static accessors and helpers through which the text watcher and the request observer reach
     * this fragment's fields and methods.
     */
    public static TextView getSmartLockTab(AddManuallyFragment fragment) {
        return fragment.mTvSmartLockStr;
    }

    public static TextView getSmartLockHeader(AddManuallyFragment fragment) {
        return fragment.tvSmartLockStr3;
    }

    public static View getFirstDivider(AddManuallyFragment fragment) {
        return fragment.mView;
    }

    public static View getSecondDivider(AddManuallyFragment fragment) {
        return fragment.mView1;
    }

    public static RecyclerView getFuzzyMatchRecyclerView(AddManuallyFragment fragment) {
        return fragment.mRvDoorLockNameList;
    }

    public static LoadingDialog getLoadingDialog(AddManuallyFragment fragment) {
        return fragment.mLoadingDialog;
    }

    public static DeviceNameAdapter getFuzzyMatchAdapter(AddManuallyFragment fragment) {
        return fragment.mDeviceNameAdapter;
    }

    public static void setResultsVisible(AddManuallyFragment fragment, boolean visible) {
        fragment.updateResultsVisibility(visible);
    }

    /**
     * Entry point used by the text watcher; needFuzzMatch true sends the results to the name list.
     */
    public static void searchDevices(AddManuallyFragment fragment, String search, boolean needFuzzMatch) {
        fragment.requestDevices(search, needFuzzMatch);
    }

    /**
     * Stores the new search handle and returns it; onSubscribe stops the previous handle before
     * calling this.
     */
    public static Stoppable setSecondDisposable(AddManuallyFragment fragment, Stoppable stoppable) {
        fragment.disposable1 = stoppable;
        return fragment.disposable1;
    }

    public static RecyclerView getDoorLockRecyclerView(AddManuallyFragment fragment) {
        return fragment.mRvDoorLock;
    }

    public static ArrayList<SearchDeviceResponseBean.DeviceInfoBean> getAllDevices(AddManuallyFragment fragment) {
        return fragment.mAllDeviceList;
    }

    public static DoorLockListAdapter getDoorLockAdapter(AddManuallyFragment fragment) {
        return fragment.mDoorLockListAdapter;
    }

    public static ArrayList<SearchDeviceResponseBean.DeviceInfoBean> getOtherDevices(AddManuallyFragment fragment) {
        return fragment.mOtherDeviceList;
    }

    /**
     * Stops both requests and clears their handles before the fragment is destroyed, so neither
     * stays pending.
     */
    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.stop();
            disposable = null;
        }
        if (disposable1 != null) {
            disposable1.stop();
            disposable1 = null;
        }
        super.onDestroy();
    }
}
