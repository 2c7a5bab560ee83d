package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper for accessing newer {@link android.widget.EdgeEffect} features
 * in a backwards compatible fashion.
 */
public final class EdgeEffectCompat {

    /**
     * Creates an edge effect, using the attributes on API 31 and above.
     */
    public static EdgeEffect create(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Below API 31 the attributes are ignored.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31Impl.createEdgeEffect(context, attrs);
        }
        return new EdgeEffect(context);
    }

    /**
     * Returns the pull distance of the edge effect on API 31 and above, otherwise 0.
     */
    public static float getDistance(@NonNull EdgeEffect edgeEffect) {
        // Earlier versions keep no readable pull distance, so 0 is reported.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31Impl.getDistance(edgeEffect);
        } else {
            return 0;
        }
    }

    /**
     * Forwards the pull to the edge effect.
     *
     * @param edgeEffect The edge effect that will be notified.
     */
    public static void onPull(@NonNull EdgeEffect edgeEffect, float deltaDistance,
            float displacement) {
        EdgeEffectBaseImpl.onPull(edgeEffect, deltaDistance, displacement);
    }

    /**
     * On API 31 and above delegates to {@link EdgeEffect#onPullDistance(float, float)};
     * otherwise pulls the effect and returns the given distance.
     *
     * @param edgeEffect The EdgeEffect to pull
     * @param deltaDistance Change in distance since the last call.
     * @param displacement The displacement from the starting side of the effect.
     * @return the consumed distance
     */
    public static float onPullDistance(@NonNull EdgeEffect edgeEffect, float deltaDistance,
            float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            // Below API 31 the whole delta is reported as consumed.
            onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }

    /**
     * Version-specific implementations
     */
    public static class EdgeEffectBaseImpl {
        /**
         * The deprecated onPull is called only here, with the warning suppressed in one place.
         */
        @SuppressWarnings("deprecation")
        static void onPull(@NonNull EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }

    /**
     * Each call is wrapped so that an exception thrown by the platform falls back to a default
     * instead of propagating.
     */
    @SuppressWarnings("deprecation")
    @RequiresApi(31)
    public static class EdgeEffectApi31Impl {

        static EdgeEffect createEdgeEffect(@NonNull Context context, @Nullable AttributeSet attrs) {
            // Falls back to the plain constructor if the attribute-based one fails.
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable t) {
                // ignore
            }
            return new EdgeEffect(context);
        }

        static float getDistance(@NonNull EdgeEffect edgeEffect) {
            try {
                // If the call throws, 0 is returned.
                return edgeEffect.getDistance();
            } catch (Throwable t) {
                // ignore
            }
            return 0f;
        }

        static float onPullDistance(@NonNull EdgeEffect edgeEffect, float deltaDistance,
                float displacement) {
            try {
                // If this throws, the effect is still pulled the old way, but 0 is reported as
                // consumed, unlike the below-31 path.
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable t) {
                // ignore
            }
            onPull(edgeEffect, deltaDistance, displacement);
            return 0f;
        }
    }
}
