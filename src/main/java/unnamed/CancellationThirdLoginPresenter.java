package unnamed;

/**
 * Presenter of the WeChat authorisation step of the account cancellation. The step itself talks
 * to WeChat (through the application's WeChat API and WXEntryActivity), not to the cloud, so
 * nothing is added to the base.
 */
public class CancellationThirdLoginPresenter<T> extends BasePresenter<T> {
}
