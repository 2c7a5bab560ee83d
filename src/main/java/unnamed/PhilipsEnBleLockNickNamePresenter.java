package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import io.reactivex.Observable;

/**
 * Renames, in the cloud, a European-norm Bluetooth lock, one of its door sensors or one of its
 * PINs, and tells the view how it went.
 */
public class PhilipsEnBleLockNickNamePresenter<T> extends BasePresenter<PhilipsEnBleLockNickNameView> {

    /** The lock with serial sn gets the nickname name. */
    public void modifyNickName(String sn, String name) {
        report(LockHttpApi.modifyLockNick(sn, MyApplication.getInstance().getUid(), name));
    }

    /** The door sensor subNum of the lock sn gets the nickname name. */
    public void updateNickName(String sn, String subNum, String name) {
        report(LockHttpApi.modifySubLockNick(sn, MyApplication.getInstance().getUid(), subNum, name));
    }

    /** Key num of type pwdType (1 PIN) of the lock sn gets the nickname name. */
    public void setPasswordNickname(String sn, Integer pwdType, String num, String name) {
        report(LockHttpApi.modifyBlePasswordNick(sn, MyApplication.getInstance().getUid(), pwdType, num, name));
    }

    public final void report(Observable<BaseResult> request) {
        request.subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(BaseResult result) {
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
