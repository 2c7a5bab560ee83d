/*
 * Runnable that a subclass fills in through doWork and that posts itself to a Handler, running
 * after delay milliseconds on that Handler's thread.
 */
package unnamed;

import android.os.Handler;

/**
 * Delay task.
 */
public abstract class DelayedTask2 implements Runnable {
    public final Handler scheduler;
    public long delay;

    public DelayedTask2(Handler scheduler, long delay) {
        this.delay = delay;
        this.scheduler = scheduler;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void schedule() {
        // Removing any pending post first means repeated schedule calls restart the countdown
        // instead of queueing extra runs.
        scheduler.removeCallbacks(this);
        scheduler.postDelayed(this, delay);
    }

    public void cancel() {
        scheduler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        doWork();
    }

    public abstract void doWork();
}
