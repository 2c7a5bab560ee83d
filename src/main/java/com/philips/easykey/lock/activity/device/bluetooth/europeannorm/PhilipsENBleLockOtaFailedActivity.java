/*
 * Shows the upgrade-failed screen, reports the failure to the server once when the screen is
 * created, and lets the user retry or dismiss. onCreate reads the upgrade parameters from the
 * launching Intent, looks up the lock record that MyApplication holds under mainEsn, and takes the
 * model from the sub-equipment bean when devNum is 11 or from the lock's server info otherwise. It
 * then calls LockHttpApi.updateOtaResult. The retry button passes the same parameters to one of
 * two upgrade screens, chosen by devNum, and closes this one.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.Stoppable;

public class PhilipsENBleLockOtaFailedActivity extends BaseAddToApplicationActivity implements View.OnClickListener {
    private TextView reUpgradeButton;
    private TextView cancelButton;
    /**
     * These Intent values are stored so that onClick can send them on unchanged to the retry
     * screen.
     */
    private String fileUrl;
    private String md5;
    private String mainEsn;
    private String model;
    private int devNum;
    private String otaVersion;
    private String currentVersion;
    /**
     * Read in onCreate from the lock's server info. It stays null when there is no lock record or
     * server info under mainEsn, and it is still passed on retry.
     */
    private String bluetoothMac;
    /**
     * Read only when devNum is 11. It is null if the Intent carried no door_contact extra.
     */
    private SubDevicesResult.DataBean.SubEquipmentBean subEquipment;
    private TextView contentText;
    private ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_ota_upgrade_failed);
        reUpgradeButton = findViewById(R.id.re_upgrade);
        cancelButton = findViewById(R.id.upgrade_cancle);
        contentText = findViewById(R.id.tv_content);
        contentText.setText(getResources().getString(R.string.ota_fail));
        backIcon = findViewById(R.id.iv_back);
        backIcon.setVisibility(View.GONE);
        reUpgradeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        Intent intent = getIntent();
        fileUrl = intent.getStringExtra("url");
        md5 = intent.getStringExtra("md5");
        mainEsn = intent.getStringExtra("mainEsn");
        // When the extra is missing, devNum is 0, which takes the main-lock branch in every check
        // below.
        devNum = getIntent().getIntExtra("devNum",0);
        subEquipment = (SubDevicesResult.DataBean.SubEquipmentBean) getIntent().getSerializableExtra("door_contact");
        otaVersion = getIntent().getStringExtra("otaVersion");
        currentVersion = getIntent().getStringExtra("curVersion");
        BleLockInfo bleLockInfo = MyApplication.getInstance().getBleLockInfo(mainEsn);
        // Each link of the chain is null-checked, so a missing lock record gives a null MAC
        // instead of throwing.
        bluetoothMac = bleLockInfo != null && bleLockInfo.getServerLockInfo() != null ? bleLockInfo.getServerLockInfo().getMacLock() : null;
        Log.e("fff", "主锁OTA失败 mFileUrl"+fileUrl + "  mMd5:"+md5+"  mainEsn："+mainEsn+" otaVersion:"+otaVersion+" currentVersion:"+currentVersion+
                " mDevNum:"+devNum + " bluetoothMac:" +bluetoothMac);
        Log.e("fff", "门磁OTA失败 mFileUrl"+fileUrl + "  mMd5:"+md5+"  mainEsn："+mainEsn+" otaVersion:"+otaVersion+
                " currentVersion:"+(devNum == 11 ? subEquipment.getSubVersion() : currentVersion) +
                " mDevNum:"+devNum + " bluetoothMac:" +bluetoothMac);
        // If neither branch applies, model stays null. For example, devNum 11 with no bean but
        // with a lock record falls through to the lock's server model.
        if (devNum == 11 && subEquipment!=null) {
            model = subEquipment.getSubModel();
        } else if (bleLockInfo != null && bleLockInfo.getServerLockInfo() != null) {
            model = bleLockInfo.getServerLockInfo().getModel();
        }
        // With no lock record, the server is not told about the failure. The screen still shows
        // and both buttons still work.
        if (bleLockInfo == null || bleLockInfo.getServerLockInfo() == null) {
            return;
        }

        // report the failed upgrade to the server
        LockHttpApi.updateOtaResult(String.valueOf(devNum), devNum == 11 && subEquipment!=null ?
                                                            subEquipment.getSubNum() : mainEsn, otaVersion, currentVersion, -1, 0, model)
                .subscribe(new HttpObserver<BaseResult>(){

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // A failed report is only logged. It is not retried, and the screen is not
                        // told.
                        Log.e("OTA 上报失败", "throwable "+throwable.getMessage());
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {

                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Log.e("OTA 上报成功", "devNum "+devNum+" deviceSN "+(
                                devNum == 11 ? subEquipment.getSubNum() : mainEsn)+" otaVersion "+otaVersion+" curVersion "+currentVersion);
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_upgrade:
                // devNum 11 goes to the sub-lock hint screen with the door_contact bean and no
                // current version. Any other value goes back to the main-lock upgrade screen with
                // the current version.
                if (devNum == 11) {
                    Intent intentDeviceInfo = new Intent(PhilipsENBleLockOtaFailedActivity.this, PhilipsENBleSubLockOtaHintActivity.class);
                    intentDeviceInfo.putExtra("url", fileUrl);
                    intentDeviceInfo.putExtra("md5", md5);
                    intentDeviceInfo.putExtra("mainEsn", mainEsn);
                    intentDeviceInfo.putExtra("devNum", devNum);
                    intentDeviceInfo.putExtra("otaVersion", otaVersion);
                    intentDeviceInfo.putExtra("door_contact", subEquipment);
                    intentDeviceInfo.putExtra("bluetoothMac", bluetoothMac);
                    startActivity(intentDeviceInfo);
                } else {
                    Intent intentDeviceInfo = new Intent(PhilipsENBleLockOtaFailedActivity.this, PhilipsENBleLockOtaActivity.class);
                    intentDeviceInfo.putExtra("url", fileUrl);
                    intentDeviceInfo.putExtra("md5", md5);
                    intentDeviceInfo.putExtra("mainEsn", mainEsn);
                    intentDeviceInfo.putExtra("devNum", devNum);
                    intentDeviceInfo.putExtra("otaVersion", otaVersion);
                    intentDeviceInfo.putExtra("currentVersion", currentVersion);
                    intentDeviceInfo.putExtra("bluetoothMac", bluetoothMac);
                    startActivity(intentDeviceInfo);
                }

                // Closing after starting the next screen means Back from the retry flow does not
                // return to this failure page.
                finish();
                break;
            // Cancel ends the flow without starting another screen.
            case R.id.upgrade_cancle:
                finish();
                break;
            default:
                break;
        }
    }

}
