package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * What AddShareUserPresenter reports after sharing a Bluetooth lock with an account.
 */
public interface AddShareUserView extends BaseView {

    void onShareSuccess();

    void onShareFailed(BaseResult result);

    void onShareThrowable(Throwable throwable);
}
