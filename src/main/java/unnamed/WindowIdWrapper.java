/*
 * Gives a view's WindowId value semantics: two wrappers are equal when the ids taken from their
 * views at construction are equal, with hashes to match.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public class WindowIdWrapper implements WindowIdentity {

  public final WindowId windowId;

  public WindowIdWrapper(View view) {
    windowId = view.getWindowId();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof WindowIdWrapper && ((WindowIdWrapper) o).windowId.equals(windowId);
  }

  @Override
  public int hashCode() {
    return windowId.hashCode();
  }

}
