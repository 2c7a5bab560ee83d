/*
 * Loads a Bluetooth lock's door sensors from the cloud for a sensor list, after caching that
 * lock's BleLockInfo from the application so getBleService can hand it on. Results reach the view
 * through onSubDevicesLoaded or onRequestFailed, only while one is attached.
 */
package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetSubDevicesBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;

/**
 * Loads the door sensors a European-norm Bluetooth lock has in the cloud, and keeps the lock's
 * info for the screens that add one.
 */
public class PhilipsENBleLockSubDevicePresenter<T> extends BasePresenter<PhilipsENBleLockSubDeviceView> {

    public BleLockInfo lockInfo;

    /** The lock whose sensors were loaded last. */
    public BleLockInfo getBleService() {
        // Returns null until loadLockInfo first runs, the field default.
        return lockInfo;
    }

    public void loadLockInfo(String sn) {
        // lockInfo is replaced before the request goes out, so it follows the latest sn even if
        // the request then fails.
        lockInfo = MyApplication.getInstance().getBleLockInfo(sn);
        GetSubDevicesBean request = new GetSubDevicesBean();
        request.setDeviceSN(sn);
        request.setUid(MyApplication.getInstance().getUid());
        LockHttpApi.getSubDevices(request)
                .subscribe(new HttpObserver<SubDevicesResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(SubDevicesResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onSubDevicesLoaded(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onRequestFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            // A thrown failure has no BaseResult, so the view gets null; a
                            // non-null argument therefore means the cloud refused.
                            viewRef.get().onRequestFailed(null);
                        }
                    }
                });
    }
}
