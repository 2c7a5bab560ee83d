/*
 * Draws a 3x3 grid of dots whose state comes only from the digits in path. setPath stores the
 * string and invalidates, and onDraw then works out the grid from the current size on every pass,
 * so nothing is kept between frames.
 */
package com.philips.easykey.lock.utils.handPwdUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small 3x3 preview above the gesture area: the points of the given pattern (digits 1 to 9)
 * are filled, the others drawn as rings.
 */
public class LockIndicator extends View {

    public String path = "";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // A null path is stored as empty, so all nine dots draw as rings instead of indexOf
        // failing on null.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 4f;
        paint.setStrokeWidth(Math.max(1f, radius / 4f));
        for (int i = 0; i < 9; i++) {
            // Order and repeats don't matter here: "312" and "1123" fill the same three dots, and
            // characters other than 1 to 9 are ignored.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.parseColor("#0066A1") : Color.GRAY);
            canvas.drawCircle((i % 3) * cell + cell / 2f, (i / 3) * cell + cell / 2f, radius, paint);
        }
    }
}
