/*
 * Runs three account HTTP calls through LockHttpApi and relays each outcome to the view:
 * requestVerifyCode uses cancelAccountCheck, requestCodeByType uses sendEmail and submitCode uses
 * sendMessage. Every subscription is added to compositeDisposable in onSubscribe, and every
 * callback first checks isViewAttached, so results arriving after the view is gone are dropped.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class VerifyCodePresenter<T> extends BasePresenter<ResultCallback2> {

    public void requestVerifyCode(String phone_email) {
        // Only this request switches to SchedulerProvider.mainThread(); the other two deliver
        // their callbacks on whatever thread their observable emits on.
        LockHttpApi.cancelAccountCheck(phone_email).
                observeOn(SchedulerProvider.mainThread()).subscribe(new HttpObserver<BaseResult>() {

            @Override
            public void onAckErrorCode(BaseResult result) {
                // onQuerySuccess, onRequestError and onUpdateSuccess are used by this method alone.
                if (isViewAttached()) {
                    // A response with an error code is still delivered through onQuerySuccess,
                    // carrying the BaseResult as received.
                    viewRef.get().onQuerySuccess(result);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                if (isViewAttached()) {
                    viewRef.get().onRequestError(error);
                }
            }

            @Override
            public void onSubscribe(Stoppable ans) {
                compositeDisposable.add(ans);
            }

            @Override
            public void onSuccess(BaseResult result) {

               if(isViewAttached()) viewRef.get().onUpdateSuccess(result);
            }
        });
    }

    public void requestCodeByType(String phone_email) {
        // 4 is passed to sendEmail as-is, and the same value goes to sendMessage in submitCode.
        LockHttpApi.sendEmail(phone_email, 4)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onBindSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        if (isViewAttached()) {
                            viewRef.get().onNetworkError(error);
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable ans) {
                        compositeDisposable.add(ans);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // Written only when LogUtil3.enabled is true, with the server message and
                        // a caller trace appended.
                        LogUtil3.debug("发送验证码成功  " + result.getMsg());
                        if (isViewAttached()) {
                            // Success reaches the view as onDeleteSuccess, and an error-code
                            // response as onBindSuccess above.
                            viewRef.get().onDeleteSuccess(result);
                        }
                    }
                });
    }

    /**
     * Reports through the same callbacks (onDeleteSuccess, onBindSuccess, onNetworkError) as requestCodeByType, so the view cannot tell
     * which of the two produced a result.
     */
    public void submitCode(String key, String code) {
        // key and code are passed straight through, with the same 4 as requestCodeByType.
        LockHttpApi.sendMessage(key, code, 4)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onBindSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        if (isViewAttached()) {
                            viewRef.get().onNetworkError(error);
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable ans) {
                        compositeDisposable.add(ans);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil3.debug("发送验证码成功  " + result.getMsg());
                        if (isViewAttached()) {
                            viewRef.get().onDeleteSuccess(result);
                        }
                    }
                });
    }
}
