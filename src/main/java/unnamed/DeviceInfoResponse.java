package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Device information items read from the lock (reply to 0x3A), decrypted: [0] result, then items
 * of [number, length, text].
 */
public class DeviceInfoResponse {
    public final List<Item> items = new ArrayList<>();

    public DeviceInfoResponse(byte[] data) {
        int i = 1;
        while (data != null && i + 1 < data.length && data[i] != 0) {
            int number = data[i] & 0xFF;
            int length = Math.min(data[i + 1] & 0xFF, data.length - i - 2);
            items.add(new Item(number, new String(data, i + 2, length, StandardCharsets.UTF_8)));
            i += 2 + length;
        }
    }

    public static class Item {
        public final int number;
        public final String value;

        public Item(int number, String value) {
            this.number = number;
            this.value = value;
        }
    }
}
