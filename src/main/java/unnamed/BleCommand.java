package unnamed;

/**
 * One frame of the lock protocol: [0] 1 when the body is encrypted, [1] sequence (tsn), [2] byte
 * sum of the plain body, [3] command, [4..] body (16 bytes, or 32/64 for longer frames). Acks are
 * plain frames with command 0 and the status in byte 4.
 */
public class BleCommand {
    public final byte[] rawData;

    public BleCommand(byte[] rawData) {
        this.rawData = rawData == null ? new byte[0] : rawData;
    }

    public static int parseType(byte[] frame) {
        return frame != null && frame.length > 3 ? frame[3] & 0xFF : -1;
    }

    public static int parseTsn(byte[] frame) {
        return frame != null && frame.length > 1 ? frame[1] & 0xFF : -1;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public int getCmd() {
        return parseType(rawData);
    }

    public int getTsn() {
        return parseTsn(rawData);
    }

    public byte getChecksum() {
        return rawData.length > 2 ? rawData[2] : 0;
    }

    public boolean isPlain() {
        return rawData.length == 0 || rawData[0] == 0;
    }

    /** The body after the 4-byte head, encrypted or not. */
    public byte[] getPayload() {
        if (rawData.length <= 4) {
            return new byte[0];
        }
        byte[] body = new byte[rawData.length - 4];
        System.arraycopy(rawData, 4, body, 0, body.length);
        return body;
    }

    /** First body byte: the result code of an ack. */
    public int getStatus() {
        return rawData.length > 4 ? rawData[4] & 0xFF : 0;
    }

    /** Second body byte: the value a state report carries. */
    public int getValue() {
        return rawData.length > 5 ? rawData[5] & 0xFF : 0;
    }

    public boolean hasError() {
        return isPlain() && getStatus() != 0;
    }

    /** Acks need no reply, so they may go out while another command waits for one. */
    /** Acks, and values that are no frame (such as the 16-byte OTA data packets), wait for no reply. */
    public boolean canSendImmediately() {
        return getCmd() == 0 || (rawData.length != 20 && rawData.length != 36 && rawData.length != 68);
    }

    public boolean isComplete() {
        return canSendImmediately();
    }

    @Override
    public String toString() {
        return "BleCommand{cmd=" + getCmd() + ", tsn=" + getTsn() + ", " + CryptoUtil.toHex(rawData) + "}";
    }
}
