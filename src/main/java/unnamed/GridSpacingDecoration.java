package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid list: a gap between columns, a gap between rows, and extra space above the
 * first row and below the last.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int columnSpacing;
    private final int rowSpacing;
    private final int topSpacing;
    private final int bottomSpacing;

    public GridSpacingDecoration(int columnSpacing, int rowSpacing, int topSpacing, int bottomSpacing) {
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Each cell gives up an equal share of the column gaps, so all columns stay as wide.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        int itemCount = state.getItemCount();
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        outRect.top = position < spanCount ? topSpacing : rowSpacing;
        outRect.bottom = position >= lastRowStart ? bottomSpacing : 0;
    }
}
