package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * The screen that shares a Wi-Fi lock with another account: the outcome of the share request.
 */
public interface WifiLockAddShareUserView extends BaseView {
    void onShareSuccess();

    void onShareFailure(BaseResult result);

    void onError(Throwable error);
}
