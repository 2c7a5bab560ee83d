/*
 * Carries the lock id, lights flag and timer for one screen-time change through the device
 * connection. A connection error or failed connect reports false to the view's onToggle when a
 * view is attached. On connect it sets the device mode to 1 and installs a ScreenTimeAckListener,
 * which reads these same fields to continue. Messages, responses and disconnects are ignored.
 */
package unnamed;

import android.util.Log;

public class ScreenTimeConnectCallback implements DeviceManager.ConnectionCallback {
    final ScreenTimePresenter presenter;
    final String lockId;
    final int lights;
    final int timer;

    public ScreenTimeConnectCallback(ScreenTimePresenter screenTimePresenter, String lockId, int lights, int timer) {
        this.presenter = screenTimePresenter;
        this.lockId = lockId;
        this.lights = lights;
        this.timer = timer;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onResponse(String message) {

    }

    @Override
    public void onError(String message) {
        if (presenter.isViewAttached()) {
            ((BooleanCallback) presenter.viewRef.get()).onToggle(false);
        }
    }

    @Override
    public void onConnected() {
        Log.e("setting","设置显示屏时间   连接成功");
        DeviceManager.getInstance().setMode(1);

        DeviceManager.getInstance().setJsonCallback(new ScreenTimeAckListener(this));
    }

    @Override
    public void onConnectFailed(int why) {
        Log.e("setting","设置显示屏时间   连接失败");
        if (presenter.isViewAttached()) {
            ((BooleanCallback) presenter.viewRef.get()).onToggle(false);
        }
    }

    @Override
    public void onDisconnected(String address) {

    }
}
