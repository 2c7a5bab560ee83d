/*
 * The constructor sets up the encoder once. Each encode call then feeds one PCM block and drains
 * whatever output is ready, so frames can come out some calls later. The methods are synchronized,
 * so release cannot free the codec in the middle of encode. After release or a failed setup, codec
 * stays null and later calls return at once.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Encodes 16-bit PCM to raw AAC-LC frames with the platform encoder (MediaCodec) and hands each
 * frame to the listener; the first frame is the AudioSpecificConfig. When the platform has no AAC
 * encoder, encode() drops the data.
 */
public class AacEncoder {

    public final int sampleRate;
    public final int channelCount;
    public final AudioFrameListener listener;
    public MediaCodec codec;
    public long presentationTimeUs;

    public AacEncoder(int sampleRate, int channelCount, AudioFrameListener listener, int bitRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.listener = listener;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // A bit rate of zero or less falls back to 32000 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate > 0 ? bitRate : 32000);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            Log.w("AacEncoder", "no AAC encoder: " + e);
            if (codec != null) {
                codec.release();
            }
            codec = null;
        }
    }

    /** Queues one PCM block and hands out every frame the encoder has ready. */
    public synchronized void encode(byte[] pcm) {
        if (codec == null || pcm == null) {
            return;
        }
        try {
            // Waits up to 10 ms for a free input buffer; if none comes, this block is dropped and
            // the clock does not move.
            int inputIndex = codec.dequeueInputBuffer(10000);
            if (inputIndex >= 0) {
                ByteBuffer input = codec.getInputBuffer(inputIndex);
                input.clear();
                input.put(pcm, 0, Math.min(pcm.length, input.remaining()));
                codec.queueInputBuffer(inputIndex, 0, Math.min(pcm.length, input.capacity()), presentationTimeUs, 0);
                // Advances the clock by the block's duration for 16-bit samples: 2048 bytes of
                // mono at 44100 Hz give 1000000*2048/88200 = 23219 us, rounded down.
                presentationTimeUs += 1000000L * pcm.length / (2L * channelCount * sampleRate);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputIndex;
            // Output buffers are taken without waiting. A negative index, such as try-again-later
            // or format-changed, ends the drain, and the remaining frames come out on a later
            // call.
            while ((outputIndex = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                ByteBuffer output = codec.getOutputBuffer(outputIndex);
                byte[] frame = new byte[info.size];
                output.position(info.offset);
                output.get(frame);
                codec.releaseOutputBuffer(outputIndex, false);
                if (listener != null && frame.length > 0) {
                    listener.onFrame(frame, info.presentationTimeUs);
                }
            }
        } catch (Exception e) {
            Log.w("AacEncoder", "encode failed: " + e);
        }
    }

    /** Stops and releases the platform encoder; encode() drops data afterwards. */
    public synchronized void release() {
        if (codec == null) {
            return;
        }
        try {
            // A failing stop is only logged, so the codec is still released.
            codec.stop();
        } catch (Exception e) {
            Log.w("AacEncoder", "stop failed: " + e);
        }
        codec.release();
        codec = null;
    }
}
