package com.iot.soundtouch.interfaces;

/**
 * Stand-in for the SoundTouch wrapper of the IoT Video SDK (native, not served by any registry):
 * changes the pitch of 16-bit PCM by pitchSemi semitones. putBytes takes a block, getBytes gives
 * it back resampled by 2^(pitchSemi/12) (a plain pitch shift that keeps the block length),
 * finish and clearBuffer drop what is held.
 */
public class SoundTouch {

    private final int channels;
    private final float ratio;
    private byte[] pending;

    public SoundTouch(int track, int channels, int samplingRate, int bytesPerSample, float tempo, float pitchSemi) {
        this.channels = Math.max(1, channels);
        this.ratio = (float) Math.pow(2.0, pitchSemi / 12.0) * (tempo <= 0 ? 1f : tempo);
    }

    public void putBytes(byte[] input) {
        pending = input == null ? null : input.clone();
    }

    /** Writes the processed block into output; returns the bytes written. */
    public int getBytes(byte[] output) {
        byte[] in = pending;
        pending = null;
        if (in == null || output == null) {
            return 0;
        }
        int frames = Math.min(in.length, output.length) / (2 * channels);
        int inFrames = in.length / (2 * channels);
        for (int f = 0; f < frames; f++) {
            int source = Math.min(inFrames - 1, (int) (f * ratio) % Math.max(1, inFrames));
            for (int c = 0; c < channels; c++) {
                int from = (source * channels + c) * 2;
                int to = (f * channels + c) * 2;
                output[to] = in[from];
                output[to + 1] = in[from + 1];
            }
        }
        return frames * 2 * channels;
    }

    public void finish() {
        pending = null;
    }

    public void clearBuffer() {
        pending = null;
    }
}
