/*
 * Handles the device's JSON reply after connection. While the view is attached, a result of ok
 * makes the presenter send the MQTT brightness command, and any other result reports failure. A
 * reply without a result key is only logged, and a detached view means nothing happens.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class ResultListener implements DeviceManager.JsonCallback {
    private final ConnectListener connectListener;
    ResultListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }
    @Override
    public void onResult(JSONObject jsonObject) {
        if (connectListener.presenter.isViewAttached()) {
            try {
                String reslut = jsonObject.getString("result");
                if (reslut.equals("ok")) {
                    connectListener.presenter.sendBrightnessCommand(connectListener.deviceId, connectListener.brightness);
                } else {
                    ((BrightnessView) connectListener.presenter.viewRef.get()).onSettingResult(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
