package unnamed;

/**
 * The motor calibration screen: told the Bluetooth steps of BleLockHelper (scan, link, system ID,
 * authentication, calibration results), for which CalibrationPresenter registers it.
 */
public interface BleLockCalibrationView extends BaseView, BleLockHelper.Listener {

    void onError(Throwable throwable);

    void onPairResult(String p1, String p2, byte[] versions);
}
