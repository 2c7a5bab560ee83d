/*
 * Sends a request to add a device under a nickname for a user and reports the outcome. Success
 * goes to the attached view; a server refusal or a transport failure becomes a short toast. The
 * subscription is added to compositeDisposable so it is disposed with the presenter's other work.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.bean.TmallDeviceListBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.TmallAddDeviceResult;

import android.text.TextUtils;

/**
 * Shares a lock with a picked Tmall device under the given name. The view only hears of success;
 * a refusal or failure is shown as a toast.
 */
public class AddDevicePresenter<T> extends BasePresenter<AddDeviceView> {

    public void addTmallDevice(String uid, String nickName, TmallDeviceListBean device) {
        LockHttpApi.addTmallDevice(uid, nickName, device).subscribe(new HttpObserver<TmallAddDeviceResult>() {
            @Override
            public void onSubscribe(Stoppable stoppable) {
                compositeDisposable.add(stoppable);
            }

            @Override
            public void onSuccess(TmallAddDeviceResult result) {
                // The response can arrive after the screen has gone, so the view is only called
                // while it is still attached.
                if (isViewAttached()) {
                    viewRef.get().onAddSuccess();
                }
            }

            @Override
            public void onAckErrorCode(BaseResult result) {
                // Prefers the server's message; if that is null or empty, the result code is
                // mapped to a local message instead.
                ToastUtils.showShort(TextUtils.isEmpty(result.getMsg())
                        ? ErrorMessageUtil.getErrorMessage(MyApplication.getInstance(), result.getCode())
                        : result.getMsg());
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(MyApplication.getInstance(), throwable));
            }
        });
    }
}
