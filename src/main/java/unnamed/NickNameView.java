package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * View side of UserNickPresenter: the nickname the server now holds, a refused change and a
 * failed request.
 */
public interface NickNameView extends BaseView {

    void onSubmitSuccess(String nickName);

    void onRequestFailed(BaseResult error);

    void onRequestError(Throwable e);
}
