package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultListener implements DeviceManager.JsonCallback {

    public final ConnectListener connectListener;

    public ResultListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void onResult(JSONObject result) {
        // While the view is detached nothing happens, and the command is not sent either.
        if (connectListener.presenter.isViewAttached()) {
            try {
                // Only an exact "ok" sends the command. A missing "result" key throws
                // JSONException, which is only printed, and the view gets no result.
                if (result.getString("result").equals("ok")) {
                    //发送设置门锁命令
                    connectListener.presenter.sendSetLockCommand(connectListener.command, connectListener.value);
                } else {
                    ((LockControlView) connectListener.presenter.viewRef.get()).onSetLockResult(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
