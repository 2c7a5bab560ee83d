package unnamed;

/**
 * The screen of LockOpenDirectionPresenter: told whether the new opening direction was applied.
 */
public interface OpenDirectionView extends BaseView {
    void onSettingCallBack(boolean success);
}
