/*
 * Forwards error, warning and info messages to android.util.Log with a fixed prefix added to every
 * tag. logErrorWithThrowable also passes the throwable, and logDebug discards its input.
 */
package unnamed;

public class SecurityLogger {

  public static String prefixTag(String originalTag) {
    return "SecurityComp10200300: " + originalTag;
  }

  public static void logError(String tag, String msg) {
    android.util.Log.e(prefixTag(tag), msg);
  }

  public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
    android.util.Log.e(prefixTag(tag), msg, tr);
  }

  public static void logWarning(String tag, String msg) {
    android.util.Log.w(prefixTag(tag), msg);
  }

  public static void logInfo(String tag, String msg) {
    android.util.Log.i(prefixTag(tag), msg);
  }

  // Debug logging is disabled.
  public static void logDebug(String tag, String msg) {
  }
}
