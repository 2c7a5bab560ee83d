/*
 * Reads string resources through the application context and formats them without throwing. format
 * returns the pattern unchanged when it is null, no arguments are given or formatting fails; a
 * missing resource yields its id as text, e.g. id 42 gives "42".
 */
package unnamed;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

import java.util.IllegalFormatException;

public final class ResourceStrings {

    public static String format(String format, Object... arguments) {
        if (format != null && arguments != null && arguments.length > 0) {
            try {
                return String.format(format, arguments);
            } catch (IllegalFormatException e) {
                e.printStackTrace();
            }
        }

        return format;
    }

    public static String getString(int resId) {
        // The null array makes format skip formatting, so a literal % in the resource comes back
        // as written.
        return getFormattedString(resId, (Object[]) null);
    }

    public static String getFormattedString(int resId, Object... arguments) {
        try {
            String string = Utils.getApp().getString(resId);
            return format(string, arguments);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return String.valueOf(resId);
        }
    }
}
