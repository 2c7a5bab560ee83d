package unnamed;

/**
 * Presenter of the motor calibration screen. The screen drives BleLockHelper itself (scan,
 * connect, authenticate, calibration commands); this presenter registers the attached screen as
 * BleLockHelper's listener, so the results of those steps reach it, and unregisters it on detach.
 */
public class CalibrationPresenter<T> extends BasePresenter<BleLockCalibrationView> {

    @Override
    public void attachView(BleLockCalibrationView view) {
        super.attachView(view);
        BleLockHelper.setListener(view);
    }

    @Override
    public void detachView() {
        // A later screen may have registered itself already; only this screen's registration is
        // removed.
        if (isViewAttached() && BleLockHelper.listener == viewRef.get()) {
            BleLockHelper.setListener(null);
        }
        super.detachView();
    }
}
