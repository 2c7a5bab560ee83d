package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Callbacks of WifiLockPresenter: the lock's info changed (started), delete/unbind results
 * (operation success, failed, error), the volume switch result, the lock time sync result and the
 * nickname update results.
 */
public interface WifiLockView extends BaseView {

    void onOperationStarted();

    void onOperationSuccess();

    void onOperationFailed(BaseResult baseResult);

    void onOperationError(Throwable e);

    void onSwitchStatusChanged(boolean isOpen, int status);

    void onAdminPasswordChanged(boolean isAdminPasswordChanged);

    void onUpdateNickNameSuccess();

    void onUpdateNickNameFailed(BaseResult result);

    void onUpdateNickNameError(Throwable e);
}
