/*
 * Keeps values either through BaseStore or, once enableEncodedMode is called, as Jce-encoded bytes
 * per key, and decodes them lazily in getDecoded. Decoded objects are cached per key in
 * decodedCache, and every put removes that key from the cache so the next read decodes the new
 * value. One shared JceInputStream is rewrapped for each decode with the store's current encoding.
 * Any exception while decoding is rethrown as ObjectStoreException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 带编码的数据
 * encodedBytes缺省为null，如果不为空，存放byte[]原始数据；每次查询的时候，需要先decode成对象，并缓存在decodedCache里；
 *
 */
public class EncodedStore extends BaseStore {
    /**
     * Stays null in plain mode; a non-null map is what switches put and getDecoded to the encoded
     * path.
     */
    public HashMap<String, byte[]> encodedBytes = null;
    public HashMap<String, Object> decodedCache = new HashMap();
    public JceInputStream reader = new JceInputStream();

    public EncodedStore() {
    }

    public void enableEncodedMode() {
        // A fresh map replaces any earlier one, and values already put through BaseStore are not
        // moved, so getDecoded returns null for them afterwards.
        this.encodedBytes = new HashMap();
    }

    @Override
    public <T> void put(String key, T obj) {
        if (this.encodedBytes != null) {
            if (key == null) {
                throw new IllegalArgumentException("put key can not is null");
            } else if (obj == null) {
                throw new IllegalArgumentException("put value can not is null");
            } else if (obj instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            } else {
                JceOutputStream bos = new JceOutputStream();
                bos.setServerEncoding(this.encoding);
                // The value is written at tag 0, the same tag getDecoded reads back as required.
                bos.write(obj, 0);
                byte[] byteArray = ByteUtil.toByteArray(bos.getBuffer());
                this.encodedBytes.put(key, byteArray);
                this.decodedCache.remove(key);
            }
        } else {
            super.put(key, obj);
            this.decodedCache.remove(key);
        }
    }

    public final <T> T getDecoded(String key, T proxy) throws ObjectStoreException {
        if (this.encodedBytes != null) {
            if (!this.encodedBytes.containsKey(key)) {
                return null;
            } else {
                if (this.decodedCache.containsKey(key)) {
                    return (T) this.decodedCache.get(key);
                } else {
                    byte[] byteArray = (byte[])this.encodedBytes.get(key);

                    try {
                        this.reader.wrap(byteArray);
                        this.reader.setServerEncoding(this.encoding);
                        T _obj = (T) this.reader.read(proxy, 0, true);
                        // A null decode result is returned but not cached, so the next call
                        // decodes again.
                        if (_obj != null) {
                            this.decodedCache.put(key, _obj);
                        }

                        return _obj;
                    } catch (Exception e) {
                        throw new ObjectStoreException(e);
                    }
                }
            }
        } else if (!this.store.containsKey(key)) {
            return null;
        } else {
            if (this.decodedCache.containsKey(key)) {
                return (T) this.decodedCache.get(key);
            } else {
                // In plain mode the stored value must be a Map of byte arrays, and only the first
                // entry's bytes are decoded. An empty map leaves a zero-length array for the read.
                Map<Object, byte[]> around = (Map)this.store.get(key);
                byte[] byteArray = new byte[0];
                Iterator iterator = around.entrySet().iterator();
                //取出第一个条目的值给byteArray
                if (iterator.hasNext()) {
                    Map.Entry<Object, byte[]> lockVault = (Map.Entry)iterator.next();
                    lockVault.getKey();
                    byteArray = (byte[])lockVault.getValue();
                }

                try {
                    this.reader.wrap(byteArray);
                    this.reader.setServerEncoding(this.encoding);
                    T _obj = (T) this.reader.read(proxy, 0, true);
                    // Here the result is cached even when null, so the key answers from the cache
                    // until the next put.
                    this.decodedCache.put(key, _obj);
                    return _obj;
                } catch (Exception e) {
                    throw new ObjectStoreException(e);
                }
            }
        }
    }
}
