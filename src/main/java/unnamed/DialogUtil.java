package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private store of per-user secrets (the gesture password under uid + "handPassword"),
 * one shared-preferences file apart from the settings of SpUtils. SecureStorage reads and writes
 * through it.
 */
public class DialogUtil {

    private static final String FILE_NAME = "secure_data";
    private static DialogUtil instance;

    private final SharedPreferences prefs;

    private DialogUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DialogUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DialogUtil(context);
        }
        return instance;
    }

    /** The value stored under key, or null. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
