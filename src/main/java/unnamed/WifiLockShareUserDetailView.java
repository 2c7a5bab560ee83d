package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * The detail screen of one account a Wi-Fi lock is shared with: outcomes of removing the share
 * and of renaming it.
 */
public interface WifiLockShareUserDetailView extends BaseView {
    /** The share was removed. */
    void onResultReceived(BaseResult result);

    /** The cloud refused to remove the share. */
    void onDataLoaded(BaseResult result);

    /** The cloud refused the new nickname. */
    void onResponse(BaseResult result);

    /** The nickname was changed. */
    void onStatusChanged(BaseResult result);

    /** Removing the share failed. */
    void onNetworkError(Throwable error);

    /** Renaming failed. */
    void onRequestError(Throwable error);
}
