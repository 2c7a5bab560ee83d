/*
 * One-line helpers that set a view's visibility, selection or image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public class ViewUtils {
    /**
     * False uses GONE, so the view also gives up its layout space, unlike setInvisibleState.
     */
    public static void setVisibleState(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setInvisibleState(View view, boolean visible) {
        // False uses INVISIBLE, so the hidden view keeps its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setImageRes(ImageView view, int resid) {
        view.setImageResource(resid);
    }
}
