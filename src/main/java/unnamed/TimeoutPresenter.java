/*
 * Waits for the application's state stream to report state 2 and then asks the attached view to
 * refresh. If no state arrives within 6 seconds of subscribing or of the previous state, the
 * timeout error leads to onRefreshError. Calling startCountdown again restarts the wait.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import com.philips.easykey.lock.MyApplication;

import java.util.concurrent.TimeUnit;

public class TimeoutPresenter<T> extends BasePresenter<RefreshCallback> {
    public Disposable disposable;

    public void startCountdown() {
        // Any earlier countdown is disposed first, so only one subscription is ever live through
        // this field.
        dispose(disposable);
        disposable = MyApplication.getInstance().getStateObservable()
                .timeout(6000L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer state) throws Exception {
                        if (state == 2) {
                            // Disposing here stops both further states and the pending timeout, so
                            // onRefresh runs at most once per countdown.
                            dispose(disposable);

                            if (isViewAttached()) {
                                viewRef.get().onRefresh();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            viewRef.get().onRefreshError();
                        }
                    }
                });
        // Tracked in compositeDisposable alongside the presenter's other subscriptions, as well as
        // in the field used for restarts.
        compositeDisposable.add(disposable);
    }
}
