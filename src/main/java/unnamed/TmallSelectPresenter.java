/*
 * Sends the uid and authorisation code to fetch the devices the account can share, and passes the
 * outcome to the attached view. A successful list goes to onDeviceListLoaded. A server error code
 * goes to onBindResult with that result, and a transport failure goes to onBindResult(null).
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.postbean.TmallDeviceBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallDeviceListResult;

/**
 * Signs the account in to Tmall with the authorisation code and lists the devices it can share.
 */
public class TmallSelectPresenter<T> extends BasePresenter<TmallSelectDeviceView> {

    /**
     * Despite the name, this only requests the device list. The actual binding happens elsewhere.
     */
    public void bindTmallDevice(String uid, TmallDeviceBean.Code code) {
        LockHttpApi.getTmallDeviceList(uid, code).subscribe(new HttpObserver<TmallDeviceListResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                // Keeps the request cancellable together with the presenter.
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(TmallDeviceListResult result) {
                if (isViewAttached()) {
                    viewRef.get().onDeviceListLoaded(result);
                }
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                // The server's error result is passed on, so the view can show its code or
                // message.
                if (isViewAttached()) {
                    viewRef.get().onBindResult(result);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A null result tells the view the request itself failed, with no server answer.
                if (isViewAttached()) {
                    viewRef.get().onBindResult(null);
                }
            }
        });
    }
}
