package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

/**
 * What PhilipsENBleLockSubDevicePresenter reports to the list of a European-norm lock's door
 * sensors: the sensors the cloud holds for the lock, or a refused or failed request (null).
 */
public interface PhilipsENBleLockSubDeviceView extends BaseView {

    void onSubDevicesLoaded(SubDevicesResult result);

    void onRequestFailed(BaseResult result);

    default void onSuccess(Boolean success) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void setLoading(boolean loading) {
    }

    default void showError(String message) {
    }

    default void onError(Throwable throwable) {
    }

    default void onDataLoaded(byte[] data) {
    }

    default void onDataReceived(String mac, String type, byte[] data) {
    }

    default void onBleDeviceLoaded(BleDevice device) {
    }

    default void onLockInfoLoaded(boolean connected, BleDevice device) {
    }
}
