/*
 * Declares a fluent builder for animations: reset and every setter return the builder for
 * chaining, build() produces a RefreshHandle, and createAnimator returns a ValueAnimator for an
 * index.
 */
package unnamed;

import android.animation.ValueAnimator;

public
interface AnimatorBuilder {

  public RefreshHandle build();

  public ValueAnimator createAnimator(final int index);

  public AnimatorBuilder reset();

  public AnimatorBuilder setDuration(int duration);

  public AnimatorBuilder setEnabled(boolean enabled);

  public AnimatorBuilder setFrom(AnimatorProperty property, boolean position);

  public AnimatorBuilder setListener(AnimatorListener listener);

  public AnimatorBuilder setRange(int range, boolean reverse);

  public AnimatorBuilder setValue(AnimatorProperty property, int value);
}
