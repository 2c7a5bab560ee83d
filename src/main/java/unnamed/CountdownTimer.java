package unnamed;

/**
 * A timeout on an executor: start (again) arms it, cancel disarms it, doWork runs when it fires.
 */
public abstract class CountdownTimer implements Runnable {
    public final WorkHandler handler;
    public long timeout;

    public CountdownTimer(WorkHandler handler, long timeout) {
        this.handler = handler;
        this.timeout = timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void start() {
        handler.remove(this);
        handler.postDelayed(this, timeout);
    }

    public void cancel() {
        handler.remove(this);
    }

    @Override
    public void run() {
        doWork();
    }

    public abstract void doWork();
}
