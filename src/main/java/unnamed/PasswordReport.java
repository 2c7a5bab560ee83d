package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Which key numbers of one type the lock holds: reply to the key query (0x11), decrypted:
 * [0] key type, [1..15] bitmap of numbers 0..119 (bit n of the map = number n).
 */
public class PasswordReport {
    public final byte[] data;

    public PasswordReport(byte[] data) {
        this.data = data == null ? new byte[16] : data;
    }

    public int getType() {
        return data[0] & 0xFF;
    }

    /** The numbers in use, when type is the reported key type; else an empty list. */
    public List<Integer> getKeyIds(int type) {
        List<Integer> ids = new ArrayList<>();
        if (type != getType()) {
            return ids;
        }
        for (int i = 1; i < data.length; i++) {
            for (int bit = 0; bit < 8; bit++) {
                if (((data[i] >> bit) & 1) == 1) {
                    ids.add((i - 1) * 8 + bit);
                }
            }
        }
        return ids;
    }
}
