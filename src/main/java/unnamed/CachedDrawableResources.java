/*
 * Resources wrapper whose getDrawable gets each drawable from the inherited a(id). When that
 * result is non-null and the weakly held context is still reachable, it passes context, id and
 * drawable to DrawableCache.g().w before returning the drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class CachedDrawableResources extends CompatResources {

    /**
     * Weak, so these resources do not keep the context alive; once it is collected, the
     * DrawableCache call is skipped.
     */
    public final WeakReference<Context> contextRef;

    public CachedDrawableResources(Context context, Resources impl) {
        super(impl);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        Drawable result = a(id);
        Context context = contextRef.get();
        if (result != null && context != null) {
            DrawableCache.g().w(context, id, result);
        }
        return result;
    }
}
