package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * The finger-vein rename screen: the outcome of renaming one vein entry.
 */
public interface ChangeVeinNicknameView extends BaseView {
    void onUpdateNicknameSuccess();

    void onUpdateNicknameFailed(BaseResult result);

    void onUpdateNicknameError(Throwable e);
}
