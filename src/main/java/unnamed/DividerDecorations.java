/*
 * Reserves a strip of the given height under every row through getItemOffsets. onDraw then paints
 * a filled rectangle into that strip for each child on screen, spanning the list's width inside
 * its horizontal padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour and height below every row of a vertical list, made with DividerBuilder.
 */
public class DividerDecorations extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public DividerDecorations(int color, int height) {
        this.height = height;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom grows, so a height of 0 leaves rows touching and draws nothing visible.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are drawn, which covers the rows currently on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // With a height of 2 and a child whose bottom is at 100, the rectangle covers 100 to
            // 102.
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class DividerBuilder {
        private final Context context;
        /**
         * Defaults are light grey and 1 pixel high.
         */
        private int color = Color.LTGRAY;
        private int height = 1;

        public DividerBuilder(Context context) {
            this.context = context;
        }

        public DividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /** Height in pixels. */
        public DividerBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public DividerDecorations build() {
            return new DividerDecorations(color, height);
        }
    }
}
