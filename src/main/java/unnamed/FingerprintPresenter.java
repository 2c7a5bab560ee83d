/*
 * Checks fingerprint hardware, fingerprint enrollment and the stored fingerprint and
 * gesture-password settings, and reports each result to the attached SecurityView through its
 * callbacks. isHardwareAvailable fills the shared fingerprintManager field, so it has to run
 * before updateFingerprintStatus, which does nothing while that field is null. The stored settings
 * are read per user, under keys built by joining the current uid with a fixed suffix.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;

public class FingerprintPresenter<T> extends BasePresenter<SecurityView> {

  public FingerprintManager fingerprintManager;

  /**
   * Returns null when the device does not report the fingerprint feature, so every caller has to
   * null-check the result.
   */
  public FingerprintManager getFingerprintManager() {
    //判断硬件是否支持指纹识别
    PackageManager packageManager = MyApplication.getInstance().getPackageManager();
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
      return MyApplication.getInstance().getSystemService(FingerprintManager.class);
    }
    return null;
  }

  public void updateFingerprintStatus() {
    //判断手机指纹状态
    if (fingerprintManager != null) {
      if (fingerprintManager.hasEnrolledFingerprints()) {
        if (isViewAttached()) {
          viewRef.get().onFingerprintsEnrolled();
        }
      } else {
        if (isViewAttached()) {
          viewRef.get().onNoFingerprintsEnrolled();
        }
      }
    }
  }


  public Boolean isHardwareAvailable() {
    // Stores the manager in the field as a side effect; updateFingerprintStatus reads only this
    // cached value.
    fingerprintManager= getFingerprintManager();
    if ((fingerprintManager != null) && (fingerprintManager.isHardwareDetected()))
      return true;
    return false;
  }

  public void checkFingerStatus() {
    // The key is the uid followed by "fingerStatus", for example uid 42 gives "42fingerStatus"; a
    // null or empty value counts as not set.
    String fingerStatus = KeyValueStore.getString(DialogUtil.from(MyApplication.getInstance()), MyApplication.getInstance().getUid() + "fingerStatus");

      if (isViewAttached()) {
        if (TextUtils.isEmpty(fingerStatus)) {
          viewRef.get().onFingerStatusEmpty();
        } else {
          viewRef.get().onFingerStatusSet();
        }
      }
  }

  /**
   * 查询是否已经有手势密码
   */
  public void checkHandPassword() {
    // Same per-user key scheme as checkFingerStatus, with the suffix "handPassword"; a null or
    // empty stored value means no gesture password exists.
    String saveHandPassword = KeyValueStore.getValue(DialogUtil.from(MyApplication.getInstance()), MyApplication.getInstance().getUid() + "handPassword");
    if (TextUtils.isEmpty(saveHandPassword)) {
      viewRef.get().onHandPasswordMissing();
    } else {
      viewRef.get().onHandPasswordSet();
    }

  }
}
