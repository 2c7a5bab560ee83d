package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import androidx.core.view.ViewCompat;

/**
 * Helper class for automatically scrolling a view in response to touch events near its edges.
 * This class does not perform scrolling itself. Instead, subclasses implement
 * {@link #scrollTargetBy(int, int)} to perform the actual view scrolling, and
 * {@link #canTargetScrollHorizontally(int)} and {@link #canTargetScrollVertically(int)} to
 * report whether the target can scroll in a given direction.
 *
 * <p>Scrolling in response to touch events is enabled and disabled with
 * {@link #setEnabled(boolean)}. After being constructed, the helper may be configured using its
 * setter methods, which return the helper for chaining.
 */
public abstract class AutoScrollHelper implements View.OnTouchListener {

    /**
     * Marks "no limit" for edge sizes and velocities.
     */
    private static final float NO_MAX_F = Float.MAX_VALUE;

    /**
     * Scrolls only while the pointer is inside the view. As the pointer moves closer to the
     * edge of the view, the scroll speed increases until it hits max speed at the edge.
     */
    static final int EDGE_MODE_CLAMPED = 0;

    /**
     * Like {@link #EDGE_MODE_CLAMPED}, but if the pointer moves outside the view while
     * scrolling, scrolling continues at max speed.
     */
    static final int EDGE_MODE_HOLD_LAST_EDGE = 1;

    /**
     * Scrolls only while the pointer is outside the view. The scroll speed increases with the
     * distance beyond the edge.
     */
    static final int EDGE_MODE_LATCHING = 2;

    // Current scrolling parameters.
    public final ScrollerState scroller = new ScrollerState();

    public final Interpolator interpolator = new AccelerateInterpolator();
    public final View target;

    // [x, y] Fraction of the  view at which the view should react.
    public float[] edgeFraction = new float[]{0, 0};

    // [x, y] The maximum edge size in pixels.
    public float[] edgeMax = new float[]{NO_MAX_F, NO_MAX_F};

    // [x, y] Velocity relative to the target view size, per millisecond.
    public float[] velocityFraction = new float[]{0, 0};

    // [x, y] The minimum velocity in pixels per millisecond at which the view may scroll.
    public float[] velocityMin = new float[]{0, 0};

    // [x, y] The maximum velocity in pixels per millisecond at which the view may scroll.
    public float[] velocityMax = new float[]{NO_MAX_F, NO_MAX_F};

    // Whether a cancel event should be sent to the target view.
    public boolean cancelPending;

    public boolean enabled = false;

    // Whether the scroller must be restarted on the next run.
    public boolean resetPending;

    // Whether the view is actively scrolling.
    public boolean scrolling;

    // Whether the activation delay has already been applied.
    public boolean delayScheduled;

    public Runnable scrollRunnable;

    // The delay in milliseconds after the motion event at which scrolling starts.
    public int activationDelay;

    /** Edge behavior mode. */
    public int edgeMode;

    // Whether touch events are consumed while scrolling.
    public boolean exclusive;

    // The default ViewConfiguration tap timeout.
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Creates a new definition for auto-scrolling motion interactions.
     *
     * @param target The view that will be auto-scrolling.
     */
    public AutoScrollHelper(View target) {
        this.target = target;

        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        // Set up some sane defaults.
        final int maxVelocity = (int) (1575 /* dp per s */ * metrics.density + 0.5f /* round */);
        // At density 2 this is (int) 3150.5 = 3150 px/s, stored as 3.15 px/ms. The minimum below
        // works out to 630 px/s, or 0.63 px/ms.
        setMaxVelocity(maxVelocity, maxVelocity);

        final int minVelocity = (int) (315 /* dp per s */ * metrics.density + 0.5f /* round */);
        setMinVelocity(minVelocity, minVelocity);

        setEdgeMode(EDGE_MODE_HOLD_LAST_EDGE);
        setMaxEdges(NO_MAX_F, NO_MAX_F);
        setEdgeFraction(0.2f, 0.2f);
        setVelocityFraction(1f, 1f);
        // With the tap timeout as the delay, a quick tap near an edge lifts before the delayed
        // run. Its requestStop clears scrolling, so no scroll happens.
        setActivationDelay(tapTimeout);
        setRampUpDuration(500);
        setRampDownDuration(500);
    }

    /**
     * Checks max first, so if min is greater than max the result is max.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Calls {@link View#onTouchEvent(MotionEvent)} with {@link MotionEvent#ACTION_CANCEL} on the
     * target view.
     */
    public void cancelTargetTouch() {
        final long eventTime = SystemClock.uptimeMillis();
        final MotionEvent cancel =
                MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        target.onTouchEvent(cancel);
        // The event came from obtain, so it is recycled once the target has handled it.
        cancel.recycle();
    }

    /**
     * Computes the current scrolling velocity for one dimension.
     *
     * @param direction The axis index (0 for horizontal, 1 for vertical).
     * @param coordinate The coordinate along the current direction (x or y).
     * @param size The size along the current direction (width or height).
     * @param threshold The size of the target view along the current direction.
     * @return The scrolling velocity, in pixels per millisecond.
     */
    public final float computeScrollDelta(
            int direction, float coordinate, float size, float threshold) {
        final float value = computeAxisDelta(edgeFraction[direction], size, edgeMax[direction],
                coordinate);
        // Zero returns before clamping. Otherwise the minimum velocity would turn "no scroll" into
        // a slow scroll.
        if (value == 0) {
            return 0;
        }

        // Scale the relative velocity by the target size and clamp it to the velocity limits,
        // keeping the sign of the edge amount.
        final float velocity = velocityFraction[direction];
        final float lower = velocityMin[direction];
        final float upper = velocityMax[direction];
        // Example: a fraction of 0.001 and a 1000 px target give 1 px/ms per unit of edge amount.
        // An amount of 0.5 yields 0.5 px/ms, which is raised to a 0.63 px/ms minimum.
        final float s = velocity * threshold;

        // The magnitude is clamped and the sign restored, so the limits apply the same in both
        // directions.
        if (value > 0) {
            return clamp(value * s, lower, upper);
        } else {
            return -clamp(-value * s, lower, upper);
        }
    }

    /**
     * Computes the amount of scrolling to perform along one dimension.
     *
     * @param fraction Fraction of the view to consider an edge.
     * @param size The view length.
     * @param max The maximum edge size.
     * @param value The distance into the view, if positive; or the distance outside the view, if
     *         negative.
     * @return The amount of scrolling to perform, in the range {@code [-1, 1]}.
     */
    public final float computeAxisDelta(float fraction, float size, float max, float value) {
        // Example: a 0.2 fraction of a 500 px view gives a 100 px edge. A point at 25 px gives a
        // leading amount of 0.75 and a trailing amount of 0. The delta is -0.75, or -0.5625 after
        // the default accelerate curve (x squared).
        final float edgeSize = clamp(fraction * size, 0, max);
        final float leadingEdge = computeEdgeAmount(value, edgeSize);
        final float trailingEdge = computeEdgeAmount(size - value, edgeSize);
        // Nearness to the leading edge gives a negative result, nearness to the trailing edge a
        // positive one. When the two edges overlap, they partly cancel.
        float valueDelta = trailingEdge - leadingEdge;

        // The interpolator is fed a non-negative input, and the sign is reapplied afterwards.
        if (valueDelta < 0) {
            valueDelta = -interpolator.getInterpolation(-valueDelta);
        } else if (valueDelta > 0) {
            valueDelta = interpolator.getInterpolation(valueDelta);
        } else {
            return 0;
        }

        // Latching amounts can exceed 1 and stay above 1 after interpolation, so the result is
        // capped to [-1, 1].
        return clamp(valueDelta, -1, 1);
    }

    /**
     * Computes the amount of scrolling to perform for a single edge, depending on the current
     * {@linkplain #setEdgeMode(int) edge mode}.
     *
     * @param value The distance into the view, if positive; or the distance outside the view, if
     *         negative.
     * @param edgeSize The size of the edge, in pixels.
     * @return The amount of scrolling to perform.
     */
    public final float computeEdgeAmount(float value, float edgeSize) {
        // This also avoids dividing by a zero edge size below.
        if (edgeSize == 0) {
            return 0;
        }

        switch (edgeMode) {
            case EDGE_MODE_CLAMPED:
            case EDGE_MODE_HOLD_LAST_EDGE:
                // Calculate the distance from the leading edge.
                if (value < edgeSize) {
                    // A point outside the view gives 0 in clamped mode. Hold-last-edge returns
                    // full strength outside only while already scrolling, so moving outside cannot
                    // start a scroll.
                    if (value >= 0) {
                        // Leading edge. Increases as the point approaches the view edge.
                        return 1 - value / edgeSize;
                    } else if (scrolling && edgeMode == EDGE_MODE_HOLD_LAST_EDGE) {
                        // Beyond the leading edge while scrolling: hold the maximum amount.
                        return 1;
                    }
                }
                break;
            // Example: 50 px outside a 100 px edge gives 0.5. At 200 px outside it gives 2, which
            // is capped later.
            case EDGE_MODE_LATCHING:
                // Continue scrolling based on where the point exceeded the view edge.
                if (value < 0) {
                    // Increases as the point moves further outside the view.
                    return value / -edgeSize;
                }
                break;
        }

        // Means scrolling should be stationary.
        return 0;
    }

    /**
     * Stops scrolling: immediately if the scroller has not started yet, otherwise by ramping
     * down.
     */
    public final void requestStop() {
        // While resetPending is set, the scroller has not been started for this run, so its timing
        // cannot drive a ramp-down. Clearing scrolling makes the runnable exit instead.
        if (resetPending) {
            scrolling = false;
        } else {
            scroller.requestStop();
        }
    }

    /**
     * Sets the number of milliseconds before automatically scrolling starts.
     *
     * @param delayMillis Delay in milliseconds before scrolling starts.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setActivationDelay(int delayMillis) {
        activationDelay = delayMillis;
        return this;
    }

    /**
     * Specifies how to interpolate the view edges depending on the position of the pointer.
     *
     * @param mode Edge mode ({@link #EDGE_MODE_CLAMPED}, {@link #EDGE_MODE_HOLD_LAST_EDGE} or
     * {@link #EDGE_MODE_LATCHING}).
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setEdgeMode(int mode) {
        edgeMode = mode;
        return this;
    }

    /**
     * Enables automatically scrolling the associated view.
     *
     * @param enabled {@code true} to allow automatically scrolling the associated view in response
     * to touch events.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setEnabled(boolean enabled) {
        // Only a change from true to false stops a scroll in progress.
        if (this.enabled && !enabled) {
            requestStop();
        }
        this.enabled = enabled;
        return this;
    }

    /**
     * Sets the maximum velocity at which the target view may auto-scroll in response to pointer
     * events.
     *
     * <p>When the view is scrolling at max velocity, the view will be auto-scrolling this many
     * pixels after one second.
     *
     * @param horizontalMax Maximum horizontal velocity, in pixels per second.
     * @param verticalMax Maximum vertical velocity, in pixels per second.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setMaxVelocity(float horizontalMax, float verticalMax) {
        // Stored per millisecond, so 3150 px/s becomes 3.15.
        velocityMax[0] = horizontalMax / 1000f;
        velocityMax[1] = verticalMax / 1000f;
        return this;
    }

    /**
     * Sets the minimum velocity at which the target view may auto-scroll in response to pointer
     * events.
     *
     * <p>When the view begins scrolling, the view will be auto-scrolling this many pixels after
     * one second, and may gradually accelerate until reaching the {@link
     * #setMaxVelocity(float, float) maximum velocity}.
     *
     * @param horizontalMin Minimum horizontal velocity, in pixels per second.
     * @param verticalMin Minimum vertical velocity, in pixels per second.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setMinVelocity(float horizontalMin, float verticalMin) {
        velocityMin[0] = horizontalMin / 1000f;
        velocityMin[1] = verticalMin / 1000f;
        return this;
    }

    /**
     * Sets the duration over which scrolling will ramp down to stationary velocity.
     *
     * @param durationMillis Duration in milliseconds over which scrolling will ramp down to
     *         stationary velocity.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setRampDownDuration(int durationMillis) {
        scroller.setRampDownDuration(durationMillis);
        return this;
    }

    /**
     * Sets the duration over which scrolling will ramp up to maximum velocity.
     *
     * @param durationMillis Duration in milliseconds over which scrolling will ramp up to maximum
     *         velocity.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setRampUpDuration(int durationMillis) {
        scroller.setRampUpDuration(durationMillis);
        return this;
    }

    /**
     * Sets the edge in view fraction where auto-scrolling begins.
     *
     * @param horizontalEdge Horizontal edge fraction where auto-scrolling begins. For example, a
     *         edge of {@code 0.2f} will start auto-scrolling when the pointer begins moving
     *         within the left or right 20%.
     * @param verticalEdge Vertical edge fraction where auto-scrolling begins. For example, a
     *         edge of {@code 0.2f} will start auto-scrolling when the pointer begins
     *         moving within the top or bottom 20%.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setEdgeFraction(float horizontalEdge, float verticalEdge) {
        edgeFraction[0] = horizontalEdge;
        edgeFraction[1] = verticalEdge;
        return this;
    }

    /**
     * Sets the scrolling velocity relative to the size of the target view.
     *
     * @param horizontalMax Horizontal velocity, as a fraction of the target width per second.
     * @param verticalMax Vertical velocity, as a fraction of the target height per second.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setVelocityFraction(float horizontalMax, float verticalMax) {
        // Stored per millisecond, so 1 target size per second becomes 0.001 of the target size per
        // ms.
        velocityFraction[0] = horizontalMax / 1000f;
        velocityFraction[1] = verticalMax / 1000f;
        return this;
    }

    /**
     * Sets the maximum size of the edges in which auto-scrolling reacts.
     *
     * @param horizontalEdge Maximum horizontal edge size, in pixels.
     * @param verticalEdge Maximum vertical edge size, in pixels.
     * @return This helper, for convenience.
     */
    public AutoScrollHelper setMaxEdges(float horizontalEdge, float verticalEdge) {
        edgeMax[0] = horizontalEdge;
        edgeMax[1] = verticalEdge;
        return this;
    }

    /**
     * Returns whether the target view can scroll horizontally in a certain direction.
     *
     * @param direction Negative to check scrolling left, positive to check scrolling right.
     * @return {@code true} if the target view can scroll.
     */
    public abstract boolean canTargetScrollHorizontally(int direction);

    /**
     * Returns whether the target view can scroll vertically in a certain direction.
     *
     * @param direction Negative to check scrolling up, positive to check scrolling down.
     * @return {@code true} if the target view can scroll.
     */
    public abstract boolean canTargetScrollVertically(int direction);

    /**
     * Scrolls the target view by the given distance.
     *
     * @param deltaX Horizontal distance to move.
     * @param deltaY Vertical distance to move.
     */
    public abstract void scrollTargetBy(int deltaX, int deltaY);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the view's own handling.
        if (!enabled) {
            return false;
        }

        switch (event.getActionMasked()) {
            // DOWN starts a new gesture, so the target is owed a cancel again and the activation
            // delay applies again. It falls through so that a press already inside an edge zone
            // can start scrolling.
            case MotionEvent.ACTION_DOWN:
                cancelPending = true;
                delayScheduled = false;
                // FALLTHROUGH
            case MotionEvent.ACTION_MOVE:
                // Edge zones use the touched view's size, while velocity scales with the target's
                // size.
                final float deltaX = computeScrollDelta(0, event.getX(), v.getWidth(),
                        target.getWidth());
                final float deltaY = computeScrollDelta(1, event.getY(), v.getHeight(),
                        target.getHeight());
                scroller.setVelocity(deltaX, deltaY);

                if (!scrolling && isScrollNeeded()) {
                    startScrolling();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                requestStop();
                break;
        }
        // The event is consumed only in exclusive mode and only while scrolling.
        return exclusive && scrolling;
    }

    public final void startScrolling() {
        if (scrollRunnable == null) {
            scrollRunnable = new ScrollRunnable();
        }

        scrolling = true;
        // Tells the runnable to start the scroller on its first run, so timing begins after the
        // activation delay.
        resetPending = true;
        // The delay applies once per gesture. A restart later in the same gesture runs at once.
        if (!delayScheduled && activationDelay > 0) {
            ViewCompat.postOnAnimationDelayed(target, scrollRunnable, activationDelay);
        } else {
            scrollRunnable.run();
        }
        delayScheduled = true;
    }

    public boolean isScrollNeeded() {
        final ScrollerState scroller = this.scroller;
        // A zero direction means no scroll is needed on that axis. Either axis that can scroll is
        // enough.
        final int verticalDirection = scroller.getDirectionY();
        final int horizontalDirection = scroller.getDirectionX();
        return (verticalDirection != 0 && canTargetScrollVertically(verticalDirection))
                || (horizontalDirection != 0 && canTargetScrollHorizontally(horizontalDirection));
    }

    /**
     * Update helper that is pinged by the animations system repeatedly to scroll a view in frames.
     */
    public class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            // A stop during the activation delay cleared scrolling, so the delayed run ends here
            // without reposting.
            if (!scrolling) {
                return;
            }
            if (resetPending) {
                resetPending = false;
                scroller.start();
            }
            final ScrollerState scroller = AutoScrollHelper.this.scroller;
            // Ending here leaves scrolling false, so a later move can call startScrolling again.
            if (scroller.isFinished() || !isScrollNeeded()) {
                scrolling = false;
                return;
            }
            // The target gets one cancel per gesture, just before the first scroll step.
            if (cancelPending) {
                cancelPending = false;
                cancelTargetTouch();
            }

            scroller.computeDelta();
            final int dx = scroller.getDeltaX();
            final int dy = scroller.getDeltaY();

            scrollTargetBy(dx, dy);

            // Keep going if we're not done scrolling.
            ViewCompat.postOnAnimation(target, this);
        }
    }

    /**
     * Handles automatically scrolling a view (x, y).
     */
    public static class ScrollerState {
        // Current velocity.
        public float velocityX;
        public float velocityY;

        // The animation starting time, in AnimationUtils.currentAnimationTimeMillis().
        public long startTime = Long.MIN_VALUE;

        // The animation stopping time
        public long stopTime = -1;

        // The time of the last delta computation.
        public long lastUpdate = 0;

        // The horizontal and vertical distances traveled since the last update.
        public int deltaX = 0;
        public int deltaY = 0;

        // The duration of the scrolling ramp-up and ramp-down phases.
        public int rampUpDuration;
        public int rampDownDuration;

        /**
         * The duration for which the animation will ramp-down after a call to
         * {@link #requestStop()}.  Based on the system clock time measured
         * against {@link AnimationUtils#currentAnimationTimeMillis()}.
         *
         * @see {@link #requestStop()}
         */
        public int stopDuration;

        /**
         * The scaling factor applied to the animation while ramping down after a call to
         * {@link #requestStop()}.
         *
         * @see {@link #requestStop()}
         */
        public float stopScale;

        /**
         * A simple alpha for the ramp up and ramp down, based on the following equations:
         *
         * <ol>
         *     <li>{@code 0.5 * x}<br>
         *         Ramp up [0, {@link #rampUpDuration}]; x is a percentage of the total ramp up
         *         duration
         *         </li>
         *         <li>{@code (1 - {@link #stopScale}) + {@link #stopScale} * x}<br>
         *         Ramp Down ({@link #stopTime, {@link #stopTime} + {@link #stopDuration}]; x is a
         *         percentage of how far into the ramp down period we are.
         *     </li>
         * </ol>
         *
         * @param currentTime The system clock that should match
         *         {@link AnimationUtils#currentAnimationTimeMillis()}
         * @return An alpha value.
         * @see {@link #interpolate(float)}
         */
        public final float computeRampAlpha(long currentTime) {
            // Alpha runs from 0 to 0.5 while ramping up, and from 1 - stopScale to 1 while ramping
            // down. interpolate maps 0.5 to full speed and 1 to zero. Example: 250 ms into a 500
            // ms ramp-up gives 0.25, a speed factor of 0.75.
            if (currentTime < startTime) {
                return 0;
            }
            if (stopTime < 0 || currentTime < stopTime) {
                // We are ramping up.
                return 0.5f * (clamp((float) (currentTime - startTime) / rampUpDuration, 0f, 1f));
            }
            // We are ramping down
            return 1 - stopScale
                    + stopScale * clamp((float) (currentTime - stopTime) / stopDuration, 0f, 1f);
        }

        /**
         * A function for computing the interpolation (y) for equidistant points (x). All
         * scroll interpolation should be done through this function. Based on:
         * {@code y = -4 * x^2 + 4 * x}.
         *
         * @param fraction A percentage of duration in the range [0, 1].
         * @return [0, 1]
         */
        public final float interpolate(float fraction) {
            // Peaks at 1 when the fraction is 0.5 and is 0 at 0 and at 1. It is symmetric about
            // 0.5, so x and 1 - x give the same value.
            return -4f * fraction * fraction + 4f * fraction;
        }

        /**
         * @return {@code true} if the animation is done or no longer valid.
         */
        public boolean isFinished() {
            // stopTime is -1 until requestStop, so a running scroll never counts as finished.
            // After a stop, it finishes stopDuration ms later.
            return stopTime > 0
                    && AnimationUtils.currentAnimationTimeMillis() > (stopTime + stopDuration);
        }

        /**
         * Compute the deltas (distances traveled), based on the current time and traveling velocity.
         */
        public void computeDelta() {
            // lastUpdate becomes non-zero only once start() has run.
            if (lastUpdate == 0) {
                throw new RuntimeException("Cannot compute scroll delta before "
                        + "calling start()");
            }
            final long time = AnimationUtils.currentAnimationTimeMillis();
            final float s = interpolate(computeRampAlpha(time));
            final long elapsedTime = time - lastUpdate;
            lastUpdate = time;
            // Example: 16 ms × factor 1 × 3.15 px/ms = 50.4, truncated to 50. The fraction is
            // dropped, not carried into the next frame.
            deltaX = (int) (elapsedTime * s * velocityX);
            deltaY = (int) (elapsedTime * s * velocityY);
        }

        public int getDeltaX() {
            return deltaX;
        }

        public int getDeltaY() {
            return deltaY;
        }

        public int getDirectionX() {
            // Gives 1 or -1 by sign. For 0 the division gives NaN, which casts to 0.
            return (int) (velocityX / Math.abs(velocityX));
        }

        public int getDirectionY() {
            return (int) (velocityY / Math.abs(velocityY));
        }

        /**
         * Set the object to immediately be stopped but continue ramping down from the
         * {@link #interpolate(float) interpolated} position.
         * <p>
         * After calling this method {@link #isFinished()} will return {@code true} after a delay in
         * the range [0, {@link #setRampDownDuration(int)}] based on the elapsed time since the
         * start.
         * </p>
         * This allows a sense of deceleration of a interpolated scroll.
         */
        public void requestStop() {
            final long time = AnimationUtils.currentAnimationTimeMillis();
            // The ramp-down lasts no longer than the scroll has run, and at most rampDownDuration.
            // A stop 200 ms in ramps down over 200 ms.
            stopDuration = clamp(
                    (int) (time - startTime), 0, rampDownDuration);
            // Keeping the current alpha starts the ramp-down at 1 - alpha, which interpolate maps
            // to the same speed, so the speed does not jump. Example: alpha 0.2 and 0.8 both give
            // 0.64.
            stopScale = computeRampAlpha(time);
            stopTime = time;
        }

        /**
         * Set the duration of the ramp-down phase of the scrolling.
         *
         * @param rampDownDuration The number of milliseconds for the ramp-down of
         *                         the scrolling run.
         */
        public void setRampDownDuration(int rampDownDuration) {
            this.rampDownDuration = rampDownDuration;
        }

        /**
         * Set the duration of the ramp-up phase of the scrolling.
         *
         * @param rampUpDuration The number of milliseconds for the ramp-up of
         *                       the scrolling run.
         */
        public void setRampUpDuration(int rampUpDuration) {
            this.rampUpDuration = rampUpDuration;
        }

        /**
         * Sets the velocity.
         *
         * @param x Horizontal component.
         * @param y Vertical component.
         */
        public void setVelocity(float x, float y) {
            this.velocityX = x;
            this.velocityY = y;
        }

        /**
         * Starts the scrolling interpolation run, marking the start time.
         */
        public void start() {
            startTime = AnimationUtils.currentAnimationTimeMillis();
            stopTime = -1;
            // Measuring from startTime makes the first computeDelta start at zero elapsed time and
            // satisfies its start() check.
            lastUpdate = startTime;
            stopScale = 0.5f;
            deltaX = 0;
            deltaY = 0;
        }
    }
}
