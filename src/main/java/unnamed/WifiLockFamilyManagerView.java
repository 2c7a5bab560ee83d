package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;

import java.util.List;

/**
 * The share screen of a Wi-Fi lock: the accounts and the Tmall devices the lock is shared with.
 */
public interface WifiLockFamilyManagerView extends BaseView {
    void onTmallDevicesLoaded(TmallQueryDeviceListResult list);

    void onShareUsersLoaded(List<WifiLockShareResult.WifiLockShareUser> list);

    /** The Tmall query failed; its section is hidden without a message. */
    void hideTmallDevices();

    void onRequestError(Throwable error);

    void onRequestFailed(BaseResult result);
}
