/*
 * Adapts the push SDK's PushManager singleton to AbstractPushManager. checkSTDevice decides from
 * the device brand and a system-property version whether this backend applies, and the constructor
 * reads the app id from manifest metadata. register, unregister, turnOnPush and turnOffPush
 * forward to the SDK with callback objects. The register and unregister callbacks write the token
 * field back through setToken, so getToken returns "" until registration succeeds and again after
 * unregistration.
 */
package com.igexin.assist.control.st;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.assist.control.AbstractPushManager;
import com.draberen.sdk.PushManager;

import java.lang.reflect.Method;

public class SmartisanPushManager implements AbstractPushManager {
	public static final String TAG = "Assist_ST";
	public static final String PLUGIN_VERSION = "1.0.1";
	public static final String SMARTISAN_VERSION = "1.0.0";
	public static final String SMARTISAN = "Smartisan".toLowerCase();;
	private String token = "";
	private String appId = "";
	public static boolean checkSTDevice(Context context) {
		try {
			String type = Build.BRAND.toLowerCase();
			if (!TextUtils.equals(SMARTISAN, type)) {
				return false;
			}

			boolean aboveV7_2_0;

			// SystemProperties is reached by reflection, and any failure here falls to the catch
			// and yields false.
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method method = clazz.getMethod("get",
					new Class[] { String.class, String.class });
			method.setAccessible(true);
			String version = (String) method.invoke(null,
					new Object[] { "ro.smartisan.version", "unknown" });

			Log.d(TAG, "smartisan version:" + version);

			// A version that fails the pattern returns -2 and gives false, as with the "unknown"
			// default.
			int result = compareVersions(version, "7.2.0");
			if (result >= 0) {
				aboveV7_2_0 = true;
			} else {
				aboveV7_2_0 = false;
			}
			return aboveV7_2_0;
		} catch (Throwable e) { // do-nothing
		}
		return false;
	}
	
	public static int compareVersions(String version, String anotherVersion) {
		// Any "-" suffix is dropped first, so "7.2.0-beta" compares as "7.2.0" and returns 0
		// against "7.2.0".
		String verFinal = version.split("-")[0].trim();
		String anoVerFinal = anotherVersion.trim();
		String pattern = "([0-9]+)?((\\.[0-9]+)*)?";
		// Only dotted digit strings are compared; anything else returns -2, which is kept apart
		// from the -1/0/1 ordering results.
		if (verFinal.matches(pattern) && anoVerFinal.matches(pattern)) {
			String[] verItems = verFinal.split("\\.");
			String[] anoVerItems = anoVerFinal.split("\\.");
			int verItemsLen = verItems.length;
			int anoVerItemsLen = anoVerItems.length;
			int maxLen = verItemsLen > anoVerItemsLen ? verItemsLen : anoVerItemsLen;
			int result = 0;
			for (int i = 0; i < maxLen; i++) {
				// Equal parts continue and the first differing part decides, e.g. "7.3" against
				// "7.2.0" returns 1 at index 1.
				if (i < verItemsLen && i < anoVerItemsLen) { // both
					int v1 = Integer.parseInt(verItems[i]);
					int v2 = Integer.parseInt(anoVerItems[i]);
					if (v1 > v2) { return 1; }
					if (v1 < v2) { return -1; }
				} else { // lengths differ
					if (verItemsLen > anoVerItemsLen) { // such as 2.2.1 with 2.2
						// Only nonzero trailing parts matter: "7.2.0" against "7.2" stays 0, while
						// "7.2.1" gives 1.
						for (; i < verItemsLen; i++) {
							if (Integer.parseInt(verItems[i]) > 0) {
								result = 1;
							}
						}
					} else { // such as 2.2 with 2.2.1
						for (; i < anoVerItemsLen; i++) {
							if (Integer.parseInt(anoVerItems[i]) > 0) {
								result = -1;
							}
						}
					}
					break;
				}
			}
			return result;
		}
		return -2;
	}
	public SmartisanPushManager(Context context) {
		try {
			Log.d(TAG, "Smartisan plugin init, version = " + PLUGIN_VERSION
					+ " Smartisian sdk version:" + SMARTISAN_VERSION);
			ApplicationInfo appInfo = context
					.getPackageManager().getApplicationInfo(
							context.getPackageName(), PackageManager.GET_META_DATA);
			// If the metadata bundle is absent, the exception is swallowed and appId stays ""; a
			// missing key sets it to null.
			appId = (String) appInfo.metaData.get("PUSH_APPID");
			
		} catch (Throwable e) { // do-nothing
		}

	}

	public static String getToken2(SmartisanPushManager manager) {
		return manager.token;
	}

	public static String setToken(SmartisanPushManager manager, String token) {
		manager.token = token;
		return token;
	}
	
	@Override
	public String getToken(Context context) {
		return token;
	}

	@Override
	public void register(Context context) {
		// The token arrives later through RegisterCallback, which stores it on this manager.
		PushManager.getInstance().registerToken(context.getApplicationContext(), appId, null, null, new RegisterCallback(this, context));
	}

	@Override
	public void setSilentTime(Context context, int beginHour, int duration) {
		
	}

	@Override
	public void turnOffPush(Context context) {
		if (context != null) {
			PushManager.getInstance().turnOffPush(context, new TurnOffCallback(this));
		}

	}

	@Override
	public void turnOnPush(Context context) {
		if (context != null) {
			PushManager.getInstance().turnOnPush(context, new TurnOnCallback(this));
		}

	}

	@Override
	public void unregister(Context context) {
		// UnregisterCallback clears the stored token when the SDK reports back, whatever the
		// result code.
		PushManager.getInstance().unRegisterToken(context.getApplicationContext(),new UnregisterCallback(this));
	}
}
