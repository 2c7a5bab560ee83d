package unnamed;

/**
 * command and value are forwarded unchanged to the presenter's sendSetLockCommand.
 */
public class ConnectListener implements DeviceManager.ConnectionCallback {

    public final LockControlPresenter presenter;
    public final String command;
    public final int value;

    public ConnectListener(LockControlPresenter presenter, String command, int value) {
        this.presenter = presenter;
        this.command = command;
        this.value = value;
    }


    @Override
    public void onDeviceOnline(String result) {

    }


    @Override
    public void onDeviceOffline(String result) {

    }

    @Override
    public void onDeviceEvent(String result) {

    }

    @Override
    public void onMessage(String result) {

    }


    @Override
    public void onReconnect() {
        // Forces connect type 1 and installs a ResultListener, whose "ok" reply triggers the
        // command.
        DeviceManager.getInstance().setConnectType(1);
        DeviceManager.getInstance().setJsonCallback(new ResultListener(this));
    }


    @Override
    public void onError(int errorCode) {
        // Any error code is reported as a failed set; the other connection events are ignored.
        if (presenter.isViewAttached()) {
            ((LockControlView) presenter.viewRef.get()).onSetLockResult(false);
        }
    }
}
