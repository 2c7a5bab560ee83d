/*
 * Declares the HTTP endpoints of a lock-management backend as a Retrofit service interface, with
 * one abstract method per request and no state of its own. Retrofit builds the implementation at
 * runtime: each method's annotations give the verb, the path relative to the base URL, fixed
 * headers, per-call headers and the body. The declared result type tells the converter which class
 * the reply is parsed into. Every method returns an RxJava Observable, so no request is sent until
 * a caller subscribes, and each new subscription issues a fresh call. Most calls pair a
 * caller-supplied timestamp header with a RequestBody the caller has already serialised.
 */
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

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Many paths exist twice, once bare and once under the philips/ prefix. These are distinct
 * endpoints, so picking the wrong twin sends the request elsewhere even though the parameters
 * match, and some twins also parse into different result types.
 */
public interface LockApiService {
    /**
     * The static version header is sent together with the per-call timestamp header. This targets
     * the philips/ path, while setPasswordDuressAlarm further down posts the same kind of body to
     * the bare user/edit path.
     */
    @Headers("version: 1")
    @POST("philips/user/edit/pwdDuressAlarm")
    Observable<BaseResult> setPhilipsPasswordDuressAlarm(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Returns the raw ResponseBody rather than a parsed bean, so the caller reads the bytes itself
     * and must close the body after one read. Unlike most calls it sends no version header.
     */
    @POST("user/login/graphicalCode")
    Observable<ResponseBody> getGraphicalCode(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("model/getpwdBySN")
    Observable<GetPwdBySnResult> getPasswordBySn(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("user/upload/pushId")
    Observable<BaseResult> uploadPushId(@Header("timestamp") String timestamp, @Body RequestBody params);

    /**
     * A GET with no body, so the lookup is keyed only by headers. Here uniqueCode travels as a
     * header, whereas removeTrustedTerminal puts it in the path.
     */
    @GET("philips/terminal/trusted")
    Observable<TerminalDeviceInfoBean> getTrustedTerminalInfo(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Header("uniqueCode") String uniqueCode);

    @Headers("reqSource:app")
    @POST("philips/terminal/trusted")
    Observable<TrustDeviceResultBean> trustTerminal(@Header("timestamp") String timestamp, @Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                                      @Header("uniqueCode") String uniqueCode, @Body RequestBody payload);

    /**
     * uniqueCode is substituted into the {uniqueCode} segment and URL-encoded, so a "/" inside it
     * becomes %2F and cannot add path levels. A null value makes Retrofit throw while building the
     * request, before anything is sent.
     */
    @POST("philips/terminal/trusted/remove/{uniqueCode}")
    Observable<BaseResult> removeTrustedTerminal(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Path("uniqueCode") String uniqueCode);

    @Headers("version: 1")
    @POST("user/setLang")
    Observable<LanguageResult> setUserLanguage(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The email and SMS token calls share one shape, timestamp header plus JSON body, and differ
     * only in path. The caller chooses the channel by which method it invokes.
     */
    @Headers("version: 1")
    @POST("philips/mail/sendemailtoken")
    Observable<BaseResult> sendEmailToken(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("philips/sms/sendSmsTokenByTX")
    Observable<BaseResult> sendSmsToken(@Header("timestamp") String timestamp, @Body RequestBody params);

    /**
     * Sends no version header; reqSource is supplied per call next to the timestamp.
     */
    @POST("philips/user/getRegions")
    Observable<AreaCodeResponseBean> getRegions(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @POST("philips/search/products")
    Observable<SearchDeviceResponseBean> searchProducts(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @Headers("version: 1")
    @POST("suggest/putmsg")
    Observable<BaseResult> submitSuggestion(@Header("timestamp") String timestamp, @Body RequestBody file);

    @Headers("version: 1")
    @POST("aligenie/user/login")
    Observable<TmallDeviceListResult> tmallLogin(@Header("timestamp") String timestamp, @Body RequestBody params);

    @GET("philips/video/findTriple")
    @Headers("version: 1")
    Observable<PhilipsIotVideoP2pInfoBean> findVideoP2pInfo(@Header("timestamp") String timestamp, @Query("sn") String sn);

    @Headers("version: 1")
    @POST("philips/wifi/pwd/list")
    Observable<WifiLockGetPasswordListResult> listWifiLockPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Push switch for a Wi-Fi device, distinct from the account-level setPushSwitch further down,
     * which posts to user/edit.
     */
    @Headers("version: 1")
    @POST("wifi/device/updatepushswitch")
    Observable<BaseResult> updateWifiPushSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Takes reqSource before timestamp, the reverse of most methods. Both are Strings, so swapped
     * arguments still compile. It also parses into BaseResult, while its bare twin
     * bindWifiVideoLock parses into WifiLockVideoBindResult.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/bind")
    Observable<BaseResult> bindWifiVideoLockWithSource(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/bind")
    Observable<WifiLockVideoBindResult> bindWifiVideoLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The bare and philips/ unbind twins share WifiLockVideoBindResult, so switching between them
     * only changes the path.
     */
    @Headers("version: 1")
    @POST("wifi/vedio/unbind")
    Observable<WifiLockVideoBindResult> unbindWifiVideoLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/vedio/unbind")
    Observable<WifiLockVideoBindResult> unbindPhilipsWifiVideoLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/updateBind")
    Observable<WifiLockVideoBindResult> updateWifiVideoBind(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/bindFail")
    Observable<WifiLockVideoBindResult> reportWifiVideoBindFailure(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Has no timestamp header and no body. For a bodiless POST Retrofit sends an empty request
     * body, so networkToken in the header is the only per-call input.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/getRandomCode")
    Observable<CheckPairResultBean> getRandomCode(@Header("networkToken") String networkToken);

    @Headers("version: 1")
    @POST("wifi/vedio/alarmList")
    Observable<GetWifiVideoLockAlarmRecordResult> listWifiVideoAlarmRecords(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Parses into the same type as listWifiVideoAlarmRecords but posts to the philips/ path and
     * also carries reqSource. Note the order: reqSource, then timestamp.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/alarmList")
    Observable<GetWifiVideoLockAlarmRecordResult> listWifiVideoAlarms(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/vedio/doorbellList")
    Observable<GetWifiVideoLockAlarmRecordResult> listWifiVideoDoorbells(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Doorbell lists under both prefixes reuse the alarm record result type
     * GetWifiVideoLockAlarmRecordResult, so doorbell and alarm replies are read through one class.
     */
    @Headers("version: 1")
    @POST("philips/wifi/vedio/doorbellList")
    Observable<GetWifiVideoLockAlarmRecordResult> listWifiVideoDoorbellRecords(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no version header and returns a single LastRecordBean rather than a paged list type.
     */
    @POST("philips/wifi/doorbellAndAlarm/listOne")
    Observable<LastRecordBean> getLastRecord(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The filter endpoints return screened result types that differ from the plain list types. A
     * consumer written for listWifiVideoDoorbells cannot take this result unchanged.
     */
    @Headers("version: 1")
    @POST("wifi/doorbell/filterList")
    Observable<GetWifiVideoLockDoorbellScreenedRecordResult> filterWifiDoorbellRecords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/alarm/filterList")
    Observable<GetWifiVideoLockAlarmScreenedRecordResult> filterWifiAlarms(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Device info and OTA updates share an identical signature and differ only by path, so the
     * body's content alone decides what the server records.
     */
    @Headers("version: 1")
    @POST("wifi/device/infoUpdate")
    Observable<BaseResult> updateWifiDeviceInfo(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/ota")
    Observable<BaseResult> updateWifiDeviceOta(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Bare operation list; the philips/ twin below adds a reqSource header but parses into the
     * same GetWifiLockOperationRecordResult.
     */
    @Headers("version: 1")
    @POST("wifi/operation/list")
    Observable<GetWifiLockOperationRecordResult> listWifiOperations(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/operation/list")
    Observable<GetWifiLockOperationRecordResult> listWifiLockOperations(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/operation/filterList")
    Observable<GetWifiLockOperationScreenedRecordResult> filterWifiOperations(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The seven-day statistics twins parse into different types: GetStatisticsSevenDayResult here,
     * IotSevenDayRecordBean for the philips/ path. Moving between them means changing the
     * consumer's type, not just the call.
     */
    @Headers("version: 1")
    @POST("wifi/statistics/days")
    Observable<GetStatisticsSevenDayResult> getWifiStatisticsSevenDays(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The open-count twins also split by type: GetOpenCountResult here, IotOpenCountBean on the
     * philips/ path.
     */
    @Headers("version: 1")
    @POST("wifi/operation/opencount")
    Observable<GetOpenCountResult> getWifiOpenCount(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The single-day statistics twins share GetStatisticsDayResult, so switching between them only
     * changes the path.
     */
    @Headers("version: 1")
    @POST("wifi/statistics/day")
    Observable<GetStatisticsDayResult> getWifiDayStatistics(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/statistics/day")
    Observable<GetStatisticsDayResult> getPhilipsWifiDayStatistics(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/statistics/sevenDays")
    Observable<IotSevenDayRecordBean> getPhilipsWifiSevenDayStatistics(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/operation/openCount")
    Observable<IotOpenCountBean> getPhilipsWifiOpenCount(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Bind and unbind use the same signature and reply type. Which action happens depends only on
     * the method chosen, not on anything in the body type.
     */
    @Headers("version: 1")
    @POST("wifi/device/bind")
    Observable<BaseResult> bindWifiDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/unbind")
    Observable<BaseResult> unbindWifiDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The share list twins share WifiLockShareResult, and the add, delete and nickname twins that
     * follow all return BaseResult. Each pair differs only in the philips/ prefix.
     */
    @Headers("version: 1")
    @POST("wifi/share/list")
    Observable<WifiLockShareResult> listWifiLockShares(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/list")
    Observable<WifiLockShareResult> listPhilipsWifiLockShares(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/add")
    Observable<BaseResult> addWifiShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/add")
    Observable<BaseResult> addWifiLockShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/del")
    Observable<BaseResult> deleteWifiShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/del")
    Observable<BaseResult> deletePhilipsWifiShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/share/updatenickname")
    Observable<BaseResult> updateWifiShareNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/share/updatenickname")
    Observable<BaseResult> updatePhilipsWifiShareNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("wifi/device/updatenickname")
    Observable<BaseResult> updateWifiDeviceNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Bare password list; listWifiLockPasswords near the top is its philips/ twin with the same
     * WifiLockGetPasswordListResult type.
     */
    @Headers("version: 1")
    @POST("wifi/pwd/list")
    Observable<WifiLockGetPasswordListResult> listWifiPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * This and the next method carry identical annotations and both post to
     * philips/wifi/pwd/updatenickname, so either builds the same request.
     */
    @Headers("version: 1")
    @POST("philips/wifi/pwd/updatenickname")
    Observable<BaseResult> updateWifiPasswordNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/wifi/pwd/updatenickname")
    Observable<BaseResult> updatePhilipsWifiPasswordNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/pwdDuressAccount")
    Observable<BaseResult> setPwdDuressAccount(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Bare twin of setPhilipsPasswordDuressAlarm at the top. setDuressAlarmSwitch and
     * setUserDuressAlarmSwitch below pair up the same way.
     */
    @Headers("version: 1")
    @POST("user/edit/pwdDuressAlarm")
    Observable<BaseResult> setPasswordDuressAlarm(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/duressAlarmSwitch")
    Observable<BaseResult> setDuressAlarmSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/user/edit/duressAlarmSwitch")
    Observable<BaseResult> setUserDuressAlarmSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/postPushSwitch")
    Observable<BaseResult> setPushSwitch(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Only the timestamp is in the header; the version data being checked must be carried in the
     * body.
     */
    @Headers("version: 1")
    @POST("philips/check/version/application")
    Observable<CheckAppNewVersionBean> checkAppVersion(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("device/prebinding")
    Observable<BaseResult> prebindDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no timestamp header, only the static version header and the body; setDeviceCamera is
     * built the same way.
     */
    @Headers("version: 1")
    @POST("philips/device/setLock")
    Observable<HttpSetDeviceResultBean> setDeviceLock(@Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/device/setCamera")
    Observable<HttpSetDeviceResultBean> setDeviceCamera(@Body RequestBody body);

    /**
     * Uploading and listing Bluetooth lock alarms and operations use unprefixed paths. The list
     * calls parse into Bluetooth-specific result types, not the Wi-Fi ones above.
     */
    @Headers("version: 1")
    @POST("warning/upload")
    Observable<BaseResult> uploadBluetoothLockAlarm(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("warning/list")
    Observable<BluetoothLockAlarmResultBean> listBluetoothLockAlarms(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("operation/list")
    Observable<BluetoothLockOperationRecordResult> listBluetoothLockOperations(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("operation/add")
    Observable<BaseResult> addBluetoothLockOperation(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * This and listAdminLockPasswords both post to adminlock/pwd/list with the same headers. Only
     * the declared result type differs, so the same reply is mapped onto ENBLEPasswordResult here
     * or GetPasswordResult there.
     */
    @Headers("version: 1")
    @POST("adminlock/pwd/list")
    Observable<ENBLEPasswordResult> listEnbleAdminPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/list")
    Observable<GetPasswordResult> listAdminLockPasswords(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/delete")
    Observable<BaseResult> deleteAdminLockPassword(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/add")
    Observable<BaseResult> addAdminLockPassword(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/pwd/edit/nickname")
    Observable<BaseResult> updateAdminPasswordNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/subEquipment/delete")
    Observable<BaseResult> deleteSubEquipment(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/subEquipment/add")
    Observable<BaseResult> addSubEquipment(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/subEquipment/list")
    Observable<SubDevicesResult> listSubEquipment(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * updateAdminSubNickName and changeAdminSubNickName further down have identical annotations
     * and path, so both produce the same request.
     */
    @Headers("version: 1")
    @POST("adminlock/edit/updateAdminsubNickName")
    Observable<BaseResult> updateAdminSubNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/edit/checkadmindev")
    Observable<CheckBindResult> checkAdminDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/edit/updateAdminsubNickName")
    Observable<BaseResult> changeAdminSubNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/edit/updateAdminlockNickName")
    Observable<BaseResult> updateAdminLockNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/reg/updateDeviceVersion")
    Observable<BaseResult> updateAdminLockVersion(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/reg/createadmindev")
    Observable<BaseResult> createAdminLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * deleteAdminLockDevice and deleteAdminLockRegistration both post to
     * adminlock/reg/deleteadmindev with the same signature.
     */
    @Headers("version: 1")
    @POST("adminlock/reg/deleteadmindev")
    Observable<BaseResult> deleteAdminLockDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Unlike the neighbouring mute and language setters, safe mode and lock mode parse into their
     * own result types rather than BaseResult.
     */
    @Headers("version: 1")
    @POST("adminlock/safeMode/set")
    Observable<SafeModeResult> setSafeMode(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/mute/set")
    Observable<BaseResult> setAdminLockMute(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/lockMode/set")
    Observable<LockModeResult> setAdminLockMode(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/language/set")
    Observable<BaseResult> setAdminLockLanguage(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("adminlock/reg/deleteadmindev")
    Observable<BaseResult> deleteAdminLockRegistration(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("ota/getFileUrl")
    Observable<FileUrlResult> getOtaFileUrl(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Both the share and the delete-share calls parse into TmallAddDeviceResult; only the query
     * call has its own list type.
     */
    @Headers("version: 1")
    @POST("aligenie/user/device/share")
    Observable<TmallAddDeviceResult> shareTmallDevice(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("aligenie/user/device/share/query")
    Observable<TmallQueryDeviceListResult> queryTmallDeviceShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("aligenie/user/device/share/del")
    Observable<TmallAddDeviceResult> deleteTmallDeviceShare(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/reg/createNormalDev")
    Observable<BaseResult> createNormalLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/reg/deletenormaldev")
    Observable<BaseResult> deleteNormalLock(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("normallock/reg/updateNormalDevUnickName")
    Observable<BaseResult> updateNormalLockNickName(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The normal-lock device list is parsed into ENBleLockShareResultBean, not a type with a
     * device-list name.
     */
    @Headers("version: 1")
    @POST("normallock/ctl/getNormalDevlist")
    Observable<ENBleLockShareResultBean> listNormalLockDevices(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("mobile/add")
    Observable<BaseResult> addMobile(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * A GET that passes the user token explicitly in a "token" header and sends no timestamp. A
     * null userToken omits the header.
     */
    @Headers("version: 1")
    @GET("philips/wifi/device/networkToken")
    Observable<NetTokenResult> getNetworkToken(@Header("reqSource") String reqSource, @Header("token") String userToken);

    @Headers("version: 1")
    @POST("ota/checkUpgrade")
    Observable<CheckOTAResult> checkOtaUpgrade(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("ota/checkTask")
    Observable<OTACheckResult> checkOtaTask(@Header("timestamp") String timestamp, @Body RequestBody params);

    /**
     * The philips/ota/vx calls send no timestamp header, only the static version header and the
     * body.
     */
    @Headers("version: 1")
    @POST("philips/ota/vx/checkUpgradeAll")
    Observable<PhilipsIOTLockOtaResultBean> checkAllOtaUpgrades(@Body RequestBody params);

    @Headers("version: 1")
    @POST("ota/checkUpgrade/report")
    Observable<BaseResult> reportOtaUpgrade(@Header("timestamp") String timestamp, @Body RequestBody params);

    @Headers("version: 1")
    @POST("philips/ota/vx/pushUpgradeTask")
    Observable<BaseResult> pushOtaUpgradeTask(@Body RequestBody params);

    /**
     * The query string is part of the fixed path, so every call sends refresh=true and callers
     * cannot turn it off.
     */
    @Headers("version: 1")
    @GET("philips/device/secret/key?refresh=true")
    Observable<SecretKeyResult> getSecretKey(@Header("reqSource") String reqSource, @Header("token") String userToken);

    /**
     * Setting and deleting a device secret both parse into SetSecretResult and send no version
     * header, only timestamp and reqSource.
     */
    @POST("philips/device/secret/setSecret")
    Observable<SetSecretResult> setDeviceSecret(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    @POST("philips/device/secret/delSecret")
    Observable<SetSecretResult> deleteDeviceSecret(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    /**
     * The parameter named file is posted as the JSON body.
     */
    @Headers("version: 1")
    @POST("wifi/device/getP2PInfo")
    Observable<XunmeiP2PInfoBean> getWifiP2pInfo(@Header("timestamp") String timestamp, @Body RequestBody file);

    /**
     * Email and phone registration share RegisterResult and differ only in path.
     */
    @Headers("version: 1")
    @POST("user/reg/putuserbyemail")
    Observable<RegisterResult> registerByEmail(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/reg/putuserbytel")
    Observable<RegisterResult> registerByTel(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/checkVerificationCode")
    Observable<BaseResult> checkVerificationCode(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/forgetPwd")
    Observable<BaseResult> resetForgottenPassword(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/unsubscribe")
    Observable<BaseResult> unsubscribe(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/otherUnsubscribe")
    Observable<BaseResult> otherUnsubscribe(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Header parameters run terminalName, terminalModel, uniqueCode, then timestamp last, unlike
     * trustTerminal where timestamp comes first. All are Strings, so positional mistakes compile.
     */
    @Headers("version: 1")
    @POST("user/wechat/getOpenId")
    Observable<GetWeChatOpenIdResult> getWeChatOpenId(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                                        @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/wechat/getTelByOpenId")
    Observable<GetWeChatUserPhoneResult> getWeChatUserPhone(@Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/wechat/putUserByOpenId")
    Observable<RegisterWeChatAndBindPhoneResult> registerWeChatAndBindPhone(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no version header; reqSource comes before timestamp.
     */
    @POST("philips/app/wechat/saveData")
    Observable<UploadH5ParametersResultBean> uploadH5Parameters(@Header("reqSource") String reqSource, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("user/edit/getUsernickname")
    Observable<UserNickResult> getUserNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Has no timestamp and no body, so Retrofit posts an empty body. The terminal headers identify
     * which session is ended, and reqSource is fixed to "app".
     */
    @Headers("reqSource:app")
    @POST("philips/user/logout")
    Observable<BaseResult> logout(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel, @Header("uniqueCode") String uniqueCode);

    /**
     * pageNum and pageSize are primitive ints, so both are always present. For example, pageNum 1
     * and pageSize 20 request .../login/audit/?pageNum=1&pageSize=20, keeping the path's trailing
     * slash.
     */
    @Headers("reqSource:app")
    @GET("philips/user/login/audit/")
    Observable<UserOperationBean> getLoginAudit(@Header("timestamp") String timestamp, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Unlike the other login calls it sends no terminal headers and no version header, only the
     * timestamp and the body.
     */
    @POST("philips/user/login/abnormal")
    Observable<LoginResult> loginByAbnormal(@Header("timestamp") String timestamp, @Body RequestBody file);

    @Headers("version: 1")
    @POST("user/login/getUserByTokens")
    Observable<LoginResult> loginByTokens(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                            @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Mail login posts to philips/login/getuserbymail, while phone login uses
     * philips/user/login/getuserbytel. The two prefixes differ by the user segment, although their
     * headers are the same.
     */
    @Headers("version: 1")
    @POST("philips/login/getuserbymail")
    Observable<LoginResult> loginByMail(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                          @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    @Headers("version: 1")
    @POST("philips/user/login/getuserbytel")
    Observable<LoginResult> loginByTel(@Header("terminalName") String terminalName, @Header("terminalModel") String terminalModel,
                                         @Header("uniqueCode") String uniqueCode, @Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * The server takes everything it needs from headers and the connection, since Retrofit sends
     * an empty body for this POST.
     */
    @POST("philips/user/ipAnalysis")
    Observable<IpAddressResultBean> analyseIpAddress(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource);

    @POST("philips/user/deviceLegal")
    Observable<CheckMoneyResultBean> checkDeviceLegal(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody payload);

    /**
     * The parameter named app is the full request body.
     */
    @POST("philips/user/findAllBindDevice")
    Observable<AllBindDevices> findAllBoundDevices(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody app);

    @POST("shop/getBanner")
    Observable<BannerResponseBean> getShopBanner(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody body);

    @POST("shop/shopify/code/check")
    Observable<CheckShopifyOrderResultBean> checkShopifyCode(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody file);

    @Streaming
    @GET("user/edit/showfileonline/{uid}")
    Observable<ResponseBody> getFileOnline(@Path("uid") String uid);

    @Multipart
    @POST("user/edit/uploaduserhead")
    Observable<BaseResult> uploadUserHead(
            @Part("uid") RequestBody uid,
            @Part MultipartBody.Part file
    );

    @Headers("version: 1")
    @POST("user/edit/postUsernickname")
    Observable<BaseResult> updateUserNickname(@Header("timestamp") String timestamp, @Body RequestBody body);

    /**
     * Sends no version header; reqSource is passed per call.
     */
    @POST("philips/wifi/device/setUserParam")
    Observable<BaseResult> setWifiDeviceUserParam(@Header("timestamp") String timestamp, @Header("reqSource") String reqSource, @Body RequestBody params);

    /**
     * Takes a per-call "ver" header instead of the static "version" header used elsewhere, so no
     * fixed version header is attached here.
     */
    @POST("philips/video/generateSignedVideoURL")
    Observable<VideoRecordInformationBean> generateSignedVideoUrl(@Header("ver") String ver, @Header("reqSource") String reqSource,
                                                                    @Header("timestamp") String timestamp, @Body RequestBody payload);

    /**
     * Uses the common versioned shape: static version header, timestamp and JSON body.
     */
    @Headers("version: 1")
    @POST("philips/video/wakeupDspVideo")
    Observable<VideoWakeupInfoBean> wakeupVideoDsp(@Header("timestamp") String timestamp, @Body RequestBody body);
}
