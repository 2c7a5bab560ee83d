package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

/**
 * What SubDeviceSettingPresenter reports to the settings screen of a European-norm lock shared
 * with the user: the connection, the lock's voice setting (0 on, 1 muted), Bluetooth switched on
 * or off, and the outcome of removing the lock.
 */
public interface SubDeviceSettingView extends BleAuthView {

    default void onResult(BaseResult result) {
    }

    default void onSubDevicesLoaded(SubDevicesResult result) {
    }

    /** The lock reported its voice setting (and its volume). */
    void onVoiceSettingChanged(int voice, int volume);

    /** The lock took the voice setting. */
    void onVoiceSettingSaved(int voice);

    void onWriteFailed(String message, int voice);

    /** Bluetooth was switched on (true) or off. */
    void onReadyToReconnect(Boolean enabled);

    void onUnbindSuccess();

    void onDeleteFailed(BaseResult result);

    void onDeleteError(Throwable throwable);
}
