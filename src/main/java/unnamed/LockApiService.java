package unnamed;

import com.philips.easykey.lock.bean.AreaCodeResponseBean;
import com.philips.easykey.lock.bean.BannerResponseBean;
import com.philips.easykey.lock.bean.CheckAppNewVersionBean;
import com.philips.easykey.lock.bean.CheckMoneyResultBean;
import com.philips.easykey.lock.bean.CheckPairResultBean;
import com.philips.easykey.lock.bean.CheckShopifyOrderResultBean;
import com.philips.easykey.lock.bean.HttpSetDeviceResultBean;
import com.philips.easykey.lock.bean.IpAddressResultBean;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.NetTokenResult;
import com.philips.easykey.lock.bean.PhilipsIOTLockOtaResultBean;
import com.philips.easykey.lock.bean.PhilipsIotVideoP2pInfoBean;
import com.philips.easykey.lock.bean.SearchDeviceResponseBean;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.bean.TerminalDeviceInfoBean;
import com.philips.easykey.lock.bean.TrustDeviceResultBean;
import com.philips.easykey.lock.bean.UploadH5ParametersResultBean;
import com.philips.easykey.lock.bean.UserOperationBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.bean.VideoWakeupInfoBean;
import com.philips.easykey.lock.bean.iotBean.IotOpenCountBean;
import com.philips.easykey.lock.bean.iotBean.IotSevenDayRecordBean;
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
import com.philips.easykey.lock.publiclibrary.http.temp.resultbean.CheckBindResult;
import com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean.AllBindDevices;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import unnamed.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import unnamed.Multipart;
import retrofit2.http.POST;
import unnamed.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.Streaming;

/**
 * Retrofit service interface. No relative path here starts with a slash, so each resolves under
 * the base URL's path instead of replacing it. Most calls pair a per-call "timestamp" header with
 * the fixed "version: 1" header. Calls without one of them never send it, so adding it changes
 * what the server receives. Many parameters are String headers that differ only in position, and
 * the order varies by method: getRegions takes timestamp then reqSource, while getLastRecord takes
 * reqSource then timestamp. Swapping two arguments still compiles but sends each value under the
 * other header name.
 */
public interface LockApiService {
    /**
     * Posts under the "philips/" prefix. setPasswordDuressAlarm posts to
     * "user/edit/pwdDuressAlarm" without the prefix, which is a separate endpoint.
     */
    @Headers("version: 1")
    @POST("philips/user/edit/pwdDuressAlarm")
    RxObservable<BaseResult> setPhilipsPasswordDuressAlarm(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no version header. The reply comes back as a raw ResponseBody, so the caller has to
     * read and close it itself.
     */
    @POST("user/login/graphicalCode")
    RxObservable<ResponseBody> getGraphicalCode(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("model/getpwdBySN")
    RxObservable<GetPwdBySnResult> getPasswordBySn(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("user/upload/pushId")
    RxObservable<BaseResult> uploadPushId(@Header("timestamp") String timestamp, @Body RequestBody params);

    /**
     * uniqueCode goes as a header here and in trustTerminal, but as a path segment in
     * removeTrustedTerminal.
     */
    @GET("philips/terminal/trusted")
    RxObservable<TerminalDeviceInfoBean> getTrustedTerminalInfo(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Header("uniqueCode") String uniqueCode);

    @Headers("reqSource:app")
    @POST("philips/terminal/trusted")
    RxObservable<TrustDeviceResultBean> trustTerminal(@Header("timestamp") String timestamp, @Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                                      @Header("uniqueCode") String uniqueCode, @Body RequestBody payload);

    /**
     * Retrofit URL-encodes the path value by default, so a uniqueCode containing "/" stays a
     * single segment.
     */
    @POST("philips/terminal/trusted/remove/{uniqueCode}")
    RxObservable<BaseResult> removeTrustedTerminal(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Path("uniqueCode") String uniqueCode);

    @Headers("version: 1")
    @POST("user/setLang")
    RxObservable<LanguageResult> setUserLanguage(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/mail/sendemailtoken")
    RxObservable<BaseResult> sendEmailToken(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("philips/sms/sendSmsTokenByTX")
    RxObservable<BaseResult> sendSmsToken(@Header("timestamp") String timestamp, @Body RequestBody params);

    @POST("philips/user/getRegions")
    RxObservable<AreaCodeResponseBean> getRegions(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @POST("philips/search/products")
    RxObservable<SearchDeviceResponseBean> searchProducts(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @Headers("version: 1")
    @POST("suggest/putmsg")
    RxObservable<BaseResult> submitSuggestion(@Header("timestamp") String timestamp, @Body RequestBody file);

    @Headers("version: 1")
    @POST("aligenie/user/login")
    RxObservable<TmallDeviceListResult> tmallLogin(@Header("timestamp") String timestamp, @Body RequestBody params);

    @GET("philips/video/findTriple")
    @Headers("version: 1")
    RxObservable<PhilipsIotVideoP2pInfoBean> findVideoP2pInfo(@Header("timestamp") String timestamp, @Query("sn") String sn);

    @Headers("version: 1")
    @POST("philips/wifi/pwd/list")
    RxObservable<WifiLockGetPasswordListResult> listWifiLockPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/updatepushswitch")
    RxObservable<BaseResult> updateWifiPushSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Takes reqSource before timestamp, unlike bindWifiVideoLock. The reply is parsed only as
     * BaseResult, not WifiLockVideoBindResult.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/bind")
    RxObservable<BaseResult> bindWifiVideoLockWithSource(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/bind")
    RxObservable<WifiLockVideoBindResult> bindWifiVideoLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/unbind")
    RxObservable<WifiLockVideoBindResult> unbindWifiVideoLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/vedio/unbind")
    RxObservable<WifiLockVideoBindResult> unbindPhilipsWifiVideoLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/updateBind")
    RxObservable<WifiLockVideoBindResult> updateWifiVideoBind(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/bindFail")
    RxObservable<WifiLockVideoBindResult> reportWifiVideoBindFailure(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * This call carries only the networkToken header: no timestamp header and no body.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/getRandomCode")
    RxObservable<CheckPairResultBean> getRandomCode(@Header("networkToken") String networkToken);

    @Headers("version: 1")
    @POST("wifi/vedio/alarmList")
    RxObservable<GetWifiVideoLockAlarmRecordResult> listWifiVideoAlarmRecords(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * reqSource comes before timestamp here, the reverse of listWifiVideoAlarmRecords.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/alarmList")
    RxObservable<GetWifiVideoLockAlarmRecordResult> listWifiVideoAlarms(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Doorbell lists are parsed into the same result type as the alarm lists.
     */
    @Headers("version: 1")
    @POST("wifi/vedio/doorbellList")
    RxObservable<GetWifiVideoLockAlarmRecordResult> listWifiVideoDoorbells(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/vedio/doorbellList")
    RxObservable<GetWifiVideoLockAlarmRecordResult> listWifiVideoDoorbellRecords(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The reply is a single LastRecordBean rather than a list result. reqSource comes before
     * timestamp.
     */
    @POST("philips/wifi/doorbellAndAlarm/listOne")
    RxObservable<LastRecordBean> getLastRecord(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/doorbell/filterList")
    RxObservable<GetWifiVideoLockDoorbellScreenedRecordResult> filterWifiDoorbellRecords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/alarm/filterList")
    RxObservable<GetWifiVideoLockAlarmScreenedRecordResult> filterWifiAlarms(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/infoUpdate")
    RxObservable<BaseResult> updateWifiDeviceInfo(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/ota")
    RxObservable<BaseResult> updateWifiDeviceOta(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/operation/list")
    RxObservable<GetWifiLockOperationRecordResult> listWifiOperations(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * reqSource comes before timestamp, the reverse of listWifiOperations.
     */
    @Headers("version: 1")
    @POST("philips/wifi/operation/list")
    RxObservable<GetWifiLockOperationRecordResult> listWifiLockOperations(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/operation/filterList")
    RxObservable<GetWifiLockOperationScreenedRecordResult> filterWifiOperations(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/statistics/days")
    RxObservable<GetStatisticsSevenDayResult> getWifiStatisticsSevenDays(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/operation/opencount")
    RxObservable<GetOpenCountResult> getWifiOpenCount(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/statistics/day")
    RxObservable<GetStatisticsDayResult> getWifiDayStatistics(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/statistics/day")
    RxObservable<GetStatisticsDayResult> getPhilipsWifiDayStatistics(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * reqSource comes before timestamp. The reply type is IotSevenDayRecordBean, not the
     * GetStatisticsSevenDayResult used by getWifiStatisticsSevenDays.
     */
    @Headers("version: 1")
    @POST("philips/wifi/statistics/sevenDays")
    RxObservable<IotSevenDayRecordBean> getPhilipsWifiSevenDayStatistics(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/operation/openCount")
    RxObservable<IotOpenCountBean> getPhilipsWifiOpenCount(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/bind")
    RxObservable<BaseResult> bindWifiDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/unbind")
    RxObservable<BaseResult> unbindWifiDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/list")
    RxObservable<WifiLockShareResult> listWifiLockShares(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/list")
    RxObservable<WifiLockShareResult> listPhilipsWifiLockShares(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/add")
    RxObservable<BaseResult> addWifiShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/add")
    RxObservable<BaseResult> addWifiLockShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/del")
    RxObservable<BaseResult> deleteWifiShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/del")
    RxObservable<BaseResult> deletePhilipsWifiShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/updatenickname")
    RxObservable<BaseResult> updateWifiShareNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/updatenickname")
    RxObservable<BaseResult> updatePhilipsWifiShareNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/updatenickname")
    RxObservable<BaseResult> updateWifiDeviceNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/pwd/list")
    RxObservable<WifiLockGetPasswordListResult> listWifiPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/pwd/updatenickname")
    RxObservable<BaseResult> updateWifiPasswordNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/pwd/updatenickname")
    RxObservable<BaseResult> updatePhilipsWifiPasswordNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/pwdDuressAccount")
    RxObservable<BaseResult> setPwdDuressAccount(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/pwdDuressAlarm")
    RxObservable<BaseResult> setPasswordDuressAlarm(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/duressAlarmSwitch")
    RxObservable<BaseResult> setDuressAlarmSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/user/edit/duressAlarmSwitch")
    RxObservable<BaseResult> setUserDuressAlarmSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/postPushSwitch")
    RxObservable<BaseResult> setPushSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/check/version/application")
    RxObservable<CheckAppNewVersionBean> checkAppVersion(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("device/prebinding")
    RxObservable<BaseResult> prebindDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * No timestamp header on this call or on setDeviceCamera. Everything the server gets beyond
     * the version header is in the body.
     */
    @Headers("version: 1")
    @POST("philips/device/setLock")
    RxObservable<HttpSetDeviceResultBean> setDeviceLock(@Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/device/setCamera")
    RxObservable<HttpSetDeviceResultBean> setDeviceCamera(@Body RequestBody body);

    @Headers("version: 1")
    @POST("warning/upload")
    RxObservable<BaseResult> uploadBluetoothLockAlarm(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("warning/list")
    RxObservable<BluetoothLockAlarmResultBean> listBluetoothLockAlarms(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("operation/list")
    RxObservable<BluetoothLockOperationRecordResult> listBluetoothLockOperations(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("operation/add")
    RxObservable<BaseResult> addBluetoothLockOperation(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Same endpoint and arguments as listAdminLockPasswords. The two differ only in the type the
     * reply is parsed into, which decides which fields get mapped.
     */
    @Headers("version: 1")
    @POST("adminlock/pwd/list")
    RxObservable<ENBLEPasswordResult> listEnbleAdminPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/list")
    RxObservable<GetPasswordResult> listAdminLockPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/delete")
    RxObservable<BaseResult> deleteAdminLockPassword(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/add")
    RxObservable<BaseResult> addAdminLockPassword(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/edit/nickname")
    RxObservable<BaseResult> updateAdminPasswordNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/subEquipment/delete")
    RxObservable<BaseResult> deleteSubEquipment(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/subEquipment/add")
    RxObservable<BaseResult> addSubEquipment(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/subEquipment/list")
    RxObservable<SubDevicesResult> listSubEquipment(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Same endpoint and arguments as changeAdminSubNickName.
     */
    @Headers("version: 1")
    @POST("adminlock/edit/updateAdminsubNickName")
    RxObservable<BaseResult> updateAdminSubNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/edit/checkadmindev")
    RxObservable<CheckBindResult> checkAdminDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/edit/updateAdminsubNickName")
    RxObservable<BaseResult> changeAdminSubNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/edit/updateAdminlockNickName")
    RxObservable<BaseResult> updateAdminLockNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/reg/updateDeviceVersion")
    RxObservable<BaseResult> updateAdminLockVersion(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/reg/createadmindev")
    RxObservable<BaseResult> createAdminLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Same endpoint and arguments as deleteAdminLockRegistration.
     */
    @Headers("version: 1")
    @POST("adminlock/reg/deleteadmindev")
    RxObservable<BaseResult> deleteAdminLockDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/safeMode/set")
    RxObservable<SafeModeResult> setSafeMode(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/mute/set")
    RxObservable<BaseResult> setAdminLockMute(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/lockMode/set")
    RxObservable<LockModeResult> setAdminLockMode(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/language/set")
    RxObservable<BaseResult> setAdminLockLanguage(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/reg/deleteadmindev")
    RxObservable<BaseResult> deleteAdminLockRegistration(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("ota/getFileUrl")
    RxObservable<FileUrlResult> getOtaFileUrl(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("aligenie/user/device/share")
    RxObservable<TmallAddDeviceResult> shareTmallDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("aligenie/user/device/share/query")
    RxObservable<TmallQueryDeviceListResult> queryTmallDeviceShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("aligenie/user/device/share/del")
    RxObservable<TmallAddDeviceResult> deleteTmallDeviceShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/reg/createNormalDev")
    RxObservable<BaseResult> createNormalLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/reg/deletenormaldev")
    RxObservable<BaseResult> deleteNormalLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/reg/updateNormalDevUnickName")
    RxObservable<BaseResult> updateNormalLockNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/ctl/getNormalDevlist")
    RxObservable<ENBleLockShareResultBean> listNormalLockDevices(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("mobile/add")
    RxObservable<BaseResult> addMobile(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The user token is passed explicitly in a "token" header, after reqSource and with no
     * timestamp. getSecretKey has the same shape.
     */
    @Headers("version: 1")
    @GET("philips/wifi/device/networkToken")
    RxObservable<NetTokenResult> getNetworkToken(@Header("reqSource") String reqSource, @Header("token") String userToken);

    @Headers("version: 1")
    @POST("ota/checkUpgrade")
    RxObservable<CheckOTAResult> checkOtaUpgrade(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("ota/checkTask")
    RxObservable<OTACheckResult> checkOtaTask(@Header("timestamp") String timestamp, @Body RequestBody params);

    /**
     * No timestamp header here or on pushOtaUpgradeTask. Only the fixed version header and the
     * body are sent.
     */
    @Headers("version: 1")
    @POST("philips/ota/vx/checkUpgradeAll")
    RxObservable<PhilipsIOTLockOtaResultBean> checkAllOtaUpgrades(@Body RequestBody params);

    @Headers("version: 1")
    @POST("ota/checkUpgrade/report")
    RxObservable<BaseResult> reportOtaUpgrade(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("philips/ota/vx/pushUpgradeTask")
    RxObservable<BaseResult> pushOtaUpgradeTask(@Body RequestBody params);

    @Headers("version: 1")
    @GET("philips/device/secret/key?refresh=true")
    RxObservable<SecretKeyResult> getSecretKey(@Header("reqSource") String reqSource, @Header("token") String userToken);

    /**
     * Timestamp comes before reqSource, and there is no version header. deleteDeviceSecret has the
     * same shape.
     */
    @POST("philips/device/secret/setSecret")
    RxObservable<SetSecretResult> setDeviceSecret(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @POST("philips/device/secret/delSecret")
    RxObservable<SetSecretResult> deleteDeviceSecret(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @Headers("version: 1")
    @POST("wifi/device/getP2PInfo")
    RxObservable<XunmeiP2PInfoBean> getWifiP2pInfo(@Header("timestamp") String timestamp, @Body RequestBody file);

    @Headers("version: 1")
    @POST("user/reg/putuserbyemail")
    RxObservable<RegisterResult> registerByEmail(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/reg/putuserbytel")
    RxObservable<RegisterResult> registerByTel(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/checkVerificationCode")
    RxObservable<BaseResult> checkVerificationCode(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/forgetPwd")
    RxObservable<BaseResult> resetForgottenPassword(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/unsubscribe")
    RxObservable<BaseResult> unsubscribe(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/otherUnsubscribe")
    RxObservable<BaseResult> otherUnsubscribe(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Header order is terminalName, terminalModel, uniqueCode and then timestamp, with timestamp
     * last, unlike most methods here. loginByTokens, loginByMail and loginByTel use the same
     * order.
     */
    @Headers("version: 1")
    @POST("user/wechat/getOpenId")
    RxObservable<GetWeChatOpenIdResult> getWeChatOpenId(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                                        @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/wechat/getTelByOpenId")
    RxObservable<GetWeChatUserPhoneResult> getWeChatUserPhone(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/wechat/putUserByOpenId")
    RxObservable<RegisterWeChatAndBindPhoneResult> registerWeChatAndBindPhone(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * reqSource comes before timestamp, and there is no version header.
     */
    @POST("philips/app/wechat/saveData")
    RxObservable<UploadH5ParametersResultBean> uploadH5Parameters(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/getUsernickname")
    RxObservable<UserNickResult> getUserNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no timestamp and no body, only the three terminal headers plus the fixed reqSource.
     */
    @Headers("reqSource:app")
    @POST("philips/user/logout")
    RxObservable<BaseResult> logout(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel, @Header("uniqueCode") String uniqueCode);

    /**
     * pageNum and pageSize are primitive ints, so both are always sent, with zero when the caller
     * passes zero. The path keeps its trailing slash, so the query follows "audit/".
     */
    @Headers("reqSource:app")
    @GET("philips/user/login/audit/")
    RxObservable<UserOperationBean> getLoginAudit(@Header("timestamp") String timestamp, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No version header and no reqSource, only timestamp and the body.
     */
    @POST("philips/user/login/abnormal")
    RxObservable<LoginResult> loginByAbnormal(@Header("timestamp") String timestamp, @Body RequestBody file);

    @Headers("version: 1")
    @POST("user/login/getUserByTokens")
    RxObservable<LoginResult> loginByTokens(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                            @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/login/getuserbymail")
    RxObservable<LoginResult> loginByMail(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                          @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/user/login/getuserbytel")
    RxObservable<LoginResult> loginByTel(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                         @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no body, only the timestamp and reqSource headers.
     */
    @POST("philips/user/ipAnalysis")
    RxObservable<IpAddressResultBean> analyseIpAddress(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource);

    @POST("philips/user/deviceLegal")
    RxObservable<CheckMoneyResultBean> checkDeviceLegal(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody payload);

    @POST("philips/user/findAllBindDevice")
    RxObservable<AllBindDevices> findAllBoundDevices(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody app);

    @POST("shop/getBanner")
    RxObservable<BannerResponseBean> getShopBanner(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody body);

    @POST("shop/shopify/code/check")
    RxObservable<CheckShopifyOrderResultBean> checkShopifyCode(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody file);

    /**
     * The only call with no headers at all; the file is addressed by uid in the path alone. The
     * caller has to read and close the ResponseBody.
     */
    @Streaming
    @GET("user/edit/showfileonline/{uid}")
    RxObservable<ResponseBody> getFileOnline(@Path("uid") String uid);

    /**
     * The uid is its own part, separate from the file part. There is no timestamp or version
     * header.
     */
    @Multipart
    @POST("user/edit/uploaduserhead")
    RxObservable<BaseResult> uploadUserHead(
            @Part("uid") RequestBody uid,
            @Part MultipartBody.Part file
    );

    @Headers("version: 1")
    @POST("user/edit/postUsernickname")
    RxObservable<BaseResult> updateUserNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @POST("philips/wifi/device/setUserParam")
    RxObservable<BaseResult> setWifiDeviceUserParam(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    /**
     * The version is sent in a caller-supplied "ver" header, not the fixed "version" header used
     * elsewhere. Argument order is ver, reqSource, timestamp.
     */
    @POST("philips/video/generateSignedVideoURL")
    RxObservable<VideoRecordInformationBean> generateSignedVideoUrl(@Header("ver") String ver, @Header("reqSource") String reqSource,
                                                                    @Header("timestamp") String timestamp, @Body RequestBody payload);

    @Headers("version: 1")
    @POST("philips/video/wakeupDspVideo")
    RxObservable<VideoWakeupInfoBean> wakeupVideoDsp(@Header("timestamp") String timestamp, @Body RequestBody body);
}
