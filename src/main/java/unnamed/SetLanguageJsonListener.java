/*
 * Handles the device's JSON answer: "ok" in its result field sends the MQTT language command, and
 * any other value reports false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLanguageJsonListener implements DeviceManager.JsonCallback {

    public final SetLanguageCallback callback;

    public SetLanguageJsonListener(SetLanguageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject json) {
        // With no view attached the answer is dropped. A missing result field is only printed, so
        // the view gets no outcome.
        if (callback.presenter.isViewAttached()) {
            try {
                String result = json.getString("result");
                if (result.equals("ok")) {
                    callback.presenter.sendSetLanguage(callback.slot, callback.language);
                } else {
                    ((VisibilityListener) callback.presenter.viewRef.get()).onVisibilityChanged(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
