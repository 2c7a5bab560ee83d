/*
 * Abstract Drawable with no members of its own; subclasses supply Drawable's abstract methods.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {
}
