/*
 * Writes the Bluetooth layer's log lines under one tag. The static switches gate the debug and
 * verbose output, and mask shortens secrets before they are logged.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Log output of the Bluetooth layer (tag "BleLock").
 */
public class Logger {
    public static final String TAG = "BleLock";
    /**
     * Runtime switches: debug output starts on and verbose output starts off, and both can be
     * flipped from anywhere.
     */
    public static boolean debugEnabled = true;
    public static boolean verboseEnabled = false;

    public static void error(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /**
     * Uses the caller's tag and ignores debugEnabled.
     */
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void verbose(String format, Object... args) {
        if (verboseEnabled) {
            // With no args the format is logged as is, so a '%' in it is not parsed.
            Log.v(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }

    public static void infof(String format, Object... args) {
        info(String.format(Locale.US, format, args));
    }

    /**
     * The message is formatted before debugEnabled is checked.
     */
    public static void debugf(String format, Object... args) {
        debug(String.format(Locale.US, format, args));
    }

    /** Keeps the first and last two characters of a secret. */
    public static String mask(String secret) {
        // Secrets of four characters or fewer give a fixed "****", so no character shows; "abcdef"
        // gives "ab****ef".
        if (secret == null || secret.length() <= 4) {
            return "****";
        }
        return secret.substring(0, 2) + "****" + secret.substring(secret.length() - 2);
    }
}
