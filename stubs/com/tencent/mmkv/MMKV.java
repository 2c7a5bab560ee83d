// Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv), whose native library cannot load on
// the JVM: each MMKV id is one SharedPreferences file of the application ("mmkv_" + id), with the
// members the app calls. Multi-process mode is accepted and behaves as single-process.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

public class MMKV {

    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";

    private final SharedPreferences prefs;

    private MMKV(String mmapId) {
        // Unlike the library, this needs no MMKV.initialize call first; it opens the app's
        // preferences through Utils.getApp().
        prefs = Utils.getApp().getSharedPreferences("mmkv_" + mmapId, Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        return new MMKV(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapId) {
        return new MMKV(mmapId);
    }

    public static MMKV mmkvWithID(String mmapId, int mode) {
        return new MMKV(mmapId);
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, byte[] value) {
        // Bytes are stored as Base64 text, so decodeString on this key returns that text rather
        // than the raw bytes.
        return prefs.edit().putString(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    /**
     * A value stored under another type gives the default here, while the library keeps no types
     * and would reinterpret the stored bytes.
     */
    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key) {
        String text = decodeString(key, null);
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
