package unnamed;

import android.util.Log;

/**
 * Formats a {@link Throwable} into a stack trace string.
 */
public class StackTraceFormatter implements TypedFormatter<Throwable> {

    @Override
    public Class<Throwable> getType() {
        return Throwable.class;
    }

    @Override
    public String format(Throwable object) {
        return Log.getStackTraceString(object);
    }
}
