/*
 * Unlike the library's PhotoView, this one only pinch-zooms, between fixed bounds of 1x and 4x; it
 * has no dragging, no double-tap zoom, no rotation and no settable maximum scale.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Stand-in for bm-photoview's PhotoView (not served by any registry): an ImageView whose picture
 * can be pinched to zoom (1x to 4x) once enable() is called; until then it is a plain ImageView.
 */
public class PhotoView extends ImageView {

    private ScaleGestureDetector detector;
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns pinch zooming on. */
    public void enable() {
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                applyScale(d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    private void applyScale(float focusX, float focusY) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float fit = Math.min((float) getWidth() / Math.max(1, drawable.getIntrinsicWidth()),
                (float) getHeight() / Math.max(1, drawable.getIntrinsicHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(fit, fit);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f,
                (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        matrix.postScale(scale, scale, focusX, focusY);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector != null) {
            detector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
