package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleLockShareResultBean;

/**
 * What ShareUserListPresenter reports to the Bluetooth lock's member list: the users the lock is
 * shared with, a refused request, or a failed one.
 */
public interface ShareUserListView extends BaseView {

    void onGetShareUsersSuccess(ENBleLockShareResultBean result);

    void onGetShareUsersFailed(BaseResult result);

    void onGetShareUsersThrowable(Throwable throwable);
}
