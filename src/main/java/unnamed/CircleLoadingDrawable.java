/*
 * Draws eight dots evenly spaced on a ring and pulses each dot's size and opacity with staggered,
 * endlessly repeating animators. The two halves meet only through the shared scales and alphas
 * arrays: listeners created in createAnimators write into them and call invalidate, and
 * drawCircles reads them on the next draw. getCirclePoint turns each dot's angle into a position
 * around the drawable's centre.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class CircleLoadingDrawable extends LoadingDrawable {

    /**
     * Per-dot scale factor for dots 0–7, in the same order drawCircles places them; every dot
     * starts at full size.
     */
    public float[] scales = new float[]{1, 1, 1, 1, 1, 1, 1, 1};

    /**
     * Per-dot paint alpha in the 0–255 range, written by the alpha animators and applied just
     * before each dot is drawn.
     */
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public void drawCircles(Canvas canvas, Paint paint) {
        // The dot radius is a tenth of the width, and the ring radius below subtracts it so dots
        // stay inside the bounds. For a 100×100 drawable the radius is 10 and the ring radius is
        // 40, so dot 0 is centred at (90, 50) and reaches exactly to the right edge.
        float radius = getWidth() / 10;
        for (int i = 0; i < 8; i++) {
            // save and restore undo each dot's translate and scale, so they do not pile up across
            // loop passes.
            canvas.save();
            // Steps of π/4 (45°) place eight dots around the full circle. Because canvas y grows
            // downward, increasing angles run clockwise on screen.
            Point point = getCirclePoint(getWidth(), getHeight(), getWidth() / 2 - radius, i * (Math.PI / 4));
            canvas.translate(point.x, point.y);
            // Scaling after moving the origin to the dot's centre makes the dot shrink about its
            // own centre, which is why it is drawn at (0, 0).
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Start offsets for dots 0–7: the offsets grow by 120 ms up to dot 6 and by 60 ms for dot
        // 7, so the pulse travels around the ring.
        final int[] delays = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};
        for (int i = 0; i < 8; i++) {
            // A final copy of the loop index, so that each listener writes to its own slot in the
            // arrays.
            final int index = i;
            // Each cycle goes 1 → 0.4 → 1 over 1000 ms and repeats forever. ValueAnimator applies
            // the start delay only before the first run, so the phase gap between dots remains
            // across repeats.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Writes into the shared array, then invalidate requests a redraw so
                    // drawCircles picks up the new value.
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });

            // Opacity goes 255 → 77 → 255. Because it uses the same duration and delay as the
            // scale animator for this dot, a dot is faintest when it is smallest.
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 77, 255);
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setStartDelay(delays[i]);
            addUpdateListener(alphaAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });

            // Each dot adds two animators, scale then alpha, so the returned list holds 16
            // entries.
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

    /**
     * Converts polar coordinates to canvas coordinates around (w/2, h/2), where w/2 and h/2 use
     * integer division. For w = h = 100, radius 40 and radian π/2, the result is about (50, 90),
     * the bottom of the ring.
     */
    public Point getCirclePoint(int w, int h, float radius, double radian) {
        float x = (float) (w / 2 + radius * Math.cos(radian));
        float y = (float) (h / 2 + radius * Math.sin(radian));
        return new Point(x, y);
    }

    public final class Point {
        public float x;
        public float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
