package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;

import java.util.List;

/**
 * What PasswordPresenter reports to the European-norm PIN screens (list, add): the PINs of the
 * lock, the outcome of adding or deleting one, and the check of a new PIN as it is typed. Each
 * screen takes what it shows; the rest does nothing.
 */
public interface PasswordView extends BleAuthView {

    default void onPasswordListLoaded(List<ENBLEPasswordResult.DataBean.PwdListBean> pwdList) {
    }

    default void onPasswordListEmpty() {
    }

    /** The lock and the cloud took the new PIN under this number. */
    default void onAddPasswordSuccess(int number) {
    }

    default void onAddPasswordFailed(String message) {
    }

    default void onDeletePasswordSuccess() {
    }

    default void onDeletePasswordFailed(String message) {
    }

    /** Whether both entries of a new PIN pass the length and simplicity checks. */
    default void onInputValidated(boolean valid) {
    }

    default void onPasswordTipsChanged(boolean valid) {
    }

    default void onDisconnected() {
    }

    default void onOperationResult(Boolean result) {
    }

    default void onFeatureReceived(String featureId) {
    }

    default void onTimeout() {
    }

    default void onScanStateChanged(boolean scanning) {
    }

    default void onNotifyStateChanged(boolean enabled) {
    }

    default void onLockStateChanged(boolean locked) {
    }

    default void onToastMessage(String message) {
    }
}
