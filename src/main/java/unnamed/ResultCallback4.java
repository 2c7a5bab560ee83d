package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Callback contract receiving a BaseResult, an error or integer progress.
 */
public interface ResultCallback4 extends ApiCallback {
    void onResult(BaseResult result);

    void onError(Throwable th);
    void onProgress(int progress);
}
