package unnamed;

/**
 * The screen of SafeModePresenter: told whether the safe-mode change was applied.
 */
public interface SafeModeView extends BaseView {
    void setSafeMode(boolean success);
}
