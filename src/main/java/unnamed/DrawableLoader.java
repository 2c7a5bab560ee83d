package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {

    /**
     * Volatile, so once one thread finds AppCompat missing, later loads on any thread skip it.
     */
    public static volatile boolean appCompatEnabled = true;

    /**
     * Loads a drawable through {@link #loadDrawable(Context, Context, int, Resources.Theme)},
     * using the context both as the calling context and the resource context.
     */
    public static Drawable getDrawable(Context context,
                                               @DrawableRes int resId, Resources.Theme theme) {
        return loadDrawable(context, context, resId, theme);
    }

    /**
     * Returns a {@link Drawable} for the given resource id, loaded with the theme of the
     * resource context.
     *
     * @param context        The calling context.
     * @param resourceContext The context whose resources the drawable is loaded from.
     * @param resId          The ID of the drawable resource to load.
     * @return the loaded Drawable.
     */
    public static Drawable getDrawable(
            Context context, Context resourceContext, @DrawableRes int resId) {
        return loadDrawable(
                context, resourceContext, resId, null /* Use default theme */);
    }

    public static Drawable loadDrawable(
            Context originalContext, Context context, @DrawableRes int resId,
            Resources.Theme theme) {
        try {
            // AppCompat is tried first unless an earlier call found it missing.
            if (appCompatEnabled) {
                return loadFromAppCompat(context, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is unavailable; remember that for later.
            appCompatEnabled = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is rethrown when both contexts share a package. For a
            // resource context from another package, the drawable is loaded without the theme.
            if (originalContext.getPackageName().equals(context.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            // We can just fallthrough to normal loading.
        }
        // Reached when AppCompat is disabled, went missing on this call, or did not find the
        // resource. Without a theme, the resource context's own theme is used.
        return loadFromResources(context, resId, theme == null ? context.getTheme() : theme);
    }

    public static Drawable loadFromResources(Context context, @DrawableRes int resId,
                                                      Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), resId, theme);
    }

    public static Drawable loadFromAppCompat(Context context, @DrawableRes int resId,
                                                      Resources.Theme theme) {
        // If we've been given a theme, load through a context wrapped with that theme.
        if (theme != null) {
            context = new ContextThemeWrapper(context, theme);
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
