/*
 * Disk cache that stores nothing: getFile always returns null and put never calls the writer.
 */
package unnamed;

import java.io.File;

public class NullDiskCache implements DiskCache {
    @Override
    public File getFile(CacheKey key) {
        return null;
    }

    @Override
    public void put(CacheKey key, DiskCache.Writer writer) {

    }
}
