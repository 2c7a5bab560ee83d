package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

/**
 * What PhilipsENBleLockSettingPresenter reports to the European-norm lock's settings screen: the
 * connection, the lock's voice setting (0 on, 1 muted), its door sensors, Bluetooth switched on
 * or off, and the outcome of deleting the lock.
 */
public interface PhilipsENBleLockSettingView extends BleAuthView {

    void onSubDevicesLoaded(SubDevicesResult result);

    default void onResult(BaseResult result) {
    }

    /** The lock took the voice setting. */
    void onVoiceSetSuccess(int voice);

    /** The lock reported its voice setting (and its volume). */
    void onSetVoiceConfig(int voice, int volume);

    void onSetVoiceConfigFailed(String message, int voice);

    void onBleEnabledChanged(Boolean enabled);

    void onDeleteSuccess();

    void onDeleteFailed(BaseResult result);

    void onDeleteError(Throwable throwable);
}
