/*
 * Keeps one PackageConfig per package name in a static map and creates each on its first request,
 * with a ConfigStore for that package. getDefault resolves the context and its package name, then
 * delegates to getOrCreate.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PackageInstanceCache extends PackageConfig {

    public static final Map<String, PackageConfig> instances = new HashMap<>();
    public static final Object lock = new Object();
    public static String packageName;
    public ConfigStore store;

    public PackageInstanceCache(Context ctx, String packageName) {
        this.store = ConfigStore.create(ctx, packageName);
    }

    public static PackageConfig getDefault(Context context) {
        // Prefers the application context and falls back to the given context when that is null.
        Context applicationConext = context.getApplicationContext();
        if (applicationConext != null) {
            context = applicationConext;
        }
        // The last resolved package name is also kept in the static packageName field.
        packageName = context.getPackageName();
        return PackageInstanceCache.getOrCreate(context, packageName);
    }

    public static PackageConfig getOrCreate(Context ctx, String packageName) {
        // A null or empty name is rejected before the lock is taken.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName can not be empty");
        } else {
            PackageConfig ret;
            // Lookup and insert happen under one lock, so concurrent callers asking for the same
            // name get the same instance.
            synchronized (lock) {
                ret = instances.get(packageName);
                if (ret == null) {
                    PackageConfig instance = new PackageInstanceCache(ctx, packageName);
                    instances.put(packageName, instance);
                    return instance;
                } else {
                    return ret;
                }
            }
        }
    }
}
