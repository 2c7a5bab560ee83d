/*
 * Shows the upgrade-success screen and makes two server calls when created: one reports the
 * upgrade result, the other stores the new version numbers. When the second call succeeds, the
 * stored version is copied into the in-memory lock or sub-equipment bean. onCreate finishes early,
 * making neither call, when there is no lock record under mainEsn or devNum is 0. The complete
 * button and the back key both go through navigateToSubDeviceInfo, which opens the sub-device info
 * screen only for devNum 11 and then finishes.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.postbean.UpdateOTAVersion;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.Stoppable;

public class PhilipsENBleLockOtaSuccessActivity extends BaseAddToApplicationActivity implements View.OnClickListener {
    private TextView completeButton;
    private String mainEsn;
    private String model;
    private int devNum;
    private String otaVersion;
    private String curVersion;
    /**
     * Kept as a field because the version-update callback reads and changes this record after
     * onCreate has returned.
     */
    private BleLockInfo bleLockInfo;
    private SubDevicesResult.DataBean.SubEquipmentBean subEquipment;
    private TextView contentText;
    private ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen uses the given enter and exit animations.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_ota_upgrade_suceess);
        completeButton = findViewById(R.id.complete_finish);
        contentText = findViewById(R.id.tv_content);
        contentText.setText(getString(R.string.upgrade_success));
        backIcon = findViewById(R.id.iv_back);
        backIcon.setVisibility(View.GONE);
        completeButton.setOnClickListener(this);
        mainEsn = getIntent().getStringExtra("mainEsn");
        devNum = getIntent().getIntExtra("devNum",0);
        subEquipment = (SubDevicesResult.DataBean.SubEquipmentBean) getIntent().getSerializableExtra("door_contact");
        otaVersion = getIntent().getStringExtra("otaVersion");
        curVersion = getIntent().getStringExtra("curVersion");
        bleLockInfo = MyApplication.getInstance().getBleLockInfo(mainEsn);
        // devNum is 0 when the Intent has no devNum extra, so a launch without it closes the
        // screen at once.
        if (bleLockInfo == null || bleLockInfo.getServerLockInfo() == null || devNum == 0) {
            finish();
            return;
        }

        // The lock record is known to exist here, so the else branch always gets a model from the
        // server info.
        if (devNum == 11 && subEquipment!=null) {
            model = subEquipment.getSubModel();
        } else {
            model = bleLockInfo.getServerLockInfo().getModel();
        }
        // The device id is the sub-equipment number for devNum 11 and mainEsn otherwise. The value
        // 0 is passed here, where the failed screen passes -1.
        LockHttpApi.updateOtaResult(String.valueOf(devNum), devNum ==11 ?
                subEquipment.getSubNum() : mainEsn, otaVersion, curVersion, 0, 0, model)
                .subscribe(new HttpObserver<BaseResult>(){

                    @Override
                    public void onAckErrorCode(BaseResult baseResult) {

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        Log.e("OTA 上报失败", "throwable "+throwable.getMessage());
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {

                    }

                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Log.e("OTA 上报结果", "devNum "+devNum+" deviceSN "+(
                                devNum == 11 ? subEquipment.getSubNum() : mainEsn)+" otaVersion "+otaVersion+" curVersion "+curVersion);
                    }
                });


        String mLockSN = MyApplication.getInstance().getUid();
        // The sub-lock number is an empty string unless devNum is 11 and the bean exists.
        String subLockSN = (devNum == 11 && subEquipment!=null) ? subEquipment.getSubNum() : "";
        String bleVersion = bleLockInfo.getServerLockInfo().getBleVersion();
        UpdateOTAVersion updateOTAVersion = new UpdateOTAVersion(mLockSN,mainEsn,subLockSN,bleVersion);

        // devNum 6 sets otaVersion as the front panel version and keeps the stored software
        // version as subVersion. devNum 7 sets otaVersion as subVersion and keeps the stored front
        // panel version. devNum 11 sets only subVersion. Any other value leaves both unset.
        switch (devNum) {
            case 6: {
                updateOTAVersion.setFrontPanelVersion(otaVersion);
                updateOTAVersion.setSubVersion(bleLockInfo.getServerLockInfo().getSoftwareVersion());
                break;
            }
            case 7: {
                updateOTAVersion.setSubVersion(otaVersion);
                updateOTAVersion.setFrontPanelVersion(bleLockInfo.getServerLockInfo().getFrontPanelVersion());
                updateOTAVersion.setSubVersion(otaVersion);
                break;
            }
            case 11: {
                updateOTAVersion.setSubVersion(otaVersion);
                break;
            }
        }

        // This call is made without waiting for the result report above, so the two can finish in
        // either order.
        LockHttpApi.updateOtaVersion(updateOTAVersion).subscribe(new HttpObserver<BaseResult>(){

            @Override
            public void onAckErrorCode(BaseResult baseResult) {

            }

            // As with the result report, a failure here is only logged, and the in-memory versions
            // are left unchanged.
            @Override
            public void onFailed(Throwable throwable) {
                Log.e("OTA 上报失败", "throwable "+throwable.getMessage());
            }

            @Override
            public void onSubscribe(Stoppable stoppable) {

            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                Log.e("OTA 上报版本信息", "mainEsn "+mainEsn+" otaVersion "+otaVersion+" curVersion "+curVersion);
                // keep the local copy in step with the version just reported
                if (devNum == 11 && subEquipment != null) {
                    subEquipment.setSubVersion(otaVersion);
                } else if (bleLockInfo != null && bleLockInfo.getServerLockInfo() != null) {
                    // Only devNum 6 and 7 change the local record. Other values leave it as it
                    // was.
                    switch (devNum) {
                        case 6 :
                            bleLockInfo.getServerLockInfo().setFrontPanelVersion(otaVersion);
                            break;
                        case 7 :
                            bleLockInfo.getServerLockInfo().setSoftwareVersion(otaVersion);
                            break;
                    }
                }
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
            case R.id.complete_finish:
                navigateToSubDeviceInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the complete button and the back key so both end the flow the same way. For devNum
     * 11, it opens the sub-device screen with the bean and with mainEsn under the wifiSn key. It
     * finishes in every case.
     */
    private void navigateToSubDeviceInfo(){
        if(devNum == 11){
            Intent intent = new Intent(PhilipsENBleLockOtaSuccessActivity.this, PhilipsENBleLockSubDeviceInfoActivity.class);
            intent.putExtra("door_contact", subEquipment);
            intent.putExtra("wifiSn", mainEsn);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true uses up the Back press, so the default back handling does not run as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToSubDeviceInfo();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
