package unnamed;

/**
 * The detail screen of one Tmall device sharing a lock: whether unbinding it worked.
 */
public interface TmallDeviceInfoView extends BaseView {
    void onUnbindSuccess();

    void onUnbindFailed();
}
