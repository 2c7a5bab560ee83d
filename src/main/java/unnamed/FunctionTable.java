package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The table of lock function sets. A lock's function set is a model code that the cloud and the
 * lock report ("0x64", "100"); each code stands for the list of numbered functions that model has.
 * The screens ask by number (hasFunction111 ...) or by name for the common ones. An empty, unknown
 * or malformed code has no functions.
 * <p>
 * Function numbers as the screens use them: 9 card, 13 safe mode, 14 arm mode, 20 lock firmware
 * module, 28 face module, 31 / 190 open from the app, 42 no offline password, 59 video over P2P,
 * 86 front and back panel modules, 89 voice module, 95 front panel module, 96 screen module,
 * 102 panels of a Wi-Fi lock, 107 finger vein, 111 managed through the cloud (settings over HTTP,
 * live video, screened records), 141 vein module, 173 extra alarms (types 32 and 64), 188 motor
 * state query, 189 lock from the app; this table's own: 1 PIN code, 2 fingerprint.
 */
public class FunctionTable {

    public static final int PIN_CODE = 1;
    public static final int FINGERPRINT = 2;
    public static final int CARD = 9;
    public static final int SAFE_MODE = 13;
    public static final int ARM_MODE = 14;
    public static final int FACE = 28;
    public static final int CLOUD_MANAGED = 111;

    /** Function set code -> its functions, sorted. */
    private static final Map<Integer, int[]> TABLE = new HashMap<>();

    static {
        // Bluetooth lock with motor check, open and lock from the app.
        put(0x20, 1, 2, 9, 13, 14, 173, 188, 189, 190);
        // Bluetooth lock that only opens from the app.
        put(0x21, 1, 9, 13, 31);
        // Wi-Fi lock without video.
        put(0x30, 1, 2, 9, 20, 42, 102);
        // Wi-Fi video lock reached over P2P.
        put(0x50, 1, 2, 9, 28, 59, 95, 107, 141);
        // Wi-Fi video lock managed through the cloud.
        put(0x64, 1, 2, 9, 20, 28, 86, 89, 96, 111, 173);
    }

    private static void put(int code, int... functions) {
        Arrays.sort(functions);
        TABLE.put(code, functions);
    }

    /** The code of a function set text: "0x" prefix for hex, else decimal; -1 if it is none. */
    public static int parseCode(String functionSet) {
        if (TextUtils.isEmpty(functionSet)) {
            return -1;
        }
        String text = functionSet.trim();
        try {
            if (text.startsWith("0x") || text.startsWith("0X")) {
                return Integer.parseInt(text.substring(2), 16);
            }
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean hasFunction(String functionSet, int function) {
        int[] functions = TABLE.get(parseCode(functionSet));
        return functions != null && Arrays.binarySearch(functions, function) >= 0;
    }

    public static boolean hasPinCodeFunction(String functionSet) {
        return hasFunction(functionSet, PIN_CODE);
    }

    public static boolean hasFingerFunction(String functionSet) {
        return hasFunction(functionSet, FINGERPRINT);
    }

    public static boolean hasFaceFunction(String functionSet) {
        return hasFunction(functionSet, FACE);
    }

    public static boolean hasSafeModeFunction(String functionSet) {
        return hasFunction(functionSet, SAFE_MODE);
    }

    /** Records of cloud-managed locks are read through the screened (filtered) list. */
    public static boolean supportsScreenedRecord(String functionSet) {
        return hasFunction(functionSet, CLOUD_MANAGED);
    }

    public static boolean hasFunction9(String functionSet) {
        return hasFunction(functionSet, CARD);
    }

    public static boolean hasFunction13(String functionSet) {
        return hasFunction(functionSet, SAFE_MODE);
    }

    public static boolean hasFunction14(String functionSet) {
        return hasFunction(functionSet, ARM_MODE);
    }

    public static boolean hasFunction20(String functionSet) {
        return hasFunction(functionSet, 20);
    }

    public static boolean hasFunction28(String functionSet) {
        return hasFunction(functionSet, FACE);
    }

    public static boolean hasFunction31Or190(String functionSet) {
        return hasFunction(functionSet, 31) || hasFunction(functionSet, 190);
    }

    public static boolean hasFunction42(String functionSet) {
        return hasFunction(functionSet, 42);
    }

    public static boolean hasFunction59(String functionSet) {
        return hasFunction(functionSet, 59);
    }

    public static boolean hasFunction86(String functionSet) {
        return hasFunction(functionSet, 86);
    }

    public static boolean hasFunction89(String functionSet) {
        return hasFunction(functionSet, 89);
    }

    public static boolean hasFunction95(String functionSet) {
        return hasFunction(functionSet, 95);
    }

    public static boolean hasFunction96(String functionSet) {
        return hasFunction(functionSet, 96);
    }

    public static boolean hasFunction102(String functionSet) {
        return hasFunction(functionSet, 102);
    }

    public static boolean hasFunction107(String functionSet) {
        return hasFunction(functionSet, 107);
    }

    public static boolean hasFunction111(String functionSet) {
        return hasFunction(functionSet, CLOUD_MANAGED);
    }

    public static boolean hasFunction141(String functionSet) {
        return hasFunction(functionSet, 141);
    }

    public static boolean hasFunction173(String functionSet) {
        return hasFunction(functionSet, 173);
    }

    public static boolean hasFunction188(String functionSet) {
        return hasFunction(functionSet, 188);
    }

    public static boolean hasFunction189(String functionSet) {
        return hasFunction(functionSet, 189);
    }
}
