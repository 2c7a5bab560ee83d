/*
 * Carries one PIR request's device id, enabled flag, stay time and sensitivity through a direct
 * device connection. A connection failure or error unchecks the view's switch. A successful
 * connection sets mode 1 and installs a ConfigResultCallback bound to this object, so the stored
 * values later reach sendPirSettings. Disconnect, response and message events are ignored.
 */
package unnamed;

public class PirSetCallback implements DeviceManager.ConnectionCallback {
    public final String deviceId;
    public final int enabled;
    public final int stayTime;
    public final int sensitivity;
    public final PirSettingPresenter presenter;

    public PirSetCallback(PirSettingPresenter presenter, String deviceId, int enabled, int stayTime, int sensitivity) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.enabled = enabled;
        this.stayTime = stayTime;
        this.sensitivity = sensitivity;
    }

    @Override
    public void onDisconnected(String message) {
    }

    @Override
    public void onResponse(String message) {
    }

    @Override
    public void onError(String message) {
        if (presenter.isViewAttached()) {
            ((SwitchView) presenter.viewRef.get()).setChecked(false);
        }
    }

    @Override
    public void onConnected() {
        // Each successful connect sets the manager's JSON callback to one bound to this request's
        // values.
        DeviceManager.getInstance().setMode(1);
        DeviceManager.getInstance().setJsonCallback(new ConfigResultCallback(this));
    }

    @Override
    public void onConnectFailed(int status) {

        if (presenter.isViewAttached()) {
            ((SwitchView) presenter.viewRef.get()).setChecked(false);
        }
    }

    @Override
    public void onMessage(String msg) {
    }

}
