/*
 * Asks the server to remove one shared device for the current user and tells the attached view
 * whether that worked. The subscription goes into compositeDisposable, so the base presenter can
 * cancel it. Every callback checks isViewAttached first, so no result reaches a view that has
 * gone.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallAddDeviceResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;

/**
 * Ends the sharing of a lock with one Tmall device.
 */
public class TmallDeviceInfoPresenter<T> extends BasePresenter<TmallDeviceInfoView> {

    /**
     * The user id is read from the application singleton when the call is made, not when the
     * presenter is created.
     */
    public void unbindTmallDevice(TmallQueryDeviceListResult.TmallQueryDeviceList device) {
        LockHttpApi.deleteTmallDevice(device, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<TmallAddDeviceResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Registers the request so it is cancelled along with the presenter's
                        // other subscriptions.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(TmallAddDeviceResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onUnbindSuccess();
                        }
                    }

                    // A server error code and a transport failure both end in onUnbindFailed, so
                    // the view cannot tell them apart.
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onUnbindFailed();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onUnbindFailed();
                        }
                    }
                });
    }
}
