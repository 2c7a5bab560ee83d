/*
 * Submits a nickname change, and when the server answers 200 it requests the nickname again and
 * passes the returned name to the attached view. Both requests add their subscriptions to
 * compositeDisposable, and each view call is guarded by isViewAttached. Failures of the submit
 * reach the view through onRequestFailed or onRequestError, while failures of the follow-up fetch
 * produce no view callback.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.UserNickResult;

public class UserNickPresenter<T> extends BasePresenter<NickNameView> {

    public void submitUserInfo(String nickName, String proId) {
        LockHttpApi.modifyUserNick(nickName, proId).subscribe(new HttpObserver<BaseResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                // Each subscription is kept in compositeDisposable so it can be stopped together with the
                // others.
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(BaseResult result) {
                String code = result.getCode();

                // A success carrying any code other than the string 200 produces no view callback.
                if ("200".equals(code)) {
                    // reload the nickname once the change was accepted
                    fetchNickname(nickName);
                }
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                if (isViewAttached()) {
                    // viewRef.get() is only called after isViewAttached, so a view that is no
                    // longer attached gets no callback.
                    viewRef.get().onRequestFailed(result);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().onRequestError(e);
                }
            }
        });
    }

    private void fetchNickname(String name) {
        // The fetch is keyed by the submitted nickname, not by the proId passed to submitUserInfo.
        LockHttpApi.getUserNick(name).subscribe(new HttpObserver<UserNickResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(UserNickResult result) {
                String code = result.getCode();

                if ("200".equals(code)) {
                    if (isViewAttached()) {
                        // The name shown comes from the server's result data, not from the value
                        // that was submitted.
                        viewRef.get().onSubmitSuccess(result.getData().getNickName());
                    }
                }
            }

            // Error codes and failures of this fetch leave the view without a success or error
            // callback.
            @Override
            public void onAckErrorCode(BaseResult result) {

            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }
}
