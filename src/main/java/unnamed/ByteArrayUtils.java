/*
 * Byte-array helpers that copy a slice or read a little-endian int, yielding an empty array or 0
 * for a bad range instead of throwing.
 */
package unnamed;

public class ByteArrayUtils {
    /**
     * The third argument acts as a length, not an end index: copyRange(b, 1, 2) copies b[1] and
     * b[2].
     */
    public static byte[] copyRange(byte[] original, int from, int to) {
        byte[] range;
        if (from < 0 || to < 0 || original.length < from + to) {
            range = new byte[0];
        } else {
            range = new byte[to];
            System.arraycopy(original, from, range, 0, to);
        }
        return range;
    }

    public static int readLittleEndianInt(byte[] data, int offset, int length) {
        int result;
        if (offset < 0 || length <= 0 || data.length < offset + length) {
            result = 0;
        } else {
            // Walks from the last byte of the range down to offset, shifting left 8 bits each
            // step, so {0x01, 0x02} at offset 0 with length 2 gives 0x0201 = 513.
            int i = (length + offset) - 1;
            result = 0;
            while (i >= offset) {
                result = (result << 8) + toUnsignedInt(data[i]);
                i--;
            }
        }
        return result;
    }

    public static int toUnsignedInt(byte data) {
        return data & 255;
    }
}
