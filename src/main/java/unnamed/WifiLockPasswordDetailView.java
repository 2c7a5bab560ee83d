package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * The key detail screen of a Wi-Fi lock: the outcome of renaming one key.
 */
public interface WifiLockPasswordDetailView extends BaseView {
    void onModifySuccess();

    void onModifyFailed(BaseResult baseResult);

    void onModifyError(Throwable throwable);
}
