/*
 * Forwards error and info messages to android.util.Log with a fixed prefix added to every tag;
 * debug messages are dropped.
 */
package unnamed;

public class SecurityLogHelper {

  public static String prefixTag(String originalTag) {
    return "SecurityComp10105310: " + originalTag;
  }

  public static void logError(String tag, String msg) {
    android.util.Log.e(prefixTag(tag), msg);
  }

  public static void logInfo(String tag, String msg) {
    android.util.Log.i(prefixTag(tag), msg);
  }

  // Debug logging is disabled.
  public static void logDebug(String tag, String msg) {
  }
}
