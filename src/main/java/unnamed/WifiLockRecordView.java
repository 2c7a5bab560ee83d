/*
 * Declares the callbacks a presenter uses to pass data to a Wi-Fi lock record screen: the latest
 * record and video record, share users, a banner and a password. It also reports the results of
 * add, request, set, delete and modify calls, and has separate error callbacks for network, load,
 * share, password and record failures. Further calls show and hide a loading dialog and end a
 * refresh.
 */
package unnamed;

import com.philips.easykey.lock.bean.BannerResponseBean;
import com.philips.easykey.lock.bean.LastRecordBean;
import com.philips.easykey.lock.bean.VideoRecordInformationBean;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockShareResult;

import java.util.List;

public interface WifiLockRecordView extends BaseView {

    void onNetworkError(Throwable t);

    void onLoadError(Throwable t);

    void onAddResult(BaseResult result);

    void onRequestResult(BaseResult result);

    void showLastRecord(LastRecordBean lastRecordBean);

    void showVideoRecord(VideoRecordInformationBean videoRecord, Object last);

    void onSetResult(BaseResult result);

    void onDeleteResult(BaseResult result);

    void onModifyResult(BaseResult result);

    void showShareUsers(List<WifiLockShareResult.WifiLockShareUser> shareUsers);

    void onShareError(Throwable t);

    void showBanner(BannerResponseBean banner);

    void showPassword(WiFiLockPassword password);

    void onPasswordError(Throwable t);

    void onRecordError(Throwable t);

    void showLoadingDialog();

    void finishRefresh();

    void hideLoadingDialog();
}
