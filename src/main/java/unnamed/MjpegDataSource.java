package unnamed;

/**
 * Data source for the MJPEG modes of a video session: the same pipe as LiveStreamDataSource,
 * played from the "kds" MJPEG address.
 */
public class MjpegDataSource extends LiveStreamDataSource {
    @Override
    public String resolveUrl(String url) {
        return "kds://127.0.0.1/kds/mjpeg/";
    }
}
