/*
 * Connection callback for LockLanguagePresenter's device route. It keeps the slot and language
 * until the device connects, then hands off to a SetLanguageJsonListener. Errors and failed
 * connects report false to the view.
 */
package unnamed;

public class SetLanguageCallback implements DeviceManager.ConnectionCallback {
    public final LockLanguagePresenter presenter;
    public final String slot;
    public final String language;

    public SetLanguageCallback(LockLanguagePresenter presenter, String slot, String language) {
        this.presenter = presenter;
        this.slot = slot;
        this.language = language;
    }

    @Override
    public void onConnected() {
        // The JSON listener is installed only once the connection exists, after the manager is
        // switched to mode 1.
        DeviceManager.getInstance().setMode(1);
        DeviceManager.getInstance().setJsonCallback(new SetLanguageJsonListener(this));
    }

    /**
     * Disconnects, messages and responses are ignored, so the view hears nothing from them.
     */
    @Override
    public void onDisconnected(String error) {

    }

    @Override
    public void onError(String error) {
        if (presenter.isViewAttached()) {
            ((VisibilityListener) presenter.viewRef.get()).onVisibilityChanged(false);
        }
    }

    @Override
    public void onConnectFailed(int errorCode) {
        if (presenter.isViewAttached()) {
            ((VisibilityListener) presenter.viewRef.get()).onVisibilityChanged(false);
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onResponse(String reply) {


    }
}
