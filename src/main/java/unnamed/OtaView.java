package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;

/**
 * What the firmware presenters report to the European-norm lock's device-info and update
 * screens (the lock's info, a door sensor's info, the update hint and the update itself): whether
 * the cloud has newer firmware and where to fetch it, the battery the lock reports before an
 * update, the progress of an update (0 to 100) and its failure, and the outcome of unpairing a
 * door sensor. Each screen takes what it shows; the rest, and the connection steps of screens that
 * connect through another path, do nothing.
 */
public interface OtaView extends BleAuthView {

    @Override
    default void onStartConnect() {
    }

    @Override
    default void onAuthSuccess() {
    }

    @Override
    default void onAuthFailed(String message) {
    }

    default void checkUpdateSuccess(OTACheckResult result) {
    }

    default void checkUpdateFailed(String message) {
    }

    default void onGetFileUrlSuccess(FileUrlResult result) {
    }

    default void showMessage(String message) {
    }

    /** The lock's battery; an update needs at least 20. */
    default void onBatteryResult(int battery) {
    }

    default void onRequestFailed(BaseResult result) {
    }

    default void updateProgress(int progress) {
    }

    default void onOtaFailed(String message) {
    }

    default void onMtuFailed() {
    }

    /** The lock accepted the update command. */
    default void onCommandSent() {
    }

    default void onUnbindSuccess() {
    }

    default void onUnbindFailed(String message) {
    }

    default void onOperationResult(Boolean success) {
    }

    default void onOtaProgress(String progress) {
    }

    default void onDeviceReady() {
    }

    default void onStartOta() {
    }

    default void startOta() {
    }

    default void onReady() {
    }

    default void onWarning(String message) {
    }

    default void onStateChanged(Boolean state) {
    }

    default void onDisconnect() {
    }

    default void onBluetoothStateChanged(Boolean enabled) {
    }

    default void onResult(String result) {
    }

    default void onReset() {
    }

    default void onAction(int action) {
    }
}
