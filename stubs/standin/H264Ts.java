package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The MPEG-TS of one H.264 stream that the video stand-ins write (the video locks' cloud recordings
 * in LockVideoStandIn, the recordings of the ijkplayer stand-in) and that ExoPlayer plays: PAT, PMT
 * (one H.264 stream on PID 0x100, also the PCR PID), then one PES a frame (90 kHz PTS, the PCR in
 * its first packet) holding an access unit delimiter, SPS, PPS, the frame's JPEG picture if it has
 * one (an SEI of unregistered user data, which decoders pass over) and an IDR slice that carries
 * the frame number. pictures() reads the JPEG pictures of such a stream back, picture() that of
 * one frame.
 */
public final class H264Ts {

    public static final int PID = 0x100;

    private final OutputStream out;
    private final int[] counters = new int[0x2000];

    /** Starts a stream on out with its PAT and PMT. */
    public H264Ts(OutputStream out) throws IOException {
        this.out = out;
        packetize(0, section(new int[]{0x00, 0xB0, 13, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00}), -1);
        packetize(0x1000, section(new int[]{0x02, 0xB0, 18, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0, 0x1B, 0xE1, 0x00, 0xF0, 0}), -1);
    }

    /** Frame number of width x height at pts (90 kHz), with its JPEG picture (or null). */
    public void frame(int number, long pts, int width, int height, byte[] jpeg) throws IOException {
        String sps = "01000010" + "11000000" + "00011110" + ue(0) + ue(0) + ue(2) + ue(1) + "0" + ue((width + 15) / 16 - 1)
                + ue((height + 15) / 16 - 1) + "1" + "1" + "0" + "0";
        String pps = ue(0) + ue(0) + "0" + "0" + ue(0) + ue(0) + ue(0) + "0" + "00" + se(0) + se(0) + se(0) + "1" + "0" + "0";
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        pes.writeBytes(new byte[]{0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5, (byte) (0x21 | ((pts >> 29) & 0x0E)),
                (byte) (pts >> 22), (byte) (0x01 | ((pts >> 14) & 0xFE)), (byte) (pts >> 7), (byte) (0x01 | ((pts << 1) & 0xFE))});
        nal(pes, 0x09, bytes("000"));
        nal(pes, 0x67, bytes(sps));
        nal(pes, 0x68, bytes(pps));
        if (jpeg != null) {
            // payload type 5 (user data unregistered): its size, a 16-byte UUID (zeros), the picture
            ByteArrayOutputStream sei = new ByteArrayOutputStream();
            sei.write(5);
            for (int size = 16 + jpeg.length; ; size -= 255) {
                sei.write(Math.min(size, 255));
                if (size < 255) {
                    break;
                }
            }
            sei.writeBytes(new byte[16]);
            sei.writeBytes(jpeg);
            sei.write(0x80);
            nal(pes, 0x06, sei.toByteArray());
        }
        nal(pes, 0x65, bytes(ue(0) + ue(7) + ue(0) + "0000" + ue(number % 2) + Integer.toBinaryString(0x10000 | number)));
        packetize(PID, pes.toByteArray(), pts);
    }

    /** The JPEG pictures of a stream written here, each after its time in ms from the first PTS: {ms, jpeg}, ... */
    public static List<Object[]> pictures(byte[] ts) {
        List<ByteArrayOutputStream> pes = new ArrayList<>();
        for (int pos = 0; pos + 188 <= ts.length; pos += 188) {
            if ((((ts[pos + 1] & 0x1F) << 8) | (ts[pos + 2] & 0xFF)) != PID) {
                continue;
            }
            if ((ts[pos + 1] & 0x40) != 0) {
                pes.add(new ByteArrayOutputStream());
            }
            int start = pos + 4 + ((ts[pos + 3] & 0x20) != 0 ? 1 + (ts[pos + 4] & 0xFF) : 0);
            if (!pes.isEmpty() && start < pos + 188) {
                pes.get(pes.size() - 1).write(ts, start, pos + 188 - start);
            }
        }
        List<Object[]> pictures = new ArrayList<>();
        long first = -1;
        for (ByteArrayOutputStream packet : pes) {
            byte[] p = packet.toByteArray();
            long pts = ((p[9] & 0x0EL) << 29) | ((p[10] & 0xFFL) << 22) | ((p[11] & 0xFEL) << 14) | ((p[12] & 0xFFL) << 7) | ((p[13] & 0xFEL) >> 1);
            first = first < 0 ? pts : first;
            byte[] jpeg = picture(p, 9 + (p[8] & 0xFF));
            if (jpeg != null) {
                pictures.add(new Object[]{(pts - first) / 90, jpeg});
            }
        }
        return pictures;
    }

    /** The JPEG picture of one frame written here (its NAL units in p from from on, as a decoder gets them), or null. */
    public static byte[] picture(byte[] p, int from) {
        for (int i = from; i + 4 < p.length; i++) {
            if (p[i] == 0 && p[i + 1] == 0 && p[i + 2] == 1 && (p[i + 3] & 0x1F) == 6) {
                byte[] sei = unescape(p, i + 4);
                int at = 1;
                int size = 0;
                while ((sei[at] & 0xFF) == 255) {
                    size += sei[at++] & 0xFF;
                }
                size += sei[at++] & 0xFF;
                if (sei[0] == 5 && size > 16) {
                    return java.util.Arrays.copyOfRange(sei, at + 16, at + size);
                }
            }
        }
        return null;
    }

    /** The payload of the NAL unit at from (up to the next start code) without its emulation prevention bytes. */
    private static byte[] unescape(byte[] p, int from) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        int zeros = 0;
        for (int i = from; i < p.length && !(zeros >= 2 && p[i] == 1); i++) {
            if (zeros >= 2 && p[i] == 3) {
                zeros = 0;
                continue;
            }
            payload.write(p[i]);
            zeros = p[i] == 0 ? zeros + 1 : 0;
        }
        return payload.toByteArray();
    }

    /** A PSI section (pointer field first) from its bytes before the CRC, with the CRC-32/MPEG-2 appended. */
    private static byte[] section(int[] head) {
        byte[] section = new byte[head.length + 5];
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < head.length; i++) {
            section[i + 1] = (byte) head[i];
            crc ^= head[i] << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            section[head.length + 1 + i] = (byte) (crc >> (24 - 8 * i));
        }
        return section;
    }

    /**
     * Splits a payload into 188-byte transport packets of pid: the first carries the PCR (pcr >= 0),
     * the last is padded with adaptation-field stuffing.
     */
    private void packetize(int pid, byte[] payload, long pcr) throws IOException {
        for (int pos = 0; pos < payload.length; ) {
            boolean withPcr = pos == 0 && pcr >= 0;
            int size = Math.min(withPcr ? 176 : 184, payload.length - pos);
            int field = 183 - size;
            out.write(new byte[]{0x47, (byte) ((pos == 0 ? 0x40 : 0) | (pid >> 8)), (byte) pid, (byte) ((field >= 0 ? 0x30 : 0x10) | (counters[pid]++ & 0x0F))});
            if (field >= 0) {
                out.write(field);
                if (field > 0) {
                    out.write(withPcr ? 0x10 : 0);
                    if (withPcr) {
                        out.write(new byte[]{(byte) (pcr >> 25), (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1), (byte) ((pcr << 7) | 0x7E), 0});
                    }
                    for (int i = 0; i < field - 1 - (withPcr ? 6 : 0); i++) {
                        out.write(0xFF);
                    }
                }
            }
            out.write(payload, pos, size);
            pos += size;
        }
    }

    /** A NAL unit with its start code: the header byte, then the payload, with emulation prevention. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] payload) {
        out.writeBytes(new byte[]{0, 0, 0, 1, (byte) header});
        int zeros = 0;
        for (byte b : payload) {
            if (zeros >= 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** The bytes of bits closed by the stop bit. */
    private static byte[] bytes(String bits) {
        bits += "1";
        bits += "0".repeat((8 - bits.length() % 8) % 8);
        byte[] bytes = new byte[bits.length() / 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
        }
        return bytes;
    }

    /** Exp-Golomb code of value. */
    private static String ue(int value) {
        String code = Integer.toBinaryString(value + 1);
        return "0".repeat(code.length() - 1) + code;
    }

    private static String se(int value) {
        return ue(value <= 0 ? -2 * value : 2 * value - 1);
    }
}
