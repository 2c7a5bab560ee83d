/*
 * setPushSwitch sends one request with the lock serial, the current uid and the switch value. It
 * then passes the cloud's answer to the view only while the view is attached: success, a refusal
 * with its BaseResult, or a failure with its Throwable.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Presenter of the video lock's message settings: sets the push switch in the cloud.
 */
public class WifiVideoLockWanderingPresenter<T> extends BasePresenter<WifiVideoLockWanderingView> {

    /** Sets the push switch of the lock wifiSn to switchValue (1 push, 2 message-free). */
    public void setPushSwitch(final int switchValue, String wifiSn) {
        // switchValue is final so the observer below can read it. The value is sent exactly as
        // given.
        LockHttpApi.updatePushSwitch(wifiSn, MyApplication.getInstance().getUid(), switchValue)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            // Success reports the requested value, not one read from the result;
                            // for example, a call with 2 yields onSetPushSwitchSuccess(2).
                            viewRef.get().onSetPushSwitchSuccess(switchValue);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onSetPushSwitchFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().onSetPushSwitchError(e);
                        }
                    }
                });
    }
}
