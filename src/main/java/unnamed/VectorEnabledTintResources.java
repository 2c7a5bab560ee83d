/*
 * Resources wrapper that sends getDrawable through aq3.g().s while its weakly held Context is
 * still reachable, and through the inherited a(i) once it is gone. A static flag c is written by
 * c(boolean) and read by b().
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class VectorEnabledTintResources extends hq3 {
    /**
     * A WeakReference does not keep the Context alive, so this Resources object can outlive it.
     */
    public final WeakReference<Context> b;

    @SuppressWarnings("WeakerAccess")
    public VectorEnabledTintResources(@NonNull Context context, @NonNull Resources resources) {
        super(resources);
        b = new WeakReference<>(context);
    }

    public static boolean c;

    public static boolean b() {
        return c;
    }

    public static void c(boolean enabled) {
        c = enabled;
    }

    /**
     * Calls b() but ignores the result, so this returns false whatever c holds.
     */
    public static boolean d() {
        b();
        return false;
    }

    @Override
    public Drawable getDrawable(@DrawableRes int i) throws Resources.NotFoundException {
        // A null here means the Context has been collected, which selects the fallback path.
        final Context context = b.get();
        if (context != null) {
            return aq3.g().s(context, this, i);
        } else {
            return a(i);
        }
    }
}
