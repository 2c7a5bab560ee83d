package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import io.reactivex.Observable;

/**
 * Renames one key (password 1, fingerprint 2, card 3, face 4) of a Wi-Fi lock in the cloud. Locks
 * with the newer function set go to the V2 request, the others to the older one; both send the
 * lock, the account's uid, the key's number and type and the new nickname.
 */
public class WifiLockPasswordDetailPresenter<T> extends BasePresenter<WifiLockPasswordDetailView> {

    /** V2 request. userAccount is the signed-in account's name; the request has no field for it. */
    public void modifyPasswordNickname(String wifiSn, int passwordType, int num, String nickname, String userAccount) {
        send(LockHttpApi.updateWifiLockPwdNickV2(wifiSn, MyApplication.getInstance().getUid(), num, passwordType, null, nickname));
    }

    /** The older request, for locks without the newer function set. */
    public void modifyPasswordNicknameLegacy(String wifiSn, int passwordType, int num, String nickname, String userAccount) {
        send(LockHttpApi.updateWifiLockPwdNick(wifiSn, MyApplication.getInstance().getUid(), num, passwordType, null, nickname));
    }

    private void send(Observable<BaseResult> request) {
        request.subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (isViewAttached()) {
                    viewRef.get().onModifySuccess();
                }
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                if (isViewAttached()) {
                    viewRef.get().onModifyFailed(result);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (isViewAttached()) {
                    viewRef.get().onModifyError(throwable);
                }
            }
        });
    }
}
