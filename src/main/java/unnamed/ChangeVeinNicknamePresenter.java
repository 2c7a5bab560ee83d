/*
 * Sends the rename of one vein entry of a Wi-Fi lock through LockHttpApi and reports the outcome
 * to the view. There are three outcomes: success, a refusal code from the server, or a failed
 * request. Each is dropped once the view has detached.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Renames one finger-vein entry of a Wi-Fi lock in the cloud (key type 5).
 */
public class ChangeVeinNicknamePresenter<T> extends BasePresenter<ChangeVeinNicknameView> {

    /** userName is the signed-in account's name; the request has no field for it. */
    public void updateNickname(String wifiSn, int type, int num, String nickname, String userName) {
        // The uid comes from MyApplication, not from the caller. num is passed before type, and
        // the fifth argument is null.
        LockHttpApi.updateWifiLockPwdNickV2(wifiSn, MyApplication.getInstance().getUid(), num, type, null, nickname)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // The subscription joins the presenter's other requests in
                        // compositeDisposable.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // The attach check comes before viewRef.get(), so a reply that arrives
                        // after the view has gone is dropped.
                        if (isViewAttached()) {
                            viewRef.get().onUpdateNicknameSuccess();
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        // The server answered but refused; the view receives the whole result with
                        // its code.
                        if (isViewAttached()) {
                            viewRef.get().onUpdateNicknameFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // The request itself failed, for example on the network; the view receives
                        // the Throwable.
                        if (isViewAttached()) {
                            viewRef.get().onUpdateNicknameError(throwable);
                        }
                    }
                });
    }
}
