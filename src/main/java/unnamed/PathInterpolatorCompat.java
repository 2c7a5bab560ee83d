/*
 * Static helpers that build android PathInterpolator objects from a Path or from Bézier control
 * points; the outer methods return them typed as plain Interpolators.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class PathInterpolatorCompat {

    public static Interpolator createPathInterpolator(Path path) {
        return PathInterpolatorFactory.createFromPath(path);
    }

    /**
     * Builds a cubic curve from (0,0) to (1,1) shaped by the two given control points.
     */
    public static Interpolator createCubicInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        return PathInterpolatorFactory.createCubic(controlX1, controlY1, controlX2, controlY2);
    }

    public static class PathInterpolatorFactory {
        /**
         * The path supplies the curve shape directly.
         */
        public static PathInterpolator createFromPath(Path path) {
            return new PathInterpolator(path);
        }
        public static PathInterpolator createCubic(float controlX1, float controlY1, float controlX2, float controlY2) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }
        /**
         * Builds a quadratic curve from (0,0) to (1,1) with a single control point.
         */
        public static PathInterpolator createQuad(float controlX, float controlY) {
            return new PathInterpolator(controlX, controlY);
        }

    }
}
