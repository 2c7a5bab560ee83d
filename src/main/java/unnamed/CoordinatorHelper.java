/*
 * Hooks app bar scroll offsets inside a CoordinatorLayout and reports to a listener whether the
 * bar is fully expanded or fully collapsed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorHelper {

  /**
   * Does nothing for views that are not a CoordinatorLayout; any Throwable from building,
   * disabling or attaching is swallowed, so a failure may leave only part of the setup done.
   */
  public static void applyCoordinatorSettings(View view, AnimatorBuilder animatorBuilder,
      OffsetChangeListener listener) {
    try {
      if (view instanceof CoordinatorLayout) {
        animatorBuilder.build().setEnabled(false);
        attachOffsetListeners((ViewGroup) view, listener);
      }
    } catch (Throwable ignored) {
      // Catch all exceptions.
    }
  }

  public static void attachOffsetListeners(ViewGroup coordinatorLayout,
      OffsetChangeListener listener) {
    // Checks every direct child, so each AppBarLayout gets its own listener; non-AppBarLayout
    // children are skipped.
    for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
      View view = coordinatorLayout.getChildAt(i);
      if (view instanceof AppBarLayout) {
        ((AppBarLayout) view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
          @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // With a scroll range of 300, offset 0 reports (true, false) and offset -300 reports
            // (false, true); offsets in between report both false.
            listener.onEdgeStateChanged(offset >= 0,
                offset + appBarLayout.getTotalScrollRange() <= 0);
          }
        });
      }
    }
  }
}
