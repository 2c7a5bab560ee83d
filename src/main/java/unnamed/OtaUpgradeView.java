/*
 * Declares the callbacks through which an upgrade check, the firmware download, upgrade progress
 * and result reporting reach a screen. The check, download, upgrade and timeout paths each have
 * their own Throwable callback, so the screen can tell which step failed.
 */
package unnamed;

import com.philips.easykey.lock.bean.PhilipsIOTLockOtaResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.CheckOTAResult;

public interface OtaUpgradeView extends BaseView {
  void showUpgradeCheck(CheckOTAResult result, int deviceType);

  void showCheckResult(CheckOTAResult result, int lockApk);

  void showOtaResult(PhilipsIOTLockOtaResultBean result);

  void showDownloadProgress(int progress);

  void onCheckError(Throwable t);

  void onVersionResult(BaseResult result);

  void onDownloadError(Throwable t);

  /** The message push switch of the lock was set to value (2 message-free). */
  void setPushSwitch(int value);

  void onUpgradeStart();

  void onProgressChanged(int progress);

  void onUpgradeResult(BaseResult result);

  void onUpgradeError(Throwable t);

  void setUpgrading(boolean upgrading);

  void onReportResult(BaseResult result);

  void onStatusResult(BaseResult result);

  void onTimeoutError(Throwable t);
}
