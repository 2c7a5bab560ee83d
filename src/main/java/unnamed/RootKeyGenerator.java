/*
 * Derives a root key once through KeyDerivation from an alias, two hex strings and a seed, keeps
 * it in the instance and returns copies.
 */
package unnamed;

import android.annotation.SuppressLint;

/**
 * 生成并保存根秘钥，对外只提供副本。
 */
public class RootKeyGenerator {
    public static final String TAG = "RootKeyUtil";
    private byte[] rootKey = null;

    public final void init(String keyAlias, String key_fix_hex, String key_len_hex, String seedKey) {
        this.initRootKey(keyAlias, key_fix_hex, key_len_hex, ByteEncoding.toBytes(seedKey));
    }

    @SuppressLint("NewApi")
    public final void initRootKey(String keyAlias, String key_fix_hex, String key_len_hex, byte[] seedKey) {
        SecurityLogHelper.logInfo(TAG, "initRootKey: sha256");
        this.rootKey = KeyDerivation.derive(keyAlias, key_fix_hex, key_len_hex, seedKey, true);
    }

    /**
     * init or initRootKey must run first; until then rootKey is null and clone throws a
     * NullPointerException.
     */
    public byte[] getRootKey() {
        return this.rootKey.clone();
    }

    /**
     * Arguments fill init by position: mac becomes keyAlias, bluetoothKey becomes key_fix_hex,
     * wifiKey becomes key_len_hex, and keyAlias becomes the seed.
     */
    public static RootKeyGenerator create(String mac, String bluetoothKey, String wifiKey, String keyAlias) {
        RootKeyGenerator rootKeyUtil = new RootKeyGenerator();
        rootKeyUtil.init(mac, bluetoothKey, wifiKey, keyAlias);
        return rootKeyUtil;
    }
}
