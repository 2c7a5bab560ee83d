/*
 * Connection callback for one brightness request. On connect it sets mode 1 and installs a
 * ResultListener, which later sends the MQTT command with the stored deviceId and brightness.
 * Connection errors and failed connects report failure to the view, and message, disconnect and
 * response events are ignored.
 */
package unnamed;

class ConnectListener implements DeviceManager.ConnectionCallback {
    /**
     * These fields are package-visible so ResultListener can reach the presenter and the requested
     * values.
     */
    final BrightnessPresenter presenter;
    final String deviceId;
    final int brightness;

    ConnectListener(BrightnessPresenter presenter, String deviceId, int brightness) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.brightness = brightness;
    }
    @Override
    public void onMessage(String message) {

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
            ((BrightnessView) presenter.viewRef.get()).onSettingResult(false);
        }
    }

    @Override
    public void onConnected() {
        DeviceManager.getInstance().setMode(1);
        DeviceManager.getInstance().setJsonCallback(new ResultListener(this));
    }

    @Override
    public void onConnectFailed(int errorCode) {

        if (presenter.isViewAttached()) {
            ((BrightnessView) presenter.viewRef.get()).onSettingResult(false);
        }
    }
}
