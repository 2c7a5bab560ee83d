/*
 * View contract extending BaseView with six callbacks: four take a BaseResult and two take a
 * Throwable.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public interface ResultCallback3 extends BaseView {
    void onRequestError(final Throwable throwable);

    void onResultReceived(final BaseResult result);

    void onDataLoaded(final BaseResult result);

    void onNetworkError(final Throwable throwable);

    void onStatusChanged(final BaseResult result);

    void onResponse(final BaseResult result);
}
