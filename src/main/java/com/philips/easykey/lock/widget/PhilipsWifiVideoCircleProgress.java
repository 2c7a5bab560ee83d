/*
 * Draws a light full ring with an arc over it for an integer progress measured against max.
 * setProgress clamps the value to 0 through max and invalidates, and onDraw sizes the oval from
 * the width, height and padding, then draws the background ring and the arc in that order.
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
 * The countdown ring of the Wi-Fi lock set-up steps: an arc for the elapsed seconds out of 100, drawn clockwise from the top over a light full ring.
 */
public class PhilipsWifiVideoCircleProgress extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * The clamp in setProgress and the sweep in onDraw both use max, so changing it rescales both
     * together.
     */
    private final int max = 100;
    private int progress;

    public PhilipsWifiVideoCircleProgress(Context context) {
        this(context, null);
    }

    public PhilipsWifiVideoCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhilipsWifiVideoCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels, shared by both paints so the arc lies exactly on the background ring.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // No cap is set here, so the arc keeps the Paint default of square ends.
        progressPaint.setColor(Color.rgb(0x00, 0x66, 0xA1));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inset of half the stroke keeps the whole stroke inside the padded area.
        float half = backPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // 360f keeps the division in float: at 33 the sweep is 118.8 degrees, where int arithmetic
        // would cut it to 118.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
