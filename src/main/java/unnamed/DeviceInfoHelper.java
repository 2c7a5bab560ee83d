/*
 * Reads the handset's name and model from android.os.Build, and an id from the secure settings.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The handset's name, model and id, sent with logins and trusted-terminal requests.
 */
public class DeviceInfoHelper {

    public static String getDeviceName() {
        // Manufacturer and device codename, joined by one space.
        return Build.MANUFACTURER + " " + Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty also covers null, so a missing or empty ANDROID_ID falls back to the
        // build fingerprint.
        return TextUtils.isEmpty(id) ? Build.FINGERPRINT : id;
    }
}
