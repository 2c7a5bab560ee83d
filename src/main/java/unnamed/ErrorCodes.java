/*
 * Maps a lock result code to a short English label; any other code becomes lowercase hex, so 171
 * gives "code 0xab".
 */
package unnamed;

/**
 * Names of the lock's result codes.
 */
public class ErrorCodes {
    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case 0xC2:
                return "auth failed";
            case 0x85:
                return "duplicate key";
            case 0x8B:
                return "no space";
            default:
                return "code 0x" + Integer.toHexString(code);
        }
    }
}
