package com.tencent.iot.thirdparty.flv;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the FLV packer of the Tencent IoT Video SDK (not served by any registry): packs AAC
 * frames into FLV audio tags and hands each piece to the listener. The first call also yields
 * the FLV header. A frame of two bytes or less before any other is taken as the AAC
 * AudioSpecificConfig (AAC sequence header); every other frame as raw AAC data.
 */
public class FLVPacker {

    private final FLVListener listener;
    private final boolean hasAudio;
    private final boolean hasVideo;
    private boolean headerSent;
    private boolean framesSent;
    private long firstTimestamp = -1;

    public FLVPacker(FLVListener listener, boolean hasAudio, boolean hasVideo) {
        this.listener = listener;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    /** Packs one AAC frame taken at timestampMs (wall clock). */
    public synchronized void encodeFlv(byte[] data, int offset, long timestampMs) {
        if (listener == null || data == null || data.length <= offset) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!headerSent) {
            headerSent = true;
            int flags = (hasAudio ? 4 : 0) | (hasVideo ? 1 : 0);
            out.write(new byte[]{'F', 'L', 'V', 1, (byte) flags, 0, 0, 0, 9, 0, 0, 0, 0}, 0, 13);
        }
        if (firstTimestamp < 0) {
            firstTimestamp = timestampMs;
        }
        int time = (int) (timestampMs - firstTimestamp);
        int length = data.length - offset;
        boolean config = !framesSent && length <= 2;
        framesSent = true;
        int dataSize = length + 2;
        out.write(new byte[]{8, (byte) (dataSize >> 16), (byte) (dataSize >> 8), (byte) dataSize,
                (byte) (time >> 16), (byte) (time >> 8), (byte) time, (byte) (time >> 24), 0, 0, 0}, 0, 11);
        // AAC, 44 kHz flag (always for AAC), 16 bit, mono; then the AAC packet type.
        out.write(0xAE);
        out.write(config ? 0 : 1);
        out.write(data, offset, length);
        int tagSize = 11 + dataSize;
        out.write(new byte[]{(byte) (tagSize >> 24), (byte) (tagSize >> 16), (byte) (tagSize >> 8), (byte) tagSize}, 0, 4);
        listener.onFLV(out.toByteArray());
    }

    public synchronized void release() {
        headerSent = false;
        framesSent = false;
        firstTimestamp = -1;
    }
}
