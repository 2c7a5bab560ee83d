/*
 * Both helpers are static and return quietly on null input; saveBitmap reports success as a
 * boolean, scanFile sends one broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves captured pictures and tells the media scanner about saved files.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /** Writes bitmap as PNG (JPEG for .jpg/.jpeg paths); false on failure. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A failed mkdirs is not checked here; opening the stream below then throws and the method
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Lower-cased first, so "shot.JPG" is saved as JPEG, while any other ending, such as
        // ".webp", gets PNG.
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 affects JPEG only; PNG is lossless and ignores it.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void scanFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
