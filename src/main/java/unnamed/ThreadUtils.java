/*
 * Holds a shared main-looper Handler and a sleep helper that never throws InterruptedException.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());


  /**
   * 调用Thread.sleep()方法必须进行异常捕获，比较麻烦，此方法对其进行简化
   * 被中断时，若已睡眠超过10毫秒，则再睡眠同样的时长
   */
  public static void sleep(long millis) {
    if (millis <= 0) {
      return;
    }
    long lastTime = System.currentTimeMillis();
    try {
      Thread.sleep(millis);
    } catch (InterruptedException interruptedException) {
      // Re-sleeps for the elapsed time, not the remaining time: millis 100 interrupted at 40
      // sleeps 40 more, and an interrupt at 5 returns at once.
      long cha = System.currentTimeMillis() - lastTime;
      if (cha > 10L) {
        sleep(cha);
      }
    }
  }
}
