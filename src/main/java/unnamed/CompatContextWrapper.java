/*
 * Wraps a Context so that resource and theme lookups go through TintResources when tinting is
 * supported, or through CachedDrawableResources otherwise. wrap is the entry point. It passes
 * through contexts that are already wrapped or already use one of those Resources types, and
 * otherwise returns one shared wrapper per base context. A static list of weak references, guarded
 * by lock, lets wrappers be garbage-collected once nothing else holds them.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompatContextWrapper extends ContextWrapper {
    public static final Object lock = new Object();

    public final Resources wrappedResources;
    public final Resources.Theme theme;
    public static ArrayList<WeakReference<CompatContextWrapper>> activeWrappers;

    /**
     * With tint support, a separate theme is created from the wrapped resources and seeded from
     * the base context's theme. Without it, theme stays null and theme calls fall through to the
     * base context.
     */
    public CompatContextWrapper(Context context) {
        super(context);
        if (TintResources.isTintSupported()) {
            wrappedResources = new TintResources(this, context.getResources());
            theme = wrappedResources.newTheme();
            theme.setTo(context.getTheme());
        } else {
            wrappedResources = new CachedDrawableResources(this, context.getResources());
            theme = null;
        }
    }

    /**
     * Also false when tinting is unsupported, so wrap then returns the context unchanged.
     */
    public static boolean shouldWrap(Context context) {
        return !(context instanceof CompatContextWrapper) &&
                !(context.getResources() instanceof CachedDrawableResources) &&
                !(context.getResources() instanceof TintResources) &&
                TintResources.isTintSupported();
    }

    /**
     * 包装Context，同一个Context复用已有的包装实例
     */
    public static Context wrap(Context context) {
        if (shouldWrap(context)) {
            synchronized (lock) {
                if (activeWrappers != null) {
                    // The first pass drops cleared references. It walks backwards so removals do
                    // not shift indexes still to be visited.
                    for (int ix = activeWrappers.size() - 1; ix >= 0; --ix) {
                        final Reference<CompatContextWrapper> wrapperReference = activeWrappers.get(ix);
                        if (wrapperReference == null || wrapperReference.get() == null) {
                            activeWrappers.remove(ix);
                        }
                    }

                    for (int ix = activeWrappers.size() - 1; ix >= 0; --ix) {
                        final WeakReference<CompatContextWrapper> wrapperReference = activeWrappers.get(ix);
                        final CompatContextWrapper wrapper = wrapperReference != null ? wrapperReference.get() : null;
                        // Identity match on the base context: a wrapper is reused only for the
                        // very same Context object.
                        if (wrapper != null && wrapper.getBaseContext() == context) {
                            return wrapper;
                        }
                    }
                } else {
                    activeWrappers = new ArrayList<>();
                }

                final CompatContextWrapper wrapper = new CompatContextWrapper(context);
                activeWrappers.add(new WeakReference<>(wrapper));
                return wrapper;
            }
        }
        return context;
    }

    @Override
    public AssetManager getAssets() {
        return wrappedResources.getAssets();
    }

    @Override
    public Resources getResources() {
        return wrappedResources;
    }

    @Override
    public Resources.Theme getTheme() {
        return theme == null ? super.getTheme() : theme;
    }

    @Override
    public void setTheme(int resId) {
        // When a private theme exists, the style is layered onto it with force set to true,
        // overriding attributes already set.
        if (theme == null) {
            super.setTheme(resId);
        } else {
            theme.applyStyle(resId, true);
        }
    }
}
