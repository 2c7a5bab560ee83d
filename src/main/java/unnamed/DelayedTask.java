package unnamed;

import android.os.Handler;

/** Runs a callback, or {@link #execute} with a payload, after a delay on a Handler. */
public class DelayedTask implements Runnable {

    public final Handler handler;
    /** the delay time */
    public int delayMillis;
    /** payload passed to {@link #execute} */
    public Object payload;
    public Runnable callback;

    /**
     * @param handler the Handler that runs this task.
     * @param delayMillis the delay in millis.
     */
    public DelayedTask(Handler handler, int delayMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    public void setDelay(int delay){
        this.delayMillis = delay;
    }

    public void schedule() {
        // Removing first keeps at most one post pending, so calling schedule again restarts the
        // delay instead of queuing a second run.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The callback takes precedence. execute receives payload only when no callback is set.
        if (callback != null) {
            callback.run();
        } else {
            execute(payload);
        }
    }

    public void execute(Object payload) {
        throw null;
    }
}
