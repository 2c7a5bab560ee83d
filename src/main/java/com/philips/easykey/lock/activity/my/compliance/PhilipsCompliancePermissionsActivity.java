/*
 * Shows a list of app permissions, builds each row from two string-array resources and marks it as
 * granted or not, and lets the user tap a row to request that permission or open the matching
 * system settings screen. onCreate binds the layout, creates the list and adapter through
 * initViews, then registers a receiver for location-provider changes. onResume re-reads whether
 * location is on and rebuilds every row through loadPermissions. Rows are addressed by position:
 * isPermissionGranted and onItemClick each switch on positions 0 to 6, and row 1 shows as granted
 * only when the permission is held and a location provider is on.
 */
package com.philips.easykey.lock.activity.my.compliance;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SystemPermissionsBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationUtil;
import unnamed.PermissionUtil;
import androidx.databinding.DataBindingUtil;
import unnamed.ReceiverRegistrar;
import unnamed.PermissionsAdapter;
import unnamed.RecyclerBinding;

/**
 * app系统权限管理
 */
public class PhilipsCompliancePermissionsActivity extends BaseAddToApplicationActivity {
    /**
     * Rows shown in the list. loadPermissions clears and refills this same instance, and row i
     * matches position i in isPermissionGranted and onItemClick, so the resource arrays must list
     * rows in that order.
     */
    public List<SystemPermissionsBean> permissions;
    public RecyclerBinding binding;
    public PermissionsAdapter adapter;

    //存储卡、位置、相机、拨打电话、录音、闹钟
    public String[] permissionNames = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.SCHEDULE_EXACT_ALARM
    };

    /**
     * Tapping row 0 requests these three as one batch with request code 0. The same array goes to
     * PermissionUtil.hasPermission as one unit to decide that row's state.
     */
    public String[] mediaPermissionNames = {
            Manifest.permission.READ_MEDIA_IMAGES,       // Android 13 이상, 사진/이미지 읽기권한
            Manifest.permission.READ_MEDIA_VIDEO,        // Android 13 이상, 영상 읽기권한
            Manifest.permission.READ_MEDIA_AUDIO         // Android 13 이상, 오디오 읽기권한
    };

    /**
     * Whether a location provider is on. onResume and locationReceiver set it, and loadPermissions
     * and onItemClick read it to decide how row 1 behaves.
     */
    public boolean locationEnabled = false;
    /**
     * Updates row 1 while the screen stays open, without waiting for the next onResume.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)){
                // 定义位置管理服务Locationmanager对象
                LocationManager locationManager = (LocationManager) context.getSystemService (Context.LOCATION_SERVICE);
                // 获取定位方式的打开状态
                boolean isOpenGPS = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
                boolean isOpenWFI = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // Location counts as off only when both the GPS and the network provider are off.
                // Example: GPS off and network on gives locationEnabled true, and the row then
                // follows the real permission check.
                if (!isOpenGPS && !isOpenWFI) {
                    locationEnabled = false;
                    // Index 1 is the location row. With location off, it is shown as not granted
                    // whatever the permission state.
                    permissions.get(1).setHavePermissions(false);
                } else {
                    locationEnabled = true;
                    permissions.get(1).setHavePermissions(isPermissionGranted(1));
                }
                // Hands the whole list back so the adapter redraws the changed row.
                adapter.setData(permissions);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast ties this screen to a layout binding that exposes the toolbar and list views
        // used by initViews.
        binding = (RecyclerBinding) DataBindingUtil.setContentView(this, R.layout.activity_philips_compliance_permissions);

        permissions = new ArrayList<>();

        // Must run before onResume, because loadPermissions and the receiver both call
        // adapter.setData.
        initViews();

        // Pairs with unregisterReceiver in onDestroy; the filter admits only provider-change
        // broadcasts.
        ReceiverRegistrar.register(this, locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ffff", "权限 onResume");

        // Re-read on every resume, since the user may come back from the location settings screen
        // that onItemClick opens for row 1.
        locationEnabled = LocationUtil.isLocationEnabled(this);

        //通过xml文件加载权限
        loadPermissions();
    }

    /**
     * 通过xml文件加载权限
     */
    private void loadPermissions(){
        // Clearing first keeps repeated resumes from appending duplicate rows.
        permissions.clear();

        String[] permissionInfo = this.getResources().getStringArray(R.array.system_permission_info);
        String[] permissionExplain = this.getResources().getStringArray(R.array.system_permission_explain);
        // If either array is missing, the screen closes instead of showing an empty list.
        if(permissionInfo != null && permissionExplain != null){
            SystemPermissionsBean systemPermissionsBean;
            // The loop length comes from permissionInfo, and permissionExplain is read at the same
            // index. permissionExplain needs at least as many entries, and the two arrays pair up
            // by position.
            for(int i=0; i<permissionInfo.length; i++){
                systemPermissionsBean = new SystemPermissionsBean();
                systemPermissionsBean.setPermissionsName(permissionInfo[i]);
                systemPermissionsBean.setPermissionsExplain(permissionExplain[i]);
                // Only row 1 is affected by locationEnabled. Example: i=1 with the permission held
                // but location off gives false. Positions past 6 fall through isPermissionGranted
                // and show as not granted.
                systemPermissionsBean.setHavePermissions(isPermissionGranted(i) && (i != 1 || locationEnabled));
                permissions.add(systemPermissionsBean);
            }
            adapter.setData(permissions);
        }else{
            finish();
        }
    }

    /**
     * Wires the back button, the title, a vertical list and the row click handler. This is where
     * the adapter that loadPermissions feeds is created.
     */
    private void initViews(){
        binding.toolbar.backButton.setOnClickListener(v -> onBackClick(v));
        binding.toolbar.titleText.setText(getString(R.string.philips_compliance_system_permissions));
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PermissionsAdapter(this);
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener((item, position) -> onItemClick(item, position));
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * Maps a row position to a check. Rows 0 to 4 and row 6 ask PermissionUtil, row 5 asks
     * NotificationManagerCompat whether notifications are enabled, and any other position returns
     * false. From row 6 on, row and array index differ: row 6 reads permissionNames[5].
     */
    public final boolean isPermissionGranted(int position){
        boolean havePermissions = false;
        switch (position){
            case 0://保存图片
                havePermissions = PermissionUtil.hasPermission(this, mediaPermissionNames);
                break;
            case 1://位置信息
                havePermissions = PermissionUtil.hasPermission(this, permissionNames[1]);
                break;
            case 2://相机
                havePermissions = PermissionUtil.hasPermission(this, permissionNames[2]);
                break;
            case 3://拨打电话
                havePermissions = PermissionUtil.hasPermission(this, permissionNames[3]);
                break;
            case 4://麦克风
                havePermissions = PermissionUtil.hasPermission(this, permissionNames[4]);
                break;
            case 5://通知
                havePermissions = NotificationManagerCompat.from(this).areNotificationsEnabled();
                break;
            case 6://闹钟
                havePermissions = PermissionUtil.hasPermission(this, permissionNames[5]);
                break;
        }
        return havePermissions;
    }


    /**
     * Tap handler whose positions mirror isPermissionGranted. Row 0 requests the media batch
     * directly, rows 1 to 4 go through PermissionUtil, and rows 5 and 6 open system settings
     * pages.
     */
    public final void onItemClick(SystemPermissionsBean item, int position) {
        switch (position){
            case 0: //存储权限
                ActivityCompat.requestPermissions(this, mediaPermissionNames, 0);
                break;
            case 1: //位置信息：定位权限
                // With location off, the location settings screen opens and no permission is
                // requested. onResume re-reads the state when the user returns.
                if(!locationEnabled){
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    return;
                }
                PermissionUtil.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case 2: //相机权限
                PermissionUtil.requestPermission(this,Manifest.permission.CAMERA);
                break;
            case 3: //拨打电话权限
                PermissionUtil.requestPermission(this, Manifest.permission.CALL_PHONE);
                break;
            case 4: //麦克风权限
                PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO);
                break;
            case 5: //推送通知
                // Notifications get no runtime prompt here; this opens the app's notification
                // settings page, naming the app by its package.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                startActivity(intent);
                break;
            case 6: //闹钟权限
                // The exact-alarm settings action exists from Android 12 (S); on older versions
                // tapping this row does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Intent alarmIntent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getPackageName()));
                    startActivity(alarmIntent);
                }
                break;
            // Unknown positions are ignored.
            default:
                break;
        }
    }
}
