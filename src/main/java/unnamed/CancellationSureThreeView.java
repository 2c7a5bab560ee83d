package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * View side of CancellationSureThreePresenter: the account was cancelled, the server refused, or
 * the request failed.
 */
public interface CancellationSureThreeView extends BaseView {

    void onCancellationSuccess(BaseResult result);

    void onCancellationFailed(BaseResult result);

    void onCancellationError(Throwable throwable);
}
