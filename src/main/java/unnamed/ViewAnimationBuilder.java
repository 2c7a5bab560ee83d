/*
 * Declares a chained-setter API for animating a view. Every method body throws a
 * NullPointerException, so no getter, setter or cancel call returns normally.
 */
package unnamed;

import android.view.View;

public class ViewAnimationBuilder {

    public long getStartDelay() {
        throw null;
    }

    public ViewAnimationBuilder setStartDelay(long startDelay) {
        throw null;
    }

    public long getDuration() {
        throw null;
    }

    public ViewAnimationBuilder setDuration(long duration) {
        throw null;
    }

    public boolean isStarted() {
        throw null;
    }

    public boolean isEnded() {
        throw null;
    }

    public boolean isRunning() {
        throw null;
    }

    public View getView() {
        throw null;
    }

    public float getAlpha() {
        throw null;
    }

    public float getTranslationY() {
        throw null;
    }

    public final void cancel() {
        throw null;
    }

}
