/*
 * Thin static wrapper that loads an Interpolator resource by id through AnimationUtils and lets
 * Resources.NotFoundException through for a missing id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 加载自定义插值器
 */
public class InterpolatorLoader {
    public static Interpolator loadInterpolator(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadInterpolator(context, id);
    }
}
