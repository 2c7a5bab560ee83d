package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Callbacks of WifiVideoLockWanderingPresenter: the result of setting a video lock's message push
 * switch (1 push, 2 message-free).
 */
public interface WifiVideoLockWanderingView extends BaseView {

    void onSetPushSwitchSuccess(int switchValue);

    void onSetPushSwitchFailed(BaseResult result);

    void onSetPushSwitchError(Throwable throwable);
}
