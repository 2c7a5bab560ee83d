/*
 * Sends a lock's push-message switch for the current user to the cloud and relays the outcome to a
 * ResultCallback4 view, only while one is attached.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Switches the cloud's push messages of a European-norm Bluetooth lock: state 2 silences them
 * (message free), 1 lets them through. The state the cloud took is reported back as progress.
 */
public class PhilipsEnBleLockMessagePushPresenter<T> extends BasePresenter<ResultCallback4> {

    public void setMessageFree(int state, String sn) {
        // state goes to the cloud as given, without a range check.
        LockHttpApi.updatePushSwitch(sn, MyApplication.getInstance().getUid(), state)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            // On success the view gets the result, then onProgress with the
                            // requested state, e.g. 2 after silencing; a refusal calls onResult
                            // alone, with no onProgress.
                            viewRef.get().onResult(result);
                            viewRef.get().onProgress(state);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResult(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // A thrown failure goes to onError instead of onResult.
                        if (isViewAttached()) {
                            viewRef.get().onError(throwable);
                        }
                    }
                });
    }
}
