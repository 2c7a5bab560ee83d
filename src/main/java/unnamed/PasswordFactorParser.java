/*
 * Reassembles a password factor that arrives split over several packets, and checks a decrypted
 * factor block. parseFactorPacket copies each payload into pwdBuffer at an offset taken from its
 * packet index and records the 1-based index in receivedFactors. isComplete reports a whole factor
 * once those indices add up to 10. verifyAndParse hashes the input into a key, decrypts the
 * response, and checks a CRC32 before handing the factor to the callback. All state is static, so
 * every caller shares one buffer and one index map.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.zip.CRC32;

/**
 * 用于解析密码因子数据包的工具类
 */
public final class PasswordFactorParser {

    public static HashMap<Integer, Integer> receivedFactors = new HashMap<>();
    public static byte[] pwdBuffer;

    public static boolean isComplete() {
        int total = 0;
        for (int key : receivedFactors.keySet()) {
            // Only the sum is checked, not which indices arrived. Indices 1+2+3+4 reach 10, but so
            // would any other set adding up to 10 or more.
            total += key;
        }
        // 已收到的包序号（从1开始）之和达到10即视为完整

        return (total >= 10);
    }

    public static void verifyAndParse(String input, byte[] res, FactorCallback callback) {
        if (res == null || TextUtils.isEmpty(input) || callback == null) {
            return;
        }
        try {
            // Byte 45 is read as unsigned and passed to onSuccess, so res needs at least 46 bytes;
            // a shorter array ends up in the catch and reaches onFailure.
            int consIndex = res[45] & 0xff;
            StringBuilder upInput = new StringBuilder();
            for (int i = 0; i < input.length(); i++) {
                // Each character is prefixed with "0" before hex conversion, so "12" becomes
                // "0102".
                upInput.append("0").append(input.charAt(i));
            }
            byte[] compressed = CryptoUtil.hexToBytes(upInput.toString());
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(compressed);
            byte[] key = sha256.digest();
            byte[] encrypted = new byte[32];
            byte[] crcByte = new byte[4];
            byte[] consByte = new byte[13];
            System.arraycopy(res, 0, encrypted, 0, encrypted.length);
            // Bytes 32 to 44 hold 13 bytes that are later turned into a String with the platform
            // default charset.
            System.arraycopy(res, 32, consByte, 0, consByte.length);
            byte[] decrypted = CryptoUtil.decrypt(encrypted, key);

            byte[] factor = new byte[28];
            System.arraycopy(decrypted, 0, factor, 0, factor.length);
            // The last 4 of the first 32 decrypted bytes hold the expected CRC of the 28 factor
            // bytes.
            System.arraycopy(decrypted, 28, crcByte, 0, crcByte.length);
            CRC32 crc32 = new CRC32();
            crc32.update(factor);
            // The CRC32 value is cut to an int and compared byte by byte with the lock's CRC in
            // the order that intToBytes produces.
            int checksum = (int) crc32.getValue();
            byte[] consumerBytes = CryptoUtil.intToBytes(checksum);
            if (consumerBytes[0] == crcByte[0] && consumerBytes[1] == crcByte[1]
                    && consumerBytes[2] == crcByte[2] && consumerBytes[3] == crcByte[3]) {
                String factors = CryptoUtil.toHex(factor);
                Logger.info("factor verify success");
                callback.onSuccess(factors, new String(consByte), consIndex);
            } else {
                Logger.error("local CRC=" + CryptoUtil.toHex(consumerBytes) + " lock CRC=" + CryptoUtil.toHex(crcByte));
                // Thrown into this method's own catch, so a CRC mismatch reaches onFailure just
                // like a decryption or hashing error.
                throw new IllegalArgumentException("password factor verify failed");
            }
        } catch (Exception e) {
            callback.onFailure(e);
            Logger.error(e.getMessage());
        }
    }

    public static void parseFactorPacket(byte[] data, DataListener listener) {
        if (data == null || data.length <= 6) {
            return;
        }
        // Header layout: byte 4 is the total factor length, byte 5 is the zero-based packet index,
        // and the payload starts at byte 6.
        int pwdFactorLen = data[4] & 0xff;
        int packetIndex = data[5] & 0xff;
        byte[] partData = new byte[data.length - 6];
        System.arraycopy(data, 6, partData, 0, data.length - 6);
        int oneFrameLen = partData.length;
        // The offset assumes every packet carries the same payload size. Example: with length 32
        // and 10-byte payloads, packets 0 to 2 fill offsets 0, 10 and 20. Packet 3 starts at 30
        // and has 2 bytes remaining; 2/10 is 0, so only 2 bytes are copied.
        int startPosition = packetIndex * oneFrameLen;
        int remainingLen = pwdFactorLen - startPosition;
        if (remainingLen < 0) {
            return;
        }
        oneFrameLen = remainingLen / oneFrameLen > 0 ? oneFrameLen : remainingLen;
        // Packet index 0 starts a fresh buffer and clears the recorded indices.
        if (packetIndex == 0) {
            pwdBuffer = new byte[pwdFactorLen];
            reset();
        }
        // A packet that arrives before index 0 still gets a buffer, sized from its own header.
        if (pwdBuffer == null) {
            pwdBuffer = new byte[pwdFactorLen];
        }
        if (startPosition + oneFrameLen > pwdBuffer.length) {
            return;
        }
        System.arraycopy(partData, 0, pwdBuffer, startPosition, oneFrameLen);
        // Key and value are both the 1-based index, so a repeated packet does not raise the sum.
        receivedFactors.put(packetIndex + 1, (packetIndex + 1));
        boolean isComplete = isComplete();
        if (isComplete) {
            // Clears only the indices; pwdBuffer is kept so the listener can still receive it.
            reset();
            Logger.info("parsePwdFactor finished, pswLen=" + pwdFactorLen
                    + " data=" + pwdBuffer.length);
        } else {
            // Index 3 is treated as the last expected packet; reaching it without completion is
            // only logged.
            if (packetIndex == 3) {
                Logger.error("parsePwdFactor lost packet, pswLen=" + pwdFactorLen
                        + " data=" + pwdBuffer.length);
            }
        }

        if (listener != null) {
            listener.onParseFactor(packetIndex, pwdBuffer, isComplete);
            // The buffer is dropped only after a listener has received it; with no listener, the
            // completed buffer stays in place.
            if (isComplete) {
                pwdBuffer = null;
            }
        }
    }

    public static void reset() {
        if (receivedFactors.size() > 0) {
            receivedFactors.clear();
        }
    }
}
