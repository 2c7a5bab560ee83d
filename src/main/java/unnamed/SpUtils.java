/*
 * Picks the typed editor call or getter from the runtime type of the value or the default,
 * treating any other type as a string. Each call fetches the preferences through
 * MyApplication.getInstance(), so the application object must exist first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.philips.easykey.lock.MyApplication;

/**
 * The app's key-value settings in one shared-preferences file. get returns the stored value in the
 * type of the default it is given (String, Integer, Long, Boolean, Float), or the default.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as a Double, are stored as their toString text; a null value goes
            // to putString with null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes the file in the background, so put does not wait
        // for disk.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        // The default's type picks the getter: get("count", 0) uses getInt; if the key was stored
        // with another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
