/*
 * Gives a RecyclerView item drag feedback. While a gesture is active, d saves the item's td4.w
 * value under a view tag the first time, passes 1 plus the largest td4.w of the other children to
 * td4.z0, and moves the view by dX and dY. Method a reverses this: it passes the saved Float back
 * to td4.z0, clears the tag and resets the translation. INSTANCE is one shared instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of the {@link fd1} interface which
 * does nothing in {@link #c(Canvas, RecyclerView, View, float, float, int, boolean)} and {@link
 * #b(View)}.
 *
 */
public class ItemTouchUIUtilImpl implements fd1 {
    public static final fd1 INSTANCE = new ItemTouchUIUtilImpl();

    public static float findMaxElevation(@NonNull RecyclerView recyclerView, @NonNull View itemView) {
        final int childCount = recyclerView.getChildCount();
        // max starts at 0, so a list holding only the dragged item, or only non-positive values,
        // gives 0. For example, other children at 2 and 4 give 4, and d then passes 5.
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = td4.w(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void c(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                  @NonNull View view, float dX, float dY, int actionState,
                  boolean isCurrentlyActive) {

    }

    @Override
    public void d(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                  @NonNull View view, float dX, float dY, int actionState,
                  boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(qk3.item_touch_helper_previous_elevation);
            // The null check means repeated calls during one gesture keep the first saved value
            // instead of overwriting it with the raised one.
            if (originalElevation == null) {
                originalElevation = td4.w(view);

                final float newElevation = 1f + findMaxElevation(recyclerView, view);
                td4.z0(view, newElevation);
                view.setTag(qk3.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // Translation is applied whether or not the gesture is active, so the view still follows
        // dX and dY after release.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void b(@NonNull View view) {
        //do nothing
    }

    @Override
    public void a(@NonNull View view) {
        final Object tag = view.getTag(qk3.item_touch_helper_previous_elevation);
        // Only a Float tag is passed back to td4.z0; the tag and translation are reset in every
        // case.
        if (tag != null && tag instanceof Float) {
            td4.z0(view, (Float) tag);
        }
        // Clearing the tag lets the next drag save a fresh value in d.
        view.setTag(qk3.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
