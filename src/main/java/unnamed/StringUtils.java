/*
 * Converts between strings and bytes in a named charset. Null input gives null output, and an
 * unsupported charset is rethrown as an unchecked IllegalStateException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    public static byte[] getBytes(String string, String charset) {
        if (string == null) {
            return null;
        } else {
            try {
                return string.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                throw newEncodingException(charset, e);
            }
        }
    }

    public static byte[] getBytesUtf8(String string) {
        return getBytes(string, "UTF-8");
    }

    /**
     * The message is the charset name, a colon and the original exception, for example "UTF-8: "
     * followed by its text.
     */
    public static IllegalStateException newEncodingException(String charsetName, UnsupportedEncodingException e) {
        return new IllegalStateException(charsetName + ": " + e);
    }

    public static String newString(byte[] bytes, String charset) {
        if (bytes == null) {
            return null;
        } else {
            try {
                return new String(bytes, charset);
            } catch (UnsupportedEncodingException e) {
                throw newEncodingException(charset, e);
            }
        }
    }

    public static String newStringUtf8(byte[] bytes) {
        return newString(bytes, "UTF-8");
    }
}
