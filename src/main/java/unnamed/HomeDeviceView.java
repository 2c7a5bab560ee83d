/*
 * Declares callbacks only, on top of those ApiCallback brings; nothing here fixes their thread or
 * order. Cloud results carry the list position or the PhilipsDeviceBean they belong to, and lock
 * state changes carry the Bluetooth MAC, so each result names the entry it concerns.
 */
package unnamed;

import com.philips.easykey.lock.bean.BannerResponseBean;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.PhilipsDeviceBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockOperationRecord;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * What LockDevicePresenter reports to the home device list (HomeDeviceFragment): cloud records and
 * banners of the shown device, Wi-Fi lock changes, and the Bluetooth lock's scan, connection and
 * state.
 */
public interface HomeDeviceView extends ApiCallback {

    void onEmptyBannerLoaded(int position, PhilipsDeviceBean bean);

    void onBannerLoaded(int position, PhilipsDeviceBean deviceBean, BannerResponseBean bannerResponse);

    void onLastOperationLoaded(WifiLockOperationRecord record, int position);

    void onLastRecordLoaded(LastRecordBean alarmRecord, int position);

    /**
     * data is a plain Object, so the receiver must cast it to whatever the caller put in.
     */
    void onVideoRecordReady(PhilipsDeviceBean device, VideoRecordInformationBean record, Object data);

    void onResultSuccess(BaseResult result);

    void onRequestFailed(BaseResult result);

    /**
     * Failures come in two shapes, as in HttpObserver: onRequestFailed gets the BaseResult of a
     * reply with an error code, this one the Throwable of a request that failed outright.
     */
    void onNetworkError(Throwable throwable);

    void onLoadFinished();

    void onDeviceRefresh(MqttResponse mqttResponse);

    void onWifiLockInfo(WifiLockInfo info);

    void onBleReady(boolean ready, HomeDeviceFragment.ConnectSource source);

    void onBleScanResult(BleDevice bleBean);

    void onBleDeviceFound(BleDevice bleBean);

    void onBleConnectResult(boolean result);

    void onBleError(Throwable throwable);

    void onBleLockStateChanged(int lockState, String bleMac);

    void onLockStateChecked(int lockState, boolean isControl);

    void onStatusUpdated(int battery, int doorState, int lockState);

    void onCheckChanged(boolean checked);
}
