/*
 * Measures elapsed milliseconds from a nanosecond mark taken with elapsedRealtimeNanos, a clock
 * that keeps counting through device sleep.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class NanoTimeUtils {
    /**
     * Equal to 1e-6; for example, 2,500,000 ns elapsed gives 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1.0d / Math.pow(10.0d, 6.0d);

    @TargetApi(17)
    public static long elapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public static double elapsedMillis(long startNanos) {
        return (elapsedRealtimeNanos() - startNanos) * NANOS_TO_MILLIS;
    }
}
