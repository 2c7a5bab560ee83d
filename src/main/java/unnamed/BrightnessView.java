package unnamed;

/**
 * The screen of BrightnessPresenter: told whether the new screen brightness was applied.
 */
public interface BrightnessView extends BaseView {
    void onSettingResult(boolean success);
}
