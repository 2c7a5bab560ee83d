/*
 * Handles the device's JSON reply after a screen-time connection. When the view is still attached
 * and the result field is "ok", it asks the presenter to publish the lights and timer setting over
 * MQTT; any other result reports false to the view. A missing result field throws JSONException,
 * which is only printed.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenTimeAckListener implements DeviceManager.JsonCallback {
    private final ScreenTimeConnectCallback connectCallback;

    ScreenTimeAckListener(ScreenTimeConnectCallback screenTimeConnectCallback) {
        this.connectCallback = screenTimeConnectCallback;
    }

    @Override
    public void onResult(JSONObject data) {
        Log.e("setting","设置显示屏时间："+data);
        if (connectCallback.presenter.isViewAttached()) {
            try {
                if (data.getString("result").equals("ok")) {
                    connectCallback.presenter
                            .sendScreenSettingOverMqtt(connectCallback.lockId, connectCallback.lights, connectCallback.timer);
                } else {
                    ((BooleanCallback) connectCallback.presenter.viewRef.get()).onToggle(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
