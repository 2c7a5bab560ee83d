/*
 * View contract for lock passwords, receiving the fetched password data, the results of adding or
 * deleting one, and errors.
 */
package unnamed;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Wifi锁密码
 */

public interface WifiPasswordView extends BaseView {


    //密码 获取
    void showPassword(WiFiLockPassword result);

    void showAddResult(BaseResult result);

    void showDeleteResult(BaseResult result);

    void showError(Throwable e);
}
