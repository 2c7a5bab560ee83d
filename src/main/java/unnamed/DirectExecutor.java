/*
 * An executor that runs each command at once on the calling thread, shared as a lazily created
 * singleton.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static volatile DirectExecutor instance;

    /**
     * Double-checked locking on the volatile field yields one instance under concurrent first
     * calls.
     */
    public static Executor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DirectExecutor.class) {
            if (instance == null) {
                instance = new DirectExecutor();
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
