/*
 * Watchdog for a Handler: start records the uptime and posts this runnable, run marks it idle
 * again on the handler's thread, and isTimedOut and getState compare the elapsed time with the
 * timeout. start is ignored while a check is pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class TimeoutTask implements Runnable {
    public final Handler handler;
    public boolean idle;
    public final long initialTimeout;
    public final String name;
    public long startTime;
    public long timeout;

    public TimeoutTask(Handler taskHandler, String taskName, long timeoutMillis) {
        this.handler = taskHandler;
        this.name = taskName;
        this.timeout = timeoutMillis;
        this.initialTimeout = timeoutMillis;
        this.idle = true;
    }

    /**
     * The argument is ignored; the timeout stays at Long.MAX_VALUE until the next run restores
     * initialTimeout.
     */
    public final void disableTimeout(long j) {
        this.timeout = Long.MAX_VALUE;
    }

    public final String getName() {
        return this.name;
    }

    public final void start() {
        if (!this.idle) {
            return;
        }
        this.idle = false;
        this.startTime = SystemClock.uptimeMillis();
        this.handler.post(this);
    }

    @Override
    public final void run() {
        this.idle = true;
        this.timeout = this.initialTimeout;
    }

    public final boolean isTimedOut() {
        // The comparison is strict, unlike getState: with a timeout of 5000 and a start at 1000,
        // at uptime 6000 this returns false while getState returns 3.
        return !this.idle && SystemClock.uptimeMillis() - this.startTime > this.timeout;
    }

    public final int getState() {
        // Returns 0 when idle, 1 while the posted run is pending within the timeout, and 3 once
        // the elapsed time reaches the timeout.
        if (this.idle) {
            return 0;
        }
        if (SystemClock.uptimeMillis() - this.startTime < this.timeout) {
            return 1;
        }
        return 3;
    }

    public final Looper getLooper() {
        return this.handler.getLooper();
    }
}
