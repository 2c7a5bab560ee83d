/*
 * Static helpers for media files given by path. getMediaInfo returns duration in milliseconds,
 * width, height and rotation, and yields a zeroed MediaInfo instead of throwing when the path is
 * empty, missing or unreadable. getDurationSeconds builds on it, and formatDuration turns a count
 * of seconds into clock text. parseIntOrZero turns the retriever's string metadata into numbers,
 * with 0 for missing values.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MediaUtils {

    /**
     * The pattern gives a four-digit year, then a two-digit month and day, separated by slashes.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

    /**
     * Check if the file exists, and then, delete.
     */
    public static boolean deleteFile(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }

            return file.delete();
        } catch (Exception ignore) { }

        return false;
    }

    public static int getDurationSeconds(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        try {
            // Integer division drops any part of a second, so a duration of 2999 ms gives 2.
            return getMediaInfo(filePath).duration / 1000;
        } catch (Exception ignore) {
            return 0;
        }
    }

    public static class MediaInfo {
        public int duration;
        public int width;
        public int height;
        public int rotation;
    }

    /**
     * The result starts with every field at 0, and each field stays 0 unless a pass below fills it
     * in.
     */
    public static MediaInfo getMediaInfo(String path) {
        MediaInfo info = new MediaInfo();
        if (TextUtils.isEmpty(path)) {
            return info;
        }

        File file = new File(path);
        if (!file.exists()) {
            return info;
        }

        {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(path);
                // The suffix check is case-sensitive, so "photo.JPG" takes the audio and video
                // branch. Below API level P, image paths leave every field at 0.
                if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        info.width = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_WIDTH));
                        info.height = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_HEIGHT));
                        info.rotation = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_ROTATION));
                    }
                } else {
                    // If the retriever throws partway through, the fields read before that point
                    // keep their values.
                    info.duration  = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    info.width     = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    info.height    = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    info.rotation  = parseIntOrZero(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                }
            } catch (Exception ignore) {
            } finally {
                try {
                    mmr.release();
                } catch (Exception ignore) { ignore.printStackTrace(); }
            }

            // The image branch never sets duration, so images, like any file without a readable
            // duration, always go on to the MediaExtractor pass.
            if (info.duration != 0) {
                return info;
            }
        }

        /*
         * MediaMetadataRetriever did not yield a duration,
         * so use MediaExtractor to try to parse again.
         */
        {
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(path);
                int trackCount = mediaExtractor.getTrackCount();
                // Only the first track whose MIME type starts with "video/" is used. For an
                // audio-only file, no track matches and duration stays 0. Rotation is never set
                // here, so any value from the first pass is kept.
                for (int index = 0; index < trackCount; index++) {
                    MediaFormat mediaFormat = mediaExtractor.getTrackFormat(index);
                    String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/")) {
                        // The format's duration is in microseconds, so dividing by 1000 gives
                        // milliseconds, the same unit the retriever reports.
                        info.duration = (int) (mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000);
                        info.width  = mediaFormat.containsKey(MediaFormat.KEY_WIDTH)  ? mediaFormat.getInteger(MediaFormat.KEY_WIDTH) : 0;
                        info.height = mediaFormat.containsKey(MediaFormat.KEY_HEIGHT) ? mediaFormat.getInteger(MediaFormat.KEY_HEIGHT) : 0;
                        break;
                    }
                }
            } catch (Exception e) {
            } finally {
                mediaExtractor.release();
            }
        }

        return info;
    }

    /**
     * Null, empty and non-numeric text such as "12a" all give 0.
     */
    public static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }

    /**
     * Format the duration in seconds as HH:mm:ss.
     */
    public static String formatDuration(int second) {
        // Hours are not capped at 24, so 3725 gives "01:02:05" and 360000 gives "100:00:00". The
        // fixed locale keeps the output the same whatever the device's default locale is.
        int hour   = second / 3600;
        int minute = (second % 3600) / 60;
        int secs   = second % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, secs);
    }
}
