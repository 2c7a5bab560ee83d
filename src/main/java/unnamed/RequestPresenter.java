package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import okhttp3.ResponseBody;

public class RequestPresenter<T> extends BasePresenter<PasswordActionView> {

    /**
     * Reads the downloaded body into a string and shows it as a toast. A failure goes to
     * onLoadError.
     */
    public void fetchText( String url) {

        LockHttpApi.downloadFile(url)
                .C(IoScheduler.b())
                .q((ResponseBody body) -> StreamParser.getInstance()
                        .readString(body.byteStream()))
                .r(MainThreadScheduler.a())
                .r(MainThreadScheduler.a())
                .b(new xy1<String>() {
                    @Override
                    public void e(Stoppable d) {
                        // Each subscription handle is kept in disposables.
                        disposables
                                .a(d);
                    }

                    @Override
                    public void f(String s) {
                        if(viewRef!=null) {
                            viewRef
                                    .get()
                                    .showToast(s);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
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
     * Calls LockHttpApi.logout(). Results reach the view only while isViewAttached() holds and are
     * dropped otherwise.
     */
    public void fetchData()
    {
        LockHttpApi.logout()
                .b(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        disposables
                                .a(d);
                    }


                    @Override
                    public void onError(Throwable e) {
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
                    public void onNext(BaseResult result) {
                        if (RequestPresenter.this.isViewAttached()) {
                            viewRef
                                    .get()
                                    .showLoading();
                        }
                    }
                });
    }

    /**
     * Sends base6 as given, together with phoneNumber. Errors are logged before being passed to
     * the view.
     */
    public void uploadImage(String phoneNumber, String base6) {
        LockHttpApi.uploadFile(phoneNumber, base6)
                .b(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {

                        disposables
                                .a(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(" 图片上传异常 "+e.toString());
                        if (RequestPresenter.this.isViewAttached()) {
                            viewRef
                                    .get()
                                    .onUpdateError(e);
                        }


                    }


                    @Override
                    public void onSuccess(BaseResult result) {


                        if (RequestPresenter.this.isViewAttached()) {
                            Logger2.log(" 图片上传失败" + result.toString());
                            viewRef
                                    .get()
                                    .onVerifySuccess(result);
                        }
                    }

                    @Override
                    public void onNext(BaseResult result) {


                        if (viewRef!=null) {
                            Logger2.log(" 图片上传成功");
                            viewRef
                                    .get()
                                    .hideLoading();
                        }
                    }

                });

    }
}
