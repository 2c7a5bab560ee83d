package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Folders of a video lock's pictures and videos under the app's external files:
 * "Philips EasyKey Plus/videolock&lt;serial&gt;" holds what the user captured (the album), its
 * "cache" folder the replays kept from the lock or the cloud.
 */
public final class VideoFileUtils {

    public static final String ROOT = "Philips EasyKey Plus";

    private VideoFileUtils() {
    }

    /** The album folder of the lock, created when missing. */
    public static File getMediaDir(Context context, String wifiSn) {
        File base = context.getExternalFilesDir("");
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, ROOT + File.separator + "videolock" + wifiSn);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder of cached replays of the lock, created when missing. */
    public static File getVideoDir(Context context, String wifiSn) {
        File dir = new File(getMediaDir(context, wifiSn), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The last path segment of url, without a query; "" for an empty url. */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
