/*
 * Presenter for a PasswordActionView that makes three LockHttpApi calls: downloading text from a
 * URL, logging out, and uploading an image for a phone number. Each call subscribes an
 * HttpObserver that adds its Stoppable handle to the inherited compositeDisposable. The outcome
 * goes to the view in viewRef, with success, failure and (for the two BaseResult calls)
 * onAckErrorCode each mapped to its own view method.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import okhttp3.ResponseBody;

public class RequestPresenter<T> extends BasePresenter<PasswordActionView> {

    public void fetchText( String url) {

        // The map step sits after subscribeOn and before observeOn. So the response body is read
        // into a String on the subscribeOn scheduler, and only the finished string reaches the
        // observer on the observeOn scheduler.
        LockHttpApi.downloadFile(url)
                .subscribeOn(IoScheduler.io())
                .map((ResponseBody body) -> StreamParser.getInstance()
                        .readString(body.byteStream()))
                .observeOn(MainThreadScheduler.mainThread())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Each subscription handle is kept in compositeDisposable.
                        compositeDisposable
                                .add(d);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The downloaded text is passed to the view as a toast message.
                        if(viewRef!=null) {
                            viewRef
                                    .get()
                                    .showToast(s);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A download or read failure reaches onLoadError with the original
                        // Throwable.
                        if(viewRef!=null) {
                            viewRef
                                    .get()
                                    .onLoadError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Logs out through LockHttpApi. A successful result goes to onUpdateSuccess, while transport
     * failures and error acknowledgements both end in onVerifyError.
     */
    public void fetchData()
    {
        LockHttpApi.logout()
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable
                                .add(d);
                    }


                    @Override
                    public void onFailed(Throwable e) {
                        if (RequestPresenter.this.isViewAttached()) {
                            viewRef
                                    .get()
                                    .onVerifyError(e);
                        }
                    }
                    @Override
                    public void onSuccess(BaseResult result) {
                        if (RequestPresenter.this.isViewAttached()) {
                            viewRef
                                    .get()
                                    .onUpdateSuccess(result);
                        }
                    }
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // The rejected BaseResult is wrapped in an Exception whose message is
                        // result.toString(), so the view handles it like any other failure.
                        if (RequestPresenter.this.isViewAttached()) {
                            viewRef
                                    .get()
                                    .onVerifyError(new Exception(result.toString()));
                        }
                    }
                });
    }

    /**
     * base6 is passed unchanged to LockHttpApi.uploadFile along with the phone number.
     */
    public void uploadImage(String phoneNumber, String base6) {
        LockHttpApi.uploadFile(phoneNumber, base6)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {

                        compositeDisposable
                                .add(d);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // The failure is logged with e.toString() before onUpdateError, and this
                        // log line is written even when no view is attached.
                        LogUtil3.debug(" 图片上传异常 "+e.toString());
                        if (RequestPresenter.this.isViewAttached()) {
                            viewRef
                                    .get()
                                    .onUpdateError(e);
                        }


                    }


                    @Override
                    public void onSuccess(BaseResult result) {


                        // A successful result reaches the view through onVerifySuccess with the
                        // BaseResult.
                        if (RequestPresenter.this.isViewAttached()) {
                            LogUtil3.debug(" 图片上传失败" + result.toString());
                            viewRef
                                    .get()
                                    .onVerifySuccess(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {


                        // An error acknowledgement only calls hideLoading, and no error callback
                        // reaches the view.
                        if (viewRef!=null) {
                            LogUtil3.debug(" 图片上传成功");
                            viewRef
                                    .get()
                                    .hideLoading();
                        }
                    }

                });

    }
}
