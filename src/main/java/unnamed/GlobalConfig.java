/*
 * Process-wide mutable switches for logging, modes, reconnecting and timeouts, held as static
 * fields.
 */
package unnamed;

public class GlobalConfig {
    public static boolean logEnabled = true;
    public static boolean traceEnabled = true;
    public static int logLevel = 2;
    public static boolean strictMode = false;
    public static boolean debugMode = false;
    public static String logTag = "";
    public static int errorCount = 0;
    public static boolean autoReconnect = true;
    public static int timeoutSeconds = 7;

    /**
     * Restores six flags; logTag, errorCount and timeoutSeconds keep their current values.
     */
    public static void resetDefaults() {
        GlobalConfig.logEnabled = true;
        GlobalConfig.traceEnabled = true;
        GlobalConfig.logLevel = 2;
        GlobalConfig.debugMode = false;
        GlobalConfig.strictMode = false;
        GlobalConfig.autoReconnect = true;
    }
}
