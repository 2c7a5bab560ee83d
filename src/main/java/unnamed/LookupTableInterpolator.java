/*
 * Maps an input to an output by linear interpolation between evenly spaced samples in a lookup
 * table that subclasses supply. Inputs at or beyond 0 and 1 are clamped to exactly 0 and 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * An Interpolator that linearly interpolates between elements of a lookup table.
 */
public abstract class LookupTableInterpolator 
               implements Interpolator
{
    public final float[] values;
    public final float stepSize;

    public LookupTableInterpolator(float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Example with 5 values and input 0.6: position 2, stepSize 0.25, weight 0.4, result
        // values[2] + 0.4 * (values[3] - values[2]). The min keeps position + 1 within the array.
        final int position = Math.min(
                (int) (input * (values.length - 1)),
                values.length - 2);

        final float quantized = position * stepSize;
        final float diff = input - quantized;
        final float weight = diff / stepSize;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
