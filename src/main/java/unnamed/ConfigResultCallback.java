/*
 * Handles the device's JSON reply after a direct connection. An "ok" result passes the PIR values
 * stored in the PirSetCallback to the presenter's sendPirSettings, and any other result unchecks
 * the switch.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResultCallback implements DeviceManager.JsonCallback {
    public final PirSetCallback callback;

    public ConfigResultCallback(PirSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject jsonObject) {

        // Nothing happens once the view is detached.
        if (callback.presenter.isViewAttached()) {
            try {
                if (jsonObject.getString("result").equals("ok")) {
                    callback.presenter.sendPirSettings(callback.deviceId, callback.enabled, callback.stayTime, callback.sensitivity);
                } else {
                    ((SwitchView) callback.presenter.viewRef.get()).setChecked(false);
                }
            } catch (JSONException e) {
                // A reply without a "result" string lands here and leaves the switch unchanged.
                e.printStackTrace();
            }
        }
    }
}
