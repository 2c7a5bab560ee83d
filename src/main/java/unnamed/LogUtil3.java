/*
 * Writes debug and verbose messages to Android Log only while enabled is true, appending up to two
 * stack frames of the code that called in. findCallerIndex finds where LogUtil3's own frames end
 * and buildCallerTrace formats the frames after that point.
 */
package unnamed;

import android.util.Log;

public final class LogUtil3 {

    /**
     * False by default, so nothing is logged and no stack trace is taken until it is set.
     */
    public static boolean enabled;

    public static String tag = "applog";

    public static void debug(String message) {
        debugWithTag("", message);
    }

    public static void debugWithTag(String tag, String message) {
        if (enabled) {
            // A nonblank tag is joined with a dash, e.g. "net" gives "applog-net"; the blank tag
            // from debug gives plain "applog".
            String traceTag = LogUtil3.tag + (tag == null || tag.trim().length() == 0 ? "" : "-") + tag;
            Log.d(traceTag, message + buildCallerTrace());
        }
    }

    public static String buildCallerTrace() {
        try {
            StackTraceElement[] stackTraceArray = Thread.currentThread().getStackTrace();
            int callerIndex = findCallerIndex(stackTraceArray);
            int outputLines = 2;
            // Clamps the count near the end of the array: with 7 frames and callerIndex 6 it drops
            // to 0, giving an empty trace; frames still past the end are skipped by the index
            // check below.
            if (callerIndex + outputLines > stackTraceArray.length) {
                outputLines = stackTraceArray.length - callerIndex - 1;
            }
            StringBuilder traceBuilder = new StringBuilder();
            String linePrefix = "    ";
            // Counts down so the farther frame prints first; e.g. callerIndex 5 prints frame 7,
            // then frame 6, each line indented four spaces more than the one before.
            for (int i = outputLines; i > 0; i--) {
                int index = i + callerIndex;
                if (index < stackTraceArray.length) {
                    traceBuilder.append("\n");
                    traceBuilder.append(linePrefix);
                    traceBuilder.append(simpleClassName(stackTraceArray[index].getClassName())).append(".");
                    traceBuilder.append(stackTraceArray[index].getMethodName()).append(" ");
                    traceBuilder.append("(").append(stackTraceArray[index].getFileName()).append(":").append(stackTraceArray[index].getLineNumber()).append(")");
                    linePrefix += "    ";
                }
            }
            return traceBuilder.toString();
        } catch (Exception ex) {
            // On an exception the warning goes out under the base tag and the message is logged
            // with no trace.
            Log.w(LogUtil3.tag, ex);
        }
        return "";
    }

    public static String simpleClassName(String className) {
        return className.substring(className.lastIndexOf(".") + 1);
    }

    public static int findCallerIndex(StackTraceElement[] stackTraceArray) {
        for (int i = 3; i < stackTraceArray.length; i++) {
            if (!stackTraceArray[i].getClassName().equals(LogUtil3.class.getName())) {
                // Returns the index of the last LogUtil3 frame, so the next index is the first
                // outside caller; -1 when every frame from index 3 on is LogUtil3's.
                return i - 1;
            }
        }
        return -1;
    }

    public static void verbose(String message) {
        verboseWithTag("", message);
    }

    public static void verboseWithTag(String tag, String message) {
        if (enabled) {
            String traceTag = LogUtil3.tag + (tag == null || tag.trim().length() == 0 ? "" : "-") + tag;
            Log.v(traceTag, message + buildCallerTrace());
        }
    }
}
