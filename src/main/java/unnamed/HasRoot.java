/*
 * Exposes a single root View from whatever implements it.
 */
package unnamed;

import android.view.View;

public interface HasRoot {
  View getRoot();
}
