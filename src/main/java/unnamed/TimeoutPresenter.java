package unnamed;

import com.philips.easykey.lock.MyApplication;

import java.util.concurrent.TimeUnit;

public class TimeoutPresenter<T> extends BasePresenter<RefreshCallback> {
    public Stoppable disposable;

    /**
     * Restarting disposes any earlier subscription first. A state value of 2 calls onRefresh once
     * and stops listening, and an error calls onRefreshError.
     */
    public void startCountdown() {
        dispose(disposable);
        disposable = MyApplication.getInstance().getStateObservable()
                .D(6000L, TimeUnit.MILLISECONDS)
                .d(SchedulerProvider.mainThread())
                .z(new y40<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 2) {
                            dispose(disposable);

                            if (isViewAttached()) {
                                viewReference.get().onRefresh();
                            }
                        }
                    }
                }, new y40<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            viewReference.get().onRefreshError();
                        }
                    }
                });
        compositeDisposable.a(disposable);
    }
}
