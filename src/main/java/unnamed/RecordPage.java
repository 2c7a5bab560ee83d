package unnamed;

/**
 * One page of the lock's records (reply to 0x35), decrypted: [0] result, [1] count, then the
 * records.
 */
public class RecordPage {
    public final byte[] data;

    public RecordPage(byte[] data) {
        this.data = data == null ? new byte[16] : data;
    }

    public int getCount() {
        return data.length > 1 ? data[1] & 0xFF : 0;
    }
}
