/*
 * Sends two independent requests for a Wi-Fi lock, both keyed by its serial and the signed-in
 * user's uid, and routes each reply to the attached WifiLockFamilyManagerView. Each subscription
 * is collected in the presenter's compositeDisposable, and every callback first checks
 * isViewAttached, so a reply that arrives after the view has gone is dropped. The two queries
 * share no state and may be called in any order.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallQueryDeviceListResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;

/**
 * Loads the accounts a Wi-Fi lock is shared with and the Tmall devices it is linked to.
 */
public class WifiLockFamilyManagerPresenter<T> extends BasePresenter<WifiLockFamilyManagerView> {

    /**
     * The shared accounts of the lock; functionSet is the lock's function set (the list request is
     * the same for every lock).
     */
    public void queryShareUsers(String wifiSn, String functionSet) {
        LockHttpApi.getWifiLockShareList(wifiSn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<WifiLockShareResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Collected alongside the presenter's other requests in
                        // compositeDisposable.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(WifiLockShareResult result) {
                        if (isViewAttached()) {
                            // Only the data of the reply is handed on, not the result object
                            // itself.
                            viewRef.get().onShareUsersLoaded(result.getData());
                        }
                    }

                    // A BaseResult carrying an error code goes to onRequestFailed, while a
                    // Throwable from the request goes to onRequestError, so the view can tell the
                    // two apart.
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onRequestFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onRequestError(throwable);
                        }
                    }
                });
    }

    /** The Tmall devices sharing the lock; any failure only hides their section. */
    public void queryTmallDevices(String wifiSn) {
        LockHttpApi.queryTmallDevices(wifiSn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<TmallQueryDeviceListResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(TmallQueryDeviceListResult result) {
                        if (isViewAttached()) {
                            // Unlike queryShareUsers, the whole result object is passed, not just
                            // its data.
                            viewRef.get().onTmallDevicesLoaded(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().hideTmallDevices();
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().hideTmallDevices();
                        }
                    }
                });
    }
}
