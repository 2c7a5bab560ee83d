/*
 * Maps t from 0 to 1 onto a viscous-fluid curve and scales it so that t = 1 gives 1.
 * viscousFluid(1) is about 0.99942, so NORMALIZE is about 1.00058 and OFFSET ends near zero.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ViscousFluidInterpolator implements Interpolator {
    public static final float VISCOUS_FLUID_NORMALIZE = 1f / viscousFluid(1f);

    public static final float VISCOUS_FLUID_OFFSET = 1f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1f);

    public static float viscousFluid(float x) {
        // Scaling by 8 puts the switch between the two curve pieces at t = 1/8. At that point both
        // pieces give 1/e, so the curve is continuous.
        x *= 8.0f;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float t) {
        t = VISCOUS_FLUID_NORMALIZE * viscousFluid(t);
        // Input 0 maps to exactly 0, and the offset is skipped so the start stays at 0.
        if (t > 0) {
            t += VISCOUS_FLUID_OFFSET;
        }
        return t;
    }
}
