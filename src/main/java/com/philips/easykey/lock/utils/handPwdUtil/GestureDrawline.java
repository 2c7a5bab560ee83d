package com.philips.easykey.lock.utils.handPwdUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing surface of the gesture pattern: nine points in a 3x3 grid, numbered 1 to 9 row by
 * row. A finger that touches points joins them with a line; lifting it reports the points in the
 * order they were joined ("1235" for example). A point joins once per pattern.
 */
public class GestureDrawline extends View {

    /** Told when a pattern starts, when it is cleared and when the finger lifts. */
    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternComplete(String input);
    }

    public final PatternListener listener;
    public final float[][] centers = new float[9][2];
    public final List<Integer> path = new ArrayList<>();
    public float pointRadius;
    public float touchX;
    public float touchY;
    public boolean drawing;
    /** Set while a pattern that did not match is shown; the points and lines turn red. */
    public boolean error;

    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureDrawline(Context context, PatternListener listener) {
        super(context);
        this.listener = listener;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        for (int i = 0; i < 9; i++) {
            centers[i][0] = (i % 3) * cell + cell / 2f;
            centers[i][1] = (i / 3) * cell + cell / 2f;
        }
        pointRadius = cell / 6f;
        linePaint.setStrokeWidth(pointRadius / 3f);
    }

    /** The point (0 to 8) under x, y, or -1. A point is hit within twice its drawn radius. */
    public int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centers[i][0];
            float dy = y - centers[i][1];
            if (dx * dx + dy * dy <= 4 * pointRadius * pointRadius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                error = false;
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                join(pointAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    join(pointAt(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    if (!path.isEmpty() && listener != null) {
                        listener.onPatternComplete(getPattern());
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public final void join(int point) {
        if (point >= 0 && !path.contains(point)) {
            path.add(point);
        }
    }

    /** The joined points as digits 1 to 9. */
    public String getPattern() {
        StringBuilder builder = new StringBuilder();
        for (int point : path) {
            builder.append(point + 1);
        }
        return builder.toString();
    }

    public void setError(boolean error) {
        this.error = error;
        invalidate();
    }

    public void clearPattern() {
        path.clear();
        drawing = false;
        error = false;
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int active = error ? Color.RED : Color.parseColor("#0066A1");
        linePaint.setColor(active);
        for (int i = 1; i < path.size(); i++) {
            float[] from = centers[path.get(i - 1)];
            float[] to = centers[path.get(i)];
            canvas.drawLine(from[0], from[1], to[0], to[1], linePaint);
        }
        if (drawing && !path.isEmpty()) {
            float[] last = centers[path.get(path.size() - 1)];
            canvas.drawLine(last[0], last[1], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            pointPaint.setColor(path.contains(i) ? active : Color.LTGRAY);
            canvas.drawCircle(centers[i][0], centers[i][1], pointRadius, pointPaint);
        }
    }
}
