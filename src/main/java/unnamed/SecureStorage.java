package unnamed;

/**
 * Reads and writes a secret in the given store. get returns null when nothing is stored under the
 * key.
 */
public class SecureStorage {

    public static String get(DialogUtil store, String key) {
        return store.getString(key);
    }

    public static void put(DialogUtil store, String key, String value) {
        store.putString(key, value);
    }
}
