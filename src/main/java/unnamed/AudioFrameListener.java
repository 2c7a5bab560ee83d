package unnamed;

/**
 * Receives the encoded audio frames of AacEncoder.
 */
public interface AudioFrameListener {
    void onFrame(byte[] data, long presentationTimeUs);
}
