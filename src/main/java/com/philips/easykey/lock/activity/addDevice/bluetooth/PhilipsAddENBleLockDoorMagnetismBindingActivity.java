/*
 * Pairs a door sensor through an already-provisioned master lock and binds it on the server,
 * showing four progress rows: search, connect, pair and bind. If a connected device already has an
 * auth key, init marks the first two rows done and sends pair command 0x0B at once. Otherwise it
 * scans for the master ESN, and the callbacks chain connect, read system ID, authenticate with the
 * master passwords, then send the same pair command with the sensor ESN and pwd1. A pair success
 * triggers bindDevice with the user ID, both ESNs and the pairing results, and a bind success
 * moves to the sensor naming screen. Each failure callback shows the error icon and reveals the
 * reconnect and cancel buttons.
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

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.PhilipsAddDeviceActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.LogUtil3;
import unnamed.BindDevicePresenter2;
import unnamed.BindView2;
import unnamed.BleDevice;
import unnamed.BleLockHelper;
import unnamed.BleManager;

public class PhilipsAddENBleLockDoorMagnetismBindingActivity extends BaseActivity<BindView2, BindDevicePresenter2<BindView2>> implements BindView2 {
  /**
   * pwd1 and esn are the sensor's ESN and password, sent in the pair command; the master fields
   * authenticate the link to the lock itself.
   */
  public String pwd1;
  public String esn;
  public String masterESN;
  public String masterPwd1;
  public String masterPwd2;
  public ImageView backButton;
  public ImageView scanImage;
  public ImageView scanGifImage;
  public ImageView searchImage;
  public ImageView connectImage;
  public ImageView pairImage;
  public ImageView bindImage;
  public TextView searchText;
  public TextView connectText;
  public TextView pairText;
  public TextView bindText;
  public TextView cancelText;
  public Button reconnectButton;
  /**
   * "QrCode" makes reconnect go back to the generic add-device screen; any other value, or none,
   * restarts through goToAddLock.
   */
  public String addDeviceType = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.philips_activity_en_ble_lock_door_magnetism_bind);
    pwd1 = getIntent().getStringExtra("pwd1");
    esn = getIntent().getStringExtra("esn");
    masterESN = getIntent().getStringExtra("masterESN");
    masterPwd1 = getIntent().getStringExtra("masterPwd1");
    masterPwd2 = getIntent().getStringExtra("masterPwd2");
    addDeviceType = getIntent().getStringExtra("AddDeviceType");
    backButton = findViewById(R.id.back);
    scanImage = findViewById(R.id.ivScan);
    scanGifImage = findViewById(R.id.ivScanGif);
    searchImage = findViewById(R.id.ivSearch);
    connectImage = findViewById(R.id.ivConnect);
    pairImage = findViewById(R.id.ivPair);
    bindImage = findViewById(R.id.ivBind);
    searchText = findViewById(R.id.tvSearch);
    connectText = findViewById(R.id.tvConnect);
    pairText = findViewById(R.id.tvPair);
    bindText = findViewById(R.id.tvBind);
    cancelText = findViewById(R.id.tvCancel);
    reconnectButton = findViewById(R.id.btReconnect);
    // Cancel finishes at once, while the back arrow and system back ask for confirmation first.
    cancelText.setOnClickListener(view -> onCancelClicked(view));
    backButton.setOnClickListener(view -> onBackClicked(view));
    reconnectButton.setOnClickListener(view -> onReconnectClicked(view));
    init();
  }

  private void onCancelClicked(View view) {
    finish();
  }

  private void onBackClicked(View view) {
    showSignOutDialog();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void onReconnectClicked(View view) {
    if (TextUtils.equals(addDeviceType, "QrCode")) {
      Intent intent = new Intent(PhilipsAddENBleLockDoorMagnetismBindingActivity.this, PhilipsAddDeviceActivity.class);
      startActivity(intent);
      finish();
    } else {
      goToAddLock();
    }
  }

  /**
   * Starts the scan before redrawing the rows, then shows search active and the later steps
   * waiting, with blue for active and grey for waiting. If Bluetooth is off no scan starts, and
   * the search row turns red with reconnect and cancel shown.
   */
  private void showSearchingState() {
    if (BleManager.getInstance().isBluetoothEnabled()) {
      BleLockHelper.startScan(masterESN);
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
      cancelText.setVisibility(View.GONE);
      scanGifImage.setVisibility(View.VISIBLE);
      scanImage.setVisibility(View.INVISIBLE);
      // Glide plays the scanning animation as a GIF in scanGifImage while the static image is
      // hidden.
      com.bumptech.glide.Glide.with(PhilipsAddENBleLockDoorMagnetismBindingActivity.this).asGif().load(R.drawable.philips_en_ble_sacn).into(scanGifImage);
    } else {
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

  private void showSignOutDialog() {
    alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(PhilipsAddENBleLockDoorMagnetismBindingActivity.this, getString(R.string.philips_ble_sign_out_bind),
        "#333333", getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
          @Override
          public void onCancel() {

          }

          @Override
          public void onConfirm() {
            finish();
          }
        });
  }

  /**
   * Reopens the lock add screen with ENType "DoorMagnetism", the master credentials and the sensor
   * ESN so the flow can start over, then finishes this screen.
   */
  private void goToAddLock() {
    Intent intent = new Intent(PhilipsAddENBleLockDoorMagnetismBindingActivity.this, PhilipsAddENBleLockActivity.class);
    intent.putExtra("masterESN", masterESN);
    intent.putExtra("masterPwd1", masterPwd1);
    intent.putExtra("masterPwd2", masterPwd2);
    intent.putExtra("esn", esn);
    intent.putExtra("ENType", "DoorMagnetism");
    startActivity(intent);
    finish();
  }

  private void init() {
    // Reuses the existing link only when the connected device is still connected and already holds
    // an auth key; only then is the pair command sent here. Both other cases restart scanning.
    if (BleManager.getInstance().getConnectedDevice() != null && BleLockHelper.isConnected(BleManager.getInstance().getConnectedDevice().getAddress())) {
      if (BleLockHelper.getAuthKey(BleManager.getInstance().getConnectedDevice().getAddress()) != null) {
        searchImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
        searchText.setText(getString(R.string.philips_search_ble_ok));
        searchText.setTextColor(Color.parseColor("#0066A1"));
        connectImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
        connectText.setText(getString(R.string.philips_ble_connect_ok));
        connectText.setTextColor(Color.parseColor("#0066A1"));
        reconnectButton.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        scanGifImage.setVisibility(View.VISIBLE);
        scanImage.setVisibility(View.INVISIBLE);
        com.bumptech.glide.Glide.with(PhilipsAddENBleLockDoorMagnetismBindingActivity.this).asGif().load(R.drawable.philips_en_ble_sacn).into(scanGifImage);
        // Sent to the connected device's address with the sensor ESN and pwd1; onPairSuccess or
        // onPairFail reports the outcome.
        BleLockHelper.sendPairCommand((byte) 0x0B, esn, pwd1, BleManager.getInstance().getConnectedDevice().getAddress());
      } else {
        // 尚未获取认证密钥，重新扫描连接
        showSearchingState();
      }
    } else {
      showSearchingState();
    }
  }

  @Override
  public BindDevicePresenter2<BindView2> createPresenter() {
    return new BindDevicePresenter2<>();
  }

  @Override
  public void onError(Throwable throwable) {

  }

  @Override
  public void onScanResult(BleDevice param) {
    LogUtil3.debugWithTag("log_tag_501", "扫描设备：");
    // A null result means the master lock was not found, so the search row turns red and reconnect
    // and cancel appear.
    if (param == null) {
      scanGifImage.setVisibility(View.GONE);
      scanImage.setVisibility(View.VISIBLE);
      scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);
      searchImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
      searchText.setText(getString(R.string.philips_search_ble_fail));
      searchText.setTextColor(Color.parseColor("#E04A71"));
      reconnectButton.setVisibility(View.VISIBLE);
      cancelText.setVisibility(View.VISIBLE);
    } else {
      LogUtil3.debugWithTag("log_tag_501", "扫描设备：" + param.toString());
      // Connecting here leads to onConnectState. Meanwhile the search row shows success and the
      // connect row becomes active.
      BleLockHelper.connect(param);
      searchImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
      searchText.setText(getString(R.string.philips_search_ble_ok));
      searchText.setTextColor(Color.parseColor("#0066A1"));
      connectImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
      connectText.setText(getString(R.string.philips_waiting_for_bluetooth_connection));
      connectText.setTextColor(Color.parseColor("#0066A1"));
    }
  }


  @Override
  public void onPairResult(String p1, String p2, byte[] versions) {

  }

  @Override
  public void onAuthSuccess(boolean isOk) {
    LogUtil3.debugWithTag("log_tag_501", "onAuthSuccess：" + isOk);
    // Authentication with the master passwords has finished, so the sensor pair command follows on
    // the same link.
    BleLockHelper.sendPairCommand((byte) 0x0B, esn, pwd1, BleManager.getInstance().getConnectedDevice().getAddress());
  }

  @Override
  public void onReadSystemIdSuccess(byte[] sn) {
    LogUtil3.debugWithTag("log_tag_501", "onReadSystemIdSuccess");
    // Authenticates with the master lock's passwords, not the sensor's pwd1.
    BleLockHelper.authenticate(BleManager.getInstance().getConnectedDevice().getAddress(), sn, masterPwd1, masterPwd2);
  }

  @Override
  public void onPairSuccess(byte[] rid, String p1, String p2) {
    LogUtil3.debugWithTag("log_tag_501", "蓝牙配对成功");
    pairImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
    pairText.setText(getString(R.string.philips_ble_pair_ok));
    pairText.setTextColor(Color.parseColor("#0066A1"));
    bindImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
    bindText.setTextColor(Color.parseColor("#0066A1"));
    // Binds on the server using the logged-in user ID, the master ESN, the sensor ESN, the p1 and
    // p2 returned by pairing, the literal "11" and the rid from the lock.
    BleLockHelper.bindDevice(BleManager.getInstance().getConnectedDevice().getAddress(), MyApplication.getInstance().getUid(), masterESN, esn, p1, p2, "11", rid);
  }

  @Override
  public void onPairFail() {
    LogUtil3.debugWithTag("log_tag_501", "蓝牙配对失败");
    scanGifImage.setVisibility(View.GONE);
    scanImage.setVisibility(View.VISIBLE);
    scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);
    pairImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
    pairText.setText(getString(R.string.philips_ble_pair_fail));
    pairText.setTextColor(Color.parseColor("#E04A71"));
    reconnectButton.setVisibility(View.VISIBLE);
    cancelText.setVisibility(View.VISIBLE);
  }

  /**
   * The success state is drawn just before the activity finishes. The naming screen receives the
   * master ESN, and the sensor ESN under "dmESN".
   */
  @Override
  public void onBindSuccess() {
    bindImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
    bindText.setText(getString(R.string.philips_ble_bind_ok));
    bindText.setTextColor(Color.parseColor("#0066A1"));
    reconnectButton.setVisibility(View.GONE);
    cancelText.setVisibility(View.GONE);
    scanGifImage.setVisibility(View.GONE);
    scanImage.setVisibility(View.VISIBLE);
    scanImage.setBackgroundResource(R.drawable.philips_dms_icon_big_selected);
    Intent intent = new Intent(PhilipsAddENBleLockDoorMagnetismBindingActivity.this, PhilipsAddENBleLockDoorMagnetismSetNameActivity.class);
    intent.putExtra("masterESN", masterESN);
    intent.putExtra("dmESN", esn);
    startActivity(intent);
    finish();
  }

  @Override
  public void onBindFail() {
    scanGifImage.setVisibility(View.GONE);
    scanImage.setVisibility(View.VISIBLE);
    scanImage.setBackgroundResource(R.drawable.philips_dms_icon_err_big);
    bindImage.setBackgroundResource(R.drawable.philips_dms_icon_err);
    bindText.setText(getString(R.string.philips_ble_bind_fail));
    bindText.setTextColor(Color.parseColor("#E04A71"));
    reconnectButton.setVisibility(View.VISIBLE);
    cancelText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onConnectState(boolean isConnect, BleDevice param) {
    LogUtil3.debugWithTag("log_tag_501", "onConnectState：" + isConnect);
    // On connect the system ID is read to start authentication. On failure the pair and bind rows
    // return to waiting, so a retry starts from a clean display.
    if (isConnect) {
      BleLockHelper.readSystemId(param.getAddress());
      connectImage.setBackgroundResource(R.drawable.philips_dms_icon_success);
      connectText.setText(getString(R.string.philips_ble_connect_ok));
      connectText.setTextColor(Color.parseColor("#0066A1"));
      pairImage.setBackgroundResource(R.drawable.philips_dms_icon_select);
      pairText.setTextColor(Color.parseColor("#0066A1"));
    } else {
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

  /**
   * System back behaves like the back arrow and asks before leaving.
   */
  @Override
  public void onBackPressed() {
    showSignOutDialog();
  }
}
