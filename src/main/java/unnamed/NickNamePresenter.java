/*
 * Sends a key rename to the cloud through LockHttpApi.modifyBlePasswordNick, using the logged-in
 * user's uid, and reports the outcome to the attached PhilipsEnBleLockNickNameView.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Renames one key (PIN) of a European-norm Bluetooth lock in the cloud.
 */
public class NickNamePresenter<T> extends BasePresenter<PhilipsEnBleLockNickNameView> {

    /** Key num of type type (1 PIN) of the lock sn gets the nickname name. */
    public void renameNickname(String sn, int type, String num, String name) {
        LockHttpApi.modifyBlePasswordNick(sn, MyApplication.getInstance().getUid(), type, num, name)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Keeps the request in compositeDisposable alongside the presenter's other
                        // requests.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // Each callback checks isViewAttached first, so a reply that arrives after
                        // the view detached is dropped. A success, an error code from the server
                        // and a failed request each go to a different view method.
                        if (isViewAttached()) {
                            viewRef.get().onModifyNameSuccess();
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onModifyNameFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onModifyNameError(throwable);
                        }
                    }
                });
    }
}
