/*
 * Provides one shared executor that runs tasks on the main thread, and creates fresh thread pools
 * for background work sized from the processor count. The main-thread executor is built once with
 * the static instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors2 {
   public static final int cpuCount = Runtime.getRuntime().availableProcessors();

   /**
    * With 4 processors, the core size is 5 and the maximum is 9.
    */
   public static final int corePoolSize = cpuCount + 1;
   public static final int maxPoolSize  = (cpuCount * 2) + 1;

   public final Executor mainExecutor;

   public static final TaskExecutors2 instance = new TaskExecutors2();

   public TaskExecutors2() {
      this.mainExecutor = new MainThreadExecutor();
   }

   public static Executor getMainExecutor() {
      return instance.mainExecutor;
   }

   /**
    * Each call makes a new pool that the caller must shut down; since the queue has no bound,
    * extra tasks wait in it instead of starting threads past the core size, and idle threads, core
    * ones included, end after one second.
    */
   public static ExecutorService newBackgroundExecutor() {
      ThreadPoolExecutor executor = new ThreadPoolExecutor(
              corePoolSize,
              maxPoolSize,
              1L, TimeUnit.SECONDS,
              new LinkedBlockingQueue<Runnable>()
      );
      executor.allowCoreThreadTimeOut(true);
      return executor;
   }

   public static final class MainThreadExecutor implements Executor {
      @Override
      public final void execute(Runnable command) {
         // Posts to the main looper even when called on the main thread, so the command always
         // runs later, never inline.
         new Handler(Looper.getMainLooper()).post(command);
      }
   }
}
