package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * Checks a lock's admin password against the password factor the lock reports when it joins the
 * network (IoT pairing: the "randomCode" of its bind event). The factor is the hex of 32 bytes
 * the lock encrypted with its admin password (AES-256/ECB, key = SHA-256 of the password's digits,
 * one byte each), followed by one byte: the lock's function set. Decrypted, the 32 bytes are a
 * 28-byte random code and the CRC32 of it (little-endian). When the CRC matches, the password is
 * right and the random code is the key the lock is bound with, the same scheme as the handshake of
 * access-point pairing (SocketApi).
 */
public final class PasswordEncryptor {

    public static final int OK = 0;
    public static final int EMPTY_PASSWORD = -1;
    public static final int WRONG_PASSWORD = -2;
    public static final int BAD_FACTOR = -3;

    /** code: OK, EMPTY_PASSWORD, WRONG_PASSWORD or BAD_FACTOR; key and func only when OK. */
    public static final class CheckResult {
        public final int code;
        public final byte[] key;
        public final int func;

        public CheckResult(int code, byte[] key, int func) {
            this.code = code;
            this.key = key;
            this.func = func;
        }
    }

    private PasswordEncryptor() {
    }

    /** The AES key of an admin password: SHA-256 of its characters as hex nibbles ("12" -> 01 02). */
    public static byte[] passwordKey(String password) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            hex.append('0').append(password.charAt(i));
        }
        try {
            return MessageDigest.getInstance("SHA-256").digest(CryptoUtil.hexToBytes(hex.toString()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static CheckResult checkPassword(String password, String factor) {
        if (password == null || password.isEmpty()) {
            return new CheckResult(EMPTY_PASSWORD, null, 0);
        }
        byte[] data;
        try {
            data = CryptoUtil.hexToBytes(factor);
        } catch (NumberFormatException e) {
            return new CheckResult(BAD_FACTOR, null, 0);
        }
        if (data.length < 32) {
            return new CheckResult(BAD_FACTOR, null, 0);
        }
        byte[] key;
        try {
            key = passwordKey(password);
        } catch (NumberFormatException e) {
            // A character that is no hex digit cannot be the lock's password.
            return new CheckResult(WRONG_PASSWORD, null, 0);
        }
        byte[] cipher = new byte[32];
        System.arraycopy(data, 0, cipher, 0, 32);
        byte[] plain = CryptoUtil.decrypt(cipher, key);
        byte[] random = new byte[28];
        System.arraycopy(plain, 0, random, 0, 28);
        CRC32 crc32 = new CRC32();
        crc32.update(random);
        byte[] crc = CryptoUtil.intToBytes((int) crc32.getValue());
        for (int i = 0; i < 4; i++) {
            if (crc[i] != plain[28 + i]) {
                return new CheckResult(WRONG_PASSWORD, null, 0);
            }
        }
        int func = data.length > 32 ? data[32] & 0xFF : 0;
        return new CheckResult(OK, random, func);
    }
}
