/*
 * Callbacks through which a view receives a Throwable on error or failure, or a BaseResult after a
 * save, delete, update or success.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public interface ApiResultView extends BaseView {
    void onError(Throwable e);

    void onFailure(Throwable e);

    void onResultSaved(BaseResult result);

    void onResultDeleted(BaseResult result);

    void onResultUpdated(BaseResult result);

    void onResultOk(BaseResult result);
}
