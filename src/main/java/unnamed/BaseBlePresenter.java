package unnamed;

/**
 * Presenter of a Bluetooth screen (see BaseBleActivity); reports to a BaseBleView.
 */
public class BaseBlePresenter<T extends BaseBleView> extends BasePresenter<T> {
}
