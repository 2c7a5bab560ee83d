/*
 * Connection callback for LockOpenDirectionPresenter's device route. It holds the slot and
 * direction value until the device connects, then installs a SetLockJsonListener. Errors and
 * failed connects report false through onSettingCallBack.
 */
package unnamed;

public class SetLockCallback implements DeviceManager.ConnectionCallback {
    public final LockOpenDirectionPresenter presenter;
    public final String slot;
    public final int value;

    public SetLockCallback(LockOpenDirectionPresenter presenter, String slot, int value) {
        this.presenter = presenter;
        this.slot = slot;
        this.value = value;
    }

    @Override
    public void onConnected() {
        // Mode 1 is set before the JSON listener goes in, and only once the connection exists.
        DeviceManager.getInstance().setMode(1);
        DeviceManager.getInstance().setJsonCallback(new SetLockJsonListener(this));
    }

    /**
     * Disconnects, messages and responses produce no view update.
     */
    @Override
    public void onDisconnected(String error) {

    }

    @Override
    public void onError(String error) {
        if (presenter.isViewAttached()) {
            ((OpenDirectionView) presenter.viewRef.get()).onSettingCallBack(false);
        }
    }

    @Override
    public void onConnectFailed(int errorCode) {
        if (presenter.isViewAttached()) {
            ((OpenDirectionView) presenter.viewRef.get()).onSettingCallBack(false);
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onResponse(String reply) {


    }
}
