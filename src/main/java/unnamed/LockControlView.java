package unnamed;

/**
 * The screen of LockControlPresenter: told whether the lock setting was applied.
 */
public interface LockControlView extends BaseView {
    void onSetLockResult(boolean success);
}
