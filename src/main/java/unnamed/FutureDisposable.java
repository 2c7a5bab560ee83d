/*
 * Tracks the Future running a task in an atomic slot that holds null, a real future, or one of the
 * FINISHED and DISPOSED markers. stop swaps in DISPOSED and cancels any future already attached;
 * setFuture, if it arrives after stop, cancels the incoming future instead of storing it, so
 * either call order ends with the task cancelled.
 */
package unnamed;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference<Future<?>> implements Stoppable {
    private static final long serialVersionUID = 1811839108042568751L;
    /**
     * The two markers are compared by identity only; their runnables are never meant to do work.
     */
    public static final FutureTask<Void> FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

    protected Thread runner; // 执行任务的线程；在该线程内取消时不中断
    protected final Runnable runnable;

    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(Future<?> future) {
        Future<?> inner;
        for (;;) {
            inner = get();
            if (inner == FINISHED) {
                return;
            }
            if (inner == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            // compareAndSet fails if another thread changed the slot since get, so the loop
            // rereads it and decides again.
            if (compareAndSet(inner, future)) {
                return;
            }
        }
    }

    @Override
    public final void stop() {
        Future<?> inner;
        // Once a marker is present the loop exits without acting, so a second stop, or a stop
        // after FINISHED, does nothing.
        while ((inner = get()) != FINISHED && inner != DISPOSED) {
            if (compareAndSet(inner, DISPOSED)) {
                // Null means no future was attached yet; the later setFuture will see DISPOSED and
                // cancel it then.
                if (inner != null) {
                    inner.cancel(runner != Thread.currentThread());
                }
                return;
            }
        }
    }

    @Override
    public final boolean isRunning() {
        Future<?> inner = get();
        return inner == FINISHED || inner == DISPOSED;
    }
}
