package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {

  public static ExecutorService executor;

  static {
    // 获取当前设备可用处理器核心数
    int cpuCount = Runtime.getRuntime().availableProcessors();
    // 根据 cpu 数目初始化线程池
    executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2 + 1, 20, TimeUnit.SECONDS,
        new SynchronousQueue<Runnable>());
  }

  public static void execute(Runnable r) {
    try {
      // A SynchronousQueue holds nothing, so once all cpuCount*2+1 threads (9 on four cores) are
      // busy, the task is rejected by the pool and run on a thread of its own.
      executor.execute(r);
    } catch (RejectedExecutionException e) {
      new Thread(r).start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
