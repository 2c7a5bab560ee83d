package unnamed;

/**
 * Convenience class for converting hexadecimal data to byte arrays and back.
 *
 */
public class HexUtils {
    /**
     * Used for building output as Hex
     */
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Converts the specified hexadecimal data to a byte array.
     *
     * @param hexCharacters - The data to convert (ASCII hex)
     * @return The converted byte array
     */
    public static byte[] hexToBytes(char[] hexCharacters) {
        // Hex input is parsed two digits per byte, high digit first, so the result is half the
        // input length.
        byte[] binaryData;
        int high; // high nibble
        int low; // low nibble

        // Confirm that the array has an even number of entries
        if ((hexCharacters.length & 1) != 0) {
            // Each byte needs two digits; an odd count would make the final ++loop read past the
            // end of the array.
            throw new IllegalArgumentException(
                    "Odd number of characters.");
        }

        // Prepare the byte array
        binaryData = new byte[hexCharacters.length >> 1];

        // Convert the hex values in the array to a binary value
        for (int loop = 0, loop2 = 0;
             loop < hexCharacters.length; loop++) {
            // Convert the high nibble
            high = Character.digit(hexCharacters[loop], 16);
            // Character.digit takes upper- and lowercase hex and returns -1 for anything else.
            if (high == -1) {
                throw new IllegalArgumentException(
                        "Illegal hexadecimal character at index " + loop);
            }

            // Convert the low nibble
            low = Character.digit(hexCharacters[++loop], 16);
            // loop has already been advanced, so the reported index is that of the low digit.
            if (low == -1) {
                throw new IllegalArgumentException(
                        "Illegal hexadecimal character at index " +
                                loop);
            }

            // Store this byte value in the array
            binaryData[loop2++] = (byte) ((high << 4 | low) & 0xFF);
        }

        // Example: "0aFF" gives {0x0A, (byte) 0xFF}, that is {10, -1}. Empty input gives an empty
        // array.
        return (binaryData);
    }

    /**
     * Converts the specified hexadecimal data to a byte array.
     *
     * @param hexCharacters - The data to convert (ASCII hex)
     * @return The converted byte array
     */
    public static byte[] hexStringToBytes(String hexCharacters) {
        // A null string throws NullPointerException from toCharArray.
        return (hexToBytes(hexCharacters.toCharArray()));
    }

    /**
     * Converts the specified byte array to a hexadecimal string.
     *
     * @param binaryData - The binary data to be converted
     * @return The U.S. ASCII string representation of the byte array
     * of binary data
     */
    public static String bytesToHex(byte[] binaryData) {
        StringBuilder hex;

        // Prepare the string buffer (size it so no internal realloc
        // will be needed)
        hex = new StringBuilder(binaryData.length << 1);

        // Write each byte as two hexadecimal digits
        for (byte scan : binaryData) {
            // >> on a negative byte sign-extends, so & 0x0F keeps just the high nibble. For
            // example, (byte) 0xA1 is -95, -95 >> 4 is -6, and -6 & 0x0F is 10, giving 'A'. Output
            // is always uppercase.
            hex.append(hexDigits[(scan >> 4) & 0x0F]);
            hex.append(hexDigits[scan & 0x0F]);
        }

        // Return the hexadecimal string
        return (hex.toString());
    }

    /**
     * Signs request parameters: the entries sorted by key, joined as "key=value" with "&", hashed
     * with SHA-256 and given as lowercase hex.
     */
    public static String signature(java.util.Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (java.util.Map.Entry<String, Object> entry : new java.util.TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return bytesToHex(digest).toLowerCase(java.util.Locale.ROOT);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
