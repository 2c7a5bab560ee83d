/*
 * Passes DeviceManager connection events on to the settings presenter for a single volume change.
 * On connect it sets the device mode and installs a P2pResultCallback that carries this object's
 * lockId and volume forward. On an error or a failed connect it reports false to the attached
 * view, and it ignores all other events.
 */
package unnamed;

/**
 * DeviceManager 连接回调适配器。
 */
public class DeviceConnectCallback implements DeviceManager.ConnectionCallback {

    public final DeviceSettingsPresenter presenter;
    public final String lockId;
    public final int volume;

    public DeviceConnectCallback(DeviceSettingsPresenter presenter, String lockId, int volume) {
        this.presenter = presenter;
        this.lockId = lockId;
        this.volume = volume;
    }

    @Override public void onMessage(String id) {}
    @Override public void onDisconnected(String id) {}

    @Override
    public void onError(String id) {
        if (presenter.isViewAttached()) {
            ((VideoStateListener) presenter.viewRef.get()).onEnabledChanged(false);
        }
    }

    @Override
    public void onConnected() {
        // Mode 1 is set first, and then the JSON callback receives this object. Through it,
        // P2pResultCallback can reach the presenter, lockId and volume once the device replies.
        DeviceManager.getInstance().setMode(1);
        DeviceManager.getInstance().setJsonCallback(new P2pResultCallback(this));
    }

    @Override
    public void onConnectFailed(int code) {

        if (presenter.isViewAttached()) {
            ((VideoStateListener) presenter.viewRef.get()).onEnabledChanged(false);
        }
    }

    @Override public void onResponse(String type) {}
}
