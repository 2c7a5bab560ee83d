package unnamed;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * The Wi-Fi lock's key list screen: told when the lock's key list was fetched (and cached), when the
 * cloud refused the request and when the request failed.
 */
public interface WifiLockPasswordManagerView extends BaseView {
    void onPasswordChanged(WiFiLockPassword passwordInfo);

    void onRequestFailed(BaseResult errorResult);

    void onRefreshError(Throwable throwable);
}
