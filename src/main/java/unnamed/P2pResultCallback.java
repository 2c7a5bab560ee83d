/*
 * Handles the device's JSON reply after DeviceConnectCallback connects. A "result" of "ok" makes
 * the presenter send the MQTT volume command with the stored lockId and volume; any other result
 * reports false to the view.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceManager P2P JSON 结果回调适配器。
 */
public class P2pResultCallback implements DeviceManager.JsonCallback {

    public final DeviceConnectCallback connectCallback;

    public P2pResultCallback(DeviceConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onResult(JSONObject json) {

        // Nothing happens while the view is detached, so no command is sent then. A reply without
        // a "result" key throws JSONException, which is printed and leaves the view unchanged.
        if (connectCallback.presenter.isViewAttached()) {
            try {
                JSONObject s = json;
                String result = s.getString("result");
                if (result.equals("ok")) {
                    connectCallback.presenter.sendVoiceQualityCommand(connectCallback.lockId, connectCallback.volume);
                } else {
                    ((VideoStateListener) connectCallback.presenter.viewRef.get()).onEnabledChanged(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
