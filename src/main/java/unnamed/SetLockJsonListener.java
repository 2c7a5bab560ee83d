/*
 * Handles the device's JSON answer: "ok" in the result field sends the open-direction command over
 * MQTT under func "setLock", and other values report false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLockJsonListener implements DeviceManager.JsonCallback {

    public final SetLockCallback callback;

    public SetLockJsonListener(SetLockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject json) {
        // Answers are ignored when no view is attached. A missing result field is only printed,
        // which leaves the view without an outcome.
        if (callback.presenter.isViewAttached()) {
            try {
                String result = json.getString("result");
                if (result.equals("ok")) {
                    callback.presenter.sendOpenDirection(callback.slot, callback.value, "setLock");
                } else {
                    ((OpenDirectionView) callback.presenter.viewRef.get()).onSettingCallBack(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
