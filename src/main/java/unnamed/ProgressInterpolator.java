/*
 * An Android Interpolator that also exposes its current progress value.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ProgressInterpolator implements Interpolator {
    public abstract float getProgressValue();
}
