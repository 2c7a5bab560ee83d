/*
 * Adds to BaseView a callback that receives whether to show.
 */
package unnamed;

public interface VisibilityListener extends BaseView {
  void onVisibilityChanged(boolean show);
}
