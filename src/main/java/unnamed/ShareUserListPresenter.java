/*
 * Fetches the users a lock is shared with over HTTP and passes the outcome to the attached view.
 * Server error codes, transport failures and successes each go to a separate view method. Before
 * the view is told of a success, a non-empty user list is cached as JSON in SpUtils under
 * WifiLockShareUserList plus the lock id.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ENBleLockShareResultBean;

public class ShareUserListPresenter <T> extends BasePresenter<ShareUserListView> {
    public void loadShareUsers(String lockId, String userId){
        LockHttpApi.questEnBleShareUser(lockId,userId)
                .subscribe(new HttpObserver<ENBleLockShareResultBean>() {
                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onGetShareUsersFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().onGetShareUsersThrowable(e);
                        }
                    }

                    @Override
                    public void onSubscribe(Stoppable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ENBleLockShareResultBean data) {
                        // An empty or missing list leaves any earlier cached entry untouched, so
                        // the cache can hold an older list while the view receives an empty one.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            Gson gson = new Gson();
                            SpUtils.put("WifiLockShareUserList"+lockId,gson.toJson(data.getData()));
                        }
                        if (isViewAttached()) {
                            viewRef.get().onGetShareUsersSuccess(data);
                        }
                    }
                });
    }
}
