package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The io scheduler requests and timers run on.
 */
public class IoScheduler {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
