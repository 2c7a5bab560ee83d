package unnamed;

/**
 * The screen that names a picked Tmall device and shares the lock with it: told when that worked.
 */
public interface AddDeviceView extends BaseView {
    void onAddSuccess();
}
