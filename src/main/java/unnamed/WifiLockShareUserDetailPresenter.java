/*
 * Each method sends one cloud request signed with the current account's uid and subscribes an
 * HttpObserver to it. The subscription's Stoppable goes into compositeDisposable with the
 * presenter's other subscriptions. Every outcome reaches the view only while isViewAttached holds,
 * so a reply that arrives after the screen has gone is dropped. Removal and renaming each report
 * to three view callbacks of their own, six in all: success, refusal by the cloud, and request
 * failure.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Removes or renames one share of a Wi-Fi lock. The share is named by its id alone.
 */
public class WifiLockShareUserDetailPresenter<T> extends BasePresenter<WifiLockShareUserDetailView> {

    /** adminNickname is the owner's account name, which the request does not carry. */
    public void deleteShareUser(String functionSet, String shareId, String adminNickname) {
        // The request carries the uid and shareId, with null as its first argument; functionSet is
        // not sent.
        LockHttpApi.deleteWifiLockShare(null, MyApplication.getInstance().getUid(), shareId)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Collected so it is held with the presenter's other subscriptions in
                        // compositeDisposable.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResultReceived(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            // A refusal hands the view the cloud's BaseResult unchanged, so the
                            // screen can read its code.
                            viewRef.get().onDataLoaded(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onNetworkError(throwable);
                        }
                    }
                });
    }

    /** The share's id goes in the request's first field, the lock field of the bean. */
    public void modifyNickname(String functionSet, String shareId, String nickname) {
        // Here the share id goes first and the uid second, the reverse of the removal call's
        // argument order, and no lock serial is sent.
        LockHttpApi.updateWifiLockShareNick(shareId, MyApplication.getInstance().getUid(), nickname)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            // Success passes back only the cloud's BaseResult, not the new
                            // nickname, so the screen has to keep its own copy.
                            viewRef.get().onStatusChanged(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onResponse(result);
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
}
