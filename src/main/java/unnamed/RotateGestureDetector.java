/*
 * Detects two-finger rotation by tracking the angle of the line through pointers 0 and 1. A
 * pointer going down or up while two are down sets the baseline, and each later move reports the
 * change in degrees plus the midpoint.
 */
package unnamed;

import android.view.MotionEvent;

public class RotateGestureDetector {
    public RotateListener listener;
    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;
    public float previousSlope;
    public float currentSlope;

    public RotateGestureDetector(RotateListener listener) {
        this.listener = listener;
    }

    /**
     * Also stores both positions for the midpoint. When both X values match, the slope is infinite
     * and atan gives 90°.
     */
    public final float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (float) ((secondY - firstY) / (secondX - firstX));
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);
                    // For example, a slope change from 0 to 1 gives atan(1) − atan(0) = 45°.
                    double angle = Math.toDegrees(Math.atan((double) currentSlope)) - Math.toDegrees(Math.atan((double) previousSlope));
                    // atan stays within ±90°, so a line passing vertical jumps by nearly 180°.
                    // Changes above 120° are dropped, but the baseline still moves on.
                    if (Math.abs(angle) <= 120.0d) {
                        listener.onRotate((float) angle, (firstX + secondX) / 2.0f, (firstY + secondY) / 2.0f);
                    }
                    previousSlope = currentSlope;
                    return;
                }
                return;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    previousSlope = computeSlope(event);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
