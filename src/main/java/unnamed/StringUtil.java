package unnamed;

/**
 * Small text helpers of the video screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Whether url is a live stream (no end, no seeking): "action=live..." streams, kds:// data
     * sources and rtmp/rtsp.
     */
    public static boolean isLiveUrl(String url) {
        return url != null && (url.contains("action=live") || url.startsWith("kds://")
                || url.startsWith("rtmp://") || url.startsWith("rtsp://"));
    }

    /** Keeps the first and last four characters of a secret for logs: "abcd***wxyz". */
    public static String mask(String text) {
        if (text == null) {
            return "null";
        }
        if (text.length() <= 8) {
            return "***";
        }
        return text.substring(0, 4) + "***" + text.substring(text.length() - 4);
    }
}
