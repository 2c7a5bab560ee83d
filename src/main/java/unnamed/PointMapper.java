/*
 * Abstract touch-to-zoom mapping. A subclass's projectPoint converts touch coordinates into a
 * centre point, which is wrapped with a radius and the optional aspectRatio in a ZoomArea.
 * mapPoint uses the default radius of 0.15. The no-argument constructor leaves aspectRatio null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Rational;

public abstract class PointMapper {
    public Rational aspectRatio;

    public static float getDefaultRadius() {
        return 0.15f;
    }

    public PointMapper() {
        this(null);
    }

    public PointMapper(Rational rational) {
        this.aspectRatio = rational;
    }

    public final ZoomArea mapPoint(float x, float y) {
        return mapPointWithRadius(x, y, getDefaultRadius());
    }

    public final ZoomArea mapPointWithRadius(float x, float y, float touchRadius) {
        PointF centerPoint = projectPoint(x, y);
        return new ZoomArea(centerPoint.x, centerPoint.y, touchRadius, this.aspectRatio);
    }

    public abstract PointF projectPoint(float touchX, float touchY);
}
