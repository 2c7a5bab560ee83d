/*
 * A lazily created, shared set of logging settings: whether logging is on, whether to save to a
 * file, stack depth and offset, tag, and an optional stack formatter name.
 */
package unnamed;

import android.text.TextUtils;

public class LogConfig implements LogConfigApi {

    public static LogConfig instance;
    public boolean enabled = true;
    public boolean saveToFile = true;
    public int stackDepth = 1;
    public int stackOffset = 0;
    public String tag;

    public String stackFormatter;

    public static LogConfig getInstance() {
        if (instance == null) {
            synchronized (LogConfig.class) {
                if (instance == null) {
                    instance = new LogConfig();
                }
            }
        }
        return instance;
    }

    @SafeVarargs
    public final LogConfigApi addInterceptors(Class<? extends TypedFormatter>... cls) {
        // Registers the formatter classes with the shared ComponentManager and returns this so
        // calls can be chained.
        ComponentManager.getInstance().registerComponents(cls);
        return this;
    }

    /**
     * Returns null when no formatter name is set, and otherwise looks up that name in
     * StackFormatters and lets that formatter render the frame.
     */
    public String formatStackTrace(StackTraceElement trace) {
        if (TextUtils.isEmpty(this.stackFormatter)) {
            return null;
        }
        return StackFormatters.get(this.stackFormatter).format(trace);
    }

    public int getStackDepth() {
        return stackDepth;
    }

    public int getStackOffset() {
        return stackOffset;
    }

    public String getTag() {
        // A null or empty tag falls back to LogUtils.
        return TextUtils.isEmpty(tag) ? "LogUtils" : tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSaveToFile() {
        return saveToFile;
    }
}
