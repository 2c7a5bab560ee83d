/*
 * Lazily creates one shared Handler for the main looper, using double-checked locking on a
 * volatile field. HandlerCompat.createAsync makes its messages asynchronous, so synchronization
 * barriers do not hold them back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.core.os.HandlerCompat;

public final class MainThreadHandler {
    public static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (MainThreadHandler.class) {
            if (mainHandler == null) {
                mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
