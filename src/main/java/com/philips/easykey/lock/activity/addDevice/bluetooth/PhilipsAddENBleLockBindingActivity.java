/*
 * Walks the user through adding a Bluetooth lock in four visible steps (search, connect, pair and
 * bind to the server) by driving a BindDevicePresenter and updating an icon and a text for each
 * step as the BindView callbacks arrive. onCreate reads pwd1, esn and AddDeviceType from the
 * launching intent, and it starts a scan only when esn is non-empty. Each success callback starts
 * the next presenter request: a found device is connected, a connection triggers loadDeviceName, a
 * model name triggers readSystemId, a system id triggers pairDevice, a pair result triggers
 * bindDevice, and a bind result triggers saveDeviceInfo. Once binding succeeds, the calibration
 * button becomes visible, and that visibility also serves as the "binding finished" flag for back
 * handling and for onConnectSuccess.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import unnamed.BindDevicePresenter;
import unnamed.BindView;
import unnamed.BleDevice;
import io.reactivex.functions.Consumer;
import unnamed.CryptoUtil;
import unnamed.LocationUtil;
import io.reactivex.Observable;

/**
 * Acts as the BindView for its own presenter and as the click listener for the back icon,
 * calibration, reconnect and cancel.
 */
public class PhilipsAddENBleLockBindingActivity extends BaseActivity<BindView, BindDevicePresenter<BindView>> implements BindView, View.OnClickListener {

    public ImageView backImage;
    public ImageView scanImage;
    public ImageView scanGifImage;
    public ImageView searchImage;
    public ImageView connectImage;
    public ImageView pairImage;
    public ImageView bindImage;
    public TextView headTitleText;
    public TextView searchText;
    public TextView connectText;
    public TextView pairText;
    public TextView bindText;
    public TextView cancelText;
    public Button calibrationButton;
    public Button reconnectButton;

    /**
     * Taken from the AddDeviceType extra. The value QrCode sends a reconnect tap back to
     * PhilipsAddDeviceActivity; any other value, including null, goes to openMasterActivity
     * instead.
     */
    public String addDeviceType = "";
    /**
     * Needed by pairDevice once the system id is known. If it is empty, pairing is never requested
     * and the flow stops after onGetSystemId.
     */
    public String pwd1 = "";
    /**
     * Filled from the pair result and forwarded to the calibration screen; it stays "" until
     * pairing succeeds.
     */
    public String pwd2 = "";
    public String esn = "";
    /**
     * Holds at most nine characters of the model name set in onGetDeviceModel. It stays "" when no
     * name arrives and is passed that way to bindDevice.
     */
    public String deviceCode = "";
    /**
     * Set in onGetSystemId and used twice afterwards: hex-encoded for bindDevice, and passed as
     * raw bytes to saveDeviceInfo.
     */
    public byte[] systemId = null;
    /**
     * The device found by the last scan, reset to null when the search fails or location is off.
     * The connect, pair, bind and save steps all read its address, and binding also reads its
     * name, serial and type.
     */
    public BleDevice device = null;

    @Override
    public BindDevicePresenter<BindView> createPresenter() {
        return new BindDevicePresenter<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_bind);

        // A missing extra makes getStringExtra return null, which replaces the "" default. The
        // TextUtils.isEmpty checks below treat null the same as empty.
        pwd1 = getIntent().getStringExtra("pwd1");
        esn = getIntent().getStringExtra("esn");
        addDeviceType = getIntent().getStringExtra("AddDeviceType");
        initViews();
        // Without esn, doScan is never called and the step views keep whatever the layout shows.
        if (!TextUtils.isEmpty(esn)) {
            showScanningState();
        }
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.back);
        scanImage = (ImageView) findViewById(R.id.ivScan);
        scanGifImage = (ImageView) findViewById(R.id.ivScanGif);
        searchImage = (ImageView) findViewById(R.id.ivSearch);
        connectImage = (ImageView) findViewById(R.id.ivConnect);
        pairImage = (ImageView) findViewById(R.id.ivPair);
        bindImage = (ImageView) findViewById(R.id.ivBind);
        headTitleText = (TextView) findViewById(R.id.head_title);
        searchText = (TextView) findViewById(R.id.tvSearch);
        connectText = (TextView) findViewById(R.id.tvConnect);
        pairText = (TextView) findViewById(R.id.tvPair);
        bindText = (TextView) findViewById(R.id.tvBind);
        cancelText = (TextView) findViewById(R.id.tvCancel);
        calibrationButton = (Button) findViewById(R.id.btCalibration);
        reconnectButton = (Button) findViewById(R.id.btReconnect);

        // Only these four views react to taps, and onClick dispatches on their ids.
        backImage.setOnClickListener(this);
        calibrationButton.setOnClickListener(this);
        reconnectButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadDevices(BleDevice bleDevice) {
        // A null scan result counts as a failed search: the large icon switches from the animation
        // to the error image, and reconnect and cancel appear. This is the same state
        // showScanningState shows when location is off.
        if (null == bleDevice) {
            device = null;
            scanGifImage.setVisibility(View.GONE);
            scanImage.setVisibility(View.VISIBLE);
            scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);
            searchImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
            searchText.setText(getString(R.string.philips_search_ble_fail));
            searchText.setTextColor(Color.parseColor("#E04A71"));
            reconnectButton.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
        } else {
            // Device found: start connecting to it
            LogUtil3.debug("loadDevices: " + bleDevice.toString());
            device = bleDevice;
            // The connection is requested before the views change. The search step is marked done
            // and the connect step is highlighted as in progress.
            presenter.connectDevice(bleDevice);

            searchImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
            searchText.setText(getString(R.string.philips_search_ble_ok));
            searchText.setTextColor(Color.parseColor("#0066A1"));
            connectImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
            connectText.setText(getString(R.string.philips_waiting_for_bluetooth_connection));
            connectText.setTextColor(Color.parseColor("#0066A1"));
        }
    }

    @Override
    public void onConnectSuccess(boolean connected, BleDevice bleDevice) {
        LogUtil3.debug("onConnectSuccess: " + connected);
        // After a successful bind the calibration button is visible, so any later connection
        // report, such as a drop, is ignored and the finished screen is not turned into a failure
        // screen.
        if (calibrationButton.getVisibility() == View.VISIBLE) {
            return;
        }
        if (connected) {
            // Uses the connected device's address to request its name. The model that comes back
            // is handled in onGetDeviceModel, which continues the chain.
            presenter.loadDeviceName(bleDevice.getAddress());
            connectImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
            connectText.setText(getString(R.string.philips_ble_connect_ok));
            connectText.setTextColor(Color.parseColor("#0066A1"));
            pairImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
            pairText.setTextColor(Color.parseColor("#0066A1"));
        } else {
            // On failure, connect is shown in the failure color and pair and bind go back to their
            // pending color and texts. Reconnect and cancel are then the only ways forward.
            scanGifImage.setVisibility(View.GONE);
            scanImage.setVisibility(View.VISIBLE);
            scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);

            connectImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
            connectText.setText(getString(R.string.philips_ble_connect_fail));
            connectText.setTextColor(Color.parseColor("#E04A71"));
            pairImage.setBackgroundResource(R.drawable.philips_dms_icon);
            pairText.setText(getString(R.string.philips_waiting_for_bluetooth_pair));
            pairText.setTextColor(Color.parseColor("#999999"));
            bindImage.setBackgroundResource(R.drawable.philips_dms_icon);
            bindText.setText(getString(R.string.philips_app_up_bind_server));
            bindText.setTextColor(Color.parseColor("#999999"));

            reconnectButton.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAuthSuccess(boolean success) {
        // Only logs the result; authentication does not change the screen or advance the chain.
        LogUtil3.debugWithTag("log_tag_501", "onAuthSuccess: " + success);
    }

    @Override
    public void onGetSystemId(byte[] systemId) {
        this.systemId = systemId;
        LogUtil3.debugWithTag("log_tag_501", "systemid：" + this.systemId);
        // With an empty pwd1 the chain stops here, and the pair step stays highlighted as in
        // progress.
        if (!TextUtils.isEmpty(pwd1)) {
            presenter.pairDevice(device.getAddress(), pwd1);
        }
    }

    @Override
    public void onPairSuccess(String pairKey, String newPwd2, byte[] pairData) {
        LogUtil3.debugWithTag("log_tag_501", "onPairSuccess：");
        this.pwd2 = newPwd2;
        pairImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
        pairText.setText(getString(R.string.philips_ble_pair_ok));
        pairText.setTextColor(Color.parseColor("#0066A1"));
        bindImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
        bindText.setTextColor(Color.parseColor("#0066A1"));
        // The step views change even without a device, but binding needs the device's address,
        // name, serial and type, so it stops here when device is null.
        if (device == null) return;
        // bindDevice runs about 100 ms later on RxJava's timer scheduler, not on the thread that
        // delivered this callback. The version is made into text by prefixing "", the type by
        // String.valueOf, and systemId is hex-encoded; "7" and the trailing "" are passed as
        // literals.
        Observable.timer(100L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                presenter.bindDevice(pairData,
                        device.getAddress(),
                        device.getName(),
                        pairKey,
                        newPwd2,
                        device.getSn(),
                        "" + presenter.getBleVersion(device.getAddress()),
                        String.valueOf(device.getDeviceType()),
                        deviceCode,
                        "7",
                        CryptoUtil.toHex(systemId),
                        ""
                );
            }
        });
    }

    @Override
    public void onPairFailed(Throwable throwable) {
        // A throwable with no message is logged as the text "null" by string concatenation.
        LogUtil3.debugWithTag("log_tag_501", "onPairFailed: " + throwable.getMessage());

        scanGifImage.setVisibility(View.GONE);
        scanImage.setVisibility(View.VISIBLE);
        scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);

        pairImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
        pairText.setText(getString(R.string.philips_ble_pair_fail));
        pairText.setTextColor(Color.parseColor("#E04A71"));
        reconnectButton.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindSuccess(String bindPassword, String bindPassword2) {
        LogUtil3.debug("onBindSuccess");
        // The device info is saved 600 ms after the bind result, on the timer's thread, while the
        // success screen below is shown at once.
        Observable.timer(600L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                presenter.saveDeviceInfo(device.getAddress(), systemId, bindPassword, bindPassword2);
            }
        });

        headTitleText.setText(getString(R.string.device_coneected_can_control_device));
        bindImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
        bindText.setText(getString(R.string.philips_ble_bind_ok));
        bindText.setTextColor(Color.parseColor("#0066A1"));
        // Making calibration visible marks binding as finished for onConnectSuccess, onBackPressed
        // and the back icon, and reconnect and cancel are hidden.
        calibrationButton.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.GONE);
        reconnectButton.setVisibility(View.GONE);
        scanGifImage.setVisibility(View.GONE);
        scanImage.setVisibility(View.VISIBLE);
        scanImage.setBackgroundResource(R.drawable.philips_dms_icon_big_selected);
    }

    @Override
    public void onBindFailed(String message) {
        LogUtil3.debug("onBindFailed: " + message);
        scanGifImage.setVisibility(View.GONE);
        scanImage.setVisibility(View.VISIBLE);
        scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);
        // Only the bind step is marked as failed; search, connect and pair keep their success
        // look.
        bindImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
        bindText.setText(getString(R.string.philips_ble_bind_fail));
        bindText.setTextColor(Color.parseColor("#E04A71"));
        reconnectButton.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetDeviceModel(String modelName) {
        if (!TextUtils.isEmpty(modelName)) {
            // Keeps the first nine characters as deviceCode, e.g. "ABCDEFGHIJK" gives "ABCDEFGHI".
            // A null or empty name leaves deviceCode as "" and reading continues. A non-empty name
            // shorter than nine characters is kept whole.
            this.deviceCode = modelName.substring(0, Math.min(9, modelName.length()));
        }
        // The system id is read whether or not a model name arrived, and its result is handled in
        // onGetSystemId.
        presenter.readSystemId(device.getAddress());
    }

    public final void showScanningState() {
        // Scanning starts only while location services are on. Otherwise the screen shows the
        // failed-search state straight away, without calling doScan.
        if (LocationUtil.isLocationEnabled(this)) {
            presenter.doScan(esn);

            // Every step is reset to its starting look, so calling this after a failure starts the
            // display over with search highlighted and the other three pending.
            headTitleText.setText(getString(R.string.philips_ble_connecting));
            searchImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
            searchText.setText(getString(R.string.philips_search_ble));
            searchText.setTextColor(Color.parseColor("#0066A1"));
            connectImage.setBackgroundResource(R.drawable.philips_dms_icon);
            connectText.setText(getString(R.string.philips_waiting_for_bluetooth_connection));
            connectText.setTextColor(Color.parseColor("#999999"));
            pairImage.setBackgroundResource(R.drawable.philips_dms_icon);
            pairText.setText(getString(R.string.philips_waiting_for_bluetooth_pair));
            pairText.setTextColor(Color.parseColor("#999999"));
            bindImage.setBackgroundResource(R.drawable.philips_dms_icon);
            bindText.setText(getString(R.string.philips_app_up_bind_server));
            bindText.setTextColor(Color.parseColor("#999999"));

            reconnectButton.setVisibility(View.GONE);
            calibrationButton.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            scanGifImage.setVisibility(View.VISIBLE);
            scanImage.setVisibility(View.INVISIBLE);
            // Glide plays the scanning animation in scanGifImage while the static image is hidden.
            // Each later success or failure hides the GIF view and shows the static image again.
            com.bumptech.glide.Glide.with(this)
                    .asGif()
                    .load(R.drawable.philips_en_ble_sacn)
                    .into(scanGifImage);
        } else {
            device = null;
            scanGifImage.setVisibility(View.GONE);
            scanImage.setVisibility(View.VISIBLE);
            scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);
            searchImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
            searchText.setText(getString(R.string.philips_search_ble_fail));
            searchText.setTextColor(Color.parseColor("#E04A71"));
            reconnectButton.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key never reaches super. It always opens one of two confirmation
        // dialogs, chosen by whether binding has finished.
        if (calibrationButton.getVisibility() == View.VISIBLE) {
            showSignOutDialog();
        } else {
            showConnectingExitDialog();
        }
    }

    public final void showSignOutDialog() {
        // Confirming closes the activity, and cancelling leaves the screen unchanged.
        alertDialogUtil.showNoEtTwoContentDialog(PhilipsAddENBleLockBindingActivity.this, getString(R.string.philips_tisp), getString(R.string.philips_ble_sign_out_tisp), getString(R.string.philips_ble_sign_out_content), getString(R.string.philips_cancel), getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void showConnectingExitDialog() {
        // Shown while the flow is still under way. As with the sign-out dialog, only confirming
        // closes the activity.
        alertDialogUtil.showTitleTwoButtonDialog(PhilipsAddENBleLockBindingActivity.this, getString(R.string.philips_tisp), getString(R.string.philips_bluetooth_is_connecting), getString(R.string.philips_cancel), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Mirrors onBackPressed, so the on-screen back icon and the system back key behave
                // alike.
                if (calibrationButton.getVisibility() == View.VISIBLE) {
                    showSignOutDialog();
                } else {
                    showConnectingExitDialog();
                }
                break;
            case R.id.btCalibration:
                // The calibration screen receives both passwords, esn and the bound device's
                // address. This activity then closes, so back from there does not return here.
                Intent intent = new Intent(PhilipsAddENBleLockBindingActivity.this, PhilipsAddENBleLockCalibrationActivity.class);
                intent.putExtra("pwd1", pwd1);
                intent.putExtra("pwd2", pwd2);
                intent.putExtra("esn", esn);
                intent.putExtra("mac", device.getAddress());
                startActivity(intent);
                finish();
                break;
            case R.id.btReconnect:
                // With QrCode the user goes back to the device-adding screen; any other type
                // reopens the scanning activity through openMasterActivity.
                if (android.text.TextUtils.equals(addDeviceType, "QrCode")) {
                    startActivity(new Intent(this, PhilipsAddDeviceActivity.class));
                    finish();
                } else {
                    openMasterActivity();
                }
                finish();
                break;
            case R.id.tvCancel:
                finish();
                break;
            default:
                break;
        }
    }

    public final void openMasterActivity() {
        // Reopens PhilipsAddENBleLockActivity with the same esn and ENType set to Master, then
        // closes this screen.
        Intent intent = new Intent(this, PhilipsAddENBleLockActivity.class);
        intent.putExtra("esn", esn);
        intent.putExtra("ENType", "Master");
        startActivity(intent);
        finish();
    }

}
