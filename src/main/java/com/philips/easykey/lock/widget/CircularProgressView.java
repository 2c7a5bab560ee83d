/*
 * Draws a grey full ring with a coloured arc over it for the progress. setProgress clamps and
 * stores the value and invalidates, and onDraw works out the ring's bounds from the size and
 * padding on each pass.
 */
package com.philips.easykey.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, in percent (0 to 100).
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 6 dp converted to pixels, e.g. 18 px at density 3; both paints share it so
        // the arc lies on the ring.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x00, 0x66, 0xA1));
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0, so the arc never
        // passes a full turn.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke; without this
        // the outer half of the ring would be cut off at the view's edge.
        float half = backPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Angle -90 is the top, and the sweep is 3.6 degrees per percent: 25 gives 90 degrees, a
        // quarter ring that ends at the right.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
