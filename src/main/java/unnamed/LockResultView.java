/*
 * View contract for lock operations that adds callbacks to ApiCallback for lock state changes,
 * progress counts with a battery value, loading state, results, errors and visibility.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public interface LockResultView extends ApiCallback {

    void showLockState(int changeType, boolean success);

    void showProgress(int all, int current, int bat);

    void setLoading(boolean loading);

    void showResult(BaseResult baseResult);

    void showErrorMessage(int i, String errorMessage);

    void showException(Throwable e);

    void setVisible(boolean visible);

    void hideLoading();
}
