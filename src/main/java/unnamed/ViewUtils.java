package unnamed;

import android.view.View;
import android.widget.ImageView;

public class ViewUtils {
    public static void setVisibleState(View view, boolean b) {
        // False uses GONE, so the hidden view also gives up its layout space.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public static void setInvisibleState(View view, boolean b) {
        // False uses INVISIBLE, so the hidden view keeps its layout space.
        view.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setSelectedState(View view, boolean b) {
        view.setSelected(b);
    }

    public static void setImageRes(ImageView view, int resid) {
        view.setImageResource(resid);
    }
}
