/*
 * Callbacks a view implements to show or hide loading, show a toast, and receive verify or update
 * results and load, verify or update errors.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public interface PasswordActionView extends BaseView{

    void showLoading();
    void hideLoading();
    void showToast(String msg);

    void onVerifySuccess(BaseResult result);
    void onUpdateSuccess(BaseResult result);
    void onLoadError(Throwable e);
    void onVerifyError(Throwable e);
    void onUpdateError(Throwable e);
}
