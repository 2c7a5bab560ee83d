package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Receives either a server result or an error.
 */
public interface ResultView extends BaseView {
    void showResult(BaseResult result);

    void showError(Throwable error);
}
