package com.philips.easykey.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.philips.easykey.lock.activity.login.PhilipsLoginActivity;
import com.philips.easykey.lock.bean.HomeShowBean;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.AllBindDevices;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPasswordResult;
import com.philips.easykey.lock.publiclibrary.http.result.ServerBleDevice;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.publiclibrary.mqtt.util.DeviceSettingNotifier;
import com.philips.easykey.lock.publiclibrary.mqtt.util.MqttService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.selsavex.lock.base.mvvm.BaseMvvmApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import unnamed.DaoSession;
import unnamed.DbManager;
import unnamed.HttpObserver;
import unnamed.LanguageSettings;
import unnamed.LockHttpApi;
import unnamed.ServerConfig;
import unnamed.SpUtils;
import unnamed.Stoppable;

/**
 * The application: the signed-in session (uid, token), the open screens, the user's bound devices
 * as the cloud last reported them, and the streams that screens and presenters listen to.
 */
public class MyApplication extends BaseMvvmApplication {

    /** Device types of the home list. */
    public static final int TYPE_BLE_LOCK = 3;
    public static final int TYPE_WIFI_LOCK = 5;
    public static final int TYPE_WIFI_VIDEO_LOCK = 6;

    private static MyApplication instance;

    /** True while a lock firmware update runs. */
    public static boolean isOtaUpgrading;

    private final List<Activity> activities = new ArrayList<>();

    private final PublishSubject<Boolean> loginStateSubject = PublishSubject.create();
    private final PublishSubject<Integer> stateSubject = PublishSubject.create();
    private final PublishSubject<WifiLockInfo> wifiLockInfoSubject = PublishSubject.create();

    private AllBindDevices allBindDevices;
    private final List<HomeShowBean> homeShowDevices = new ArrayList<>();
    private final List<BleLockInfo> bleLockInfos = new ArrayList<>();
    private final List<WifiLockInfo> wifiLockInfos = new ArrayList<>();
    private final List<ProductInfo> productInfos = new ArrayList<>();
    private final Map<String, GetPasswordResult> passwordResults = new HashMap<>();
    private List<SubDevicesResult.DataBean.SubEquipmentBean> subEquipments = new ArrayList<>();
    private OnHomeShowDeviceChangeListener homeShowDeviceChangeListener;
    private boolean homeVisible;
    private boolean needRefresh;

    private final MqttService mqttService = new MqttService();
    private IWXAPI wxApi;
    private DaoSession daoSession;

    /** Told when the home device list has been rebuilt. */
    public interface OnHomeShowDeviceChangeListener {
        void onHomeShowDeviceChange();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        Utils.init(this);
        // The lists' refresh layouts: a plain spinner as header and footer (autoRefresh needs a header).
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));
        if (isLoggedIn()) {
            // The region of the stored session (as the login screen keeps it) picks the servers.
            ServerConfig.setCountryBean(new Gson().fromJson((String) SpUtils.get("philips_country_choose", ""), PhilipsCountryChooseBean.class));
            mqttService.connect();
        }
    }

    // ---- session ----

    public String getUid() {
        return (String) SpUtils.get("uid", "");
    }

    public void setUid(String uid) {
        SpUtils.put("uid", uid);
    }

    public String getToken() {
        return (String) SpUtils.get("token", "");
    }

    public void setToken(String token) {
        SpUtils.put("token", token);
    }

    /** 1 for a user signed in with an account and password (the only kind this app signs in). */
    public int getUserType() {
        return (int) SpUtils.get("user_type", 1);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getUid());
    }

    /**
     * Signing out (false) forgets the session and the device lists; every value is also sent to
     * the login-state stream.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            clearSession();
        }
        loginStateSubject.onNext(loggedIn);
    }

    public Observable<Boolean> getLoginStateObservable() {
        return loginStateSubject;
    }

    /**
     * Ends the session, closes every screen and opens the login screen. keepAccount false also
     * forgets the account that the login form offers.
     */
    public void logout(boolean keepAccount) {
        clearSession();
        if (!keepAccount) {
            SpUtils.remove("phone");
            SpUtils.remove("password");
        }
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Intent intent = new Intent(this, PhilipsLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void clearSession() {
        SpUtils.remove("token");
        SpUtils.remove("uid");
        mqttService.disconnect();
        allBindDevices = null;
        homeShowDevices.clear();
        bleLockInfos.clear();
        wifiLockInfos.clear();
        productInfos.clear();
        passwordResults.clear();
    }

    // ---- screens ----

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The language code the app shows: the user's choice, else the system's. */
    public String getLanguage() {
        String saved = (String) SpUtils.get("language_set_save", "");
        Locale locale = TextUtils.isEmpty(saved)
                ? getResources().getConfiguration().getLocales().get(0)
                : LanguageSettings.toLocale(saved);
        return locale.getLanguage();
    }

    // ---- devices ----

    /** Asks the cloud for every device bound to the user and rebuilds the lists from the reply. */
    public void refreshAllBindDevices() {
        if (!isLoggedIn()) {
            return;
        }
        LockHttpApi.getAllBindDevices(getUid()).subscribe(new HttpObserver<AllBindDevices>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
            }

            @Override
            public void onSuccess(AllBindDevices result) {
                setAllBindDevices(result);
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /** Rebuilds the device lists from a findAllBindDevice reply and tells the listeners. */
    public void setAllBindDevices(AllBindDevices devices) {
        allBindDevices = devices;
        needRefresh = false;
        homeShowDevices.clear();
        bleLockInfos.clear();
        wifiLockInfos.clear();
        productInfos.clear();
        if (devices != null && devices.getData() != null) {
            var data = devices.getData();
            if (data.getDevList() != null) {
                for (ServerBleDevice device : data.getDevList()) {
                    BleLockInfo info = new BleLockInfo(device);
                    bleLockInfos.add(info);
                    homeShowDevices.add(new HomeShowBean(TYPE_BLE_LOCK, device.getDeviceSN(), device.getLockNickName(), info));
                }
            }
            if (data.getWifiList() != null) {
                for (WifiLockInfo info : data.getWifiList()) {
                    wifiLockInfos.add(info);
                    int type = TextUtils.isEmpty(info.getDevice_did()) ? TYPE_WIFI_LOCK : TYPE_WIFI_VIDEO_LOCK;
                    homeShowDevices.add(new HomeShowBean(type, info.getWifiSN(), info.getLockNickname(), info));
                    wifiLockInfoSubject.onNext(info);
                }
            }
            if (data.getProductInfoList() != null) {
                productInfos.addAll(data.getProductInfoList());
            }
        }
        if (homeShowDeviceChangeListener != null) {
            homeShowDeviceChangeListener.onHomeShowDeviceChange();
        }
        stateSubject.onNext(2);
    }

    public AllBindDevices getAllBindDevices() {
        return allBindDevices;
    }

    public List<HomeShowBean> getHomeShowDevices() {
        return homeShowDevices;
    }

    public void setOnHomeShowDeviceChangeListener(OnHomeShowDeviceChangeListener listener) {
        homeShowDeviceChangeListener = listener;
    }

    public void setHomeVisible(boolean visible) {
        homeVisible = visible;
    }

    public boolean isHomeVisible() {
        return homeVisible;
    }

    /** Marks the device list as out of date; the main screen reloads it when it shows again. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /** The Bluetooth lock with this serial (or MAC address), or null. */
    public BleLockInfo getBleLockInfo(String sn) {
        for (BleLockInfo info : bleLockInfos) {
            ServerBleDevice device = info.getServerLockInfo();
            if (device != null && (TextUtils.equals(device.getDeviceSN(), sn) || TextUtils.equals(device.getMacLock(), sn))) {
                return info;
            }
        }
        return null;
    }

    public void removeBleLockInfo(String sn) {
        BleLockInfo info = getBleLockInfo(sn);
        if (info != null) {
            bleLockInfos.remove(info);
        }
        for (HomeShowBean bean : new ArrayList<>(homeShowDevices)) {
            if (TextUtils.equals(bean.getDeviceId(), sn)) {
                homeShowDevices.remove(bean);
            }
        }
        if (homeShowDeviceChangeListener != null) {
            homeShowDeviceChangeListener.onHomeShowDeviceChange();
        }
    }

    /** The Wi-Fi lock with this serial, or null. */
    public WifiLockInfo getWifiLockInfoBySn(String sn) {
        for (WifiLockInfo info : wifiLockInfos) {
            if (TextUtils.equals(info.getWifiSN(), sn)) {
                return info;
            }
        }
        return null;
    }

    /** Every Wi-Fi lock record as the device list is rebuilt. */
    public Observable<WifiLockInfo> getWifiLockInfoChanges() {
        return wifiLockInfoSubject;
    }

    /** The home-list type of the device with this serial, or -1. */
    public int getDeviceType(String sn) {
        for (HomeShowBean bean : homeShowDevices) {
            if (TextUtils.equals(bean.getDeviceId(), sn)) {
                return bean.getDeviceType();
            }
        }
        return -1;
    }

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setSubEquipments(List<SubDevicesResult.DataBean.SubEquipmentBean> subEquipments) {
        this.subEquipments = subEquipments;
    }

    public List<SubDevicesResult.DataBean.SubEquipmentBean> getSubEquipments() {
        return subEquipments;
    }

    public GetPasswordResult getPasswordResults(String sn) {
        return passwordResults.get(sn);
    }

    /** Keeps a lock's password list; changed true also marks the device list out of date. */
    public void setPasswordResults(String sn, GetPasswordResult result, boolean changed) {
        passwordResults.put(sn, result);
        if (changed) {
            needRefresh = true;
        }
    }

    // ---- streams and services ----

    /** 2 each time the device list has been rebuilt. */
    public Observable<Integer> getStateObservable() {
        return stateSubject;
    }

    /** Results of device settings as the lock reports them: {msgId, code, data}. */
    public Observable<Map<String, Object>> getSetDeviceResult() {
        return DeviceSettingNotifier.getInstance().observeSettingResults();
    }

    /** The MQTT connection of the signed-in user (connected once a session exists). */
    public MqttService getMqttService() {
        return mqttService;
    }

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, null);
        }
        return wxApi;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = DbManager.getInstance(this).getDaoSession(getPackageName());
        }
        return daoSession;
    }

    /** The name of the Wi-Fi network the phone is on, without quotes, or "". */
    public String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }
}
