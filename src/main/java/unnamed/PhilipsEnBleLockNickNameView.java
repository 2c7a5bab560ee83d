package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * What the nickname presenters report to the European-norm renaming screens (the lock, a door
 * sensor, a PIN): the cloud took the new name, refused it, or the request failed. Screens that
 * only send a name and close take none of them.
 */
public interface PhilipsEnBleLockNickNameView extends ApiCallback {

    default void onModifyNameSuccess() {
    }

    default void onModifyNameFailed(BaseResult result) {
    }

    default void onModifyNameError(Throwable throwable) {
    }
}
