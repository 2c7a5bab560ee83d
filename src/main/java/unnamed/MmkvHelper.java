/*
 * Static helpers that open an MMKV store on every call and then read, write or remove one key; the
 * class keeps no state of its own. Three kinds of store are opened: the default store, a store
 * opened by id, and a store opened by id in multi-process mode, and a value is read back through a
 * helper that opens the same store it was written to. String helpers ask CryptoManager for a
 * secret key on every call: with a key, writes store the encrypt output and reads pass the stored
 * text to decrypt; without one, both use plain text. A string written while no key exists and read
 * once one does is therefore passed to decrypt as if it were ciphertext.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import javax.crypto.SecretKey;

// String values are stored encrypted whenever a secret key is available, otherwise as plain text.
public class MmkvHelper {
    /**
     * Writes in multi-process mode; getIntMultiProcess and getIntMultiProcessWithDefault open the
     * store the same way to read it back.
     */
    public static void putIntMultiProcess(String mmapId, String key, int value) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        mmkv.encode(key, value);
    }

    public static void putEncryptedStringMultiProcess(String mmapId, String key, String value) {
        // Null, empty and the literal text "null" return before any write, so whatever the key
        // already held stays in place.
        if (value == null || TextUtils.equals(value, "null") || TextUtils.isEmpty(value)) {
            return;
        }

        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        final MMKV mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        if (secretKey != null) {
            try {
                String encryptedString = CryptoManager.getInstance().encrypt(secretKey, value);
                mmkv.encode(key, encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no key the plain text is stored; a reader that later gets a key passes this
            // text to decrypt and returns its fallback if decrypt throws.
            mmkv.encode(key, value);
        }
    }
    /**
     * Clears entries by passing the store's own key list to removeValuesForKeys; stores opened by
     * id are not touched.
     */
    public static void clearDefault() {
        final MMKV mmkv = MMKV.defaultMMKV();
        mmkv.removeValuesForKeys(mmkv.allKeys());
    }

    /**
     * Opens the id store without the multi-process flag, as the other ById helpers do.
     */
    public static void clearById(String mmapId) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        mmkv.removeValuesForKeys(mmkv.allKeys());
    }

    public static boolean getBooleanById(String mmapId, String key, boolean defaultValue) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        return mmkv.decodeBool(key, defaultValue);
    }

    public static byte[] getBytesDefault(String key) {
        final MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBytes(key);
    }

    public static float getFloatById(String mmapId, String key, float defaultValue) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        return mmkv.decodeFloat(key, defaultValue);
    }

    public static int getIntDefault(String key, int defaultValue) {
        final MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * decodeInt without a default gives 0 for a missing key, so a stored 0 and an absent key look
     * the same; getIntByIdWithDefault with, say, -1 tells them apart.
     */
    public static int getIntById(String mmapId, String key) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        return mmkv.decodeInt(key);
    }

    public static int getIntByIdWithDefault(String mmapId, String key, int defaultValue) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        return mmkv.decodeInt(key, defaultValue);
    }

    public static int getIntMultiProcess(String mmapId, String key) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(key);
    }

    public static int getIntMultiProcessWithDefault(String mmapId, String key, int defaultValue) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * As with getIntById, a missing key reads as 0.
     */
    public static long getLongById(String mmapId, String key) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        return mmkv.decodeLong(key);
    }

    public static long getLongByIdWithDefault(String mmapId, String key, long defaultValue) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        return mmkv.decodeLong(key, defaultValue);
    }

    /**
     * With a key there are three outcomes: a non-empty stored string is decrypted; a missing or
     * empty one skips the try body and falls through to the final return of ""; a decrypt failure
     * is printed and also gives "". Without a key the stored plain text is returned as
     * decodeString gives it.
     */
    public static String getEncryptedString(String key) {
        final MMKV mmkv = MMKV.defaultMMKV();
        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        if (secretKey != null) {
            String encrypted = mmkv.decodeString(key);
            try {
                if (!TextUtils.isEmpty(encrypted)) {
                    return CryptoManager.getInstance().decrypt(secretKey, encrypted);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return mmkv.decodeString(key);
        }
        return "";
    }

    /**
     * Same flow as getEncryptedString, but the caller's default replaces "" for a missing value,
     * an empty value or a decrypt failure, and is also passed to decodeString on the plain path.
     */
    public static String getEncryptedStringWithDefault(String key, String defaultValue) {
        final MMKV mmkv = MMKV.defaultMMKV();
        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        if (secretKey != null) {
            String encrypted = mmkv.decodeString(key);
            try {
                if (!TextUtils.isEmpty(encrypted)) {
                    return CryptoManager.getInstance().decrypt(secretKey, encrypted);
                } else {
                    return defaultValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } else {
            return mmkv.decodeString(key, defaultValue);
        }
    }

    /**
     * Reads the id store written by putEncryptedStringById; decrypt and fallback follow
     * getEncryptedStringWithDefault.
     */
    public static String getEncryptedStringById(String mmapId, String key, String defaultValue) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        if (secretKey != null) {
            String encrypted = mmkv.decodeString(key);
            try {
                if (!TextUtils.isEmpty(encrypted)) {
                    return CryptoManager.getInstance().decrypt(secretKey, encrypted);
                } else {
                    return defaultValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } else {
            return mmkv.decodeString(key, defaultValue);
        }
    }

    /**
     * Pairs with putEncryptedStringMultiProcess by opening the store in the same multi-process
     * mode.
     */
    public static String getEncryptedStringByIdMultiProcess(String mmapId, String key, String defaultValue) {

        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        final MMKV mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
        if (secretKey != null) {
            String encrypted = mmkv.decodeString(key);
            try {
                if (!TextUtils.isEmpty(encrypted)) {
                    return CryptoManager.getInstance().decrypt(secretKey, encrypted);
                } else {
                    return defaultValue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } else {
            return mmkv.decodeString(key, defaultValue);
        }
    }

    /**
     * Returns containsKey after the removal, so false means the key is gone and true means it is
     * still present.
     */
    public static boolean removeKey(String key) {
        final MMKV mmkv = MMKV.defaultMMKV();
        mmkv.removeValueForKey(key);
        return mmkv.containsKey(key);
    }

    /**
     * Same inverted result as removeKey, checked in the id store.
     */
    public static boolean removeKeyById(String mmapId, String key) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        mmkv.removeValueForKey(key);
        return mmkv.containsKey(key);
    }

    public static void putInt(String key, int value) {
        final MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(key, value);
    }


    /**
     * Writes to the default store that getEncryptedString and getEncryptedStringWithDefault read;
     * the skip and failure rules match the multi-process writer.
     */
    public static void putEncryptedString(String key, String value) {
        if (value == null || TextUtils.equals(value, "null") || TextUtils.isEmpty(value)) {
            return;
        }

        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        final MMKV mmkv = MMKV.defaultMMKV();
        if (secretKey != null) {
            try {
                String encryptedString = CryptoManager.getInstance().encrypt(secretKey, value);
                mmkv.encode(key, encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mmkv.encode(key, value);
        }
    }

    /**
     * Float, int, long and boolean values written to an id store are stored as given, with no
     * encryption.
     */
    public static void putFloatById(String mmapId, String key, float value) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        mmkv.encode(key, value);
    }

    public static void putIntById(String mmapId, String key, int value) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        mmkv.encode(key, value);
    }

    public static void putLongById(String mmapId, String key, long value) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        mmkv.encode(key, value);
    }

    /**
     * Encrypting writer for the id store read by getEncryptedStringById; null, empty and "null"
     * are skipped as in the other writers.
     */
    public static void putEncryptedStringById(String mmapId, String key, String value) {
        if (value == null || TextUtils.equals(value, "null") || TextUtils.isEmpty(value)) {
            return;
        }

        SecretKey secretKey = CryptoManager.getInstance().getSecretKey();
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        if (secretKey != null) {
            try {
                String encryptedString = CryptoManager.getInstance().encrypt(secretKey, value);
                mmkv.encode(key, encryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mmkv.encode(key, value);
        }
    }


    public static void putBooleanById(String mmapId, String key, boolean value) {
        final MMKV mmkv = MMKV.mmkvWithID(mmapId);
        mmkv.encode(key, value);
    }

    /**
     * Byte arrays go to the default store unencrypted; getBytesDefault reads them back.
     */
    public static void putBytes(String key, byte[] data) {
        final MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(key, data);
    }
}
