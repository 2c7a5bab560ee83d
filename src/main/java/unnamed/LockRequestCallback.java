/*
 * View callbacks for a request: an updated or loaded BaseResult, or a failure.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public interface LockRequestCallback extends BaseView {
    void onDataUpdated(BaseResult result);

    void onDataLoaded(BaseResult result);

    void onFailure(Throwable e);
}
