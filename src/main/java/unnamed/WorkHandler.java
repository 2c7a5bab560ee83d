package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Serial executor of the Bluetooth layer: a worker thread of its own, or a given looper.
 */
public class WorkHandler {
    public final Handler handler;
    public Handler.Callback callback;

    public WorkHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper(), this::handleMessage);
    }

    public WorkHandler(Looper looper) {
        handler = new Handler(looper, this::handleMessage);
    }

    /** Takes the messages sent to this executor. */
    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public boolean handleMessage(Message msg) {
        return callback != null && callback.handleMessage(msg);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Runs at once when called on this executor's thread, else queues. */
    public void execute(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }

    public void removeAllMessages() {
        handler.removeCallbacksAndMessages(null);
    }
}
