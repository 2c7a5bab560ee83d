/*
 * Holds one lock setting as a type number and a single value, and turns that value into two bytes
 * for a settings frame.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * One lock setting for LockConnection.sendData: the setting number and its value (values[0]).
 */
public class BleBoolean {
    public static final int LANGUAGE = 1;
    public static final int VOLUME = 2;
    public static final int LOCK_MODE = 3;
    public static final int SAFE_MODE = 4;

    public final int type;
    public final Object[] values;

    public BleBoolean(int type, Object value) {
        this.type = type;
        this.values = new Object[]{value};
    }

    public static BleBoolean language(String language) {
        return new BleBoolean(LANGUAGE, language);
    }

    public static BleBoolean volume(int volume) {
        return new BleBoolean(VOLUME, volume);
    }

    public static BleBoolean lockMode(int mode) {
        return new BleBoolean(LOCK_MODE, mode);
    }

    public static BleBoolean of(boolean enabled) {
        // The flag is stored as an int, 1 or 0, so toBytes takes the number branch.
        return new BleBoolean(SAFE_MODE, enabled ? 1 : 0);
    }

    /** The two value bytes of the settings frame. */
    public int[] toBytes() {
        Object value = values[0];
        if (value instanceof String) {
            byte[] text = ((String) value).getBytes(StandardCharsets.US_ASCII);
            // Uses the first two ASCII bytes and fills any missing one with 0; for example, a
            // one-letter string gives its byte and then 0.
            return new int[]{text.length > 0 ? text[0] : 0, text.length > 1 ? text[1] : 0};
        }
        if (value instanceof Boolean) {
            return new int[]{(Boolean) value ? 1 : 0, 0};
        }
        int number = ((Number) value).intValue();
        // Low byte first, then the next byte; bits above 16 are dropped. For example, 300 gives
        // {44, 1}.
        return new int[]{number & 0xFF, (number >> 8) & 0xFF};
    }
}
