package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper of SharedPreferences kept in device protected storage.
 */
public class DeviceProtectedPrefs{

	static final String aegis = "aegis";
	
	private static SharedPreferences prefs;
    /**
     * Cached once from the first context. Device protected storage can be read before the user
     * unlocks the device.
     */
    public static synchronized SharedPreferences getPrefs(Context any) {
		if (null == prefs) {
			// Device protected storage requires API level 24+
			prefs = any.createDeviceProtectedStorageContext().getSharedPreferences(aegis,Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	/**
	 * getString
	 * @param name
	 * @param defaults
	 */
    public static String getString3(String name,String defaults,Context context) {
    	SharedPreferences prefs = getPrefs(context);
    	return prefs.getString(name, defaults);
    }
	
	public static void putString2(String name,String value,Context context) {
		getPrefs(context).edit().putString(name, value).apply();
	}
}
