/*
 * Builds the app's HTTP requests to the lock cloud and returns each one as an RxJava Observable.
 * Each static method turns its arguments into a request body, usually a bean or a HashMap, then
 * gets a LockApiService proxy from RetrofitClientManager's user or guest client and calls one
 * endpoint. Most methods also pass the current Unix time in seconds as a nonce string, with the
 * body encoded by ErrorMessageUtil through encode, encodeForUser or encodeForGuest. Every method
 * except downloadFile delivers results through observeOn(SchedulerProvider.mainThread()), and some
 * also set subscribeOn(IoScheduler.io()). The class keeps no state. Its only shared inputs are the
 * two clients, MyApplication's token and DeviceInfoHelper's device name, model and id.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.AreaCodeRequestBean;
import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.BannerRequestBean;
import com.philips.easykey.lock.bean.BannerResponseBean;
import com.philips.easykey.lock.bean.CheckAppNewVersionBean;
import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.bean.CheckPairResultBean;
import com.philips.easykey.lock.bean.CheckShopifyOrderResultBean;
import com.philips.easykey.lock.bean.GraphicVerificationCodeBean;
import com.philips.easykey.lock.bean.H5ParameterBean;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.IpAddressResultBean;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.LoginWithGraphicCodeBean;
import com.philips.easykey.lock.bean.NetTokenResult;
import com.philips.easykey.lock.bean.PhilipsCheckIotLockOtaRequestBean;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.bean.PhilipsIOTLockOtaResultBean;
import com.philips.easykey.lock.bean.PhilipsIotLockWakeUpDspBean;
import com.philips.easykey.lock.bean.PhilipsIotOtaStartRequestBean;
import com.philips.easykey.lock.bean.PhilipsIotVideoP2pInfoBean;
import com.philips.easykey.lock.bean.PhoneMessage;
import com.philips.easykey.lock.bean.PushBean;
import com.philips.easykey.lock.bean.SearchDeviceRequestBean;
import com.philips.easykey.lock.bean.SearchDeviceResponseBean;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;
import com.philips.easykey.lock.bean.TrustDeviceResultBean;
import com.philips.easykey.lock.bean.UploadH5ParametersBean;
import com.philips.easykey.lock.bean.UploadH5ParametersResultBean;
import com.philips.easykey.lock.bean.UserOperationBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.bean.VideoWakeupInfoBean;
import com.philips.easykey.lock.bean.WifiBleLockPreBindBean;
import com.philips.easykey.lock.bean.iotBean.IotOpenCountBean;
import com.philips.easykey.lock.bean.iotBean.IotSevenDayRecordBean;
import com.philips.easykey.lock.publiclibrary.bean.CancellationByWechatBean;
import com.philips.easykey.lock.publiclibrary.bean.CancellationCheckCodeBean;
import com.philips.easykey.lock.publiclibrary.bean.PhilipsIotVideoBindBean;
import com.philips.easykey.lock.publiclibrary.bean.TmallDeviceListBean;
import com.philips.easykey.lock.publiclibrary.bean.XunmeiP2pRequestBean;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetSubDevicesBean;
import com.philips.easykey.lock.publiclibrary.ble.bean.LockModeBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.AddDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.AddSubEquipmentBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.AllBindDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserAddPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserDeletePasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BleUserPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothAlarmBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothLockAlarmRequestBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothLockRecordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothPushAlarmRequestBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothPushLockRecordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.BluetoothPushLockRecordRequestBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.CodeLoginBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.DeleteEnBluetoothBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.DoorLockStatisticsBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENBLESNAndUid;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENBLESubDeviceUnbindBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENBleAddShareBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENBleDeleteShareBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENBleModifyNikeNameBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENBleQuestShareUserBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ENGetPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ForgetPasswordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.GetOpenCountBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.GetPwdBySNBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.GetUserNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.GetWeChatOpenIdBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.GetWeChatUserPhoneBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.LanguageBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.LoginByEmailBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.LoginByPhoneBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ModifyBlePasswordLockNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ModifyLockNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ModifySubLockNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ModifySubNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.ModifyUserNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.OTABean;
import com.philips.easykey.lock.publiclibrary.http.postbean.PutMessageBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.RegisterByPhoneBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.RegisterWeChatAndBindPhoneBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.SendEmailBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.SendMessageBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.SettingPwdDuressAccountBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.SettingPwdDuressAlarmBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.SettingPwdDuressAlarmSwitchBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.TmallAddDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.TmallDelDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.TmallDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.TmallQueryDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.UpdateOTAResult;
import com.philips.easykey.lock.publiclibrary.http.postbean.UpdateOTAVersion;
import com.philips.easykey.lock.publiclibrary.http.postbean.UploadOtaBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockBindBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockUpdateNickNameBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockVideoBindBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockVideoUpdateBindBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockViewBindFailBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WiFiLockWifiSNAndUid;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockDeleteShareBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockRecordBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockRecordScreenedBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockShareBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockUpdateInfoBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockUpdatePushSwitchBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockUpdatePwdNickBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.WifiLockUpdateShareNickBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockAlarmResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BluetoothLockOperationRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.CheckOTAResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleLockShareResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetOpenCountResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPasswordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetPwdBySnResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetStatisticsDayResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetStatisticsSevenDayResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWeChatOpenIdResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWeChatUserPhoneResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiLockOperationRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiLockOperationScreenedRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockAlarmRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockAlarmScreenedRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.GetWifiVideoLockDoorbellScreenedRecordResult;
import com.philips.easykey.lock.publiclibrary.http.result.LanguageResult;
import com.philips.easykey.lock.publiclibrary.http.result.LockModeResult;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;
import com.philips.easykey.lock.publiclibrary.http.result.RegisterResult;
import com.philips.easykey.lock.publiclibrary.http.result.RegisterWeChatAndBindPhoneResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallAddDeviceResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallDeviceListResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;
import com.philips.easykey.lock.publiclibrary.http.result.UserNickResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockGetPasswordListResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockVideoBindResult;
import com.philips.easykey.lock.publiclibrary.http.result.XunmeiP2PInfoBean;
import com.philips.easykey.lock.publiclibrary.http.temp.postbean.CheckBind;
import com.philips.easykey.lock.publiclibrary.http.temp.resultbean.CheckBindResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.AllBindDevices;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Stateless holder of static request builders; it has no fields and is never instantiated here.
 * Each method creates a new LockApiService proxy on every call and caches nothing between calls.
 * The bean, the nonce and the encoded body are all computed when the method runs, not when the
 * Observable is subscribed. A subscriber that subscribes late, or that resubscribes to retry,
 * therefore sends the same nonce and body that were fixed at call time. To get a fresh nonce, call
 * the method again.
 */
public class LockHttpApi {

    /**
     * Fills a DoorLockStatisticsBean with uid, wifiSN and timeZone and asks getWifiDayStatistics
     * for the lock's daily figures. The parameter order here is timeZone, uid, wifiSn, while
     * getStatisticsSevenDay takes uid, wifiSn, timeZone. All three are Strings, so passing them in
     * the wrong order still compiles and silently sends swapped values. getStatisticsDayV2 builds
     * the same bean but sends it to a different endpoint with plain encode.
     */
    public static Observable<GetStatisticsDayResult> getStatisticsDay(String timeZone, String uid, String wifiSn) {
        DoorLockStatisticsBean doorLockStatisticsBean = new DoorLockStatisticsBean();
        doorLockStatisticsBean.setUid(uid);
        doorLockStatisticsBean.setWifiSN(wifiSn);
        doorLockStatisticsBean.setTimeZone(timeZone);
        // Integer division drops the milliseconds, so a clock reading of 12345678 ms gives the
        // nonce "12345". The same string goes both to the endpoint's nonce argument and to
        // encodeForUser. Because the clock is read only once, the two values always agree, even if
        // the second changes between them.
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        // subscribeOn moves the subscription work onto IoScheduler.io(), and observeOn hands the
        // result or error back on SchedulerProvider.mainThread(), so subscribers may update views
        // directly. Removing observeOn would deliver results on a background thread.
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getWifiDayStatistics(nonce, new ErrorMessageUtil<DoorLockStatisticsBean>().encodeForUser(doorLockStatisticsBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Seven-day variant built from the same three bean fields as getStatisticsDay, sent to
     * getWifiStatisticsSevenDays with encodeForUser. getIotStatisticsSevenDay builds an identical
     * bean but returns IotSevenDayRecordBean from a different endpoint that takes "app" and plain
     * encode. Choose the method by the result type the caller parses.
     */
    public static Observable<GetStatisticsSevenDayResult> getStatisticsSevenDay(String uid, String wifiSn, String timeZone) {
        DoorLockStatisticsBean doorLockStatisticsBean = new DoorLockStatisticsBean();
        doorLockStatisticsBean.setUid(uid);
        doorLockStatisticsBean.setWifiSN(wifiSn);
        doorLockStatisticsBean.setTimeZone(timeZone);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getWifiStatisticsSevenDays(nonce, new ErrorMessageUtil<DoorLockStatisticsBean>().encodeForUser(doorLockStatisticsBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * forget password api
     */
    public static Observable<BaseResult> forgetPassword(String uid, String wifiSN, int type, String password) {
        // Goes through the guest client and encodeForGuest, unlike most of the user-client calls
        // here. The bean constructor takes uid, wifiSN, type and password in parameter order.
        // There is no subscribeOn, so this method does not move the subscription off the
        // subscribing thread; only delivery is moved to the main thread.
        ForgetPasswordBean forgetPasswordBean = new ForgetPasswordBean(uid, wifiSN, type, password);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .resetForgottenPassword(nonce, new ErrorMessageUtil<ForgetPasswordBean>().encodeForGuest(forgetPasswordBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The bean constructor takes sn before uid, the reverse of this method's parameters, so keep
     * that order if either signature changes. Sends to deleteAdminLockDevice with encodeForUser.
     * deleteEnBleDevice sends a similar pair to deleteAdminLockRegistration.
     */
    public static Observable<BaseResult> deleteEnBluetooth(String uid, String sn) {
        DeleteEnBluetoothBean deleteEnBluetoothBean = new DeleteEnBluetoothBean(sn, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteAdminLockDevice(nonce, new ErrorMessageUtil<DeleteEnBluetoothBean>().encodeForUser(deleteEnBluetoothBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Wraps the single type into a one-element list, so getBanners("home") requests the list
     * ["home"], together with the fixed platform string "android". The endpoint also gets the
     * fixed application code "app". The body goes through plain encode, so the nonce is passed
     * only as a separate argument.
     */
    public static Observable<BannerResponseBean> getBanners(String type) {
        List<String> list = new ArrayList<>();
        list.add(type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        BannerRequestBean bannerRequestBean = new BannerRequestBean("android", list);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getShopBanner(nonce, "app", new ErrorMessageUtil<BannerRequestBean>().encode(bannerRequestBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Only the serial number is set on the wake-up bean before it is sent to wakeupVideoDsp. Plain
     * encode is used, so the nonce appears only as the endpoint argument.
     */
    public static Observable<VideoWakeupInfoBean> getVideoWakeupInfo(String sn) {
        PhilipsIotLockWakeUpDspBean philipsIotLockWakeUpDspBean = new PhilipsIotLockWakeUpDspBean();
        philipsIotLockWakeUpDspBean.setSn(sn);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .wakeupVideoDsp(nonce, new ErrorMessageUtil<PhilipsIotLockWakeUpDspBean>().encode(philipsIotLockWakeUpDspBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * 获取国家列表  areaCode
     */
    public static Observable<AreaCodeResponseBean> getAreaCodes() {
        // Sends an empty AreaCodeRequestBean through the guest client, so it can be called before
        // any login. Creating the nonce before the bean makes no difference, since neither depends
        // on the other.
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        AreaCodeRequestBean areaCodeRequestBean = new AreaCodeRequestBean();
        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .getRegions(nonce, "app",
                        new ErrorMessageUtil<AreaCodeRequestBean>().encode(areaCodeRequestBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * WifiLockRecordBean carries the device serial number and the record type unchanged.
     * getWifiVideoAlarmRecord builds the same bean and returns the same result type, but sends it
     * to listWifiVideoDoorbells instead of listWifiVideoAlarmRecords.
     */
    public static Observable<GetWifiVideoLockAlarmRecordResult> getVideoAlarmRecord(String deviceSN, int type) {
        WifiLockRecordBean wifiLockRecordBean = new WifiLockRecordBean(deviceSN, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiVideoAlarmRecords(nonce, new ErrorMessageUtil<WifiLockRecordBean>().encodeForUser(wifiLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The four-argument WifiLockRecordScreenedBean constructor receives startTime and endTime
     * unchecked, so zero or negative bounds reach the bean as given. getWifiLockRecordScreened, by
     * contrast, only sets the window when both bounds are positive. The request goes to
     * filterWifiDoorbellRecords with encodeForUser.
     */
    public static Observable<GetWifiVideoLockDoorbellScreenedRecordResult> getVideoDoorbellScreenedRecord(String deviceSN, int type, long startTime, long endTime) {
        WifiLockRecordScreenedBean wifiLockRecordBean = new WifiLockRecordScreenedBean(deviceSN, type, startTime, endTime);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .filterWifiDoorbellRecords(nonce, new ErrorMessageUtil<WifiLockRecordScreenedBean>().encodeForUser(wifiLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same filtered bean as getVideoDoorbellScreenedRecord, with the window passed unchecked, but
     * sent to filterWifiAlarms and parsed as GetWifiVideoLockAlarmScreenedRecordResult.
     */
    public static Observable<GetWifiVideoLockAlarmScreenedRecordResult> getVideoAlarmScreenedRecord(String deviceSN, int type, long startTime, long endTime) {
        WifiLockRecordScreenedBean wifiLockRecordBean = new WifiLockRecordScreenedBean(deviceSN, type, startTime, endTime);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .filterWifiAlarms(nonce, new ErrorMessageUtil<WifiLockRecordScreenedBean>().encodeForUser(wifiLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller builds and owns the bind bean. This method only encodes it with the nonce, so
     * every field must already be filled in before the call.
     */
    public static Observable<WifiLockVideoBindResult> bindWifiVideoLock(WiFiLockVideoBindBean wiFiLockVideoBindBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .bindWifiVideoLock(nonce, new ErrorMessageUtil<WiFiLockVideoBindBean>().encodeForUser(wiFiLockVideoBindBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * 请求网络Token
     */
    public static Observable<NetTokenResult> getNetworkToken() {
        // No nonce and no encoded body: the endpoint gets the fixed code "app" and the token that
        // MyApplication holds at the moment of this call. A token that changes after this call is
        // not picked up by this Observable.
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getNetworkToken("app", MyApplication.getInstance().getToken())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends the serial and uid pair to listPhilipsWifiLockShares with plain encode.
     * getWifiLockShareList returns the same WifiLockShareResult type but calls listWifiLockShares
     * with encodeForUser. The two differ only in endpoint and encoding.
     */
    public static Observable<WifiLockShareResult> getWifiLockShare(String deviceSN, String uid) {
        WiFiLockWifiSNAndUid wiFiLockWifiSNAndUid = new WiFiLockWifiSNAndUid(deviceSN, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listPhilipsWifiLockShares(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encode(wiFiLockWifiSNAndUid))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Lists the lock's passwords through listWifiPasswords with encodeForUser. The ByUid variant
     * below sends an identical serial and uid bean to listWifiLockPasswords with plain encode.
     */
    public static Observable<WifiLockGetPasswordListResult> getWifiLockPasswordList(String deviceSN, String uid) {
        WiFiLockWifiSNAndUid wiFiLockWifiSNAndUid = new WiFiLockWifiSNAndUid(deviceSN, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiPasswords(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encodeForUser(wiFiLockWifiSNAndUid, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same WiFiLockWifiSNAndUid(deviceSN, uid) body as getWifiLockPasswordList, but the endpoint
     * is listWifiLockPasswords and the body is encoded without the nonce.
     */
    public static Observable<WifiLockGetPasswordListResult> getWifiLockPasswordListByUid(String deviceSN, String uid) {
        WiFiLockWifiSNAndUid wiFiLockWifiSNAndUid = new WiFiLockWifiSNAndUid(deviceSN, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiLockPasswords(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encode(wiFiLockWifiSNAndUid))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds the body as a map rather than a bean. For example, setSafeMode("u1", "s1", 1) yields
     * {uid=u1, deviceSN=s1, safeMode=1}, with the int boxed to Integer. The map is encoded with
     * encodeForUser and the shared nonce.
     */
    public static Observable<SafeModeResult> setSafeMode(String uid, String sn, int safeMode) {
        Map<String, Object> map = new HashMap<>();

        map.put("uid", uid);
        map.put("deviceSN", sn);
        map.put("safeMode", safeMode);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setSafeMode(nonce, new ErrorMessageUtil<Map<String, Object>>().encodeForUser(map, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds a two-level map with no nonce. For example, setLock("w1", "volume", 2) produces
     * {func=setLock, wfId=w1, payload={volume=2}}. Because value is an Object, any type is
     * accepted and is encoded as it stands. setCamera builds the same structure with func set to
     * setCamera.
     */
    public static Observable<HttpSetDeviceResultBean> setLock(String wfId, String pro, Object value) {
        Map<String, Object> putPayloadMap = new HashMap<>();
        Map<String, Object> createMap = new HashMap<>();
        putPayloadMap.put(pro, value);

        createMap.put("func", "setLock");
        createMap.put("wfId", wfId);
        createMap.put("payload", putPayloadMap);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setDeviceLock(new ErrorMessageUtil<Map<String, Object>>().encode(createMap))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller's payloadMap is nested under pro inside payload, giving for example
     * {func=setCamera, wfId=w1, payload={pro={...}}}. The map is encoded during this call, so
     * changes the caller makes to payloadMap afterwards do not reach the request.
     */
    public static Observable<HttpSetDeviceResultBean> setCamera(String wfId, String pro, Map<String, Object> payloadMap) {
        Map<String, Object> putPayloadMap = new HashMap<>();
        Map<String, Object> createMap = new HashMap<>();
        putPayloadMap.put(pro, payloadMap);

        createMap.put("func", "setCamera");
        createMap.put("wfId", wfId);
        createMap.put("payload", putPayloadMap);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setDeviceCamera(new ErrorMessageUtil<Map<String, Object>>().encode(createMap))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Encodes the serial and uid pair with the nonce and sends it to unbindWifiDevice. The request
     * runs on the IO scheduler and the result arrives on the main thread.
     */
    public static Observable<BaseResult> unbindWifiLock(String uid, String sn) {
        WiFiLockWifiSNAndUid wifiSnAndUid = new WiFiLockWifiSNAndUid(uid, sn);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .unbindWifiDevice(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encodeForUser(wifiSnAndUid, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Like getNetworkToken, this sends only the application code and the current token, with no
     * nonce or body, and receives a SecretKeyResult.
     */
    public static Observable<SecretKeyResult> getSecretKey() {
        String applicationCode = "app";
        return RetrofitClientManager.getUserClient()
                .create(LockApiService.class)
                .getSecretKey(applicationCode, MyApplication.getInstance().getToken())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The bean carries only the uid. findAllBoundDevices also takes the nonce and "app", and the
     * body uses plain encode. The result is parsed as AllBindDevices.
     */
    public static Observable<AllBindDevices> getAllBindDevices(String uid) {

        AllBindDeviceBean allBindDeviceBean = new AllBindDeviceBean();
        allBindDeviceBean.setUid(uid);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient()
                .create(LockApiService.class)
                .findAllBoundDevices(nonce, "app", new ErrorMessageUtil<AllBindDeviceBean>().encode(allBindDeviceBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The raw HashMap holds esn, method, num, timestamp and signature. The secretKey argument is
     * stored under "signature", and the caller's utcTime, not the nonce, is stored under
     * "timestamp". The map is sent to deleteDeviceSecret with plain encode.
     */
    public static Observable<SetSecretResult> setSecretKey(String esn, String method, int num, String secretKey, long utcTime) {
        HashMap map = new HashMap();
        map.put("esn", esn);
        map.put("method", method);
        map.put("num", num);
        map.put("timestamp", utcTime);
        map.put("signature", secretKey);
        String applicationCode = "app";
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient()
                .create(LockApiService.class)
                .deleteDeviceSecret(nonce, applicationCode, new ErrorMessageUtil<Map>().encode(map))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Shares the map layout of setSecretKey but adds type and password and sends to
     * setDeviceSecret. The function argument goes under "method" and periodic goes under "week".
     * timestamp and signature come from the caller, not from the nonce.
     */
    public static Observable<SetSecretResult> submitPasswordSetting(String esn, String function, int type, int num, String password, int startTime, int endTime, int periodic, String secretKey, long utcTime) {
        HashMap map = new HashMap();
        map.put("esn", esn);
        map.put("method", function);
        map.put("type", type);
        map.put("password", password);
        map.put("timestamp", utcTime);
        // optional fields are only sent when they hold a value
        if (num > -1) {
            map.put("num", num);
        }
        if (startTime > 0) {
            map.put("startTime", startTime);
        }
        if (endTime > 0) {
            map.put("endTime", endTime);
        }
        if (periodic > 0) {
            map.put("week", periodic);
        }
        map.put("signature", secretKey);
        String applicationCode = "app";
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient()
                .create(LockApiService.class)
                .setDeviceSecret(nonce, applicationCode, new ErrorMessageUtil<Map>().encode(map))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds the share bean from the contact details and verification values. When a country
     * choice is given, its city, abbreviation and area code are applied after construction. With
     * null, the bean keeps only what the constructor set.
     */
    public static Observable<BaseResult> addEnBleShare(PhilipsCountryChooseBean philipsCountryChooseBean, String esn, String uid, String personalName, String countryCode, String number, String verificationId, String verifyData) {
        ENBleAddShareBean enBleAddShareBean = new ENBleAddShareBean(esn, uid, personalName, countryCode, number, verificationId, verifyData);
        if (null != philipsCountryChooseBean) {
            enBleAddShareBean.setCountry(philipsCountryChooseBean.getCountryCity());
            enBleAddShareBean.setCountryCode(philipsCountryChooseBean.getCountryAbbreviation());
            enBleAddShareBean.setAreaCode(philipsCountryChooseBean.getAreaCode());
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .createNormalLock(nonce, new ErrorMessageUtil<ENBleAddShareBean>().encodeForUser(enBleAddShareBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Both serial numbers go into the delete bean in parameter order: the lock's esn first, then
     * the shared entry's deleteEsn. The bean is sent to deleteNormalLock with encodeForUser.
     */
    public static Observable<BaseResult> deleteEnBleShare(String esn, String deleteEsn) {
        ENBleDeleteShareBean enBleDeleteShareBean = new ENBleDeleteShareBean(esn, deleteEsn);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteNormalLock(nonce, new ErrorMessageUtil<ENBleDeleteShareBean>().encodeForUser(enBleDeleteShareBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Queries normal-lock devices by uid and the given nickname through listNormalLockDevices. The
     * result is parsed as ENBleLockShareResultBean.
     */
    public static Observable<ENBleLockShareResultBean> questEnBleShareUser(String uid, String nikName) {
        ENBleQuestShareUserBean enBleQuestShareUserBean = new ENBleQuestShareUserBean(uid, nikName);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listNormalLockDevices(nonce, new ErrorMessageUtil<ENBleQuestShareUserBean>().encodeForUser(enBleQuestShareUserBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The record list is placed in the request bean by reference but encoded during this call.
     * Edits to recordBeanList after this method returns therefore do not change the body. The
     * records go to addBluetoothLockOperation.
     */
    public static Observable<BaseResult> pushBluetoothLockRecords(String esn, List<BluetoothPushLockRecordBean> recordBeanList) {
        BluetoothPushLockRecordRequestBean enBlePushLockRecordRequestBean = new BluetoothPushLockRecordRequestBean(esn, recordBeanList);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .addBluetoothLockOperation(nonce, new ErrorMessageUtil<BluetoothPushLockRecordRequestBean>().encodeForUser(enBlePushLockRecordRequestBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * BleUserPasswordBean takes verifyData before esn, the reverse of this method's parameters.
     * The bean is sent to listEnbleAdminPasswords with encodeForUser.
     */
    public static Observable<ENBLEPasswordResult> getEnBlePassword(String esn, String verifyData, int type) {
        BleUserPasswordBean bleUserPasswordBean = new BleUserPasswordBean(verifyData, esn, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listEnbleAdminPasswords(nonce, new ErrorMessageUtil<BleUserPasswordBean>().encodeForUser(bleUserPasswordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * ENGetPasswordBean takes esn, verifyData, type in parameter order, unlike BleUserPasswordBean
     * in getEnBlePassword. There is no subscribeOn, so only delivery is moved to the main thread.
     */
    public static Observable<GetPasswordResult> getEnPassword(String esn, String verifyData, int type) {
        ENGetPasswordBean enGetPasswordBean = new ENGetPasswordBean(esn, verifyData, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listAdminLockPasswords(nonce,
                        new ErrorMessageUtil<ENGetPasswordBean>().encodeForUser(enGetPasswordBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Passes the window to the four-argument WifiLockRecordScreenedBean constructor
     * unconditionally. The bean is sent to filterWifiOperations with encodeForUser.
     */
    public static Observable<GetWifiLockOperationScreenedRecordResult> getOperationScreenedRecord(String esn, int type, long start, long end) {
        WifiLockRecordScreenedBean wifiLockRecordBean = new WifiLockRecordScreenedBean(esn, type, start, end);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .filterWifiOperations(nonce, new ErrorMessageUtil<WifiLockRecordScreenedBean>().encodeForUser(wifiLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Bluetooth operation records for the esn and type within start..end, sent to
     * listBluetoothLockOperations. The bounds are forwarded as given, with no check that start
     * precedes end.
     */
    public static Observable<BluetoothLockOperationRecordResult> getBluetoothLockRecord(String esn, int type, long start, long end) {
        BluetoothLockRecordBean bluetoothLockRecordBean = new BluetoothLockRecordBean(esn, type, start, end);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listBluetoothLockOperations(nonce,
                        new ErrorMessageUtil<BluetoothLockRecordBean>().encodeForUser(bluetoothLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Bluetooth alarm counterpart of getBluetoothLockRecord: the same four values in a
     * BluetoothLockAlarmRequestBean, sent to listBluetoothLockAlarms.
     */
    public static Observable<BluetoothLockAlarmResultBean> getBluetoothLockAlarm(String esn, int type, long start, long end) {
        BluetoothLockAlarmRequestBean bluetoothLockAlarmRequestBean = new BluetoothLockAlarmRequestBean(esn, type, start, end);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listBluetoothLockAlarms(nonce, new ErrorMessageUtil<BluetoothLockAlarmRequestBean>().encodeForUser(bluetoothLockAlarmRequestBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller supplies the filled LockModeBean, which is sent to setAdminLockMode with the
     * nonce. There is no subscribeOn here.
     */
    public static Observable<LockModeResult> setLockMode(LockModeBean lockModeBean) {

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setAdminLockMode(nonce, new ErrorMessageUtil<LockModeBean>().encodeForUser(lockModeBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller's GetSubDevicesBean goes unchanged to listSubEquipment with encodeForUser. The
     * result is parsed as SubDevicesResult.
     */
    public static Observable<SubDevicesResult> getSubDevices(GetSubDevicesBean getSubDevicesBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listSubEquipment(nonce, new ErrorMessageUtil<GetSubDevicesBean>().encodeForUser(getSubDevicesBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Unfiltered operation records. The two-argument WifiLockRecordBean holds only the serial and
     * the type, and listWifiOperations receives it with encodeForUser.
     */
    public static Observable<GetWifiLockOperationRecordResult> getWifiLockRecord(String wifiSN, int type) {
        WifiLockRecordBean wifiLockRecordBean = new WifiLockRecordBean(wifiSN, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiOperations(nonce, new ErrorMessageUtil<WifiLockRecordBean>().encodeForUser(wifiLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Uses the two-argument constructor and adds the window only when both bounds are positive.
     * For example, start=100 and end=0 sets neither bound, so the request carries no window from
     * this method. listWifiLockOperations takes "app" before the nonce, the reverse of most
     * endpoints here.
     */
    public static Observable<GetWifiLockOperationRecordResult> getWifiLockRecordScreened(String wifiSN, int type, long startTime, long endTime) {
        WifiLockRecordScreenedBean recordScreenedBean = new WifiLockRecordScreenedBean(wifiSN, type);
        if (startTime > 0 && endTime > 0) {
            recordScreenedBean.setStartTime(startTime);
            recordScreenedBean.setEndTime(endTime);
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiLockOperations("app", nonce, new ErrorMessageUtil<WifiLockRecordScreenedBean>().encode(recordScreenedBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same conditional window as getWifiLockRecordScreened, but sent to listWifiVideoAlarms. Its
     * result is parsed as GetWifiVideoLockAlarmRecordResult.
     */
    public static Observable<GetWifiVideoLockAlarmRecordResult> getWifiVideoAlarmRecordByWifi(String wifiSN, int type, long startTime, long endTime) {
        WifiLockRecordScreenedBean recordScreenedBean = new WifiLockRecordScreenedBean(wifiSN, type);
        if (startTime > 0 && endTime > 0) {
            recordScreenedBean.setStartTime(startTime);
            recordScreenedBean.setEndTime(endTime);
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiVideoAlarms("app", nonce, new ErrorMessageUtil<WifiLockRecordScreenedBean>().encode(recordScreenedBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same conditional window logic and result type as getWifiVideoAlarmRecordByWifi, but the
     * request goes to listWifiVideoDoorbellRecords.
     */
    public static Observable<GetWifiVideoLockAlarmRecordResult> getWifiVideoAlarmRecordScreened(String wifiSN, int type, long startTime, long endTime) {
        WifiLockRecordScreenedBean recordScreenedBean = new WifiLockRecordScreenedBean(wifiSN, type);
        if (startTime > 0 && endTime > 0) {
            recordScreenedBean.setStartTime(startTime);
            recordScreenedBean.setEndTime(endTime);
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiVideoDoorbellRecords("app", nonce, new ErrorMessageUtil<WifiLockRecordScreenedBean>().encode(recordScreenedBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The LanguageBean holds the uid and the language string under lang. It is sent to
     * setUserLanguage, which sets the account language rather than a lock's.
     */
    public static Observable<LanguageResult> setLanguage(String uid, String language) {
        LanguageBean languageBean = new LanguageBean();
        languageBean.setUid(uid);
        languageBean.setLang(language);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setUserLanguage(nonce, new ErrorMessageUtil<LanguageBean>().encodeForUser(languageBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller's CheckOTABean is sent to checkOtaTask with the nonce and parsed as
     * OTACheckResult. checkOta builds its own OTABean and sends it to checkOtaUpgrade instead.
     */
    public static Observable<OTACheckResult> checkOtaUpdate(CheckOTABean checkOTABean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkOtaTask(nonce, new ErrorMessageUtil<CheckOTABean>().encodeForUser(checkOTABean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The sub-device bean takes deviceId, deviceSn and subKey in parameter order. It is sent to
     * deleteSubEquipment with encodeForUser.
     */
    public static Observable<BaseResult> unbindSubDevice(String deviceId, String deviceSn, String subKey) {
        ENBLESubDeviceUnbindBean enbleSubDeviceUnbindBean = new ENBLESubDeviceUnbindBean(deviceId, deviceSn, subKey);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteSubEquipment(nonce, new ErrorMessageUtil<ENBLESubDeviceUnbindBean>().encodeForUser(enbleSubDeviceUnbindBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Check app new version
     */
    public static Observable<CheckAppNewVersionBean> checkAppVersion() {
        // Builds a string map with system "1", a fixed appVersion literal, the device Build.BRAND
        // and the app package name. appVersion is not read from the installed package. The package
        // key is spelled "packge", so renaming that key changes what the endpoint receives.
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        Map<String, String> params = new HashMap<>();
        params.put("system", "1");
        params.put("appVersion", "4.5.0");
        params.put("brand", Build.BRAND);
        params.put("packge", MyApplication.getInstance().getPackageName());
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkAppVersion(nonce, new ErrorMessageUtil<Map<String, String>>().encode(params))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The AddDeviceBean constructor gets an empty string in the position between method and
     * timestamp. frontPanelVersion is not a constructor argument, so it is set afterwards. The
     * bean goes to createAdminLock with encodeForUser and no subscribeOn.
     */
    public static Observable<BaseResult> addDevice(String frontPanelVersion, String esn, String name, String softwareVersion, String hardwareVersion, String mac, String zigbeeId, String brand, String method, String timestamp, String modelId, String uid, String code) {
        AddDeviceBean addDeviceBean = new AddDeviceBean(esn, name, softwareVersion, hardwareVersion, mac, zigbeeId, brand, method, "", timestamp, modelId, uid, code);
        addDeviceBean.setFrontPanelVersion(frontPanelVersion);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .createAdminLock(nonce, new ErrorMessageUtil<AddDeviceBean>().encodeForUser(addDeviceBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * All seven bind values go into WiFiLockBindBean in parameter order. The bean is sent to
     * bindWifiDevice with encodeForUser, on the IO scheduler.
     */
    public static Observable<BaseResult> bindWifiLock(String deviceId, String deviceSn, String bluetoothDeviceId, String verifyData, String bindType, int bindSubDeviceIndex, int notPendingDataTime) {
        WiFiLockBindBean wifiLockBindBean = new WiFiLockBindBean(deviceId, deviceSn, bluetoothDeviceId, verifyData, bindType, bindSubDeviceIndex, notPendingDataTime);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .bindWifiDevice(nonce, new ErrorMessageUtil<WiFiLockBindBean>().encodeForUser(wifiLockBindBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The open-count bean carries only deviceId. It is sent to getWifiOpenCount with encodeForUser
     * and parsed as GetOpenCountResult.
     */
    public static Observable<GetOpenCountResult> getOpenCount(String deviceId) {
        GetOpenCountBean getOpenCountBean = new GetOpenCountBean(deviceId);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getWifiOpenCount(nonce, new ErrorMessageUtil<GetOpenCountBean>().encodeForUser(getOpenCountBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same bean as getOpenCount with uid added. It is sent to getPhilipsWifiOpenCount with plain
     * encode and parsed as IotOpenCountBean.
     */
    public static Observable<IotOpenCountBean> getIotOpenCount(String deviceId, String uid) {
        GetOpenCountBean getOpenCountBean = new GetOpenCountBean(deviceId);
        getOpenCountBean.setUid(uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getPhilipsWifiOpenCount(nonce, new ErrorMessageUtil<GetOpenCountBean>().encode(getOpenCountBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds the share bean and overlays the country city, abbreviation and area code when a
     * choice is given. The bean is sent to addWifiShare with encodeForUser.
     */
    public static Observable<BaseResult> shareWifiLock(String esn, String uid, String nikeName, String countryCode, String number, PhilipsCountryChooseBean philipsCountryChooseBean) {
        WifiLockShareBean wifiLockShareBean = new WifiLockShareBean(esn, uid, nikeName, countryCode, number);
        if (philipsCountryChooseBean != null) {
            wifiLockShareBean.setCountry(philipsCountryChooseBean.getCountryCity());
            wifiLockShareBean.setCountryCode(philipsCountryChooseBean.getCountryAbbreviation());
            wifiLockShareBean.setAreaCode(philipsCountryChooseBean.getAreaCode());
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .addWifiShare(nonce, new ErrorMessageUtil<WifiLockShareBean>().encodeForUser(wifiLockShareBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds exactly the same bean as shareWifiLock. The only differences are the endpoint,
     * addWifiLockShare, and plain encode without the nonce.
     */
    public static Observable<BaseResult> shareWifiLockWithCountry(String esn, String uid, String nikeName, String countryCode, String number, PhilipsCountryChooseBean philipsCountryChooseBean) {
        WifiLockShareBean wifiLockShareBean = new WifiLockShareBean(esn, uid, nikeName, countryCode, number);
        if (philipsCountryChooseBean != null) {
            wifiLockShareBean.setCountry(philipsCountryChooseBean.getCountryCity());
            wifiLockShareBean.setCountryCode(philipsCountryChooseBean.getCountryAbbreviation());
            wifiLockShareBean.setAreaCode(philipsCountryChooseBean.getAreaCode());
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .addWifiLockShare(nonce, new ErrorMessageUtil<WifiLockShareBean>().encode(wifiLockShareBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The delete bean takes esn, uid and shareId in parameter order. It is sent to deleteWifiShare
     * with encodeForUser.
     */
    public static Observable<BaseResult> deleteWifiLockShare(String esn, String uid, String shareId) {
        WifiLockDeleteShareBean wifiLockDeleteShareBean = new WifiLockDeleteShareBean(esn, uid, shareId);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteWifiShare(nonce, new ErrorMessageUtil<WifiLockDeleteShareBean>().encodeForUser(wifiLockDeleteShareBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same bean as deleteWifiLockShare, sent to deletePhilipsWifiShare with plain encode.
     */
    public static Observable<BaseResult> deleteWifiLockShareByCode(String esn, String uid, String shareId) {
        WifiLockDeleteShareBean wifiLockDeleteShareBean = new WifiLockDeleteShareBean(esn, uid, shareId);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deletePhilipsWifiShare(nonce, new ErrorMessageUtil<WifiLockDeleteShareBean>().encode(wifiLockDeleteShareBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Map keys differ from the parameter names: shareCodeIndex is stored under "code", type under
     * "value" and esn under "wifiSN". The raw map lets ErrorMessageUtil's type be inferred.
     * setWifiDeviceUserParam also gets the nonce and "app".
     */
    public static Observable<BaseResult> updateWifiCodeValue(String shareCodeIndex, String type, String esn) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        Map map = new HashMap();
        map.put("code", shareCodeIndex);
        map.put("value", type);
        map.put("wifiSN", esn);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setWifiDeviceUserParam(nonce, "app", new ErrorMessageUtil<>().encode(map))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller's update-bind bean is encoded with the nonce for updateWifiVideoBind. The result
     * is parsed as WifiLockVideoBindResult, like the initial bind.
     */
    public static Observable<WifiLockVideoBindResult> bindWifiLockVideoUpdate(WiFiLockVideoUpdateBindBean wiFiLockVideoUpdateBindBean) {

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiVideoBind(nonce, new ErrorMessageUtil<WiFiLockVideoUpdateBindBean>().encodeForUser(wiFiLockVideoUpdateBindBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * A one-entry map {wifiSN=sn}. getLastRecord takes "app" before the nonce, and the body uses
     * plain encode.
     */
    public static Observable<LastRecordBean> getLastRecord(String sn) {
        Map<String, String> map = new HashMap<>();
        map.put("wifiSN", sn);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getLastRecord("app", nonce, new ErrorMessageUtil<Map<String, String>>().encode(map))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Encodes the serial and uid pair with the nonce and sends it to unbindWifiVideoLock. The
     * result is parsed as WifiLockVideoBindResult.
     */
    public static Observable<WifiLockVideoBindResult> getWifiLockVideoBind(String wifiSN, String uid) {
        WiFiLockWifiSNAndUid wiFiLockWifiSNAndUid = new WiFiLockWifiSNAndUid(wifiSN, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .unbindWifiVideoLock(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encodeForUser(wiFiLockWifiSNAndUid, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same pair as getWifiLockVideoBind, sent to unbindPhilipsWifiVideoLock with plain encode.
     */
    public static Observable<WifiLockVideoBindResult> getWifiLockVideoBindByUid(String wifiSN, String uid) {
        WiFiLockWifiSNAndUid wiFiLockWifiSNAndUid = new WiFiLockWifiSNAndUid(wifiSN, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .unbindPhilipsWifiVideoLock(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encode(wiFiLockWifiSNAndUid))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * openPush goes into the bean as given. The bean is sent to updateWifiPushSwitch with
     * encodeForUser. updatePushSwitchV2 builds the same bean for setPushSwitch.
     */
    public static Observable<BaseResult> updatePushSwitch(String esn, String uid, int openPush) {
        WifiLockUpdatePushSwitchBean wifiLockUpdatePushSwitchBean = new WifiLockUpdatePushSwitchBean(esn, uid, openPush);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiPushSwitch(nonce, new ErrorMessageUtil<WifiLockUpdatePushSwitchBean>().encodeForUser(wifiLockUpdatePushSwitchBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Guest call that sends the device name, model and id before the nonce. getDeviceId needs the
     * application context from MyApplication. The WeChat code is wrapped in a bean and encoded
     * with encodeForGuest.
     */
    public static Observable<GetWeChatOpenIdResult> getWeChatOpenId(String weChatCode) {
        GetWeChatOpenIdBean getWeChatOpenIdBean = new GetWeChatOpenIdBean();
        getWeChatOpenIdBean.setCode(weChatCode);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .getWeChatOpenId(DeviceInfoHelper.getDeviceName(),
                        DeviceInfoHelper.getDeviceModel(),
                        DeviceInfoHelper.getDeviceId(MyApplication.getInstance().getApplicationContext()), nonce,
                        new ErrorMessageUtil<GetWeChatOpenIdBean>().encodeForGuest(getWeChatOpenIdBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * zoneCodeBean is dereferenced four times with no null check. A null therefore throws
     * NullPointerException from this method itself, before any Observable exists. The verification
     * code is stored with setTokens. The request goes through the user client with encodeForGuest.
     */
    public static Observable<RegisterWeChatAndBindPhoneResult> bindPhoneWithWeChat(String openId, String phone, String code, PhilipsCountryChooseBean zoneCodeBean) {
        RegisterWeChatAndBindPhoneBean registerByPhoneBean = new RegisterWeChatAndBindPhoneBean();
        registerByPhoneBean.setOpenId(openId);
        registerByPhoneBean.setTel(phone);
        registerByPhoneBean.setTokens(code);
        registerByPhoneBean.setTimeZone(zoneCodeBean.getZoneId());
        registerByPhoneBean.setCountry(zoneCodeBean.getCountryCity());
        registerByPhoneBean.setAreaCode(zoneCodeBean.getAreaCode());
        registerByPhoneBean.setCountryCode(zoneCodeBean.getCountryAbbreviation());
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .registerWeChatAndBindPhone(nonce, new ErrorMessageUtil<RegisterWeChatAndBindPhoneBean>().encodeForGuest(registerByPhoneBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The openId is wrapped in a bean and sent through the guest client with encodeForGuest. The
     * result is parsed as GetWeChatUserPhoneResult.
     */
    public static Observable<GetWeChatUserPhoneResult> getWeChatUserPhone(String openId) {
        GetWeChatUserPhoneBean getWeChatUserPhoneBean = new GetWeChatUserPhoneBean();
        getWeChatUserPhoneBean.setOpenId(openId);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .getWeChatUserPhone(nonce, new ErrorMessageUtil<GetWeChatUserPhoneBean>().encodeForGuest(getWeChatUserPhoneBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends no encoded body: wifiSN is passed directly as the third argument of
     * removeTrustedTerminal, after the nonce and "app". The result is parsed as BaseResult.
     */
    public static Observable<BaseResult> getWifiLockDetail(String wifiSN) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .removeTrustedTerminal(nonce, "app", wifiSN)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds the nickname bean from all six arguments in order. It is sent to
     * updateWifiPasswordNickname with plain encode, so the nonce goes only as the endpoint
     * argument.
     */
    public static Observable<BaseResult> updateWifiLockPwdNick(String esn, String uid, int num, int type, String passwordId, String nickName) {
        WifiLockUpdatePwdNickBean wifiLockUpdatePwdNickBean = new WifiLockUpdatePwdNickBean(esn, uid, num, type, passwordId, nickName);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiPasswordNickname(nonce, new ErrorMessageUtil<WifiLockUpdatePwdNickBean>().encode(wifiLockUpdatePwdNickBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Identical bean to updateWifiLockPwdNick. The only difference is the endpoint,
     * updatePhilipsWifiPasswordNickname.
     */
    public static Observable<BaseResult> updateWifiLockPwdNickV2(String esn, String uid, int num, int type, String passwordId, String nickName) {
        WifiLockUpdatePwdNickBean wifiLockUpdatePwdNickBean = new WifiLockUpdatePwdNickBean(esn, uid, num, type, passwordId, nickName);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updatePhilipsWifiPasswordNickname(nonce, new ErrorMessageUtil<WifiLockUpdatePwdNickBean>().encode(wifiLockUpdatePwdNickBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends the info bean built from the arguments, encoded with the nonce.
     */
    public static Observable<BaseResult> updateWifiLockInfo(String esn, String uid, String softFirmVersion, String serialNumber, int type) {
        // The five arguments go to the constructor unvalidated, so a null version or serial number
        // is handed to the bean as is. The bean is sent to updateWifiDeviceInfo on the IO
        // scheduler.
        WifiLockUpdateInfoBean wifiLockUpdateInfoBean = new WifiLockUpdateInfoBean(esn, uid, softFirmVersion, serialNumber, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiDeviceInfo(nonce, new ErrorMessageUtil<WifiLockUpdateInfoBean>().encodeForUser(wifiLockUpdateInfoBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends the serial and uid pair to listWifiLockShares with encodeForUser. The pairing with
     * getWifiLockShare is described there.
     */
    public static Observable<WifiLockShareResult> getWifiLockShareList(String wifiSn, String uid) {
        WiFiLockWifiSNAndUid wiFiLockWifiSNAndUid = new WiFiLockWifiSNAndUid(wifiSn, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiLockShares(nonce, new ErrorMessageUtil<WiFiLockWifiSNAndUid>().encodeForUser(wiFiLockWifiSNAndUid, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Nickname bean of esn, uid and nickName. It is sent to updateWifiDeviceNickname with
     * encodeForUser.
     */
    public static Observable<BaseResult> updateWifiLockNickName(String esn, String uid, String nickName) {
        WiFiLockUpdateNickNameBean wifiLockUpdateNickNameBean = new WiFiLockUpdateNickNameBean(esn, uid, nickName);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiDeviceNickname(nonce, new ErrorMessageUtil<WiFiLockUpdateNickNameBean>().encodeForUser(wifiLockUpdateNickNameBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The first constructor argument is shareId, whereas updateWifiLockShareNickV2 puts esn in the
     * same slot. The bean goes to updatePhilipsWifiShareNickname with plain encode.
     */
    public static Observable<BaseResult> updateWifiLockShareNick(String shareId, String uid, String nickName) {
        WifiLockUpdateShareNickBean wifiLockUpdateShareNickBean = new WifiLockUpdateShareNickBean(shareId, uid, nickName);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updatePhilipsWifiShareNickname(nonce, new ErrorMessageUtil<WifiLockUpdateShareNickBean>().encode(wifiLockUpdateShareNickBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Passes esn where updateWifiLockShareNick passes shareId, then sends the bean to
     * updateWifiShareNickname with encodeForUser.
     */
    public static Observable<BaseResult> updateWifiLockShareNickV2(String esn, String uid, String nickName) {
        WifiLockUpdateShareNickBean wifiLockUpdateShareNickBean = new WifiLockUpdateShareNickBean(esn, uid, nickName);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiShareNickname(nonce, new ErrorMessageUtil<WifiLockUpdateShareNickBean>().encodeForUser(wifiLockUpdateShareNickBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Guest login that carries the account, the typed graphic code and its key in one bean. It is
     * sent to loginByAbnormal with plain encode and parsed as LoginResult.
     */
    public static Observable<LoginResult> loginWithGraphicCode(String account, String graphicCode, String graphicCodeKey) {
        LoginWithGraphicCodeBean loginWithGraphicCodeBean = new LoginWithGraphicCodeBean(account, graphicCode, graphicCodeKey);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .loginByAbnormal(nonce, new ErrorMessageUtil<LoginWithGraphicCodeBean>().encode(loginWithGraphicCodeBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Passes the URL string straight to getFileOnline, with no nonce and no body. There is no
     * observeOn, so emissions are not moved to the main thread. A subscriber that writes the body
     * to storage therefore does not block the UI.
     */
    public static Observable<ResponseBody> downloadFile(String url) {
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getFileOnline(url)
                .subscribeOn(IoScheduler.io());
    }

    /**
     * Same WifiLockRecordBean as getVideoAlarmRecord, but sent to listWifiVideoDoorbells. Both
     * return GetWifiVideoLockAlarmRecordResult.
     */
    public static Observable<GetWifiVideoLockAlarmRecordResult> getWifiVideoAlarmRecord(String deviceSn, int type) {
        WifiLockRecordBean wifiLockRecordBean = new WifiLockRecordBean(deviceSn, type);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .listWifiVideoDoorbells(nonce, new ErrorMessageUtil<WifiLockRecordBean>().encodeForUser(wifiLockRecordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The WeChat code is wrapped in a cancellation bean. It is sent to otherUnsubscribe with
     * encodeForUser, with no subscribeOn.
     */
    public static Observable<BaseResult> cancelAccountByWechat(String code) {
        CancellationByWechatBean cancellationByWechatBean = new CancellationByWechatBean(code);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .otherUnsubscribe(nonce, new ErrorMessageUtil<CancellationByWechatBean>().encodeForUser(cancellationByWechatBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The verification code goes into a CancellationCheckCodeBean sent to checkVerificationCode.
     * confirmCancelAccount sends the same kind of bean to unsubscribe.
     */
    public static Observable<BaseResult> cancelAccountCheck(String verificationCode) {
        CancellationCheckCodeBean cancellationCheckCodeBean = new CancellationCheckCodeBean();
        cancellationCheckCodeBean.setVerificationCode(verificationCode);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkVerificationCode(nonce, new ErrorMessageUtil<CancellationCheckCodeBean>().encodeForUser(cancellationCheckCodeBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Wraps the uid and the alarm list in one request bean. The list is encoded during this call,
     * so later changes to it are not sent. The request goes to uploadBluetoothLockAlarm.
     */
    public static Observable<BaseResult> pushBluetoothAlarms(String uid, List<BluetoothAlarmBean> bluetoothAlarmBeanList) {
        BluetoothPushAlarmRequestBean bluetoothPushAlarmRequestBean = new BluetoothPushAlarmRequestBean(uid, bluetoothAlarmBeanList);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .uploadBluetoothLockAlarm(nonce, new ErrorMessageUtil<BluetoothPushAlarmRequestBean>().encodeForUser(bluetoothPushAlarmRequestBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Map with sn, and startTime and endTime boxed to Long. generateSignedVideoUrl receives a
     * fixed string literal first, then "app" and the nonce, and the body uses plain encode.
     */
    public static Observable<VideoRecordInformationBean> getVideoRecordInformation(String sn, long startTime, long endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .generateSignedVideoUrl("20231023", "app", nonce, new ErrorMessageUtil<Map<String, Object>>().encode(map))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Reports the bind step at which a video lock bind stopped, together with its serial. The
     * report goes to reportWifiVideoBindFailure with encodeForUser.
     */
    public static Observable<WifiLockVideoBindResult> bindWifiVideoLockFail(String wifiSN,
                                                                              int bindStep) {
        WiFiLockViewBindFailBean wiFiLockViewBindFailBean = new WiFiLockViewBindFailBean(wifiSN, bindStep);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .reportWifiVideoBindFailure(nonce, new ErrorMessageUtil<WiFiLockViewBindFailBean>().encodeForUser(wiFiLockViewBindFailBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Map {qrCode, type}, sent to checkShopifyCode with the nonce and "app". The body uses plain
     * encode.
     */
    public static Observable<CheckShopifyOrderResultBean> checkShopifyOrder(String qrCode, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("qrCode", qrCode);
        params.put("type", type);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkShopifyCode(nonce, "app", new ErrorMessageUtil<Map<String, String>>().encode(params))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The uuId and title go into PutMessageBean, which is sent to submitSuggestion with
     * encodeForUser.
     */
    public static Observable<BaseResult> putMessage(String uuId, String title) {
        PutMessageBean putMessageBean = new PutMessageBean(uuId, title);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .submitSuggestion(nonce, new ErrorMessageUtil<PutMessageBean>().encodeForUser(putMessageBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The request bean is written to the log as JSON at error level when this method runs, even if
     * the Observable is never subscribed. It is then sent to reportOtaUpgrade with encodeForUser.
     */
    public static Observable<BaseResult> updateOtaResult(String mac, String snNum, String oldVersionString, String newVersionString, int otaType, int otaStatus, String errorCode) {
        UpdateOTAResult updateOTAVersionBean = new UpdateOTAResult(mac, snNum, oldVersionString, newVersionString, otaType, otaStatus, errorCode);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        Log.e("updateOTAResult ", new Gson().toJson(updateOTAVersionBean));
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .reportOtaUpgrade(nonce, new ErrorMessageUtil<UpdateOTAResult>().encodeForUser(updateOTAVersionBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Logs the caller's bean as JSON at call time, then sends it to updateAdminLockVersion with
     * the nonce.
     */
    public static Observable<BaseResult> updateOtaVersion(UpdateOTAVersion bean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        Log.e("updateOTAVersion ", new Gson().toJson(bean));
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateAdminLockVersion(nonce, new ErrorMessageUtil<UpdateOTAVersion>().encodeForUser(bean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * updateFileInfo must be non-null. Its length, URL, MD5, device number and version are copied
     * into UploadOtaBean during this call, so later changes to it are not sent. The bean goes to
     * updateWifiDeviceOta.
     */
    public static Observable<BaseResult> uploadOta(CheckOTAResult.UpdateFileInfo updateFileInfo, String sn) {
        UploadOtaBean uploadOtaBean = new UploadOtaBean(sn, updateFileInfo.getFileLen(), updateFileInfo.getFileUrl(), updateFileInfo.getFileMd5(), updateFileInfo.getDevNum(), updateFileInfo.getFileVersion());
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateWifiDeviceOta(nonce, new ErrorMessageUtil<UploadOtaBean>().encodeForUser(uploadOtaBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The five message fields go into PhoneMessage in parameter order. The bean is sent to
     * addMobile with encodeForUser.
     */
    public static Observable<BaseResult> sendPhoneMessage(String signName, String phone, String code, String areaCode, String type) {
        PhoneMessage phoneMessage = new PhoneMessage(signName, phone, code, areaCode, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .addMobile(nonce, new ErrorMessageUtil<PhoneMessage>().encodeForUser(phoneMessage, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds a request whose subEquipment list always holds exactly one entry, filled from subNum,
     * subModel, subVersion and deviceNum. The parent esn and uid are set on the outer bean.
     */
    public static Observable<BaseResult> addSubEquipment(String uid, String parentEsn, String subNum, String subModel, String subVersion, String deviceNum) {
        AddSubEquipmentBean addSubEquipmentBean = new AddSubEquipmentBean();
        List<AddSubEquipmentBean.SubEquipment> subEquipmentList = new ArrayList<>();
        addSubEquipmentBean.setUid(uid);
        addSubEquipmentBean.setParentEsn(parentEsn);

        AddSubEquipmentBean.SubEquipment subEquipment = new AddSubEquipmentBean.SubEquipment();
        subEquipment.setSubNum(subNum);
        subEquipment.setSubModel(subModel);
        subEquipment.setSubVersion(subVersion);
        subEquipment.setDeviceNum(deviceNum);
        subEquipmentList.add(subEquipment);
        addSubEquipmentBean.setSubEquipment(subEquipmentList);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .addSubEquipment(nonce, new ErrorMessageUtil<AddSubEquipmentBean>().encodeForUser(addSubEquipmentBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Logs the password bean as JSON at call time, then sends it to addAdminLockPassword with
     * encodeForUser on the IO scheduler.
     */
    public static Observable<BaseResult> addEnBlePassword(String esn, String uid, List<BleUserAddPasswordBean.PwdListBean> pwdListBeanList) {
        BleUserAddPasswordBean bleUserAddPasswordBean = new BleUserAddPasswordBean(esn, uid, pwdListBeanList);
        Log.e("addENBlePassword ", new Gson().toJson(bleUserAddPasswordBean));
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .addAdminLockPassword(nonce, new ErrorMessageUtil<BleUserAddPasswordBean>().encodeForUser(bleUserAddPasswordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The constructor takes uid before esn, the reverse of this method's parameters. The bean is
     * logged as JSON at call time and then sent to deleteAdminLockPassword.
     */
    public static Observable<BaseResult> deletePassword(String esn, String uid, List<BleUserDeletePasswordBean.PwdListBean> pwdListBeanList) {
        BleUserDeletePasswordBean bleUserDeletePasswordBean = new BleUserDeletePasswordBean(uid, esn, pwdListBeanList);
        Log.e("deletePassword ", new Gson().toJson(bleUserDeletePasswordBean));
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteAdminLockPassword(nonce, new ErrorMessageUtil<BleUserDeletePasswordBean>().encodeForUser(bleUserDeletePasswordBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * type is a boxed Integer, so null passes into the bean. The constructor takes uid before esn.
     * The bean is logged at call time and sent to updateAdminPasswordNickname.
     */
    public static Observable<BaseResult> modifyBlePasswordNick(String esn, String uid, Integer type, String verificationId, String value) {
        ModifyBlePasswordLockNickBean modifyBlePasswordLockNickBean = new ModifyBlePasswordLockNickBean(uid, esn, type, verificationId, value);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        Log.e("modifyBLEPasswordNick ", new Gson().toJson(modifyBlePasswordLockNickBean));
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateAdminPasswordNickname(nonce, new ErrorMessageUtil<ModifyBlePasswordLockNickBean>().encodeForUser(modifyBlePasswordLockNickBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The uuId argument is stored as the bean's esn. The bean is sent to checkAdminDevice with
     * encodeForUser and parsed as CheckBindResult.
     */
    public static Observable<CheckBindResult> checkBind(String uuId) {
        CheckBind checkBind = new CheckBind();
        checkBind.setEsn(uuId);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkAdminDevice(nonce, new ErrorMessageUtil<CheckBind>().encodeForUser(checkBind, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Lock nickname bean of esn, uid and value. It is sent to updateAdminLockNickName with
     * encodeForUser.
     */
    public static Observable<BaseResult> modifyLockNick(String esn, String uid, String value) {
        ModifyLockNickBean modifyLockNickBean = new ModifyLockNickBean(esn, uid, value);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateAdminLockNickName(nonce, new ErrorMessageUtil<ModifyLockNickBean>().encodeForUser(modifyLockNickBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The constructor order is esn, value, lockSubId, uid, which differs from this method's
     * parameter order. Keep both in step when editing.
     */
    public static Observable<BaseResult> modifySubLockNick(String esn, String uid, String lockSubId, String value) {
        ModifySubLockNickBean modifySubLockNickBean = new ModifySubLockNickBean(esn, value, lockSubId, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateAdminSubNickName(nonce, new ErrorMessageUtil<ModifySubLockNickBean>().encodeForUser(modifySubLockNickBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The constructor order is name, uid, uuid, esn, not the method's esn, uid, name, uuid. The
     * bean goes to changeAdminSubNickName.
     */
    public static Observable<BaseResult> modifySubNick(String esn, String uid, String name, String uuid) {
        ModifySubNickBean modifySubNickBean = new ModifySubNickBean(name, uid, uuid, esn);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .changeAdminSubNickName(nonce, new ErrorMessageUtil<ModifySubNickBean>().encodeForUser(modifySubNickBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The user nickname bean holds uid and name. It is sent to updateUserNickname with
     * encodeForUser.
     */
    public static Observable<BaseResult> modifyUserNick(String uid, String name) {
        ModifyUserNickBean modifyUserNickBean = new ModifyUserNickBean(uid, name);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateUserNickname(nonce, new ErrorMessageUtil<ModifyUserNickBean>().encodeForUser(modifyUserNickBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Normal-lock nickname bean of uid, esn and name. It is sent to updateNormalLockNickName on
     * the IO scheduler.
     */
    public static Observable<BaseResult> modifyEnBleNickName(String uid, String esn, String name) {
        ENBleModifyNikeNameBean enBleModifyNikeNameBean = new ENBleModifyNikeNameBean(uid, esn, name);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .updateNormalLockNickName(nonce, new ErrorMessageUtil<ENBleModifyNikeNameBean>().encodeForUser(enBleModifyNikeNameBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends the pwd-by-sn bean built from uid, encoded with the nonce.
     */
    public static Observable<GetPwdBySnResult> getPwdBySn(String uid) {
        // Uses the user client and the getPasswordBySn endpoint. There is no subscribeOn, so only
        // delivery is moved to the main thread.
        GetPwdBySNBean getPwdBySnBean = new GetPwdBySNBean(uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getPasswordBySn(nonce, new ErrorMessageUtil<GetPwdBySNBean>().encodeForUser(getPwdBySnBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The uid-only bean goes to getUserNickname and is parsed as UserNickResult.
     */
    public static Observable<UserNickResult> getUserNick(String uid) {
        GetUserNickBean getUserNickBean = new GetUserNickBean(uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getUserNickname(nonce, new ErrorMessageUtil<GetUserNickBean>().encodeForUser(getUserNickBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Multipart upload with no nonce. The purpose string becomes a text part, and the file at path
     * becomes a part named "file" carrying the file's own name. The file is read when the request
     * body is written, not here, so a missing path only shows up once the request runs.
     */
    public static Observable<BaseResult> uploadFile(String purpose, String path
    ) {
        File file = new File(path);
        // The purpose part is given the media type multipart/form-data and the purpose text as its
        // content.
        RequestBody requestFile1 = RequestBody.create(
                MediaType.parse("multipart/form-data"), purpose);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .uploadUserHead(requestFile1, body)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The uid is wrapped in XunmeiP2pRequestBean and sent to getWifiP2pInfo with encodeForUser.
     * The result is parsed as XunmeiP2PInfoBean.
     */
    public static Observable<XunmeiP2PInfoBean> getXunmeiP2pInfo(String uid
    ) {
        XunmeiP2pRequestBean xunmeiP2pRequestBean = new XunmeiP2pRequestBean(uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getWifiP2pInfo(nonce, new ErrorMessageUtil<XunmeiP2pRequestBean>().encodeForUser(xunmeiP2pRequestBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * No encoded body: deviceUUID is passed as is after the nonce and "app" to
     * getTrustedTerminalInfo.
     */
    public static Observable<TerminalDeviceInfoBean> getTerminalDeviceInfo(String deviceUUID) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getTrustedTerminalInfo(nonce, "app", deviceUUID)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The first parameter, named purpose, is stored under the "uid" key, alongside deviceSN and
     * language. The map is sent to setAdminLockLanguage with encodeForUser.
     */
    public static Observable<BaseResult> setLanguageByUid(String purpose, String deviceSN, String language) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", purpose);
        map.put("deviceSN", deviceSN);
        map.put("language", language);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setAdminLockLanguage(nonce, new ErrorMessageUtil<Map<String, String>>().encodeForUser(map, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same map shape as setLanguageByUid, with the int volume boxed under "volume". The endpoint
     * is setAdminLockMute.
     */
    public static Observable<BaseResult> setVolume(String purpose, String deviceSN, int volume) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", purpose);
        map.put("deviceSN", deviceSN);
        map.put("volume", volume);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setAdminLockMute(nonce, new ErrorMessageUtil<Map<String, Object>>().encodeForUser(map, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Guest call: the email address and the Integer type are sent to sendEmailToken with plain
     * encode. The nonce is passed only as the endpoint argument.
     */
    public static Observable<BaseResult> sendEmail(String email, Integer type) {
        SendEmailBean sendEmailBean1 = new SendEmailBean(email, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .sendEmailToken(nonce, new ErrorMessageUtil<SendEmailBean>().encode(sendEmailBean1))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Guest SMS counterpart of sendEmail. It sends the phone code, number and type to
     * sendSmsToken.
     */
    public static Observable<BaseResult> sendMessage(String phoneCode, String phone, Integer type) {
        SendMessageBean sendMessageBean = new SendMessageBean(phoneCode, phone, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .sendSmsToken(nonce, new ErrorMessageUtil<SendMessageBean>().encode(sendMessageBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The type is wrapped in SearchDeviceRequestBean and sent to searchProducts with the nonce and
     * "app". The body uses plain encode.
     */
    public static Observable<SearchDeviceResponseBean> searchDevice(String type) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        SearchDeviceRequestBean searchDeviceRequestBean = new SearchDeviceRequestBean(type);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .searchProducts(nonce, "app", new ErrorMessageUtil<SearchDeviceRequestBean>().encode(searchDeviceRequestBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller's duress-account bean is sent to setPwdDuressAccount with encodeForUser.
     */
    public static Observable<BaseResult> setDuressAccount(SettingPwdDuressAccountBean settingPwdDuressAccountBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setPwdDuressAccount(nonce, new ErrorMessageUtil<SettingPwdDuressAccountBean>().encodeForUser(settingPwdDuressAccountBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends the duress alarm bean to setPhilipsPasswordDuressAlarm with plain encode.
     * updateDuressAlarm sends the same bean type to setPasswordDuressAlarm with encodeForUser.
     */
    public static Observable<BaseResult> setDuressAlarm(SettingPwdDuressAlarmBean settingPwdDuressAlarmBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setPhilipsPasswordDuressAlarm(nonce, new ErrorMessageUtil<SettingPwdDuressAlarmBean>().encode(settingPwdDuressAlarmBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends the switch bean to setDuressAlarmSwitch with plain encode. updateDuressAlarmSwitch
     * uses setUserDuressAlarmSwitch with encodeForUser.
     */
    public static Observable<BaseResult> setDuressAlarmSwitch(SettingPwdDuressAlarmSwitchBean settingPwdDuressAlarmSwitchBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setDuressAlarmSwitch(nonce, new ErrorMessageUtil<SettingPwdDuressAlarmSwitchBean>().encode(settingPwdDuressAlarmSwitchBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The switch bean goes to setUserDuressAlarmSwitch, encoded with the nonce.
     */
    public static Observable<BaseResult> updateDuressAlarmSwitch(SettingPwdDuressAlarmSwitchBean settingPwdDuressAlarmSwitchBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setUserDuressAlarmSwitch(nonce, new ErrorMessageUtil<SettingPwdDuressAlarmSwitchBean>().encodeForUser(settingPwdDuressAlarmSwitchBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The alarm bean goes to setPasswordDuressAlarm, encoded with the nonce.
     */
    public static Observable<BaseResult> updateDuressAlarm(SettingPwdDuressAlarmBean settingPwdDuressAlarmBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setPasswordDuressAlarm(nonce, new ErrorMessageUtil<SettingPwdDuressAlarmBean>().encodeForUser(settingPwdDuressAlarmBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * logout account
     */
    public static Observable<BaseResult> logout() {
        // No nonce or body: only the device name, model and id are sent, through the user client.
        // These are the same three values that the login calls send.
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .logout(DeviceInfoHelper.getDeviceName(),
                        DeviceInfoHelper.getDeviceModel(),
                        DeviceInfoHelper.getDeviceId(MyApplication.getInstance().getApplicationContext()))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Guest login. The country city, abbreviation and area code are added only when a choice is
     * given; loginByCode also adds the time zone. The device triplet precedes the nonce, and the
     * body uses plain encode.
     */
    public static Observable<LoginResult> loginByPhone(String tel, String pwd, PhilipsCountryChooseBean philipsCountryChooseBean) {
        LoginByPhoneBean loginByTelBean = new LoginByPhoneBean(tel, pwd);
        if (null != philipsCountryChooseBean) {
            loginByTelBean.setCountry(philipsCountryChooseBean.getCountryCity());
            loginByTelBean.setCountryCode(philipsCountryChooseBean.getCountryAbbreviation());
            loginByTelBean.setAreaCode(philipsCountryChooseBean.getAreaCode());
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .loginByTel(DeviceInfoHelper.getDeviceName(),
                        DeviceInfoHelper.getDeviceModel(),
                        DeviceInfoHelper.getDeviceId(MyApplication.getInstance().getApplicationContext()), nonce,
                        new ErrorMessageUtil<LoginByPhoneBean>().encode(loginByTelBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Returns the raw ResponseBody rather than a parsed bean, so the caller decodes the content
     * itself. The key goes to getGraphicalCode through the guest client.
     */
    public static Observable<ResponseBody> getGraphicVerificationCode(String graphicKey) {
        GraphicVerificationCodeBean graphicVerificationCodeBean = new GraphicVerificationCodeBean(graphicKey);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .getGraphicalCode(nonce, new ErrorMessageUtil<GraphicVerificationCodeBean>().encode(graphicVerificationCodeBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Email login through loginByMail, with the same device triplet and plain encode as
     * loginByPhone. No country data is sent.
     */
    public static Observable<LoginResult> loginByEmail(String email, String pwd) {
        LoginByEmailBean loginByEmailBean = new LoginByEmailBean(email, pwd);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .loginByMail(DeviceInfoHelper.getDeviceName(),
                        DeviceInfoHelper.getDeviceModel(),
                        DeviceInfoHelper.getDeviceId(MyApplication.getInstance().getApplicationContext()), nonce,
                        new ErrorMessageUtil<LoginByEmailBean>().encode(loginByEmailBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * zoneCodeBean must be non-null: it is read four times in the constructor call, so null throws
     * NullPointerException here, before any request exists. The bean goes to registerByTel with
     * encodeForGuest.
     */
    public static Observable<RegisterResult> registerByPhone(String tel, String accessToken, String pwd, PhilipsCountryChooseBean zoneCodeBean) {
        RegisterByPhoneBean registerByPhoneBean = new RegisterByPhoneBean(tel, accessToken, pwd, zoneCodeBean.getZoneId(), zoneCodeBean.getCountryCity(), zoneCodeBean.getCountryAbbreviation(), zoneCodeBean.getAreaCode());
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .registerByTel(nonce, new ErrorMessageUtil<RegisterByPhoneBean>().encodeForGuest(registerByPhoneBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Sends only the nonce and "app" to analyseIpAddress and parses the reply as
     * IpAddressResultBean.
     */
    public static Observable<IpAddressResultBean> getNetToken() {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .analyseIpAddress(nonce, "app")
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * check device trust
     */
    public static Observable<TrustDeviceResultBean> checkTrustDevice(int state) {
        // The state is wrapped in the map {trustedStatus=state} and sent with the nonce and the
        // device triplet to trustTerminal, on the IO scheduler.
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        Map<String, Integer> map = new HashMap<>();
        map.put("trustedStatus", state);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .trustTerminal(nonce,
                        DeviceInfoHelper.getDeviceName(),
                        DeviceInfoHelper.getDeviceModel(),
                        DeviceInfoHelper.getDeviceId(MyApplication.getInstance().getApplicationContext()),
                        new ErrorMessageUtil<Map<String, Integer>>().encode(map))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds an OTABean from the firmware type, MAC, current version string and device type. It is
     * sent to checkOtaUpgrade, and the result is parsed as CheckOTAResult.
     */
    public static Observable<CheckOTAResult> checkOta(int firmwareType, String mac, String oldVersionString, int deviceType) {
        OTABean otaBean = new OTABean(firmwareType, mac, oldVersionString, deviceType);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkOtaUpgrade(nonce, new ErrorMessageUtil<OTABean>().encodeForUser(otaBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * No nonce or encoding: the esn is passed directly to getRandomCode and the result is parsed
     * as CheckPairResultBean.
     */
    public static Observable<CheckPairResultBean> checkPair(String esn) {
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getRandomCode(esn)
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * A one-entry map {esn} is sent to checkDeviceLegal with the nonce and "app". The body uses
     * plain encode.
     */
    public static Observable<CheckMoneyResultBean> checkMoney(String esn) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        Map<String, String> map = new HashMap<>();
        map.put("esn", esn);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkDeviceLegal(nonce, "app", new ErrorMessageUtil<Map<String, String>>().encode(map))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Wraps the caller's H5 parameter bean as the data field of an upload bean that also carries
     * fixed userName and password strings. The whole bean goes to uploadH5Parameters with "app"
     * before the nonce.
     */
    public static Observable<UploadH5ParametersResultBean> uploadH5Parameters(H5ParameterBean h5ParameterBean) {
        UploadH5ParametersBean uploadH5ParametersBean = new UploadH5ParametersBean();
        uploadH5ParametersBean.setUserName("YOUR_H5_USER_NAME");
        uploadH5ParametersBean.setPassword("YOUR_H5_PASSWORD");

        uploadH5ParametersBean.setData(h5ParameterBean);

        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .uploadH5Parameters("app", nonce, new ErrorMessageUtil<UploadH5ParametersBean>().encode(uploadH5ParametersBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Requests one page of the login audit with a fixed page size of 20. For example, page=3 asks
     * for entries 3 pages in at 20 per page. page is passed through unchanged, with no bounds
     * check.
     */
    public static Observable<UserOperationBean> getUserOperations(int page) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        int limit = 20;
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getLoginAudit(nonce, page, limit)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Registers the push id for the login. The bean of loginId, pushId and type is sent to
     * uploadPushId with encodeForUser.
     */
    public static Observable<BaseResult> pushNotification(String loginId, String pushId, int type) {
        PushBean pushBean = new PushBean(loginId, pushId, type);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .uploadPushId(nonce, new ErrorMessageUtil<PushBean>().encodeForUser(pushBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The bean constructor takes wifiSN before uid, the reverse of this method's parameters. The
     * bean is sent to prebindDevice with encodeForUser.
     */
    public static Observable<BaseResult> preBindWifiBleLock(String uid, String wifiSN) {
        WifiBleLockPreBindBean wifiBleLockPreBindBean = new WifiBleLockPreBindBean(wifiSN, uid);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .prebindDevice(nonce, new ErrorMessageUtil<WifiBleLockPreBindBean>().encodeForUser(wifiBleLockPreBindBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Builds exactly the same RegisterByPhoneBean as registerByPhone, with the same non-null
     * requirement on zoneCodeBean. It sends the bean to registerByEmail.
     */
    public static Observable<RegisterResult> registerByPhoneV2(String tel, String accessToken, String pwd, PhilipsCountryChooseBean zoneCodeBean) {
        RegisterByPhoneBean registerByPhoneBean = new RegisterByPhoneBean(tel, accessToken, pwd, zoneCodeBean.getZoneId(), zoneCodeBean.getCountryCity(), zoneCodeBean.getCountryAbbreviation(), zoneCodeBean.getAreaCode());
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .registerByEmail(nonce, new ErrorMessageUtil<RegisterByPhoneBean>().encodeForGuest(registerByPhoneBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The caller's GetFileURLBean is sent to getOtaFileUrl with the nonce and parsed as
     * FileUrlResult.
     */
    public static Observable<FileUrlResult> getFileUrl(GetFileURLBean getFileURLBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getOtaFileUrl(nonce, new ErrorMessageUtil<GetFileURLBean>().encodeForUser(getFileURLBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same three-field bean and parameter order as getStatisticsDay. It is sent to
     * getPhilipsWifiDayStatistics with plain encode, so the nonce is only the endpoint argument.
     */
    public static Observable<GetStatisticsDayResult> getStatisticsDayV2(String timeZone, String uid, String wifiSn) {
        DoorLockStatisticsBean doorLockStatisticsBean = new DoorLockStatisticsBean();
        doorLockStatisticsBean.setUid(uid);
        doorLockStatisticsBean.setWifiSN(wifiSn);
        doorLockStatisticsBean.setTimeZone(timeZone);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getPhilipsWifiDayStatistics(nonce, new ErrorMessageUtil<DoorLockStatisticsBean>().encode(doorLockStatisticsBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Takes uid, wifiSn, timeZone, like getStatisticsSevenDay. getPhilipsWifiSevenDayStatistics
     * receives "app", then the nonce, then the plain-encoded bean.
     */
    public static Observable<IotSevenDayRecordBean> getIotStatisticsSevenDay(String uid, String wifiSn, String timeZone) {
        DoorLockStatisticsBean doorLockStatisticsBean = new DoorLockStatisticsBean();
        doorLockStatisticsBean.setUid(uid);
        doorLockStatisticsBean.setWifiSN(wifiSn);
        doorLockStatisticsBean.setTimeZone(timeZone);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .getPhilipsWifiSevenDayStatistics("app", nonce, new ErrorMessageUtil<DoorLockStatisticsBean>().encode(doorLockStatisticsBean))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The serial is passed as is after the nonce to findVideoP2pInfo, with no encoded body.
     */
    public static Observable<PhilipsIotVideoP2pInfoBean> getIotVideoP2pInfo(String sn) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .findVideoP2pInfo(nonce, sn)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * tmallDeviceListBean must be non-null. Its wifiSN, open ids and the three Aligenie fields are
     * copied into the add bean during this call, with nickName taken from the argument. The bean
     * is sent to shareTmallDevice.
     */
    public static Observable<TmallAddDeviceResult> addTmallDevice(String uid, String nickName, TmallDeviceListBean tmallDeviceListBean) {
        TmallAddDeviceBean tmallAddDeviceBean = new TmallAddDeviceBean();
        tmallAddDeviceBean.setUid(uid);
        tmallAddDeviceBean.setWifiSN(tmallDeviceListBean.getWifiSN());
        tmallAddDeviceBean.setDeviceOpenId(tmallDeviceListBean.getDeviceOpenId());
        tmallAddDeviceBean.setUserOpenId(tmallDeviceListBean.getUserOpenId());
        tmallAddDeviceBean.setNickName(nickName);
        tmallAddDeviceBean.setAligenieDeviceModel(tmallDeviceListBean.getAligenieDeviceModel());
        tmallAddDeviceBean.setAligenieMac(tmallDeviceListBean.getAligenieMac());
        tmallAddDeviceBean.setAligenieSN(tmallDeviceListBean.getAligenieSN());
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .shareTmallDevice(nonce, new ErrorMessageUtil<TmallAddDeviceBean>().encodeForUser(tmallAddDeviceBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Copies wifiSN, deviceOpenId and userOpenId from the queried entry and adds uid. The bean is
     * sent to deleteTmallDeviceShare with encodeForUser.
     */
    public static Observable<TmallAddDeviceResult> deleteTmallDevice(TmallQueryDeviceListResult.TmallQueryDeviceList tmallQueryDevice, String uid) {
        TmallDelDeviceBean tmallDelDeviceBean = new TmallDelDeviceBean();
        tmallDelDeviceBean.setUid(uid);
        tmallDelDeviceBean.setWifiSN(tmallQueryDevice.getWifiSN());
        tmallDelDeviceBean.setDeviceOpenId(tmallQueryDevice.getDeviceOpenId());
        tmallDelDeviceBean.setUserOpenId(tmallQueryDevice.getUserOpenId());
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteTmallDeviceShare(nonce, new ErrorMessageUtil<TmallDelDeviceBean>().encodeForUser(tmallDelDeviceBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The query bean holds uid and wifiSN. It is sent to queryTmallDeviceShare, and the entries it
     * returns are the ones deleteTmallDevice takes.
     */
    public static Observable<TmallQueryDeviceListResult> queryTmallDevices(String wifiSN, String uid) {
        TmallQueryDeviceBean tmallQueryDeviceBean = new TmallQueryDeviceBean();
        tmallQueryDeviceBean.setUid(uid);
        tmallQueryDeviceBean.setWifiSN(wifiSN);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .queryTmallDeviceShare(nonce, new ErrorMessageUtil<TmallQueryDeviceBean>().encodeForUser(tmallQueryDeviceBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The uid and the Code object are placed on TmallDeviceBean and sent to tmallLogin. The reply
     * is parsed as TmallDeviceListResult.
     */
    public static Observable<TmallDeviceListResult> getTmallDeviceList(String uid, TmallDeviceBean.Code code) {
        TmallDeviceBean tmallDeviceBean = new TmallDeviceBean();
        tmallDeviceBean.setUid(uid);
        tmallDeviceBean.setCode(code);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .tmallLogin(nonce, new ErrorMessageUtil<TmallDeviceBean>().encodeForUser(tmallDeviceBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * No nonce: the start bean of serial, firmware version and OTA type is plain-encoded and sent
     * to pushOtaUpgradeTask.
     */
    public static Observable<BaseResult> startIotLockOta(String deviceSN, String firmwareVersion, int otaType) {
        PhilipsIotOtaStartRequestBean otaStartRequestBean = new PhilipsIotOtaStartRequestBean(deviceSN, firmwareVersion, otaType);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .pushOtaUpgradeTask(new ErrorMessageUtil<PhilipsIotOtaStartRequestBean>().encode(otaStartRequestBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * No nonce: the serial and type bean is plain-encoded for checkAllOtaUpgrades. The reply is
     * parsed as PhilipsIOTLockOtaResultBean.
     */
    public static Observable<PhilipsIOTLockOtaResultBean> checkIotLockOta(String deviceSN, int type) {
        PhilipsCheckIotLockOtaRequestBean checkIotLockOtaRequestBean = new PhilipsCheckIotLockOtaRequestBean(deviceSN, type);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .checkAllOtaUpgrades(new ErrorMessageUtil<PhilipsCheckIotLockOtaRequestBean>().encode(checkIotLockOtaRequestBean))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same bean as cancelAccountCheck, sent to unsubscribe instead of checkVerificationCode.
     */
    public static Observable<BaseResult> confirmCancelAccount(String verificationCode) {
        CancellationCheckCodeBean cancellationCheckCodeBean = new CancellationCheckCodeBean();
        cancellationCheckCodeBean.setVerificationCode(verificationCode);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);

        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .unsubscribe(nonce, new ErrorMessageUtil<CancellationCheckCodeBean>().encodeForUser(cancellationCheckCodeBean, nonce))
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Same push-switch bean as updatePushSwitch, sent to setPushSwitch with encodeForUser.
     */
    public static Observable<BaseResult> updatePushSwitchV2(String esn, String uid, int openPush) {
        WifiLockUpdatePushSwitchBean wifiLockUpdatePushSwitchBean = new WifiLockUpdatePushSwitchBean(esn, uid, openPush);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .setPushSwitch(nonce, new ErrorMessageUtil<WifiLockUpdatePushSwitchBean>().encodeForUser(wifiLockUpdatePushSwitchBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Guest login by verification code. The code is stored through setTokens, and a country choice
     * adds its city, abbreviation, area code and time zone. The body is encoded with
     * encodeForGuest and sent after the device triplet.
     */
    public static Observable<LoginResult> loginByCode(String code, String tel, PhilipsCountryChooseBean philipsCountryChooseBean) {
        CodeLoginBean codeLoginBean = new CodeLoginBean();
        codeLoginBean.setTokens(code);
        codeLoginBean.setTel(tel);
        if (philipsCountryChooseBean != null) {
            codeLoginBean.setCountry(philipsCountryChooseBean.getCountryCity());
            codeLoginBean.setCountryCode(philipsCountryChooseBean.getCountryAbbreviation());
            codeLoginBean.setAreaCode(philipsCountryChooseBean.getAreaCode());
            codeLoginBean.setTimeZone(philipsCountryChooseBean.getTimeZone());
        }
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getGuestClient().create(LockApiService.class)
                .loginByTokens(DeviceInfoHelper.getDeviceName(),
                        DeviceInfoHelper.getDeviceModel(),
                        DeviceInfoHelper.getDeviceId(MyApplication.getInstance().getApplicationContext()), nonce,
                        new ErrorMessageUtil<CodeLoginBean>().encodeForGuest(codeLoginBean, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The constructor receives uid (adminid) before esn (deviceSN).
     */
    public static Observable<BaseResult> deleteEnBleDevice(String esn, String uid) {
        // Sends the bean to deleteAdminLockRegistration on the IO scheduler. deleteEnBluetooth
        // sends a similar pair to deleteAdminLockDevice.
        ENBLESNAndUid enbleSNAndUid = new ENBLESNAndUid(uid, esn);
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .deleteAdminLockRegistration(nonce, new ErrorMessageUtil<ENBLESNAndUid>().encodeForUser(enbleSNAndUid, nonce))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The nonce is taken first, and the bind bean gets the serial, bind code, uid, name and a
     * fixed "1". A country choice adds the zone id and the country abbreviation through
     * setCoutryCode. With no choice, those fields keep whatever the constructor left.
     */
    public static Observable<BaseResult> bindIotVideoLock(String deviceSN, String uid, String deviceName, String bindCode, PhilipsCountryChooseBean philipsCountryChooseBean) {
        String nonce = String.valueOf(System.currentTimeMillis() / 1000L);
        PhilipsIotVideoBindBean philipsIotVideoBindBean = new PhilipsIotVideoBindBean(deviceSN, bindCode, uid, deviceName, "1");
        if (philipsCountryChooseBean != null) {
            philipsIotVideoBindBean.setZoneId(philipsCountryChooseBean.getZoneId());
            philipsIotVideoBindBean.setCoutryCode(philipsCountryChooseBean.getCountryAbbreviation());
        }
        // Gson serialises the bean during this call, and Gson omits null fields by default, so
        // unset optional fields do not appear in the JSON.
        String json = new Gson().toJson(philipsIotVideoBindBean);
        // this endpoint takes the plain JSON body instead of the encoded one
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // bindWifiVideoLockWithSource takes "app", then the nonce, then the raw JSON body. There
        // is no subscribeOn here.
        return RetrofitClientManager.getUserClient().create(LockApiService.class)
                .bindWifiVideoLockWithSource("app", nonce, body)
                .observeOn(SchedulerProvider.mainThread());
    }

}
