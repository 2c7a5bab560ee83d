/*
 * Connects the d54 task type to blocking code. await returns so4.b(task) at once when task.g() is
 * true. Otherwise it first blocks on the a field of a fresh so4.b listener registered through
 * task.c and then b. callAsync submits a Callable through the shared static TASKS with j54.a().
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class TaskAwaiter {
    public static so4 TASKS = new so4();


    public static <TResult> TResult await(@NonNull d54<TResult> task) throws ExecutionException, InterruptedException {
        so4.c("await must not be called on the UI thread");
        // Fast-path the no wait case
        if (task.g()) {
            return so4.b(task);
        }
        so4.b awaitListener = new so4.b<>();
        task.c(awaitListener)
                .b(awaitListener);
        awaitListener.a.await();
        return so4.b(task);
    }

    @NonNull
    public static <TResult> d54<TResult> callAsync(@NonNull Callable<TResult> callable) {
        return TASKS.a(j54.a(), callable);
    }

}
