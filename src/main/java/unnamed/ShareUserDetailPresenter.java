/*
 * Each method starts one cloud request through LockHttpApi and subscribes an HttpObserver. The
 * observer's callbacks pass the outcome to the ApiResultView: a success, a reply carrying an error
 * code, or a thrown failure. Each request's Stoppable is added to compositeDisposable, which the
 * presenter shares. Every callback checks isViewAttached before calling viewRef.get(), so a reply
 * that comes after the view is gone is dropped.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * One user a Bluetooth lock is shared with: renames the user or ends the share.
 */
public class ShareUserDetailPresenter<T> extends BasePresenter<ApiResultView> {

    /** Ends the share of the lock deviceSn with the user shareUid. */
    public void deleteShareUser(String shareUid, String deviceSn) {
        LockHttpApi.deleteEnBleShare(shareUid, deviceSn)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // The request's handle joins the presenter's other subscriptions in
                        // compositeDisposable.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResultOk(result);
                        }
                    }

                    // A reply carrying an error code goes to the view as a result, not as a
                    // failure.
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResultSaved(result);
                        }
                    }

                    // Thrown errors arrive here, kept apart from replies that carry an error code.
                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onError(throwable);
                        }
                    }
                });
    }

    /** The administrator adminUid names the shared user shareUid nickname. */
    public void modifyNickname(String adminUid, String shareUid, String nickname) {
        // Same routing as deleteShareUser: a success, a reply with an error code and a thrown
        // error each reach their own view method.
        LockHttpApi.modifyEnBleNickName(adminUid, shareUid, nickname)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResultDeleted(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResultUpdated(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onFailure(throwable);
                        }
                    }
                });
    }
}
